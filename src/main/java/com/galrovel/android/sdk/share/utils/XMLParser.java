package com.galrovel.android.sdk.share.utils;

/**
 * The config reader of the online SDK, {@link com.galrovel.android.sdk.online.utils.XMLParser}.
 */
public class XMLParser extends com.galrovel.android.sdk.online.utils.XMLParser {
}
