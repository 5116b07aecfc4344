package com.talmezo.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the game-server stand-in: the passport and account hosts (g.passport.example,
 * g.account.example). Binding a UC sid gives a uid and a token computed from the sid and opens a
 * session; an order id is computed from the game's order id; logout closes the session of a token.
 * A request without the SDK key, or a logout of an unknown token, answers errno 1.
 */
public final class PassportServer {

    /** Open sessions: token to uid. */
    private static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();

    private PassportServer() {
    }

    static void register(HttpServer server) {
        server.createContext("/visitor/becomeBindUser", PassportServer::bindUser);
        server.createContext("/juhezhifu/getOrderId", PassportServer::orderId);
        server.createContext("/user/logout", PassportServer::logout);
    }

    /** The uid of the token's open session, or null. */
    public static String sessionUid(String token) {
        return SESSIONS.get(token);
    }

    private static void bindUser(HttpExchange exchange) throws IOException {
        Map<String, String> params = GameServers.params(exchange);
        String sid = params.getOrDefault("code", "");
        if (!hasKey(params) || sid.isEmpty()) {
            GameServers.answer(exchange, 200, "{\"errno\":1}");
            return;
        }
        String uid = String.valueOf(100000 + Math.floorMod(sid.hashCode(), 900000));
        String token = UUID.nameUUIDFromBytes(sid.getBytes(StandardCharsets.UTF_8)).toString();
        SESSIONS.put(token, uid);
        GameServers.answer(exchange, 200,
                "{\"errno\":0,\"data\":{\"uid\":\"" + uid + "\",\"galrovel_token\":\"" + token + "\"}}");
    }

    private static void orderId(HttpExchange exchange) throws IOException {
        Map<String, String> params = GameServers.params(exchange);
        String gameOrderId = params.getOrDefault("gameOrderId", "");
        if (!hasKey(params) || gameOrderId.isEmpty()) {
            GameServers.answer(exchange, 200, "{\"errno\":1}");
            return;
        }
        GameServers.answer(exchange, 200, "{\"errno\":0,\"data\":{\"orderId\":\"uc_" + gameOrderId + "\"}}");
    }

    private static void logout(HttpExchange exchange) throws IOException {
        String token = GameServers.params(exchange).getOrDefault("token", "");
        GameServers.answer(exchange, 200, SESSIONS.remove(token) != null ? "{\"errno\":0}" : "{\"errno\":1}");
    }

    private static boolean hasKey(Map<String, String> params) {
        return !params.getOrDefault("galrovel_key", "").isEmpty();
    }
}
