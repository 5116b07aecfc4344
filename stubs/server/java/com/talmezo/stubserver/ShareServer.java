package com.talmezo.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/**
 * Part of the game-server stand-in: the share host (share.example). Init gives a share uid (the one
 * sent, or one made from the device ids) and the share texts; the link is share.example/s/ and
 * "z" + the game's user id (or the share uid when there is none); reports are kept in
 * {@link #reports}. Each request must carry the MD5 sign of its sorted fields plus the sign key.
 * A test may set {@link #down} to make every answer a 503.
 */
public final class ShareServer {

    private static final String HOST = "http://share.example";
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    /** The fields of each share report received. */
    public static final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());
    public static volatile boolean down;

    private ShareServer() {
    }

    static void register(HttpServer server) {
        server.createContext("/share/", ShareServer::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = GameServers.params(exchange);
        if (down) {
            GameServers.answer(exchange, 503, "");
        } else if (path.endsWith(".png") || path.endsWith(".jpg")) {
            byte[] image = image(path.endsWith(".png") ? "png" : "jpg");
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        } else if (!sign(params).equals(params.get("sign"))) {
            GameServers.answer(exchange, 200, error(1, "sign error"));
        } else if (path.equals("/share/init")) {
            String uid = params.getOrDefault("uid", "");
            if (uid.isEmpty()) {
                uid = "s" + md5(params.get("anid") + params.get("imei") + params.get("imsi")).substring(0, 10);
            }
            GameServers.answer(exchange, 200, "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"uid\":\"" + uid
                    + "\",\"incr_reward\":\"10\",\"daylimit\":\"5\",\"weeklimit\":\"20\",\"coin\":\"100\",\"time\":\""
                    + System.currentTimeMillis() / 1000 + "\",\"share_title\":\"炸弹小分队\",\"share_text\":\"一起来玩炸弹小分队\","
                    + "\"share_icon\":\"" + HOST + "/share/icon.png\",\"share_img\":\"" + HOST + "/share/img.jpg\"}}");
        } else if (path.equals("/share/link")) {
            String uid = params.getOrDefault("uid", "");
            String zuid = params.getOrDefault("zuid", "");
            if (uid.isEmpty()) {
                GameServers.answer(exchange, 200, error(2, "uid is null"));
                return;
            }
            long shares = reports.stream().filter(r -> uid.equals(r.get("uid"))).count();
            GameServers.answer(exchange, 200, "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"share_link\":\"" + HOST + "/s/"
                    + (zuid.isEmpty() ? uid : "z" + zuid) + "\",\"total_reward\":\"" + shares * 10
                    + "\",\"day_reward\":\"" + shares * 10 + "\"}}");
        } else if (path.equals("/share/report")) {
            reports.add(params);
            GameServers.answer(exchange, 200, "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"reward\":\"10\"}}");
        } else {
            GameServers.answer(exchange, 404, "");
        }
    }

    private static String error(int errno, String errmsg) {
        return "{\"errno\":" + errno + ",\"errmsg\":\"" + errmsg + "\"}";
    }

    /** MD5 of "k1=v1&k2=v2..." (sorted keys, urlencoded values, no sign) followed by the key. */
    private static String sign(Map<String, String> params) {
        StringBuilder src = new StringBuilder();
        for (Map.Entry<String, String> field : new TreeMap<>(params).entrySet()) {
            if (!field.getKey().equals("sign")) {
                src.append(src.length() == 0 ? "" : "&").append(field.getKey()).append('=')
                        .append(URLEncoder.encode(field.getValue(), StandardCharsets.UTF_8));
            }
        }
        return md5(src + SIGN_KEY);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] image(String format) throws IOException {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 120; x++) {
                image.setRGB(x, y, (x / 20 + y / 20) % 2 == 0 ? 0xE53935 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }
}
