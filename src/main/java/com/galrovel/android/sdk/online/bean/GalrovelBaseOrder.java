package com.galrovel.android.sdk.online.bean;

/**
 * An order handed to an adapter's doPay; each channel extends it.
 */
public abstract class GalrovelBaseOrder {
}
