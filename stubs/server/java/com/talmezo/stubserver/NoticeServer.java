package com.talmezo.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the game-server stand-in: the announcement host (announce.example) and the notice page
 * host (notice.example), both on the path /in/noticein.php. The announcement host reads the JSON
 * that the game posts ({"data":{gameID, channelID, device, anid, ...}, "sign"}), checks the sign
 * and answers the switch of the first matching line of data/notices.txt with the notice page's url,
 * or "0" for an unknown game or a wrong sign; the notice host answers the page of that line.
 */
final class NoticeServer {

    private static final String PAGE = "https://notice.example/in/noticein.php";

    private NoticeServer() {
    }

    static void register(HttpServer server) {
        server.createContext("/in/noticein.php", NoticeServer::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host != null && host.startsWith("notice.example")) {
            Map<String, String> params = GameServers.params(exchange);
            String[] notice = find(params.get("gameID"), params.get("channelID"), params.get("anid"));
            String text = notice == null ? "" : notice[6];
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            GameServers.answer(exchange, 200, "<html><body><h3>公告</h3><p>" + text + "</p></body></html>");
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String gameID = field(body, "gameID");
        String channelID = field(body, "channelID");
        String anid = field(body, "anid");
        String[] notice = find(gameID, channelID, anid);
        if (notice == null || !md5(gameID + channelID + field(body, "device") + "YOUR_SIGN_SALT").equals(field(body, "sign"))) {
            GameServers.answer(exchange, 200, "0");
            return;
        }
        String nurl = PAGE + "?gameID=" + gameID + "&channelID=" + channelID + "&anid=" + anid;
        GameServers.answer(exchange, 200, "{\"onoff\":\"" + notice[3] + "\",\"node\":\"" + notice[4]
                + "\",\"num\":\"" + notice[5] + "\",\"nurl\":\"" + nurl + "\"}");
    }

    /** The string value of a key of the posted JSON, or "". */
    private static String field(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    /** The first line of data/notices.txt for the game, channel and device, split in 7 columns. */
    private static String[] find(String gameID, String channelID, String anid) throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                NoticeServer.class.getResourceAsStream("/data/notices.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                String[] cols = line.split(" ", 7);
                if (!line.startsWith("#") && cols.length == 7 && cols[0].equals(gameID)
                        && cols[1].equals(channelID) && (cols[2].equals("*") || cols[2].equals(anid))) {
                    return cols;
                }
            }
        }
        return null;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
