/*
 * Stand-in for the CaiYin server (http://<host>/shanshow_web/) and for the SSO sign-in service PbsBiz asks (neither
 * can be had): a small HTTP server on loopback (JDK com.sun.net.httpserver), in-memory state seeded from the files
 * stubs/caiyin/*.properties. This is its core; the endpoints live in groups (AccountEndpoints, ...):
 * - each seed file names its group (key "endpoints": a class with a constructor (CaiYinServer, Properties) that
 *   registers its paths with route() and reads its own keys of that file);
 * - the core keeps what the groups share: the users (user.<number> = IMSI, password; each gets an access token and a
 *   bag of per-user state), the clients of the JDSDK sign-in (client.<clientId> = clientKey), the shows per caller
 *   number (show.<number> = content id, media file, poster file, greeting), the media per content code
 *   (media.<code> = file), and the tokens it gave;
 * - it serves the media files (stubs/caiyin/media, and files the groups add) under /media/ with their Content-Length;
 * - answers are XML written from the SDK's own beans by XStream, so the names are those the DAOs parse; what it cannot
 *   answer (unknown user, missing data, a request that is not logged in) gets an HTTP error with an empty body.
 * Billing answers belong to their own group: unpaid, unless a test's own call sets paid.
 * start() puts its address in ServerAddress.server3Address/server4Address, PbsBiz.ssoAddress and the portal address
 * CaiYinWapActivity.portalUrl (a page it does not serve: under Robolectric the WebView loads nothing).
 */
package host.caiyin;

