package com.galrovel.android.sdk.online.bean;

/**
 * The game role data that an adapter submits to its channel; each channel extends it.
 */
public abstract class GalrovelBaseUserInfo {
}
