package cn.uc.paysdk.common.net;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the pay SDK's upload address helper: per host (the key) it remembers the fallback
 * address to use instead of the primary one, until a post to it fails.
 */
public class UploadHelper {

    private static final Map<String, String> overrides = new HashMap<String, String>();

    public static String getUrlKey(String url) {
        String host = Uri.parse(url).getHost();
        return host == null ? url : host;
    }

    public static synchronized boolean hasOverride(String key) {
        return overrides.containsKey(key);
    }

    public static synchronized String getOverrideUrl(String url) {
        return overrides.get(getUrlKey(url));
    }

    /** The plain http address of a host. */
    public static String getDefaultUrl(String key) {
        return TextUtils.isEmpty(key) ? null : "http://" + key + "/";
    }

    public static synchronized void setFallback(String key, boolean on) {
        if (!on) {
            overrides.remove(key);
        }
    }

    /** Remembers url as the fallback of primary's host and gives it back. */
    public static synchronized String getFallbackUrl(String primary, String url) {
        overrides.put(getUrlKey(primary), url);
        return url;
    }

    public static synchronized void markFailed(String key, String url) {
        overrides.remove(key);
    }
}
