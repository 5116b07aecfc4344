package com.talrerix.androidSdk.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**工具类**/
public class Utils {

	/** Resource id by name and type ("layout", "string", ...) in the app's package; 0 if missing. */
	public static int getResByID(Context context, String name, String type) {
		// Looks only in the running app's package.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static String GetVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			Logger.Error("GetVersionName:" + e);
			return "";
		}
	}

	public static int GetGameVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			Logger.Error("GetGameVersionCode:" + e);
			return 0;
		}
	}

	/** SIM operator: 0 no card, 1 China Mobile, 2 China Unicom, 3 China Telecom, 4 other. */
	public static int getProvidersType(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// No telephony service counts as no card.
		String op = tm == null ? null : tm.getSimOperator();
		if (op == null || op.equals(""))
			return 0;
		// Codes are MCC plus MNC. startsWith also matches any longer code that begins with one of
		// these.
		if (op.startsWith("46000") || op.startsWith("46002") || op.startsWith("46007"))
			return 1;
		if (op.startsWith("46001") || op.startsWith("46006"))
			return 2;
		if (op.startsWith("46003") || op.startsWith("46005") || op.startsWith("46011"))
			return 3;
		return 4;
	}

	/** Text of a file in assets, or null if it cannot be read. */
	public static String getAssetsFile(Context context, String fileName) {
		try {
			InputStream in = context.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// Loops until read reports the end of the stream.
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			in.close();
			// Decoded as UTF-8 whatever the file's encoding.
			return out.toString("UTF-8");
		} catch (Exception e) {
			Logger.Info("getAssetsFile:" + fileName + "," + e);
			return null;
		}
	}
}
