package com.galrovel.android.sdk.share.utils;

/**
 * The same name lookups as the online SDK's {@link com.galrovel.android.sdk.online.utils.IdentifierGetter}.
 */
public class IdentifierGetter extends com.galrovel.android.sdk.online.utils.IdentifierGetter {
}
