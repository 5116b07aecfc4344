package com.talmezo.bomberfriends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.talrerix.androidSdk.utils.Utils;

/**
 * Splash screen that shows the "startview" layout, then hands off to BomberFriends.
 */
public class ZombieStartActivity extends Activity {

	private Thread jumpThread;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Utils.getResByID(this,"startview","layout"));
		
		Window _window = getWindow(); 
		 WindowManager.LayoutParams params = _window.getAttributes(); 
		 // Adding the flag keeps any flags already set.
		 params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN; 
	         _window.setAttributes(params);
		
	}


    protected void onResume() {
            super.onResume();
            // Every resume starts a new 3 second timer; onPause stops the one before.
            delayJumpView();
    }

    /*Finishes this activity and opens the game*/
    private void JumpView() {
            // finish and startActivity are called from the timer thread, so they are posted to the
            // UI thread.
            runOnUiThread(new Runnable() {
                    public void run() {
                            ZombieStartActivity.this.finish();
                        	ZombieStartActivity.this.finish();
                        	ZombieStartActivity.this.startActivity(new Intent(ZombieStartActivity.this,
                                    BomberFriends.class));
                    }
            });
    }

    /*Waits three seconds on a background thread, then jumps to the game*/
    private void delayJumpView() {
            jumpThread = new Thread(new Runnable() {
                    public void run() {
                            try {
                                    // An interrupt (the splash paused) cancels the jump.
                                    Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    return;
                            }
                            JumpView();
                    }
            });
            jumpThread.start();
    }

    protected void onPause() {
            super.onPause();
            jumpThread.interrupt();
    }

}
