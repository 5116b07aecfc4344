package com.galrovel.android.sdk.share.utils;

/**
 * The same device facts as the online SDK's {@link com.galrovel.android.sdk.online.utils.PhoneInfoGetter}.
 */
public class PhoneInfoGetter extends com.galrovel.android.sdk.online.utils.PhoneInfoGetter {
}
