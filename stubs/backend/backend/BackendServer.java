// Stand-in for the app's backend server, which cannot be had. A small HTTP server (JDK
// com.sun.net.httpserver) on 127.0.0.1 with the state in memory (Store, seeded from seed.json):
//   POST /         {"Type":…,"Input":{…}} → 200 {"Status":bool,"Reason":string,"Result":[…]} (starter._strhosturl)
//   POST /upload   multipart GuestID field + one file part → the guest's photo (starter._strfileuploadurl)
//   GET  /images/<file>  the image links: seeded placeholders beside this file, uploaded guest<id>.jpg
// Tests start it with start(0) and point starter's two URLs at url() and uploadUrl().
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;

public final class BackendServer {
    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=(?:\"([^\"]+)\"|([^;\\s]+))");
    private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name\\s*=\\s*(?:\"([^\"]*)\"|([^;\\s]*))");
    private static final Pattern FILENAME = Pattern.compile("(?i);\\s*filename\\s*=\\s*(?:\"([^\"]*)\"|([^;\\s]*))");
    private static final Pattern IMAGE = Pattern.compile("[A-Za-z0-9_-]+\\.(png|jpg)");
    private static final Pattern GUEST_PHOTO = Pattern.compile("guest(\\d+)\\.jpg");

    private final HttpServer http;
    private final Store store;
    private boolean log;

    private BackendServer(HttpServer http) {
        this.http = http;
        this.store = new Store(url());
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port) and returns it running. */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            BackendServer server = new BackendServer(http);
            http.createContext("/", server::json);
            http.createContext("/upload", server::upload);
            http.createContext("/images/", server::image);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The JSON POST URL, "http://127.0.0.1:<port>/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The photo upload URL, "http://127.0.0.1:<port>/upload". */
    public String uploadUrl() {
        return url() + "upload";
    }

    public void stop() {
        http.stop(0);
    }

    /** The photo last uploaded for the guest, or null when none. */
    public byte[] photoOf(int guestId) {
        byte[] photo = store.photo(guestId);
        return photo == null ? null : photo.clone();
    }

    /** Port args[0] or 8080; prints the URL and runs until killed. */
    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.log = true;
        System.out.println("Backend stand-in on " + server.url() + " (upload: " + server.uploadUrl() + ")");
    }

    // ---- handlers ----

    private void json(HttpExchange x) throws IOException {
        try (x) {
            byte[] body = x.getRequestBody().readAllBytes();
            if (!x.getRequestURI().getPath().equals("/")) {
                send(x, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (!x.getRequestMethod().equals("POST")) {
                send(x, 405, "text/plain; charset=utf-8", "POST a JSON request here".getBytes(StandardCharsets.UTF_8));
            } else {
                String reply = store.answer(new String(body, StandardCharsets.UTF_8));
                if (log) System.out.println(new String(body, StandardCharsets.UTF_8) + "\n  → " + reply);
                send(x, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** Multipart: the GuestID field and the first part that has a filename, in either order. */
    private void upload(HttpExchange x) throws IOException {
        try (x) {
            byte[] body = x.getRequestBody().readAllBytes();
            if (!x.getRequestMethod().equals("POST")) {
                sendEnvelope(x, 405, Store.refuse("请用 POST 上传"));
                return;
            }
            String type = x.getRequestHeaders().getFirst("Content-Type");
            Matcher b = BOUNDARY.matcher(type == null ? "" : type);
            if (!b.find()) {
                sendEnvelope(x, 400, Store.refuse("不是 multipart/form-data 请求"));
                return;
            }
            String guestId = null;
            byte[] file = null;
            for (Part p : parts(body, b.group(1) != null ? b.group(1) : b.group(2))) {
                if (p.filename != null) {
                    if (file == null) file = p.data;
                } else if ("GuestID".equalsIgnoreCase(p.name) && guestId == null) {
                    guestId = new String(p.data, StandardCharsets.UTF_8).trim();
                }
            }
            Map<String, Object> reply;
            int status;
            if (file == null || file.length == 0) {
                status = 400;
                reply = Store.refuse("没有照片");
            } else if (!store.setPhoto(guestId, file)) {
                status = 400;
                reply = Store.refuse("找不到用户");
            } else {
                status = 200;
                reply = Store.ok(List.of());
            }
            if (log) System.out.println("upload GuestID=" + guestId + " " + (file == null ? 0 : file.length) + " bytes → " + status);
            sendEnvelope(x, status, reply);
        }
    }

    private void image(HttpExchange x) throws IOException {
        try (x) {
            x.getRequestBody().readAllBytes();
            String name = x.getRequestURI().getPath().substring("/images/".length());
            byte[] data = null;
            if (x.getRequestMethod().equals("GET") && IMAGE.matcher(name).matches()) {
                Matcher guest = GUEST_PHOTO.matcher(name);
                if (guest.matches()) data = store.photo(Integer.parseInt(guest.group(1)));
                if (data == null) {
                    try (InputStream in = BackendServer.class.getResourceAsStream("images/" + name)) {
                        if (in != null) data = in.readAllBytes();
                    }
                }
            }
            if (log) System.out.println("GET " + x.getRequestURI() + " → " + (data == null ? 404 : 200));
            if (data == null) {
                send(x, 404, "text/plain; charset=utf-8", "no such image".getBytes(StandardCharsets.UTF_8));
            } else {
                boolean png = data.length > 3 && data[0] == (byte) 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G';
                send(x, 200, png ? "image/png" : "image/jpeg", data);
            }
        }
    }

    private static void sendEnvelope(HttpExchange x, int status, Map<String, Object> envelope) throws IOException {
        send(x, status, "application/json; charset=utf-8", new JSONObject(envelope).toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange x, int status, String contentType, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", contentType);
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- multipart/form-data ----

    private static final class Part {
        String name = "", filename; // filename null: a plain field
        byte[] data;
    }

    /**
     * Splits a multipart body. Each part: headers up to an empty line, then the data up to CRLF and the
     * next "--boundary". A Content-Disposition with name="" and an empty "Content-Type:" line are fine.
     */
    private static List<Part> parts(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            pos += delimiter.length;
            if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') break; // closing delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            if (headersEnd < 0) break;
            int end = indexOf(body, next, headersEnd + 4);
            if (end < 0) break;
            Part p = new Part();
            for (String line : new String(body, pos, headersEnd - pos, StandardCharsets.UTF_8).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0 || !line.substring(0, colon).trim().equalsIgnoreCase("Content-Disposition")) continue;
                String value = line.substring(colon + 1);
                Matcher m = NAME.matcher(value);
                if (m.find()) p.name = m.group(1) != null ? m.group(1) : m.group(2);
                m = FILENAME.matcher(value);
                if (m.find()) p.filename = m.group(1) != null ? m.group(1) : m.group(2);
            }
            p.data = Arrays.copyOfRange(body, headersEnd + 4, end);
            parts.add(p);
            pos = end + 2; // at the next "--boundary"
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
