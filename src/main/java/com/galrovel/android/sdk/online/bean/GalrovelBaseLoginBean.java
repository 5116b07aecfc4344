package com.galrovel.android.sdk.online.bean;

/**
 * The signed-in user that an adapter hands to the login callback; each channel extends it.
 */
public abstract class GalrovelBaseLoginBean {
}
