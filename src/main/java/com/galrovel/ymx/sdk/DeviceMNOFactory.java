/*
 * Maps the SIM's operator code to a carrier name. The constructor reads the code from
 * TelephonyManager, matches its prefix and stores the name in a static field that getDeviceMNO
 * returns. That field is shared and rewritten by every constructor under the class lock, so any
 * instance returns whatever the latest construction set.
 */
package com.galrovel.ymx.sdk;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceMNOFactory {
	protected static String operator;

	public DeviceMNOFactory(Context context) {
		synchronized (DeviceMNOFactory.class) {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			operator = null;
			String strIMSI = tm.getSimOperator();
			// The subscriber id is not read, so only the SIM operator decides
			String tSI = "";

			if (tSI != null && !tSI.equals("")) {

				if (tSI.startsWith("46000") || tSI.startsWith("46002")
						|| tSI.startsWith("46007")) {
					operator = "ChinaMobile";
				} else if (tSI.startsWith("46001") || tSI.startsWith("46006")) {
					operator = "ChinaUnicom";
				} else if (tSI.startsWith("46003") || tSI.startsWith("46005")
						|| tSI.startsWith("46011")) {
					operator = "ChinaTelecom";
				} else {
					operator = "ChinaMobile";
				}

			} else if (strIMSI != null && !strIMSI.equals("")) {
				// For example "46001" gives ChinaUnicom, while any other non-empty code such as
				// "310260" falls through to ChinaMobile; a null or empty code gives No Card.
				if (strIMSI.startsWith("46000") || strIMSI.startsWith("46002")
						|| strIMSI.startsWith("46007")) {
					operator = "ChinaMobile";
				} else if (strIMSI.startsWith("46001")
						|| strIMSI.startsWith("46006")) {
					operator = "ChinaUnicom";
				} else if (strIMSI.startsWith("46003")
						|| strIMSI.startsWith("46005")
						|| strIMSI.startsWith("46011")) {
					operator = "ChinaTelecom";
				} else {
					operator = "ChinaMobile";
				}

			} else {
				operator = "No Card";
			}
		}
	}

	public String getDeviceMNO() {
		return operator;
	}
}
