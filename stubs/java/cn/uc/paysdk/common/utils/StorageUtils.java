package cn.uc.paysdk.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Stand-in for the pay SDK's storage utilities, read from Android's APIs.
 */
public class StorageUtils {

    public static boolean hasSdCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Free bytes of the app's internal storage. */
    public static long getInternalSize(Context context) {
        return context.getFilesDir().getUsableSpace();
    }

    /** Free bytes of the app's external storage, 0 without one. */
    public static long getExternalSize(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir == null ? 0 : dir.getUsableSpace();
    }

    /** A byte count as B, KB, MB or GB with two decimals. */
    public static String formatSize(long size) {
        String[] units = { "B", "KB", "MB", "GB" };
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(java.util.Locale.US, "%.2f%s", value, units[unit]);
    }
}
