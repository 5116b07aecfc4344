/*
 * Routes a login result to the callback carried by the login parameter or, when there is none, to
 * a Login or LoginFail platform message carrying the parameter string.
 */
package com.talrerix.androidSdk.plug;

import com.talrerix.androidSdk.billing.ParameInfo;
import com.talrerix.androidSdk.billing.ResultType;
import com.talrerix.androidSdk.core.DbAndroid;
import com.talrerix.androidSdk.core.PlatformMsgType;
import com.talrerix.androidSdk.type.LoginResultInfo;

public class LoginState
{
    public void loginResult( LoginResultInfo type , ParameInfo loginParame )
    {
        if( loginParame == null )
        {
            // A missing parameter is replaced so the platform message path can still read a
            // parameter string.
            loginParame = new ParameInfo( "" , null );
        }
        else
        {
            if( loginParame.GetCallback() != null )
            {
                // The callback takes precedence, so no platform message is sent.
                loginParame.GetCallback().CallbackResult( type );

                return;
            }
        }

        if( type.get_loginSuccess() == ResultType.Success )
        {
            DbAndroid.SendPlatformMessage( PlatformMsgType.Login.ordinal() , loginParame.GetParmeStr() );
        }
        else
        {
            DbAndroid.SendPlatformMessage( PlatformMsgType.LoginFail.ordinal() , loginParame.GetParmeStr() );
        }
    }
}
