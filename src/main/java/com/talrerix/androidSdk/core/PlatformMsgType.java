package com.talrerix.androidSdk.core;

/**
 * Ordinals are used as message codes on both sides, so append new values only before MsgTypeCount.
 */
public enum PlatformMsgType {
	EnterGame,//进入游戏
	GameMainMenu,//游戏主菜单
	StartGame,//开始游戏
	PauseGame, // 游戏暂停
	GameOver,//游戏结束
	GamePass,//过关
	GameFailure,//过关失败
	ShowInterstitial,//显示全屏
	CloseInterstitial,//关闭插屏
	SetBannerView,//设置横幅
	ShowBanner,//显示横幅
	HideBanner,//隐藏横幅
	SetEvent,//设置事件
	Recharge, //充值
	ShowVideo, //显示视频
	CloseVideo,//关闭视频
	ExitGame,//退出游戏
	ButtonClick,//统计按钮事件
	RechargeFail, /* 充值失败 */
	Share, /*分享*/
	OpenUrl, /*打开网址*/
	ShowMessageBox, /*显示系统对话框*/
	Login,//登录
	LoginFail,//登录失败
	/**
	 * Count of the message types, not a real message.
	 */
	MsgTypeCount,

}
