/*
 * Builds one JSON snapshot for log reports. It holds a version marker, a device object with CPU,
 * free RAM and storage figures, and a network object with Wi-Fi signal, connection state and
 * channel. Trace info is added only while DebugFlags.traceEnabled is set. collect nests the
 * objects that the two helpers fill.
 */
package cn.uc.paysdk.log.report;

import android.content.Context;

import cn.uc.paysdk.common.SdkConfig;
import cn.uc.paysdk.common.utils.ChannelUtils;
import cn.uc.paysdk.common.utils.CpuMemUtils;
import cn.uc.paysdk.common.utils.DebugFlags;
import cn.uc.paysdk.common.utils.StorageUtils;
import cn.uc.paysdk.common.utils.TraceUtils;
import cn.uc.paysdk.common.utils.WifiUtils;

import org.json.JSONObject;

/**
 * collect device, network and trace info
 */
public class DeviceInfoCollector {
    public static final int VERSION = 1;

    public JSONObject collect(Context context) {
        JSONObject result = new JSONObject();

        try {
            result.put("", "" + VERSION);

            result.put("device", collectDeviceInfo());
            result.put("net", collectNetworkInfo(context));

            // Trace info is included once: the flag is cleared after it goes in, so later collect
            // calls leave it out until something sets DebugFlags.traceEnabled again.
            if (DebugFlags.traceEnabled) {
                result.put("trace", TraceUtils.getTraceInfo());

                DebugFlags.traceEnabled = false;
            }
        } catch (Exception e) {
            // If a put fails, filling stops there, but the partly built object is still returned
            // and never null.
            e.printStackTrace();
        }

        return result;
    }

    protected JSONObject collectDeviceInfo() {
        JSONObject json = new JSONObject();

        try {
            json.put("cpu_rate", CpuMemUtils.getCpuRate());
            json.put("ram_free", CpuMemUtils.getFreeRam(SdkConfig.appContext));
            json.put("inmem", StorageUtils.formatSize(StorageUtils.getInternalSize(SdkConfig.appContext)));
            json.put("sdcard", StorageUtils.hasSdCard() + "");
            json.put("exmem", StorageUtils.formatSize(StorageUtils.getExternalSize(SdkConfig.appContext)));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    protected JSONObject collectNetworkInfo(Context context) {
        JSONObject json = new JSONObject();

        try {
            json.put("rssi", WifiUtils.getRssi(SdkConfig.appContext) + "");
            json.put("connected", WifiUtils.isConnected(SdkConfig.appContext) + "");

            json.put("", ChannelUtils.getChannel(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
