/*
 * Holds constant network settings: the default character set and the connection and read timeout
 * values.
 */
package com.galrovel.android.sdk.online.utils;

public class APPConfig {
    public static final class NetConfig{
        public static final String DEFAULT_CHAR_SET="utf-8";
        public static final int CONNECT_TIME_OUT=50000;
        public static final int READ_TIME_OUT=60000;

    }
}
