/*
 * Runs a payment across the registered plugins that have ids, one plugin at a time, using each
 * plugin's recharge flag to mean "may still be tried". startRecharge picks the first plugin still
 * flagged, looks up its PayInfo and calls its strategy's startPay. rechargeResult then reports
 * success or failure, or moves on to the next flagged plugin, and endRecharge flags every plugin
 * again. placesRecharge instead aims at one plugin by id. The parameter stored by either entry
 * point is shared with rechargeResult, so a charge must start before its result arrives.
 */
package com.talrerix.androidSdk.plug;

import com.talrerix.androidSdk.billing.ParameInfo;
import com.talrerix.androidSdk.billing.PayInfo;
import com.talrerix.androidSdk.billing.ResultType;
import com.talrerix.androidSdk.core.DbAndroid;
import com.talrerix.androidSdk.core.PlatformMsgType;
import com.talrerix.androidSdk.type.CallbackResultInfo;
import com.talrerix.androidSdk.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class ChargeState
{
    /**
     * Plugins in registration order, which decides which flagged plugin is tried first.
     */
    private List< PlugInfo > _rechargeList = new ArrayList< PlugInfo >();

    ParameInfo _payParame;

    public void addRechgePlug( PlugInfo plug )
    {
        _rechargeList.add( plug );
    }

    public void placesRecharge( String pluginId , Object parame )
    {
        for( PlugInfo i : _rechargeList )
        {
            // Only the first plugin with a matching id is used, and its recharge flag is not
            // checked, unlike startRecharge.
            if( ! i.get_Id().equals( pluginId ) )
                continue;

            if( parame instanceof ParameInfo )
            {
                _payParame = ( ParameInfo ) parame;
            }
            else
            {
                _payParame = new ParameInfo( ( String ) parame , null );
            }

            PayInfo payInfo = DbAndroid.BillingMngr().GetPayInfo( i.get_Id() , _payParame.GetParmeStr() );

            // Without a PayInfo nothing is started and no failure message is sent.
            if( payInfo != null )
            {
                i.setPayInfo( payInfo );

                i.setIsRecharge( false );

                i.GetPlugStrategy().startPay();
            }

            break;
        }
    }

    public void startRecharge( Object parame )
    {
        PlugInfo plug = getWaitPlug();

        if( plug == null )
        {
            // With no flagged plugin left, every flag is reset so the next charge starts from the
            // first plugin again.
            endRecharge();

            return;
        }

        if( parame == null )
        {
            Logger.Error( "计费参数错误" );

            return;
        }

        if( parame instanceof ParameInfo )
        {
            _payParame = ( ParameInfo ) parame;
        }
        else
        {
            _payParame = new ParameInfo( ( String ) parame , null );
        }

        PayInfo payInfo = DbAndroid.BillingMngr().GetPayInfo( plug.get_Id() , _payParame.GetParmeStr() );

        if( payInfo == null )
        {
            Logger.Info( "startRecharge no find payInfo:" + _payParame.GetParmeStr() + ",plug:" + plug.get_Id() );

            // Example: A, B and C are flagged and A has no PayInfo. A is unflagged, a failure
            // message is sent, and the recursive call reaches B. Each call clears one flag, so the
            // recursion ends.
            plug.setIsRecharge( false );

            DbAndroid.SendPlatformMessage( PlatformMsgType.RechargeFail.ordinal() , _payParame.GetParmeStr() );

            // try the next plugin still waiting to charge
            startRecharge( _payParame );

            return;
        }

        plug.setPayInfo( payInfo );

        plug.setIsRecharge( false );

        plug.GetPlugStrategy().startPay();

    }

    public void rechargeResult( ResultType type , String msg )
    {
        Logger.Info( "payCallback：" + type + ",msg:" + msg );

        CallbackResultInfo fpCallback = new CallbackResultInfo( type , "0" , msg );

        // When the parameter carries a callback, the callback alone gets the result and the flags
        // are left as they are.
        if( _payParame.GetCallback() == null )
        {
            if( type == ResultType.Success )
            {
                DbAndroid.SendPlatformMessage( PlatformMsgType.Recharge.ordinal() , _payParame.GetParmeStr() );

                endRecharge();
            }
            else if( type == ResultType.Fail )
            {
                DbAndroid.SendPlatformMessage( PlatformMsgType.RechargeFail.ordinal() , _payParame.GetParmeStr() );

                endRecharge();
            }
            else
            {
                // Any type other than Success or Fail retries with the next flagged plugin.
                // Passing the string builds a new parameter without a callback.
                startRecharge( _payParame.GetParmeStr() );
            }
        }
        else
        {

            _payParame.GetCallback().CallbackResult( fpCallback );
        }
    }

    private void endRecharge()
    {
        for( PlugInfo i : _rechargeList )
        {
            i.setIsRecharge( true );
        }
    }

    private PlugInfo getWaitPlug()
    {
        for( PlugInfo i : _rechargeList )
        {
            if( i.getIsRecharge() )
            {
                return i;
            }
        }

        return null;
    }
}
