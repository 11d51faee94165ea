// Stand-in for the outside session directory (sessions.php, myip.php), written for this project: serves them on this machine.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * sessions.php?command=update|delete&ip=&port=&name=&airport=&players=&mode=&password= keeps the list of running
 * sessions, sessions.php alone lists them one per line ("ip,port,name,airport,players,mode,password");
 * myip.php answers the caller's address. Start: java -cp ... standin.SessionServer [port], default 8095.
 */
public final class SessionServer {
    private final HttpServer http;
    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    public SessionServer(InetSocketAddress address) throws IOException {
        http = HttpServer.create(address, 0);
        http.createContext("/sessions.php", this::sessions);
        http.createContext("/myip.php", ex -> answer(ex, ex.getRemoteAddress().getAddress().getHostAddress()));
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void sessions(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String key = q.get("ip") + ":" + q.get("port");
        if ("update".equals(q.get("command"))) {
            sessions.put(key, String.join(",", q.get("ip"), q.get("port"), q.get("name"), q.get("airport"),
                    q.get("players"), q.get("mode"), q.getOrDefault("password", "")));
        } else if ("delete".equals(q.get("command"))) {
            sessions.remove(key);
        }
        answer(ex, q.containsKey("command") ? "" : String.join("\n", sessions.values()));
    }

    private static void answer(HttpExchange ex, String text) throws IOException {
        byte[] body = (text + "\n").getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8095;
        new SessionServer(new InetSocketAddress("127.0.0.1", port));
        System.out.println("Session stand-in on http://127.0.0.1:" + port);
    }
}
