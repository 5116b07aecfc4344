package com.galrovel.android.sdk.online.bean;

/**
 * The channels whose adapter GalrovelAgentOnline can make.
 */
public enum Providers {
	/**
	 * Adding a value also needs a branch in GalrovelAgentOnline.initSDK, which builds an adapter
	 * only for UC.
	 */
	UC
}
