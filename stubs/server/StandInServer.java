// Stand-in for the game's web servers (daily puzzles, banner, image ad, newsletter, support codes, analytics): an HTTP proxy on loopback that answers them itself.
//
// Not part of the app build. Start it with the JDK alone:
//   java stubs/server/StandInServer.java [port, default 8077] [key dir, default target/stand-in-server]
// With "--keys <key dir>" it only makes the keys and exits (the build does this before the tests).
// On first start it makes <key dir>/server.p12 (its own certificate, via keytool) and <key dir>/truststore.jks.
// A client run reaches it through the JVM's standard proxy settings, the game's URLs unchanged:
//   -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port> -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=<port>
//   -Djavax.net.ssl.trustStore=<key dir>/truststore.jks -Djavax.net.ssl.trustStorePassword=changeit
// Plain http requests arrive with absolute URIs; https ones as CONNECT tunnels, ended here with TLS.

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;
import javax.net.ssl.*;

/**
 * Each connection runs on its own thread from main, so the state shared across requests (the id
 * counter, issued banner ids, newsletter codes, analytics counts, subscriptions) is held in atomic
 * or concurrent collections, kept only in memory and never trimmed while the server runs.
 */
public class StandInServer {

    static final String PASSWORD = "changeit";
    /**
     * These names go into the certificate's subject alternative names in tlsFactory, which only
     * runs keytool when server.p12 is absent, so a host added here needs the key dir removed
     * before it is covered.
     */
    static final String HOSTS = "puzzles.example,switches.example,signup.example,newsletter.example,unlock.example,"
            + "analytics.example,subscriptions.example,blizzard.vendor.example,blizzardtest.vendor.example";

    // Daily puzzles: 7 words of "clue=TILES", tiles split by '-'; each word is its tiles joined, 20 tiles a puzzle.
    static final String[][] SHARED = {
        {"animal that carries its house on its back=TOR-TOI-SE", "tool for cutting paper=SCIS-SO-RS",
         "frozen water hanging from a roof=I-CI-CLE", "instrument played with a bow=VI-OL-IN",
         "long seat in a park=BE-NCH", "shop where bread is baked=BA-KE-RY", "tall yellow flower that follows the sun=SUN-FLO-WER"},
        {"it keeps food cold in the kitchen=FR-ID-GE", "bird that swims but cannot fly=PEN-GU-IN",
         "person who flies a plane=PI-L-OT", "red fruit used to make ketchup=TO-MA-TO", "month after March=AP-RIL",
         "planet with rings=SA-TU-RN", "insect that chirps at night=CRI-CK-ET"},
        {"sweet food made by bees=HO-N-EY", "animal with a very long neck=GI-RA-FFE", "it tells the time on your wrist=W-AT-CH",
         "flat round bread topped with cheese=PI-ZZA", "the day after Monday=TUE-SD-AY", "orange vegetable rabbits love=CA-RR-OT",
         "very tall city building=SKY-SCR-APER"},
    };
    /**
     * dailyPuzzle appends these rows after the three SHARED rows, so an EN-US rotation has five
     * puzzles; row i here matches row i of UK_ONLY, so the same day gives the same puzzle with
     * regional spellings.
     */
    static final String[][] US_ONLY = {
        {"red, green or blue=C-OL-OR", "place to see a play=THE-A-TER", "doctor for your teeth=DEN-TI-ST",
         "small boat moved with a paddle=CA-N-OE", "they burn on a birthday cake=CAN-DL-ES", "striped animal like a horse=Z-EB-RA",
         "opposite of whisper=SH-OUT"},
        {"path beside a road for people on foot=SI-DE-WALK", "clothes you sleep in=PA-JA-MAS", "soft fuzzy fruit=PE-ACH",
         "number after nineteen=TW-EN-TY", "insect with colorful wings=BUT-TER-FLY", "season when leaves fall=AU-TU-MN",
         "book you write in=NOTE-BO-OK"},
    };
    static final String[][] UK_ONLY = {
        {"red, green or blue=C-OL-OUR", "place to see a play=THE-A-TRE", "doctor for your teeth=DEN-TI-ST",
         "small boat moved with a paddle=CA-N-OE", "they burn on a birthday cake=CAN-DL-ES", "striped animal like a horse=Z-EB-RA",
         "opposite of whisper=SH-OUT"},
        {"path beside a road for people on foot=PA-VE-MENT", "clothes you sleep in=PY-JA-MAS", "soft fuzzy fruit=PE-ACH",
         "number after nineteen=TW-EN-TY", "insect with colourful wings=BUT-TER-FLY", "season when leaves fall=AU-TU-MN",
         "book you write in=NOTE-BO-OK"},
    };

