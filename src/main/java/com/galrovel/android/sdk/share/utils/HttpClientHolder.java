package com.galrovel.android.sdk.share.utils;

/**
 * The one HttpClient of {@link com.elralix.android.e7appsdk.utils.HttpClientHolder}.
 */
public class HttpClientHolder extends com.elralix.android.e7appsdk.utils.HttpClientHolder {
}
