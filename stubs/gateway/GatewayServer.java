// Stand-in for the reverse-lookup gateway that the MissedCall configs name, which is not to be had:
// a small HTTP server that answers every path with the record RequestBase.process reads, looked up
// in a subscriber file. Start: java gateway.GatewayServer <port> <subscriber file>
package gateway;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class GatewayServer
{
	/** number to "name#address#location#remark" */
	private final Map<String, String> subscribers = new HashMap<String, String>();
	private final HttpServer server;

	/**
	 * Each line of the subscriber file is number#name#address#location#remark.
	 */
	public GatewayServer(int port, String subscriberFile) throws IOException
	{
		for (String line : Files.readAllLines(Paths.get(subscriberFile), StandardCharsets.UTF_8))
		{
			int hash = line.indexOf('#');
			if (hash > 0)
				subscribers.put(line.substring(0, hash).trim(), line.substring(hash + 1).trim());
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
	}

	public int getPort()
	{
		return server.getAddress().getPort();
	}

	public void start()
	{
		server.start();
	}

	public void stop()
	{
		server.stop(0);
	}

	/**
	 * The answer for one EXT value: an S record for a known number, else an E record with the code
	 * YellowPageException explains.
	 */
	String answer(String ext)
	{
		if (ext == null || ext.length() == 0)
			return "E#1.0#7\n";
		if (!ext.matches("\\+?[0-9]+"))
			return "E#1.0#16\n";
		String fields = subscribers.get(ext);
		if (fields == null)
			return "E#1.0#2\n";
		return "S#1.0#" + fields + "#" + ext + "\n";
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		String ext = null;
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null)
		{
			for (String parameter : query.split("&"))
			{
				int equals = parameter.indexOf('=');
				if (equals > 0 && parameter.substring(0, equals).equals("EXT"))
					ext = URLDecoder.decode(parameter.substring(equals + 1), "UTF-8");
			}
		}
		byte[] body = answer(ext).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException
	{
		GatewayServer gateway = new GatewayServer(Integer.parseInt(args[0]), args[1]);
		gateway.start();
		System.out.println("Gateway stand-in listening on 127.0.0.1:" + gateway.getPort());
	}
}
