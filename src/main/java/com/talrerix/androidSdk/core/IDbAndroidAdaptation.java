/*
 * Methods the host Activity implements so DbAndroid can deliver platform messages to it.
 */
package com.talrerix.androidSdk.core;

public interface IDbAndroidAdaptation {
    public void SendPlatformMessage(int type, String message);
    public void onExecution(int type, Object parme, int resultId);
}
