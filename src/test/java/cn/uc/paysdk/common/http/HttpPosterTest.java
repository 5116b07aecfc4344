/*
 * Runs a local HTTP server whose path says what to answer: the first segment is the status and the
 * second is the body, so /200/ok answers 200 with ok. sendForm must send the form URL-encoded in
 * UTF-8. It must return true for 200 with ok, and false both for 200 with FAIL and for 500 with
 * OK.
 */
package cn.uc.paysdk.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpPosterTest {

    private String received;

    @Test
    public void postsTheFormAndAnswersTheServersOk() throws Exception {
        // Port 0 lets the system pick a free port, which getAddress reads back to build the base
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // received holds only the last request body, so the checks below apply to the first
            // post.
            received = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String[] answer = exchange.getRequestURI().getPath().substring(1).split("/");
            byte[] body = answer[1].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(Integer.parseInt(answer[0]), body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            HashMap<String, Object> form = new HashMap<String, Object>();
            form.put("amount", 6);
            form.put("name", "宝石 x");

            assertTrue(new HttpPoster().sendForm(base + "200/ok", form));
            assertEquals(2, received.split("&").length);
            assertTrue(received.contains("amount=6"));
            // Each Chinese character becomes three percent-encoded UTF-8 bytes, and the space
            // becomes a plus sign, as form encoding requires.
            assertTrue(received.contains("name=%E5%AE%9D%E7%9F%B3+x"));

            assertFalse(new HttpPoster().sendForm(base + "200/FAIL", form));
            assertFalse(new HttpPoster().sendForm(base + "500/OK", form));
        } finally {
            server.stop(0);
        }
    }
}