    // Support codes it knows -> zone names they unlock, as zoneUnlock.php answers them ("nounlocks": known, nothing to unlock).
    static final Map<String, String> SUPPORT_CODES = Map.of(
            "CHOCOLATE-GIFT", "Chocolate",
            "HINTS-GIFT", "hints",
            "MEDLEYS-GIFT", "Hints and Medleys Pack",
            "PACK-AND-HINTS", "Chocolate,hints",
            "NO-UNLOCKS", "nounlocks");

    static final int[] AD_COLOURS = {0x2E6DB4, 0x3C9A4A, 0xC0603A};

    /**
     * Banner ids ("tm") and ad ids ("ad") draw from this one counter, so their numbers interleave:
     * a tinyGet then an adGet yields tm1 then ad2.
     */
    static final AtomicInteger requestIds = new AtomicInteger();
    /**
     * Holds ids from both tinyGet and adGet; the shown and tapped endpoints accept any id in this
     * set, whichever call issued it.
     */
    static final Set<String> bannersSent = ConcurrentHashMap.newKeySet();
    /**
     * GUID to email; a second createCode with the same GUID replaces the email.
     */
    static final Map<String, String> newsletterCodes = new ConcurrentHashMap<>();
    /**
     * Number of accepted analytics posts per session_id.
     */
    static final Map<String, Integer> analyticsSessions = new ConcurrentHashMap<>();
    static final Set<String> subscriptions = ConcurrentHashMap.newKeySet();
    /**
     * Set by main before the accept loop starts; handle uses it only for CONNECT tunnels.
     */
    static SSLSocketFactory tls;

