package cn.uc.paysdk.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Stand-in for the pay SDK's cpu and memory utilities, read from /proc and Android's APIs.
 */
public class CpuMemUtils {

    /** The busy share of the cpu time since boot in percent, from the first line of /proc/stat. */
    public static String getCpuRate() throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"));
        try {
            String[] fields = reader.readLine().trim().split("\\s+");
            long total = 0;
            for (int i = 1; i < fields.length; i++) {
                total += Long.parseLong(fields[i]);
            }
            long idle = Long.parseLong(fields[4]);
            return String.valueOf(total == 0 ? 0 : (total - idle) * 100 / total);
        } finally {
            reader.close();
        }
    }

    /** The free memory in bytes. */
    public static long getFreeRam(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.availMem;
    }
}
