/*
 * Tests LogFileUtil and DeviceInfoCollector under Robolectric, with files in the app's files
 * directory. Appended entries are counted and read back as a JSON array of strings, non-ASCII text
 * included. Upload goes to a local server: a successful post carries the entries under logs and
 * deletes the file. A failed post still returns true and keeps the entries. The device test checks
 * CPU usage bounds, memory size formats and the listed keys.
 */
package cn.uc.paysdk.log.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.uc.paysdk.common.SdkConfig;
import cn.uc.paysdk.common.net.UploadHelper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogReportTest {

    @Test
    public void logFileWritesAndReadsBack() throws Exception {
        String path = new File(RuntimeEnvironment.getApplication().getFilesDir(), "logs/stat_log").getPath();
        assertTrue(LogFileUtil.appendLog(path, "first"));
        assertTrue(LogFileUtil.appendLog(path, "第二"));

        assertEquals(2, LogFileUtil.countLogEntries(path));
        JSONArray lines = LogFileUtil.readLogLines(new FileInputStream(path));
        assertEquals("[\"first\",\"第二\"]", lines.toString());
    }

    @Test
    public void uploadPostsToTheSetUrlAndKeepsTheLogWhenItFails() throws Exception {
        StringBuilder received = new StringBuilder();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            received.append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A content length of -1 sends the 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // Sets the local server's address as the upload URL, with an empty first argument.
        UploadHelper.getFallbackUrl("", "http://127.0.0.1:" + server.getAddress().getPort() + "/log");
        File log = new File(RuntimeEnvironment.getApplication().getFilesDir(), "logs/upload_log");
        try {
            assertTrue(LogFileUtil.appendLog(log.getPath(), "sent"));
            assertTrue(LogFileUtil.uploadLogFile(log.getPath(), true));
            assertTrue(received.toString().contains("\"logs\":[\"sent\"]"));
            assertFalse(log.exists());
        } finally {
            server.stop(0);
        }

        // the server is gone: the cached log stays for the next upload
        assertTrue(LogFileUtil.appendLog(log.getPath(), "kept"));
        assertTrue(LogFileUtil.uploadLogFile(log.getPath(), true));
        assertEquals(1, LogFileUtil.countLogEntries(log.getPath()));
    }

    @Test
    public void deviceInfoHoldsRealValues() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkConfig.appContext = app;
        JSONObject info = new DeviceInfoCollector().collect(app);

        JSONObject device = info.getJSONObject("device");
        int cpu = Integer.parseInt(device.getString("cpu_rate"));
        assertTrue(cpu >= 0 && cpu <= 100);
        assertTrue(device.has("ram_free"));
        // inmem and exmem must be a number with exactly two decimals followed by a unit, such as
        // 12.50MB.
        assertTrue(device.getString("inmem").matches("\\d+\\.\\d\\d(B|KB|MB|GB)"));
        assertTrue(device.getString("exmem").matches("\\d+\\.\\d\\d(B|KB|MB|GB)"));
        assertTrue(device.has("sdcard"));

        JSONObject net = info.getJSONObject("net");
        assertTrue(net.has("rssi"));
        assertTrue(net.has("connected"));
    }
}
