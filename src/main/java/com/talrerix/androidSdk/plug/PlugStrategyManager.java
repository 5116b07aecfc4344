/*
 * Loads plugins from an encrypted JSON asset, creates each configured strategy class by name and
 * keeps the plugins in registration order. Android lifecycle events and broadcast messages are
 * forwarded to every plugin, while messages aimed at an id go to the first plugin with that id.
 * Recharge messages are diverted to a ChargeState, which tries one plugin at a time, and login and
 * recharge results are passed on to LoginState and ChargeState. onApplicationOnCreate has to run
 * first, since it loads the config before any plugin exists.
 */
package com.talrerix.androidSdk.plug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talrerix.androidSdk.billing.ParameInfo;
import com.talrerix.androidSdk.billing.ResultType;
import com.talrerix.androidSdk.core.PlatformMsgType;
import com.talrerix.androidSdk.type.LoginResultInfo;
import com.talrerix.androidSdk.utils.EncryptHelper;
import com.talrerix.androidSdk.utils.Logger;
import com.talrerix.androidSdk.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlugStrategyManager
{

    /**
     * Every registered plugin, including ones with an empty id; lifecycle events go to all of
     * them.
     */
    private List< PlugInfo > _plugList = new ArrayList< PlugInfo >();
    /**
     * Ids of plugins with a non-empty id, kept in step with the JSON array below. Callers receive
     * this list itself.
     */
    private List< String > _addPlugNames = new ArrayList< String >();
    private JSONArray _addPlugNamesJson = new JSONArray();
    
    /**
     * Only plugins with a non-empty id are added here, so only they take part in charging.
     */
    private ChargeState _rechargeStat = new ChargeState();
    private LoginState _loginState = new LoginState();
    
    /*
     * 加载json配置的插件
     */
    public void initPlugConfig( Context app )
    {
        try
        {
            Logger.Info( "initPlugConfig" );
            String jsonStr = Utils.getAssetsFile( app , "plugConfig.json" );
            
            // The decrypted text must be a JSON object with a "plugs" array.
            jsonStr = EncryptHelper.DecryptDoNet(jsonStr , "YOUR_KEY");
            
            JSONObject jsonConfig = new JSONObject( jsonStr );
            JSONArray jsonPlugs =  jsonConfig.getJSONArray( "plugs" );
            if ( jsonPlugs.length() > 0 )
            {   
                // LoadPlug catches its own errors, so one bad entry is skipped and later entries
                // still load.
                for ( int i = 0;i <jsonPlugs.length(); ++i )
                    LoadPlug(app, jsonPlugs.getJSONObject(i));
            }

        }
        catch ( JSONException e )
        {

            // A JSON error here, such as a missing "plugs" key, stops loading. Plugins registered
            // before it stay registered.
            Logger.Error("读取Json插件配置失败,检查plugConfig.json");
            e.printStackTrace(); 
            
        }
        catch ( Exception e )
        {

            Logger.Error("读取Json插件配置失败");
            e.printStackTrace(); 
            
        }
        
        
    }
    
    /*
     * 加载插件配置项
     * 
     */
    public void  LoadPlug( Context app , JSONObject jsonConfig ){
        
        try
        {
            // Every key below is required: getString and getBoolean throw JSONException when a key
            // is missing, which skips this plugin.
            String id = jsonConfig.getString( "id" );
            String className = jsonConfig.getString( "classname" );
            
            String appId = jsonConfig.getString( "appid" );
            String appKey = jsonConfig.getString( "appkey" );
            String appSecret = jsonConfig.getString( "appsecret" );
            
            String channel  = jsonConfig.getString( "channel" );
            String otherId1 = jsonConfig.getString( "otherid1" );
            String otherId2  = jsonConfig.getString( "otherid2" );
            String otherId3 = jsonConfig.getString( "otherid3" );
            
            // The "orientation" flag is stored as the portrait setting.
            Boolean isPortrait =jsonConfig.getBoolean( "orientation" );

            Class< ? > plugClass = Class.forName( className );
            
            if( plugClass == null )
            {
                Logger.Info( "找不到类：" +  className);       
                return;
            }

            // The class needs an accessible no-argument constructor. Otherwise
            // InstantiationException or IllegalAccessException is caught below.
            IPlugStrategy plug = ( IPlugStrategy ) plugClass.newInstance();
            
            if( plug == null )
            {
                Logger.Info( "类转换失败：" +  className);       
                return;
            }
            
             
            // The plugin type is passed as null and the partner id as empty. The constructor hands
            // this record to the strategy before the id and the other values are set below.
            PlugInfo plugInfo = new PlugInfo(  null , appId, appKey ,  "" , plug );
            plugInfo.set_setId( id );
            
            plugInfo.set_appsecret( appSecret );
            
            plugInfo.set_channel( channel );
            plugInfo.set_otherid1( otherId1 );
            plugInfo.set_otherid2( otherId2 );
            plugInfo.set_otherid3( otherId3 );
            
            plugInfo.set_isPortrait( isPortrait );
            
             
            // Registration happens only after all values are set, so the lists never hold a
            // half-filled record.
            RegisteredPlug( plugInfo );

            Logger.Info( "加载" +  className+ "成功");   

        }
        catch ( JSONException e )
        {

            Logger.Error("读取Json插件配置失败,jsonStr：" + jsonConfig.toString() );
            e.printStackTrace(); 
            
        }
        catch ( ClassNotFoundException e )
        {

            Logger.Error("加载jar类失败,jsonStr：" + jsonConfig.toString() );
            e.printStackTrace(); 
            
        }
        catch ( InstantiationException e )
        {

            Logger.Error("类转换失败,jsonStr：" + jsonConfig.toString() );
            e.printStackTrace(); 
            
        }
        catch ( IllegalAccessException e )
        {

            Logger.Error("IllegalAccessException加载jar类失败,jsonStr：" + jsonConfig.toString() );
            e.printStackTrace(); 
            
        } catch ( IllegalArgumentException e )
        {

            Logger.Error("类转换失败,jsonStr：" + jsonConfig.toString() );
            e.printStackTrace(); 
            
        }
        
    }

    /**
     * 注册插件
     */
    public void RegisteredPlug( PlugInfo plug )
    {
        _plugList.add( plug );
        
        // An empty id keeps the plugin in lifecycle dispatch but out of the id lists, id lookups
        // and charging.
        if( !plug.get_Id().equals( "" ) )
        {
            _addPlugNamesJson.put( plug.get_Id() );
            _addPlugNames.add( plug.get_Id() );
            
            _rechargeStat.addRechgePlug( plug );
        }
    }

    /**
     * 
     * 获取插件Id
     * 
     */
    public List<String> GetPlugIds(){
        return  _addPlugNames;
    }
    
    /**
     * Linear scan over the registered ids, returning true on the first exact match.
     */
    public Boolean HasPlugById( String id ){
         
        for( String i : _addPlugNames )
        {
            if( i.equals( id ) )
                return true;
        }

        return false;
    }
    
    /**
     * 获取插件名称列表的JSON表示
     */
    public JSONArray GetPlugNamesForJson()
    {

        return _addPlugNamesJson;
    }

    /**
     * 获取插件名称列表
     */
    public List< String > GetPlugNames()
    {
        return _addPlugNames;
    }

    /**
     * 是否有插件允许退出应用
     */
    public Boolean getIsExit( )
    {
        // True as soon as any plugin allows exiting; false when no plugins are loaded.
        for( PlugInfo i : _plugList )
        {

            if( i.GetPlugStrategy().GetIsExit() )
                return true;
        }
        return false;
    }
    
    public void initActivity(  Activity act  )
    {
        for( PlugInfo i : _plugList )
        {
            i.GetPlugStrategy().initActivity( act );
        }
    }


    /**
     * 声明周期事件分发
     */
    public void onCreate( Bundle savedInstanceState )
    {
        for( PlugInfo i : _plugList )
        {
            i.GetPlugStrategy().onCreate( savedInstanceState );
        }
    }

    public void onResume()
    {
        for( PlugInfo i : _plugList )
        {
             i.GetPlugStrategy().onResume();
        }
    }

    public void onPause()
    {
        for( PlugInfo i : _plugList )
        {
            i.GetPlugStrategy().onPause();
        }
    }

    public void onDestroy()
    {
        for( PlugInfo i : _plugList )
        {
              i.GetPlugStrategy().onDestroy();
        }
    }

    public void onRestart()
    {
        for( PlugInfo i : _plugList )
        {
             i.GetPlugStrategy().onRestart();
        }
    }

    public void onStop()
    {
        for( PlugInfo i : _plugList )
        {
             i.GetPlugStrategy().onStop();
        }
    }

    public void onActivityResult( int requestCode , int resultCode , Intent data )
    {
        for( PlugInfo i : _plugList )
        {
             i.GetPlugStrategy().onActivityResult( requestCode , resultCode , data );

        }
    }

    /**
     * 平台消息回调，根据插件调用
     */
    public void onPlacesMsg( PlatformMsgType msgtype , String plug ,  Object parame  )
    {

        for( PlugInfo i : _plugList )
        {
            // Only the first plugin with a matching id is handled, because of the break below.
            if( !i.get_Id().equals( plug ))
                continue;
                

            if( msgtype == PlatformMsgType.Recharge )
            {
                
                // A recharge is handed to ChargeState by id instead of going to the plugin's
                // onExecution. Other types reach the plugin with depth 0.
                _rechargeStat.placesRecharge( plug , parame );
            }
            else
            {
                
                i.GetPlugStrategy().onExecution( msgtype.ordinal() , parame , 0 );
            }

            break;
        }
    }

    /**
     * 平台消息回调，分发到每个插件
     */
    public void onExecution( int msgtype , Object parame , int depth )
    {
        // Non-recharge messages go to every plugin with the caller's depth. A recharge goes to
        // ChargeState, which picks one flagged plugin.
        if( msgtype != PlatformMsgType.Recharge.ordinal() )
        {
            for( PlugInfo i : _plugList )
            {
                 i.GetPlugStrategy().onExecution( msgtype , parame , depth );
            }
        }
        else
        {
            _rechargeStat.startRecharge( parame );
        }
    }

    /**
     * 计费结束回调
     */
    public void rechargeResult( ResultType type , String msg )
    {
        _rechargeStat.rechargeResult( type , msg );
    }

    /**
     * 登录结束回调
     */
    public void loginResult( LoginResultInfo type , ParameInfo loginParame )
    {
        // type must be non-null, since its fields are read for this log line.
        Logger.Info( "loginCallback：" + type.get_loginSuccess() + ",msg:" + type.get_msg() );
       _loginState.loginResult( type , loginParame );
    }

    public void onStart()
    {
        for( PlugInfo i : _plugList )
        {
            i.GetPlugStrategy().onStart();
        }
    }

    /**
     * 返回键
     */
    public void onBackPressed()
    {
        for( PlugInfo i : _plugList )
        {
             i.GetPlugStrategy().onBackPressed();
        }
    }

    public void onKeyBack()
    {
        for( PlugInfo i : _plugList )
        {
             i.GetPlugStrategy().onKeyBack();
        }
    }


    /*
     * 在application中initPlugConfig配置文件，并且触发各个插件的ApplicationOnCreate事件
     * 
     */
    public void onApplicationOnCreate( Context app )
    {
        //初始化json数据
        initPlugConfig( app );
        
        
        
        // The loop runs after initPlugConfig, so plugins loaded from the config also receive this
        // event. A second call would load and register them again.
        for( PlugInfo i : _plugList )
        {
             i.GetPlugStrategy().onApplicationOnCreate(app);
        }
    }

    public void onNewIntent( Intent intent )
    {
        for( PlugInfo i : _plugList )
        {
             i.GetPlugStrategy().onNewIntent(intent);
        }
    }
    

}
