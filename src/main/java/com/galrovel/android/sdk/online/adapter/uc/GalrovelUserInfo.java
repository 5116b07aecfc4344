package com.galrovel.android.sdk.online.adapter.uc;

import com.galrovel.android.sdk.online.bean.GalrovelBaseUserInfo;

/**
 * The game role that UCAdapter.sdkSubmitExtendData reports; the creation time is
 * "yyyy-MM-dd HH:mm:ss", or null for now.
 */
public class GalrovelUserInfo extends GalrovelBaseUserInfo {
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String zoneId;
	private String zoneName;
	private String cTime;

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public String getZoneId() {
		return zoneId;
	}

	public String getZoneName() {
		return zoneName;
	}

	/**
	 * Returns the text as stored. No parsing or format check is done on it.
	 */
	public String getCTime() {
		return cTime;
	}
}
