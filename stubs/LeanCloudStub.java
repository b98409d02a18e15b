// Stand-in for LeanCloud's REST storage: PUT /1.1/classes/<class>/<id> keeps the body in memory,
// GET returns it or 404. Start: java stubs/LeanCloudStub.java PORT
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.*;

/**
 * Ignores the app id and key headers LeanCloud's REST API requires, and PUT replaces the whole
 * body where LeanCloud updates the given fields.
 */
public class LeanCloudStub {

    public static final Map<String, byte[]> objects = new HashMap<>();

    public static HttpServer start(int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/1.1/classes/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (exchange.getRequestMethod().equals("PUT")) {
                objects.put(path, exchange.getRequestBody().readAllBytes());
            }
            byte[] body = objects.getOrDefault(path, "{\"error\":\"not found\"}".getBytes());
            exchange.sendResponseHeaders(objects.containsKey(path) ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]));
    }
}