import com.melvenia.control.biz.PbsBiz;
import com.melvenia.control.http.HttpHeaderBuilder;
import com.melvenia.control.http.ServerAddress;
import com.melvenia.control.util.encry.Signature;
import com.melvenia.phone.ui.CaiYinWapActivity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CaiYinServer {

    /** Where the seed files and media are. */
    public static final File DATA = new File("stubs/caiyin");
    /** The path of the CaiYin server's interfaces (ServerAddress.getBaseUrl). */
    public static final String BASE = "/shanshow_web/";

    public static class User {
        public final String number, imsi, password;
        /** The access token it gave this user (MsisdnInfo, UserTokenInfo). */
        public final String token = UUID.randomUUID().toString().replace("-", "");
        /** Per-user state of the endpoint groups, by a key each group chooses. */
        public final Map<String, Object> state = new ConcurrentHashMap<>();
        /** Wrong passwords in a row. */
        public int failures;

        User(String number, String imsi, String password) {
            this.number = number;
            this.imsi = imsi;
            this.password = password;
        }
    }

    public static class Show {
        public final String cid, media, poster, greeting;

        public Show(String cid, String media, String poster, String greeting) {
            this.cid = cid;
            this.media = media;
            this.poster = poster;
            this.greeting = greeting;
        }
    }

    /** An endpoint answers a request with a bean (written as XML), a String or bytes (sent as they are), or refuses it. */
    public interface Endpoint {
        Object answer(Request request) throws Exception;
    }

    /** Thrown by an endpoint: the request gets this HTTP status and an empty body. */
    public static class Refused extends RuntimeException {
        final int status;

        public Refused(int status) {
            super("HTTP " + status);
            this.status = status;
        }
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final Map<String, User> tokens = new ConcurrentHashMap<>();
    public final Map<String, String> clients = new ConcurrentHashMap<>();
    public final Map<String, Show> shows = new ConcurrentHashMap<>();
    public final Map<String, String> media = new ConcurrentHashMap<>();
    /** Files it serves under /media/, by name. */
    public final Map<String, File> files = new ConcurrentHashMap<>();
    /** The content catalogue (stubs/caiyin/catalogue.properties) and the users' albums, for all groups. */
    public final Catalogue catalogue = new Catalogue(this);

    private record Route(String method, Pattern path, Endpoint endpoint) {
    }

    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;

    /** Starts a stand-in on a free loopback port with the seed and points the SDK's settings at it. */
    public static CaiYinServer start() throws Exception {
        CaiYinServer s = new CaiYinServer();
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.server.createContext("/", s::handle);
        s.route("GET", "/media/(.+)", s::file);
        for (File f : new File(DATA, "media").listFiles()) {
            s.files.put(f.getName(), f);
        }
        File[] seeds = DATA.listFiles((dir, name) -> name.endsWith(".properties"));
        Arrays.sort(seeds);
        for (File f : seeds) {
            s.seed(f);
        }
        s.server.start();
        ServerAddress.server3Address = s.address();
        ServerAddress.server4Address = s.address();
        PbsBiz.ssoAddress = "http://" + s.address() + "/pbs/";
        CaiYinWapActivity.portalUrl = "http://" + s.address() + "/cy";
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    /** host:port, as ServerAddress holds it. */
    public String address() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** The URL of a file it serves. */
    public String mediaUrl(String name) {
        return "http://" + address() + "/media/" + name;
    }

    /** Registers an endpoint: an HTTP method and a path pattern (a regex over the whole path). The latest wins. */
    public synchronized void route(String method, String path, Endpoint endpoint) {
        routes.add(0, new Route(method, Pattern.compile(path), endpoint));
    }

    /** A user known by number, else refused (404). */
    public User user(String number) {
        User u = number == null ? null : users.get(number);
        if (u == null) {
            throw new Refused(404);
        }
        return u;
    }

    /** The bean as the DAOs read it (XStream with the bean's annotations). */
    public static String xml(Object bean) {
        XStream xstream = new XStream();
        xstream.processAnnotations(bean.getClass());
        return xstream.toXML(bean);
    }

    /** The values of a seed entry (comma separated). */
    public static String[] values(String entry) {
        return entry.split(",", -1);
    }

    private void seed(File file) throws Exception {
        Properties p = new Properties();
        try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            p.load(in);
        }
        for (String key : new TreeSet<String>(p.stringPropertyNames())) {
            String[] v = values(p.getProperty(key));
            String name = key.substring(key.indexOf('.') + 1);
            if (key.startsWith("user.")) {
                User u = new User(name, v[0], v[1]);
                users.put(name, u);
                tokens.put(u.token, u);
            } else if (key.startsWith("client.")) {
                clients.put(name, v[0]);
            } else if (key.startsWith("show.")) {
                shows.put(name, new Show(v[0], v[1], v[2], v[3]));
            } else if (key.startsWith("media.")) {
                media.put(name, v[0]);
            }
        }
        if (p.getProperty("endpoints") != null) {
            Class.forName(p.getProperty("endpoints")).getConstructor(CaiYinServer.class, Properties.class)
                    .newInstance(this, p);
        }
    }

    private byte[] file(Request r) throws IOException {
        File f = files.get(r.group(1));
        if (f == null) {
            throw new Refused(404);
        }
        return Files.readAllBytes(f.toPath());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Route route = null;
        Matcher m = null;
        synchronized (this) {
            for (Route r : routes) {
                m = r.path().matcher(path);
                if (r.method().equals(exchange.getRequestMethod()) && m.matches()) {
                    route = r;
                    break;
                }
            }
        }
        int status = 200;
        byte[] body = new byte[0];
        try {
            if (route == null) {
                throw new Refused(404);
            }
            Object answer = route.endpoint().answer(new Request(exchange, m));
            body = answer instanceof byte[] ? (byte[]) answer
                    : (answer instanceof String ? (String) answer : xml(answer)).getBytes(StandardCharsets.UTF_8);
        } catch (Refused e) {
            status = e.status;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public class Request {
        public final HttpExchange exchange;
        /** The request's body (an XML, a file, or form parameters, which param() also gives). */
        public final byte[] body;
        private final Matcher match;
        private final Map<String, String> params = new HashMap<>();

        Request(HttpExchange exchange, Matcher match) throws IOException {
            this.exchange = exchange;
            this.match = match;
            body = exchange.getRequestBody().readAllBytes();
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parse(String query) {
            if (query == null) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }

        /** The body as a bean of the SDK (XStream with the bean's annotations). */
        public <T> T bean(Class<T> type) {
            XStream xstream = new XStream();
            xstream.allowTypesByWildcard(new String[] {"com.melvenia.control.bean.**"});
            xstream.allowTypeHierarchy(Collection.class);
            xstream.processAnnotations(type);
            return type.cast(xstream.fromXML(new String(body, StandardCharsets.UTF_8)));
        }

        /** A group of the path pattern, e.g. the uid of user/([^/]+)/... */
        public String group(int i) {
            return match.group(i);
        }

        /** A query or form parameter, null when absent or empty. */
        public String param(String name) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The logged-in user (loggedIn()), who must be the one the path names in group(1), else refused (401). */
        public User owner() {
            User u = loggedIn();
            if (!u.number.equals(group(1))) {
                throw new Refused(401);
            }
            return u;
        }

        /**
         * The user a signed request comes from (its number in x-jsif-up-calling-line-id): its Authorization, the login
         * mode's prefix and Base64(uid:MD5(method&uid&mode&MD5(secret))), checks out against one of the user's
         * secrets (password, access token, IMSI), or its clientId and clientKey headers name a known client.
         * Otherwise the request is refused (401).
         */
        public User loggedIn() {
            User u = users.get(String.valueOf(header("x-jsif-up-calling-line-id")));
            String auth = header("Authorization");
            String clientId = header("clientId");
            if (u != null && auth != null) {
                for (int mode = 1; mode <= 7; mode++) {
                    for (String secret : new String[] {u.password, u.token, u.imsi}) {
                        if (auth.equals(HttpHeaderBuilder.applyLoginTypePrefix(String.valueOf(mode),
                                Signature.getSignature(secret, String.valueOf(mode), u.number,
                                        exchange.getRequestMethod())))) {
                            return u;
                        }
                    }
                }
            }
            if (u != null && clientId != null && String.valueOf(clients.get(clientId)).equals(header("clientKey"))) {
                return u;
            }
            throw new Refused(401);
        }
    }
}
