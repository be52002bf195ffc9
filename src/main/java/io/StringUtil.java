/*
 * Static helpers for loading classes by name, console logging, opening an HTTP reader, turning XML
 * entities back into characters and encoding URL query values. All logging goes through print to
 * System.out. classForName and newInstance log every failure and return null, while openReader
 * logs and rethrows.
 */
package io;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Useful functions: <code>classForName()</code>, <code>newInstance()</code>, logging,
 * <code>openReader()</code>, <code>unescapeXml()</code>, and <code>urlEncode()</code>.
 *
 */

public class StringUtil {

    /**
     * Parallel arrays: escapeChars[k] is replaced by escapeCodes[k]. A space becomes "+", so a
     * literal '+' must be escaped to avoid being read back as a space.
     */
    private static char[] escapeChars = {'+', '%', ' ', '&', '='};
    private static String[] escapeCodes = {"%2b", "%25", "+", "%26", "%3d" };


    public static Class classForName(String className) {

	if (className != null) {

	    try {

		// Catching Throwable also catches linkage errors; all of them end in a null result.
		return Class.forName(className);

	    } catch (Throwable t) {

		logError("Exception caught in Util.getClassObject()", t);

	    }
	}

	return null;
    }


    public static Object newInstance(String className) {

	if (className != null) {

	    try {

		// Needs a public no-argument constructor; any failure to load or construct gives null.
		return Class.forName(className).newInstance();

	    } catch (Throwable t) {

		logError("Exception caught in Util.newInstance()", t);

	    }
	}

	return null;
    }

    private static void print(String message) {

	System.out.println(message);

    }

    public static void log(String message) {

	print(message);

    }

    public static void logError(String message, Throwable exception) {

	print(message);
	// exception must not be null; a null message is printed as "null".
	print(exception.getClass().getName()+": "+exception.getMessage());

    }

    /**
     * Exceptions are logged and rethrown; a connection whose stream fails to open is closed. The
     * reader decodes with the platform default encoding.
     */
    public static Reader openReader(String url) throws IOException {

	HttpConnection connection = null;
	InputStream inputstream = null;
	Reader reader = null;


	try {

	    log("try to open connection to " + url);

	    connection = (HttpConnection)Connector.open(url);

	    log("connection successful opened to " + url);
	} catch (IOException e) {
	    logError("Exception caught in openReader()", e);
	    throw e;
	}

	try {
	    inputstream = connection.openInputStream();

	    reader = new InputStreamReader(inputstream);

	    log("inputstream successful opened to " + url);
	} catch (IOException e) {
	    logError("Exception caught in openReader()", e);
	    // Closes the connection when only its stream fails; on success the caller owns the reader
	    // and must close it.
	    connection.close();
	    throw e;
	}


	return reader;
    }

    /**
     * in must not be null. Example: "a&lt;b&#65;" gives "a<bA". An unknown entity throws a
     * RuntimeException, and a bad number throws a NumberFormatException.
     */
    public static String unescapeXml(final String in) {

	// When there is no '&', the same instance is returned without copying.
	if (in.indexOf('&') == -1) {
	    return in; // need not unescape
	}

	int pos = 0;
	int start = 0;
	StringBuffer buffer = new StringBuffer();

	while ((pos = in.indexOf('&', start)) != -1) {
	    buffer.append(in.substring(start, pos));
	    // An '&' with no later ';' ends entity parsing: "a&b" gives "a&amp;b".
	    if ((start = in.indexOf(';', pos)) == -1) {
		buffer.append("&amp;"); // unterminated entity: keep the ampersand escaped
		start = pos + 1;
		break;
	    }

	    // start points at the ';', so the entity name lies between '&' and ';'.
	    String entity = in.substring(pos + 1, start);
	    if (entity.startsWith("#x")) {
		// E.g. "#x41" gives 'A'; the value is cast to char, so code points above 0xFFFF are cut to
		// 16 bits.
		buffer.append((char)Integer.parseInt(entity.substring(2), 16));
	    } else if (entity.startsWith("#")) {
		buffer.append((char)Integer.parseInt(entity.substring(1)));
	    } else if (entity.equals("lt")) {
		buffer.append('<');
	    } else if (entity.equals("gt")) {
		buffer.append('>');
	    } else if (entity.equals("quot")) {
		buffer.append('"');
	    } else if (entity.equals("amp")) {
		buffer.append('&');
	    } else if (entity.equals("apos")) {
		buffer.append('\'');
	    } else {
		throw new RuntimeException("illegal character entity: &" + entity + ";");
	    }
	    // Moves past the ';' so the next search starts after the entity.
	    start += 1;
	}
	// add the rest
	buffer.append(in.substring(start));

	return buffer.toString();
    }


    public static String urlEncode(String urlString) {

	int setIndex = 0;

	String encoded;
	StringBuffer tmp;
	int i;
	int k;
	// A first scan finds whether any character needs escaping; if none does, the original string
	// is returned as is.
	for(setIndex = 0; setIndex < escapeChars.length; setIndex++) {
	    if (urlString.indexOf(escapeChars[setIndex]) != -1) break;
	}

	if (setIndex < escapeChars.length) {
	    // Twice the length is only a starting capacity, since one escaped character can grow to
	    // three.
	    tmp = new StringBuffer(urlString.length() * 2);
	    for(i = 0; i < urlString.length(); i++) {
		for(k = 0; k < escapeChars.length; k++) {
		    if (escapeChars[k] == urlString.charAt(i)) {
			tmp.append(escapeCodes[k]);
			break;
		    }
		}
		// k at the end of the array means no match, so the character is copied as is, e.g. "a b&c"
		// gives "a+b%26c".
		if (k >= escapeChars.length)
		    tmp.append(urlString.charAt(i));
	    }
	    encoded = tmp.toString();
	} else
	    encoded = urlString;

	return encoded;
    }
}
