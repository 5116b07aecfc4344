package com.galrovel.android.sdk.online.utils;

/**
 * The online SDK logs the way the share SDK does, {@link com.galrovel.android.sdk.share.utils.LogUtils}.
 */
public class LogUtils extends com.galrovel.android.sdk.share.utils.LogUtils {
}
