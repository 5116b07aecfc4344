/*
 * Shows a share sheet listing the share targets this device can use and starts the chosen share.
 * GalrovelShareWindow inflates the layout on the UI thread and checks whether WeChat and QQ are
 * available. It packs the usable share-type codes into the first slots of a five-slot row and
 * stores each code as its button's tag. A button click parses that tag and passes it to
 * galrovelShare, which maps codes 0 to 3 onto the WeChat and QQ share calls.
 */
package com.galrovel.android.sdk.share.builder;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovel.android.sdk.share.qq.GalrovelQQShare;
import com.galrovel.android.sdk.share.utils.IdentifierGetter;
import com.galrovel.android.sdk.share.utils.ShareConfigHandler;
import com.galrovel.android.sdk.share.wechat.GalrovelWechatShare;

import java.util.ArrayList;
import java.util.List;

public class GalrovelShareDialog {

    /**
     * Static, so each call to GalrovelShareWindow overwrites it; it only refers to the most
     * recently built dialog.
     */
    static Button galrovel_btn_cancel;
    static ImageView galrovel_sharepop_bg;

    /**
     * Safe to call from any thread, because all view work is posted to the activity's UI thread;
     * it returns before the dialog appears.
     */
    public static void GalrovelShareWindow(final Activity activity) {

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The dialog and layout come from style and layout ids that IdentifierGetter
                // returns for the given names, not from compile-time R constants.
                final Dialog dialog = new Dialog(activity, IdentifierGetter.getStyleIdentifier(activity, "galrovelShareWindowAnim"));
                View view = LayoutInflater.from(activity).inflate(IdentifierGetter.getLayoutIndentifier(activity, "galrovel_share_static"), null);
                galrovel_btn_cancel = (Button) view.findViewById(IdentifierGetter.getIDIndentifier(activity, "galrovel_btn_cancel"));
                galrovel_btn_cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                galrovel_sharepop_bg = (ImageView) view.findViewById(IdentifierGetter.getIDIndentifier(activity, "galrovel_sharepop_bg"));
                galrovel_sharepop_bg.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // The three arrays below are matched by index: slot i uses the views whose id
                // names end in i, for i from 0 to 4.
                View[] layouts = new View[5];
                for(int i = 0; i < layouts.length; i++) {
                    layouts[i] = view.findViewById(IdentifierGetter.getIDIndentifier(activity, "galrovel_share_static_layout" + i));
                }

                ImageButton[] buttons = new ImageButton[5];
                for(int i = 0; i < buttons.length; i++) {
                    buttons[i] = (ImageButton) view.findViewById(IdentifierGetter.getIDIndentifier(activity, "galrovel_share_static_btn" + i));
                }

                TextView[] titles = new TextView[5];
                for(int i = 0; i < titles.length; i++) {
                    titles[i] = (TextView) view.findViewById(IdentifierGetter.getIDIndentifier(activity, "galrovel_pay_static_title" + i));
                }

                // Each index holds its own share-type code, or null if the target is unavailable.
                // Nothing sets index 4, so at most four slots are ever filled and the fifth is
                // always hidden.
                String []temp = new String[5];
                if(GalrovelWechatShare.getInstance().isWechatInstalled(activity)){
                    temp[0]="0";
                    temp[1]="1";
                }
                if(GalrovelQQShare.getInstance().isQQAvailable(activity)){
                    temp[2]="2";
                    temp[3]="3";
                }
                // Drops the null entries and keeps the order, so the available codes move to the
                // front. For example, without WeChat but with QQ, this gives ["2","3"].
                List<String> sharetype=new ArrayList<String>();;
                for(int i=0;i<temp.length;i++){
                    if(!(temp[i]==null||temp[i].trim().equals(""))){
                        sharetype.add(temp[i]);
                    }
                }

                // Slot i shows the i-th available code. In the example above, slot 0 gets code "2"
                // as its tag, icon and title, and slot 1 gets "3".
                for (int i = 0; i < sharetype.size(); i++) {
                    layouts[i].setVisibility(View.VISIBLE);
                    buttons[i].setBackgroundResource(IdentifierGetter.getDrawableIdentifier(activity,
                            (ShareConfigHandler.getDrawableName(sharetype.get(i)))));
                    buttons[i].setTag(sharetype.get(i));
                    titles[i].setText(ShareConfigHandler.getTitle(sharetype.get(i)));
                }

                // Unused slots are removed from the layout with GONE, so the visible buttons sit
                // together with no gaps.
                for(int i = sharetype.size(); i < 5; i++) {
                    layouts[i].setVisibility(View.GONE);
                }

                // Every slot gets the same listener. The share type comes from the clicked
                // button's tag, not from the loop index, because the slots were packed.
                for (int i = 0; i < buttons.length; i++) {
                    buttons[i].setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            galrovelShare(activity, Integer.parseInt(v.getTag().toString()));
                            dialog.dismiss();
                        }
                    });
                }
                dialog.setContentView(view);
                // Together with the cancel button and the background image listeners, this gives
                // three ways to close the sheet without sharing.
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });

    }

    /**
     * Code 0 calls wechatShare with true and code 1 with false. Code 2 is a QQ share and code 3 a
     * Qzone share. Any other value does nothing.
     */
    static void galrovelShare(Activity activity, int shareType) {
        if (shareType==0){
            GalrovelWechatShare.getInstance().wechatShare(activity, true);
        }
        if (shareType==1){
            GalrovelWechatShare.getInstance().wechatShare(activity, false);
        }
        if (shareType==2){
            GalrovelQQShare.getInstance().galrovelQQShare(activity);
        }
        if (shareType==3){
            GalrovelQQShare.getInstance().galrovelQzoneShare(activity);
        }
    }

}
