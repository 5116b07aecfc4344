package cn.uc.paysdk.log.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.uc.paysdk.common.SdkConfig;

import java.io.File;
import java.io.FileInputStream;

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
    public void deviceInfoHoldsRealValues() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkConfig.appContext = app;
        JSONObject info = new DeviceInfoCollector().collect(app);

        JSONObject device = info.getJSONObject("device");
        int cpu = Integer.parseInt(device.getString("cpu_rate"));
        assertTrue(cpu >= 0 && cpu <= 100);
        assertTrue(device.has("ram_free"));
        assertTrue(device.getString("inmem").matches("\\d+\\.\\d\\d(B|KB|MB|GB)"));
        assertTrue(device.getString("exmem").matches("\\d+\\.\\d\\d(B|KB|MB|GB)"));
        assertTrue(device.has("sdcard"));

        JSONObject net = info.getJSONObject("net");
        assertTrue(net.has("rssi"));
        assertTrue(net.has("connected"));
    }
}
