package com.galrovel.android.sdk.share.utils;

/**
 * The network check of {@link com.elralix.android.e7appsdk.utils.NetworkStatusHandler}.
 */
public class NetworkStatusHandler extends com.elralix.android.e7appsdk.utils.NetworkStatusHandler {
}
