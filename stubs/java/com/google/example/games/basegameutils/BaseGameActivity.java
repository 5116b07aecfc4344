package com.google.example.games.basegameutils;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Stand-in for Google's sample sign-in base activity as this game uses it. Play sign-in is not
 * rebuilt: nothing signs in, so neither callback is called. Subclasses get a layout on screen,
 * over the engine's view, in {@link #mAdLayout}.
 */
public abstract class BaseGameActivity extends Cocos2dxActivity {

    protected RelativeLayout mAdLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdLayout = new RelativeLayout(this);
        addContentView(mAdLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();
}
