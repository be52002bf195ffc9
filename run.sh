#!/bin/sh
# Starts the gateway stand-in and the MIDlet named as the argument in MicroEmulator's window,
# e.g. ./run.sh va.MissedCallDev. JAVA_OPTS passes JVM options such as -Dcom.siemens.language=de.
set -e
cd "$(dirname "$0")"
mvn -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
CP=target/classes:$(cat target/classpath.txt)
PORT=${GATEWAY_PORT:-8765}
java -cp "$CP" gateway.GatewayServer "$PORT" stubs/subscribers.txt &
GATEWAY=$!
trap 'kill $GATEWAY' EXIT
# Every config's gateway host is reached through the stand-in, set as the HTTP proxy.
java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$PORT" $JAVA_OPTS -cp "$CP" org.microemu.app.Main "$@"
