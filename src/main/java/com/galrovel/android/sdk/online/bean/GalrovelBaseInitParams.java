package com.galrovel.android.sdk.online.bean;

/**
 * Channel-specific init parameters of an adapter; the UC adapter takes none.
 */
public abstract class GalrovelBaseInitParams {
}
