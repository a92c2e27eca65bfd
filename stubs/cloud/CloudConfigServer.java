package cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the vendor's cloud switch service, which no one can reach from here: a small HTTP
 * server on 127.0.0.1 that answers the app's POST to /switch/status with the configuration held in
 * a JSON data file (by default cloud-config.json beside this file), read anew for every request so
 * an edit applies at once. It records the request bodies. The app finds it through
 * app.cloud.CloudConfig.switchStatusUrl, which points at port 8096 unless told otherwise.
 * Standalone: java -cp target/classes cloud.CloudConfigServer [port] [data file]
 */
public final class CloudConfigServer {
    public static final int DEFAULT_PORT = 8096;
    public static final String PATH = "/switch/status";
    public static final File DATA_FILE = new File("stubs/cloud/cloud-config.json");

    private final File dataFile;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    public CloudConfigServer(File dataFile) {
        this.dataFile = dataFile;
    }

    /** Starts listening on 127.0.0.1 (port 0: any free port) and gives the switch service's URL. */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::answer);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The bodies of the requests answered so far, oldest first. */
    public List<String> requests() {
        return requests;
    }

    private void answer(HttpExchange exchange) throws IOException {
        int status;
        byte[] body;
        if (!PATH.equals(exchange.getRequestURI().getPath())) {
            status = 404;
            body = new byte[0];
        } else if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
            body = new byte[0];
        } else {
            requests.add(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            if (dataFile.isFile()) {
                status = 200;
                body = Files.readAllBytes(dataFile.toPath());
            } else {
                status = 500;
                body = ("no data file " + dataFile).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File file = args.length > 1 ? new File(args[1]) : DATA_FILE;
        System.out.println("[cloud] " + new CloudConfigServer(file).start(port) + " answers with " + file);
    }
}
