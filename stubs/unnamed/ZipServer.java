// Stand-in for the remote server the app downloads species image zips from: serves <id>.zip files from a folder over HTTP on loopback.
package unnamed;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Run as "java stubs/unnamed/ZipServer.java [port] [folder]" (8080 and zips by default); GET
 * /<id>.zip answers the file's bytes, or 404 when the folder has no such zip.
 */
public final class ZipServer {

    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            File zip = new File(folder, name);
            byte[] body = name.endsWith(".zip") && !name.contains("/") && zip.isFile() ? Files.readAllBytes(zip.toPath()) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, new File(args.length > 1 ? args[1] : "zips"));
        System.out.println("Serving zips on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
