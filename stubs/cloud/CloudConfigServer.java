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
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the vendor's cloud switch service and its website risk check service, which no one
 * can reach from here: a small HTTP server on 127.0.0.1 that answers the app's POST to
 * /switch/status with the configuration held in a JSON data file (by default cloud-config.json
 * beside this file), and its GET /website/risk?url=ADDRESS with {"code":N}, the code that
 * website-risk.txt beside this file gives the address's host (0 for a host not listed). Both files
 * are read anew for every request so an edit applies at once. It records the request bodies and the
 * addresses checked. The app finds it through app.cloud.CloudConfig.switchStatusUrl and
 * websiteRiskUrl, which point at port 8096 unless told otherwise.
 * Standalone: java -cp target/classes cloud.CloudConfigServer [port] [data file]
 */
public final class CloudConfigServer {
    public static final int DEFAULT_PORT = 8096;
    public static final String PATH = "/switch/status";
    public static final File DATA_FILE = new File("stubs/cloud/cloud-config.json");
    public static final String RISK_PATH = "/website/risk";
    public static final File RISK_FILE = new File("stubs/cloud/website-risk.txt");

    private final File dataFile;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /** The addresses the risk service was asked about, oldest first. */
    public final List<String> checked = new CopyOnWriteArrayList<>();
    private HttpServer server;

    public CloudConfigServer(File dataFile) {
        this.dataFile = dataFile;
    }

    /** Starts listening on 127.0.0.1 (port 0: any free port) and gives the switch service's URL. */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::answer);
        server.createContext(RISK_PATH, this::answerRisk);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    /** The website risk service's URL on the started server. */
    public synchronized String riskUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + RISK_PATH;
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
        send(exchange, status, body);
    }

    /** Answers {"code":N}: the host's code in the risk file ("host code" lines, # comments), else 0. */
    private void answerRisk(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String url = query != null && query.startsWith("url=") ? URLDecoder.decode(query.substring(4), StandardCharsets.UTF_8) : "";
        checked.add(url);
        String host = String.valueOf(URI.create(url).getHost());
        String code = "0";
        for (String line : Files.readAllLines(RISK_FILE.toPath())) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length == 2 && !line.startsWith("#") && fields[0].equalsIgnoreCase(host)) {
                code = fields[1];
            }
        }
        send(exchange, 200, ("{\"code\":" + code + "}").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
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
        CloudConfigServer server = new CloudConfigServer(file);
        System.out.println("[cloud] " + server.start(port) + " answers with " + file + ", " + server.riskUrl() + " with " + RISK_FILE);
    }
}
