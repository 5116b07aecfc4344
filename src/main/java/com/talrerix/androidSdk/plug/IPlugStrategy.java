/*
 * Contract that each plugin class implements. The manager forwards Android lifecycle events,
 * broadcast messages and exit polling to it, PlugInfo hands it its own record on construction, and
 * ChargeState calls startPay after setting the plugin's PayInfo.
 */
package com.talrerix.androidSdk.plug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public interface IPlugStrategy
{

    /*
     * 初始化acitivity
     */
    public void initActivity( Activity activity );

    /*
     * 接受Android生命周期事件
     */
    public void onStart();

    public void onStop();

    public void onResume();

    public void onPause();

    public void onDestroy();

    public void onActivityResult( int requestCode , int resultCode , Intent data );

    public void onRestart();

    public void onBackPressed();

    public void onKeyBack();

    public void onCreate( Bundle savedInstanceState );

    public void onApplicationOnCreate( Context context );

    public void onNewIntent( Intent intent );

    /*
     * 设置插件参数
     */
    public void SetPlugInfo( PlugInfo plugInfo );

    /*
     * 是否能退出应用
     */
    public Boolean GetIsExit( );

    void onExecution( int msgtype , Object parame , int depth );

    /**
     * Read the PayInfo from the PlugInfo given to SetPlugInfo; ChargeState sets it just before
     * this call.
     */
    public void startPay();
}
