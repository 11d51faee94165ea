// Stand-in for the outside content and news hosts (dir_*.php catalogues, item files, news.php), written for this project: serves a folder on this machine.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Serves the files under a root folder. /dir_TYPE.php lists, in one line split by ';', the item folders under
 * ROOT/TYPE (a folder F is an item when it holds F.xml), e.g. "Heli/Trex;Plane/Cub". Any other path is a file
 * under ROOT (ROOT/models9/Heli/Trex/Trex.xml, ROOT/news.php); a folder whose name ends in ".zip" is sent as a
 * zip of what it holds. Start: java -cp ... standin.ContentServer ROOT [port], default 8096.
 */
public final class ContentServer {
    private final HttpServer http;
    private final Path root;

    public ContentServer(Path root, InetSocketAddress address) throws IOException {
        this.root = root.toAbsolutePath().normalize();
        http = HttpServer.create(address, 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath();
        Path file = root.resolve(name.substring(1)).normalize();
        byte[] body;
        if (name.startsWith("/dir_") && name.endsWith(".php")) {
            List<String> items = new ArrayList<>();
            Path dir = root.resolve(name.substring(5, name.length() - 4));
            listItems(dir, dir.toFile(), items);
            body = (String.join(";", items) + "\n").getBytes(StandardCharsets.UTF_8);
        } else if (file.startsWith(root) && file.toString().endsWith(".zip") && Files.isDirectory(file)) {
            body = zip(file);
        } else if (file.startsWith(root) && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void listItems(Path base, File dir, List<String> items) {
        File[] files = dir.listFiles(File::isDirectory);
        if (files == null) return;
        Arrays.sort(files);
        for (File f : files) {
            if (new File(f, f.getName() + ".xml").isFile()) {
                items.add(base.relativize(f.toPath()).toString().replace('\\', '/'));
            } else {
                listItems(base, f, items);
            }
        }
    }

    private static byte[] zip(Path dir) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> walk = Files.walk(dir)) {
            for (Path p : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
                zip.putNextEntry(new ZipEntry(dir.relativize(p).toString().replace('\\', '/')));
                Files.copy(p, zip);
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8096;
        new ContentServer(Path.of(args[0]), new InetSocketAddress("127.0.0.1", port));
        System.out.println("Content stand-in for " + args[0] + " on http://127.0.0.1:" + port);
    }
}
