// Stand-in for the WeChat open SDK (not served as a jar). There is no WeChat app here: the app
// counts as installed when the package manager knows its package, sendReq keeps the request it
// would hand to it in lastReq, and handleIntent reads the answer it would send back from the
// intent's extras (the EXTRA_ keys below) into a BaseResp for the handler.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public final class WXAPIFactory {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    /** The kind of answer; COMMAND_SEND_MESSAGE answers a SendMessageToWX.Req. */
    public static final String EXTRA_COMMAND = "wxapi_command";
    public static final String EXTRA_ERR_CODE = "wxapi_errcode";
    public static final String EXTRA_ERR_STR = "wxapi_errstr";
    public static final String EXTRA_TRANSACTION = "wxapi_transaction";
    public static final int COMMAND_SEND_MESSAGE = 2;

    /** The last request handed to the WeChat app. */
    public static volatile BaseReq lastReq;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // Nothing is registered with WeChat, unlike the SDK: any non-empty id succeeds.
                return id != null && !id.isEmpty();
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!isWXAppInstalled()) {
                    return false;
                }
                // The SDK starts WeChat with the request; this stub only keeps it.
                lastReq = req;
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent.getIntExtra(EXTRA_COMMAND, 0) != COMMAND_SEND_MESSAGE) {
                    return false;
                }
                BaseResp resp = new SendMessageToWX.Resp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
                resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
                resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