    public static void main(String[] args) throws Exception {
        // "--keys" takes effect only with a directory after it; it makes the key files and exits
        // without opening a socket.
        if (args.length > 1 && args[0].equals("--keys")) {
            tlsFactory(new File(args[1]));
            return;
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8077;
        File dir = new File(args.length > 1 ? args[1] : "target/stand-in-server");
        tls = tlsFactory(dir);
        // Bound to the loopback address with a backlog of 50, so only connections from this
        // machine are accepted.
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        System.out.println("Stand-in server on 127.0.0.1:" + port + ", truststore " + new File(dir, "truststore.jks"));
        while (true) {
            Socket socket = server.accept();
            new Thread(() -> handle(socket)).start();
        }
    }

    // Makes the key store and the client trust store with keytool on first start, then loads the key.
    static SSLSocketFactory tlsFactory(File dir) throws Exception {
        File keys = new File(dir, "server.p12"), cert = new File(dir, "server.pem"), trust = new File(dir, "truststore.jks");
        // Only server.p12 is checked: if it exists, the trust store and certificate are left as
        // they are.
        if (!keys.exists()) {
            dir.mkdirs();
            // The comma list becomes a SAN list, e.g. "puzzles.example,switches.example" gives
            // "SAN=dns:puzzles.example,dns:switches.example", followed by wildcards, localhost and
            // 127.0.0.1.
            String san = "SAN=dns:" + HOSTS.replace(",", ",dns:") + ",dns:*.example,dns:*.vendor.example,dns:localhost,ip:127.0.0.1";
            keytool("-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=stand-in server", "-ext", san, "-keystore", keys.getPath(), "-storetype", "PKCS12",
                    "-storepass", PASSWORD, "-keypass", PASSWORD);
            keytool("-exportcert", "-rfc", "-alias", "standin", "-keystore", keys.getPath(), "-storepass", PASSWORD, "-file", cert.getPath());
            // keytool refuses to import into a store that already has the "standin" alias, so an
            // old trust store is removed before the new certificate goes in.
            trust.delete();
            keytool("-importcert", "-noprompt", "-alias", "standin", "-file", cert.getPath(), "-keystore", trust.getPath(),
                    "-storetype", "JKS", "-storepass", PASSWORD);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        // Null trust managers and random source take the platform defaults; the server presents
        // its key and does not ask clients for certificates.
        context.init(kmf.getKeyManagers(), null, null);
        return context.getSocketFactory();
    }

    static void keytool(String... args) throws Exception {
        // Runs keytool from the running JDK's java.home rather than from PATH.
        List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/keytool"));
        command.addAll(List.of(args));
        // keytool output goes to this console; a non-zero exit throws, which stops main before any
        // socket opens.
        if (new ProcessBuilder(command).inheritIO().start().waitFor() != 0) throw new IOException("keytool failed: " + command);
    }

    // One connection: plain requests with absolute URIs, or a CONNECT tunnel served over TLS.
    static void handle(Socket socket) {
        // Closing the plain socket when handling ends also ends the TLS layer stacked on it for a
        // CONNECT.
        try (socket) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String first = readLine(in);
            // Null means the client closed before sending a request line.
            if (first == null) return;
            String[] line = first.split(" ");
            if (line[0].equals("CONNECT")) {
                readHeaders(in);
                OutputStream out = socket.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                // Strips the port from the CONNECT target, e.g. "puzzles.example:443" gives
                // "puzzles.example"; a target without a colon throws here and is logged below.
                String host = line[1].substring(0, line[1].lastIndexOf(':'));
                // Layers TLS over the already-open socket (autoClose true); server mode makes this
                // side answer the handshake with the generated key.
                SSLSocket ssl = (SSLSocket) tls.createSocket(socket, host, socket.getPort(), true);
                ssl.setUseClientMode(false);
                // Requests inside the tunnel carry only a path, so the origin rebuilds the full
                // https URL.
                serve(new BufferedInputStream(ssl.getInputStream()), ssl.getOutputStream(), "https://" + host, null);
            } else {
                // The request line was already read here, so it is handed over instead of being
                // read again.
                serve(in, socket.getOutputStream(), null, line);
            }
        } catch (Exception e) {
            // Any failure, such as a client rejecting the certificate during the handshake, ends
            // only this connection.
            System.out.println("connection ended: " + e);
        }
    }

    /**
     * Serves requests one after another on one connection; line is non-null only for a first
     * request already read by handle.
     */
    static void serve(InputStream in, OutputStream out, String origin, String[] line) throws IOException {
        while (true) {
            if (line == null) {
                String text = readLine(in);
                // End of stream or an empty line ends the connection.
                if (text == null || text.isEmpty()) return;
                line = text.split(" ");
            }
            Map<String, String> headers = readHeaders(in);
            // Only Content-Length sets the body size; without that header the body is empty.
            byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
            URI uri = URI.create(line[1].startsWith("/") ? (origin != null ? origin : "http://" + headers.get("host")) + line[1] : line[1]);
            Map<String, String> params = parse(uri.getRawQuery());
            // For POST, form fields in the body replace query parameters of the same name.
            if (line[0].equals("POST")) params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
            Object answer = answer(line[0], uri.getPath(), params);
            boolean found = answer != null;
            if (!found) answer = "404 Not Found";
            // answer returns either PNG bytes or text; the type picked here also sets the
            // Content-Type below.
            byte[] bytes = answer instanceof byte[] ? (byte[]) answer : ((String) answer).getBytes(StandardCharsets.UTF_8);
            System.out.println(line[0] + " " + uri + " -> " + (found ? 200 : 404) + " " + (answer instanceof byte[] ? bytes.length + " bytes png" : answer));
            out.write(((found ? "HTTP/1.1 200 OK" : "HTTP/1.1 404 Not Found") + "\r\nContent-Type: "
                    + (answer instanceof byte[] ? "image/png" : "text/plain; charset=utf-8")
                    + "\r\nContent-Length: " + bytes.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(bytes);
            out.flush();
            // Without "Connection: close" the loop waits for the next request on the same stream.
            if ("close".equalsIgnoreCase(headers.get("connection"))) return;
            line = null;
        }
    }

    static Object answer(String method, String path, Map<String, String> p) throws IOException {
        // Dispatch uses only the last path segment, so the host and directories make no difference
        // to which answer is given.
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "getPuzzle_app.php": return dailyPuzzle(p.getOrDefault("PUZZLE", ""), p.getOrDefault("LANGUAGE", ""));
            case "7lw-amazon-switches.php": return "[]";
            case "tinyGet.php": return banner(p);
            case "tinyShown.php":
            case "tinyTapped.php":
            case "adShown.php":
            case "adTapped.php":
                return bannersSent.contains(p.getOrDefault("requestID", "")) ? "success" : "error: unknown requestID";
            case "adGet.php": {
                String id = "ad" + requestIds.incrementAndGet();
                bannersSent.add(id);
                // Three '~' fields: image URL, click destination and the id, e.g. "ad2" when one
                // banner was issued before.
                return "http://blizzard.vendor.example/blizzard2/adImage.php?requestID=" + id + "~http://www.puzzleapp.example~" + id;
            }
            // The colour depends only on the id's hash, so the same id always gets the same image;
            // a missing id hashes "" to 0 and gets the first colour.
            case "adImage.php": return png(AD_COLOURS[Math.abs(p.getOrDefault("requestID", "").hashCode()) % AD_COLOURS.length]);
            case "createCode.php": {
                String guid = p.getOrDefault("GUID", ""), email = p.getOrDefault("email", "");
                if (guid.isEmpty() || !email.contains("@")) return "error: GUID and email are required";
                newsletterCodes.put(guid, email);
                return "success";
            }
            // "1" once createCode has stored this GUID, otherwise "0".
            case "checkCode.php": return newsletterCodes.containsKey(p.getOrDefault("GUID", "")) ? "1" : "0";
            case "zoneUnlock.php": {
                if (!"7LW-EN".equals(p.get("PRODUCT_ID"))) return "error: unknown product";
                // The support code arrives in the EMAIL parameter and is trimmed and upper-cased,
                // so " chocolate-gift " finds "CHOCOLATE-GIFT" and answers "Chocolate".
                String unlocks = SUPPORT_CODES.get(p.getOrDefault("EMAIL", "").trim().toUpperCase(Locale.ROOT));
                return unlocks != null ? unlocks : "error: unknown code";
            }
            case "slw_analytics_receiver.php": {
                String session = p.getOrDefault("session_id", "");
                // Only POST requests carrying both session_id and package are counted.
                if (!method.equals("POST") || session.isEmpty() || p.getOrDefault("package", "").isEmpty())
                    return "error: session_id and package are required";
                analyticsSessions.merge(session, 1, Integer::sum);
                return "success";
            }
            case "create_subscription.php": {
                if (p.getOrDefault("purchaseToken", "").isEmpty()) return "error: purchaseToken is required";
                // Repeated tokens are stored once, and each still answers "success".
                subscriptions.add(p.get("purchaseToken"));
                return "success";
            }
            default: return null;
        }
    }

    // PUZZLE = yyyyMMdd followed by the bonus number 0-4, or by "_1"; LANGUAGE = EN-US or EN-UK.
    static String dailyPuzzle(String puzzle, String language) {
        // Copied into a mutable list because List.of is immutable and a regional set is appended.
        List<String[]> set = new ArrayList<>(List.of(SHARED));
        if (language.equals("EN-US")) set.addAll(List.of(US_ONLY));
        else if (language.equals("EN-UK")) set.addAll(List.of(UK_ONLY));
        else return "error: unknown language";
        long day;
        int bonus;
        try {
            // A PUZZLE shorter than eight characters, or a bad date, throws here and falls to
            // "unknown puzzle".
            day = LocalDate.parse(puzzle.substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE).toEpochDay();
            // Whatever follows the date, minus underscores, is the bonus: "_1" gives 1, nothing
            // gives 0, non-digits throw.
            String rest = puzzle.substring(8).replace("_", "");
            bonus = rest.isEmpty() ? 0 : Integer.parseInt(rest);
        } catch (RuntimeException e) {
            return "error: unknown puzzle";
        }
        // Day and bonus pick the row cyclically; floorMod keeps the index non-negative for days
        // before 1970, e.g. day count 12 with bonus 1 in the five EN-US rows gives 13 mod 5 = 3,
        // the first US_ONLY row.
        String[] words = set.get((int) Math.floorMod(day + bonus, set.size()));
        StringJoiner clues = new StringJoiner("~"), solutions = new StringJoiner("~"), tiles = new StringJoiner("~");
        // Each entry adds its clue, its joined word and its separate tiles, so "long seat in a
        // park=BE-NCH" adds that clue, BENCH, BE and NCH.
        for (String word : words) {
            String[] parts = word.split("=");
            clues.add(parts[0]);
            solutions.add(parts[1].replace("-", ""));
            for (String tile : parts[1].split("-")) tiles.add(tile);
        }
        // Three '|' parts, each '~'-separated: clues, solutions, then all tiles in word order.
        return clues + "|" + solutions + "|" + tiles;
    }

    // text~destination~requestID~textColour~backgroundColour~fontSize~nextShowCountdown~borderColour~transparency~transparencyBorder~transparencyText
    static String banner(Map<String, String> p) {
        // This text comes back as a normal answer, so the response status is 200 with "404 Not
        // Found" as its body.
        if (p.getOrDefault("appID", "").isEmpty()) return "404 Not Found"; // no message for this app
        String id = "tm" + requestIds.incrementAndGet();
        bannersSent.add(id);
        // all_access=1 swaps both the text and the destination for the All Access offer.
        boolean offerAllAccess = "1".equals(p.get("all_access"));
        return String.join("~", offerAllAccess ? "Play every puzzle with the All Access Pass" : "New puzzles every day on our website",
                offerAllAccess ? "all_access" : "http://www.puzzleapp.example", id, "FFFFFF", "2E6DB4", "14", "0", "1B4F8A", "100", "100", "100");
    }

    static byte[] png(int rgb) throws IOException {
        // A 192 by 192 image in a single colour, encoded as PNG in memory.
        BufferedImage image = new BufferedImage(192, 192, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 192; y++) for (int x = 0; x < 192; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }

    static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null) return params;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs with no '=' or an empty name are skipped, a repeated name keeps its last
            // value, and URLDecoder turns '+' into a space.
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    /**
     * Reads one byte at a time and casts it to char, so multi-byte characters arrive as separate
     * Latin-1 chars; reading byte-wise leaves any body bytes unread in the stream for readNBytes.
     */
    static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') if (c != '\r') line.append((char) c);
        // A final line with no newline is still returned; null only when end of stream comes
        // before any character.
        return c == -1 && line.length() == 0 ? null : line.toString();
    }

    static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> headers = new HashMap<>();
        for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
            int colon = h.indexOf(':');
            // Names are lower-cased so lookups such as "content-length" match any case; lines
            // without a colon are skipped and a repeated header keeps its last value.
            if (colon > 0) headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
        }
        return headers;
    }
}
