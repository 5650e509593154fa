// Small working replacement for the servers that the app names (not to be had here): the remote
// config, the music API (search, popular), the genre API (tracks), and the audio and cover files
// that their answers link to, served from the catalogue in stubs/ on 127.0.0.1.
// Run: java -cp <class path> stubserver.StubServer <port> [stubs folder]
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Loads catalogue.tsv once in the constructor, skipping its header row, and answers every endpoint
 * from those tab-split rows; nothing listens until start() is called, and port 0 works because
 * base is read back from the bound socket. Every /cover/ path gets the same cover.png whatever its
 * id, and /media/ returns one second of generated MPEG frames tagged with the track's title and
 * artist rather than recorded audio.
 */
public class StubServer {
    private static final Gson GSON = new Gson();

    private final Path dir;
    private final List<String[]> catalogue = new ArrayList<>();
    private final HttpServer server;
    private final String base;

    public StubServer(int port, Path dir) throws IOException {
        this.dir = dir;
        List<String> lines = Files.readAllLines(dir.resolve("catalogue.tsv"), StandardCharsets.UTF_8);
        for (String line : lines.subList(1, lines.size())) {
            if (!line.trim().isEmpty()) {
                catalogue.add(line.split("\t"));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/config", ex -> send(ex, 200, "application/json",
                new String(Files.readAllBytes(dir.resolve("config.json")), StandardCharsets.UTF_8)
                        .replace("$BASE", base).getBytes(StandardCharsets.UTF_8)));
        server.createContext("/api/search", ex -> {
            String query = params(ex).getOrDefault("query", "").toLowerCase(Locale.ROOT);
            List<String[]> found = new ArrayList<>();
            for (String[] t : catalogue) {
                if (t[1].toLowerCase(Locale.ROOT).contains(query) || t[2].toLowerCase(Locale.ROOT).contains(query)) {
                    found.add(t);
                }
            }
            sendResult(ex, found);
        });
        server.createContext("/api/popular", ex -> {
            List<String[]> sorted = new ArrayList<>(catalogue);
            sorted.sort(Comparator.comparingLong((String[] t) -> Long.parseLong(t[5])).reversed());
            sendResult(ex, sorted);
        });
        server.createContext("/tracks", ex -> {
            Map<String, String> p = params(ex);
            if (p.getOrDefault("client_id", "").isEmpty()) {
                send(ex, 401, "application/json", "{\"error\":\"client_id required\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            int limit = Integer.parseInt(p.getOrDefault("limit", "50"));
            List<Map<String, Object>> tracks = new ArrayList<>();
            for (String[] t : catalogue) {
                if (tracks.size() < limit && t[3].equalsIgnoreCase(p.getOrDefault("genres", t[3]))) {
                    Map<String, Object> track = new LinkedHashMap<>();
                    track.put("title", t[1]);
                    track.put("artwork_url", base + "/cover/" + t[0] + ".png");
                    track.put("stream_url", base + "/media/" + t[0] + ".mp3");
                    track.put("duration", Integer.parseInt(t[4]));
                    tracks.add(track);
                }
            }
            send(ex, 200, "application/json", GSON.toJson(tracks).getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/media/", ex -> {
            String id = ex.getRequestURI().getPath().replaceAll("^/media/|\\.mp3$", "");
            String[] track = find(id);
            if (track == null) {
                send(ex, 404, "text/plain", "no such track".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "audio/mpeg", audio(track));
            }
        });
        server.createContext("/cover/", ex -> send(ex, 200, "image/png", Files.readAllBytes(dir.resolve("media/cover.png"))));
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs"));
        stub.start();
        System.out.println("Stub server on " + stub.getBase());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** http://127.0.0.1:port, the address every link in the answers starts with. */
    public String getBase() {
        return base;
    }

    private String[] find(String id) {
        for (String[] t : catalogue) {
            if (t[0].equals(id)) {
                return t;
            }
        }
        return null;
    }

    private void sendResult(HttpExchange ex, List<String[]> tracks) throws IOException {
        List<Map<String, String>> result = new ArrayList<>();
        for (String[] t : tracks) {
            Map<String, String> track = new LinkedHashMap<>();
            long seconds = Long.parseLong(t[4]) / 1000;
            track.put("id_youtube", t[0]);
            track.put("title", t[1]);
            track.put("artwork", base + "/cover/" + t[0] + ".png");
            track.put("mp3_url", base + "/media/" + t[0] + ".mp3");
            track.put("artist", t[2]);
            track.put("duration", String.format("%02d:%02d", seconds / 60, seconds % 60));
            result.add(track);
        }
        Map<String, Object> body = new HashMap<>();
        body.put("result", result);
        send(ex, 200, "application/json", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** One second of silent MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz) with an ID3v1 tag naming the track. */
    static byte[] audio(String[] track) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int frame = 0; frame < 38; frame++) {
            byte[] data = new byte[417];
            data[0] = (byte) 0xFF;
            data[1] = (byte) 0xFB;
            data[2] = (byte) 0x90;
            data[3] = (byte) 0xC4;
            out.write(data, 0, data.length);
        }
        byte[] tag = new byte[128];
        System.arraycopy("TAG".getBytes(StandardCharsets.US_ASCII), 0, tag, 0, 3);
        byte[] title = track[1].getBytes(StandardCharsets.ISO_8859_1);
        byte[] artist = track[2].getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(title, 0, tag, 3, Math.min(30, title.length));
        System.arraycopy(artist, 0, tag, 33, Math.min(30, artist.length));
        tag[127] = (byte) 0xFF;
        out.write(tag, 0, tag.length);
        return out.toByteArray();
    }

    private static Map<String, String> params(HttpExchange ex) {
        Map<String, String> params = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("[&?]")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
