/*
 * Callbacks that PlatformSDK forwards login, payment, share, ad, QR code and quit requests to;
 * initSDK casts the implementation to Activity, so it must be one.
 */
package com.galrovel.ymx.sdk;

public interface IPlatformAdapter {
	public void senduserLogin(int loginType);
	public void senduserBind(int loginType);
	public void pay(String purchaseId, String info);
	public void sendLogout();
	public void sharePhoto(String exterPath); 
	public void shareLink(); 
	public void initShare(String appId);
	public boolean isMediaPrepared();
	public void onQuit(); 
	public void showInstertitial(); // 显示插屏
	public void showMidea();
	public void scanQRCode();
	public void createNewQRCode();
	
	public void sendSubmitExtendData();
}
