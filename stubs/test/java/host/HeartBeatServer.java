/*
 * Stand-in for the heartbeat server (it cannot be had): a small HTTP server on loopback (JDK com.sun.net.httpserver)
 * answering the heartbeat module's POSTs (com.zentezo.record.protocol requests), with the cipher of ShadowEncrypt.
 * - TerminalRegisterReq: checks the MAC (MD5 of ProgramId, IMSI, IMEI) and that it knows the program, then answers
 *   HeartBeats = "startTime#lastTime#period#exData" encrypted with the program's app key; startTime (HHmmss) is the
 *   clock plus startDelay seconds; lastTime, period and exData are its settings.
 * - HeartBeatReq: checks the MAC and the Signature (the exData it gave that IMSI, encrypted with the MD5-16 of IMSI,
 *   IMEI and the app key) and counts the beats per IMSI.
 * A request failing its check gets an empty answer. Settings are the public fields; start() gives its address,
 * which runs and tests put in com.zentezo.record.utils.Global.HTTP_RELEASE.
 */
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HeartBeatServer {

    /** ProgramId to AppKey of the programs it serves (TestActivity's is pktg / pktg). */
    public final Map<String, String> appKeys = new ConcurrentHashMap<>(Map.of("pktg", "pktg"));
    /** Seconds from now to the start of reporting. */
    public int startDelay = 0;
    /** Seconds of reporting and seconds between beats. */
    public int lastTime = 60;
    public int period = 10;
    public String exData = "heartrecord";

    private final Map<String, String> given = new ConcurrentHashMap<>();
    private final Map<String, Integer> beats = new ConcurrentHashMap<>();
    private HttpServer server;

    /** Starts it on a free loopback port; returns its address. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/capability/capacc";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int beats(String imsi) {
        return beats.getOrDefault(imsi, 0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> req = new HashMap<>();
        Matcher m = Pattern.compile("<(\\w+)>([^<]*)</\\1>")
                .matcher(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        while (m.find()) {
            req.put(m.group(1), m.group(2));
        }
        String imsi = req.get("IMSI");
        String key = appKeys.get(String.valueOf(req.get("ProgramId")));
        String answer = "";
        if (key != null && ShadowEncrypt.getMd5(req.get("ProgramId"), imsi, req.get("IMEI")).equals(req.get("MAC"))) {
            if ("TerminalRegisterReq".equals(req.get("MsgType"))) {
                String startTime = new SimpleDateFormat("HHmmss").format(new Date(System.currentTimeMillis() + startDelay * 1000L));
                given.put(imsi, exData);
                answer = xml("TerminalRegisterResp", "<HeartBeats>"
                        + ShadowEncrypt.getEncrypt(startTime + "#" + lastTime + "#" + period + "#" + exData, key) + "</HeartBeats>");
            } else if ("HeartBeatReq".equals(req.get("MsgType")) && given.containsKey(imsi) && ShadowEncrypt
                    .getEncrypt(given.get(imsi), ShadowEncrypt.getMd516(imsi, req.get("IMEI"), key)).equals(req.get("Signature"))) {
                beats.merge(imsi, 1, Integer::sum);
                answer = xml("HeartBeatResp", "");
            }
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String xml(String msgType, String rest) {
        return "<?xml version='1.0' encoding='UTF-8' ?><Response><MsgType>" + msgType + "</MsgType>" + rest + "</Response>";
    }
}
