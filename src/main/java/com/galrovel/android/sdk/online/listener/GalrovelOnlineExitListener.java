/*
 * Callbacks telling the game whether the player exits or continues playing.
 */
package com.galrovel.android.sdk.online.listener;

public interface GalrovelOnlineExitListener {

	void exitPlay(String exitMess);

	void continuePlay(String mess);
}
