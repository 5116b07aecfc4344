package com.elralix.android.e7appsdk.utils;

/**
 * 网络请求结束后的回调：doTask(data, msg)，同分享SDK的WebTask
 */
public interface WebTask extends com.galrovel.android.sdk.share.utils.WebTask {
}
