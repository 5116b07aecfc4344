package cn.uc.paysdk.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the pay SDK's parameter checker. The rules come as triples (extra name, display
 * name, message key); the message key of the first missing extra is the error.
 */
public class ParamChecker {

    /** The stand-in's messages are the message keys themselves, so it needs no activity. */
    public static void attach(Activity activity) {
    }

    /** @return the message key of the first missing or empty extra, or null when all are there */
    public static String check(Intent intent, String stage, List<String> rules) {
        Bundle extras = intent.getExtras();
        for (int i = 0; i + 2 < rules.size(); i += 3) {
            Object value = extras == null ? null : extras.get(rules.get(i));
            if (value == null || TextUtils.isEmpty(value.toString())) {
                return rules.get(i + 2);
            }
        }
        return null;
    }

    /** Puts the fields of a JSON pay info into the intent's extras. */
    public static void parsePayInfo(String payInfo, Intent intent) throws JSONException {
        JSONObject json = new JSONObject(payInfo);
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            intent.putExtra(key, json.optString(key));
        }
    }
}
