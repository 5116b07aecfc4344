package com.galrovel.android.sdk.share.utils;

/**
 * The key/value map builder of {@link com.elralix.android.e7appsdk.utils.MapBuilder}.
 */
public class MapBuilder extends com.elralix.android.e7appsdk.utils.MapBuilder {
}
