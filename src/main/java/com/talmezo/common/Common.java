/*
 * Connects native game code to Android UI, network and device services through one instance made
 * by the constructor. Most static wrappers store their arguments in static fields and send a
 * message code through mHandler, and handleMessageFromHandler then reads those fields to open
 * mail, URLs or share sheets, show an input dialog, or start HTTP requests. Results go back to
 * native code through htmlPageReceived, failedToGetHtmlPage and inputChanged, in some cases from
 * worker threads. The constructor must run first, because it sets gCommonInstance, mBaseActivity
 * and mHandler, which almost every other method relies on.
 */
package com.talmezo.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore.Images;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.bda.controller.Controller;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.talmezo.common.savegame.CloudSaveGame;
import com.talmezo.gamecontroller.KaniGameController;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor publishes this instance in gCommonInstance, and static methods reach instance
 * state through that reference or through the static fields below.
 */
public class Common implements IMessageHandler
{
	// You should have normally only one instance of this class. Even a static reference to this class.
	public static Common gCommonInstance = null;
	
	// Modules to enable/disable
	public static boolean IAP_VERIFICATION_ENABLED = false;
	
	/**
	 * KANIANALYTICS_ENABLED and GAMECONTROLLER_ENABLED are read only in the constructor, so they
	 * must be set before Common is created to have an effect here.
	 */
	public static boolean KANIADS_ENABLED = true;
	public static boolean KANIADS_ORIGINAL_ENABLED = true;
	public static boolean KANIGPS_ENABLED = true;
	public static boolean ADMODULE_ENABLED = true;
	public static boolean ADMODULE_DISABLE_FULLSCREEN_ADS = false;
	public static boolean KANITAPJOY_ENABLED = false;
	public static boolean KANIANALYTICS_ENABLED = true;

	public static boolean SPEECH_ENABLED = false;
	public static boolean GAMECONTROLLER_ENABLED = false;
	public static boolean FACEBOOK_ENABLED = true;
	public static boolean BILLINGLISTENER_ENABLED = true;

	/**
	 * Log tag used by complain and alert.
	 */
	private final String TAG = "Talmezo.Common";
	
	/**
	 * Set by the constructor and used by most static helpers to start activities, read system
	 * services and show dialogs; null until then.
	 */
	public static BaseGameActivity mBaseActivity = null;

	
	/**
	 * Every static wrapper checks this for null and does nothing (or only stores its fields)
	 * before the constructor has run.
	 */
	static private WeakHandler mHandler = null;
	
	// Android OS info
	static private String mVersion = null;
	/**
	 * Holds the string "error" if reading device info throws and no model was read.
	 */
	static private String mModel = null;
	static private boolean mIsDebugVersion = false;
	static private int mVersionCode = 42; // Fallback, the actual number is read at startup

	/**
	 * Values sent as msg.what; each matches one case in handleMessageFromHandler, and the sender
	 * fills the matching static fields first.
	 */
	static public final int LAUNCH_MAIL = 1;
	static public final int LAUNCH_URL = 2;
	static public final int LAUNCH_SHARE = 3;
	static public final int GET_HTML = 4;
	static public final int ASK_FOR_INPUT = 6;
	static public final int LAUNCH_URL_FABO = 7;
	static public final int LAUNCH_MAIL_CONTENT = 8;
	static public final int POST_USERDATA_TO_HTML = 9;

	/**
	 * Stays null unless GAMECONTROLLER_ENABLED was set and construction succeeded; the lifecycle
	 * methods skip it when null.
	 */
	static public KaniGameController mGameController = null;

	
	// URL for posting user data, set before sending message to POST_USERDATA_TO_HTML
	static public String mPostUserdataURL = null;
	
	
	// Fields for sending data to UI Thread, which are set before sending message to LAUNCH_MAIL or LAUNCH_MAIL_CONTENT
	static public String mMailAddress = null;
	static public String mMailTopic = null;
	static public String mMailContent = null;
	// Field for sending data to UI Thread, which are set before sending message to LAUNCH_URL
	static public String mURL = null;
	/**
	 * Used only by LAUNCH_URL_FABO, where a non-empty value is opened in preference to mURL.
	 */
	static public String mURL_Fabo = null;
	// Fields for sending data to UI Thread, which are set before sending message to LAUNCH_SHARE
	public static String mShareString = null;
	public static String mShareTopic = null;
	public static byte[] mSharePicture = null;
	// Fields for sending data to UI Thread, which are set before sending message to ASK_FOR_INPUT
	static public String mInputText = null;
	/**
	 * Initial text placed in the input dialog.
	 */
	static public String mInputTextCurrent = null;
	/**
	 * Raw text from the dialog's positive button, stored even when the sensitive word check
	 * rejects it.
	 */
	static public String mInputString = null;
	/**
	 * Cap used both by the dialog's LengthFilter and by
	 * processInputStringAcceptOnlyAlphaNumericCharacters.
	 */
	static public int mMaxLength = 0;
	static public boolean mCheckForIllegalCharacters = true;
	// Fields for sending data to UI Thread, which are set before sending message to GET_HTML
	static volatile public ConcurrentLinkedQueue<HtmlRequest> mHtmlRequests = new ConcurrentLinkedQueue<HtmlRequest>();

	// Analytics
	public KaniAnalytics mKaniAnalytics = null;

	// Possible self destruction
	public SelfDestruct mDestruct = null;
        

	// Cloud save
	public CloudSaveGame mCloudSave = null;
	
	// Ad id
	static String adId = null;

	// Input filter
	private static SensitivewordFilter filter = null;

	/**
	 * Must be called on the thread whose looper should run mUIStuffHandler, because that field is
	 * created during this construction with the current thread's looper.
	 */
	public Common(BaseGameActivity theActivity, Context theContext, RelativeLayout mainLayout, Bundle savedInstanceState) 
	{
			System.out.println("COMMON CONSTR");
			// Published before anything else so getHtmlPage and the screen-on helpers can reach
			// this instance.
			gCommonInstance = this;
			mBaseActivity = theActivity;
			mHandler = new WeakHandler(this);
			// Fetch the ad id in the background
			runGetAdId();
			mCloudSave = new CloudSaveGame(theActivity);
			filter = new SensitivewordFilter(theContext);

			try 
			{
				// If any of these calls throws, the remaining ones are skipped, so mVersionCode
				// can keep 42 and mIsDebugVersion can stay false.
				mVersion = VersionHack.getVersion(theActivity);
				mVersionCode = VersionHack.getVersionCode(theActivity);
				System.out.println("Versioncode found: " + mVersionCode);
				mModel = VersionHack.getDeviceModel();
				mIsDebugVersion = VersionHack.isDebugVersion();
			} 
			catch (Exception e) 
			{
                                e.printStackTrace();
				// Fallbacks apply only to fields still null when the exception occurs.
				if (mVersion == null) mVersion = "1.42"; // Fallback
				if (mModel == null) mModel = "error";
			}
			try
			{
				// Failures are caught so a broken analytics module does not stop the rest of the
				// constructor.
				if (KANIANALYTICS_ENABLED)
					mKaniAnalytics = new KaniAnalytics();
			}
			catch (Exception e)
			{
				System.out.println("Failed to init Analytics");
				e.printStackTrace();
			}
			try
			{
				if (GAMECONTROLLER_ENABLED)
				{
					// The controller gets its own try so its failure leaves mGameController null
					// without affecting later setup.
					mGameController = new KaniGameController(mBaseActivity);
				}
				
			}
			catch (Exception e)
			{
				System.out.println("Failed to init Moga");
				e.printStackTrace();
			}
			// Runs last and records its choice in mImmersiveModeOn for onResume.
			setImmersiveModeOnIfPossible(mBaseActivity);
	}

	// Collects the shared preferences (except keys starting with "tmp") into a json object
	public static JSONObject getGameStateAsJsonObject()
	{
		// Result shape is {"values": {...}, "version": 1}; for example prefs coins=5 and tmpX=1
		// give {"values":{"coins":5},"version":1}. Returns null if the outer building fails.
		try
		{
			JSONObject json = new JSONObject();
			JSONObject values = new JSONObject();
			for (Map.Entry<String, ?> entry : Cocos2dxHelper.getSharedPreferences().getAll().entrySet())
			{
				String key = "";
				Object value = "";
				// Each entry has its own try, so one bad entry is reported and skipped while the
				// others are still collected.
				try
				{
					String entryKey = entry.getKey();
					if (entryKey != null && !entryKey.startsWith("tmp"))
						values.put(entryKey, entry.getValue());
				}
				catch (Exception e)
				{
					// Key and value are read in separate tries so the analytics error message can
					// still be built when either read throws.
					try
					{
						key = entry.getKey();
						if (key == null)
							key = "null";
					}
					catch (Exception e2)
					{
					}
					try
					{
						value = entry.getValue();
						value = value != null ? value.toString() : "null";
					}
					catch (Exception e2)
					{
					}
					System.out.println("getGameStateAsJsonObject: Error Getting Json");
					e.printStackTrace();
					KaniAnalytics.sendGoogleAnalyticsEventNew("error", "error_getting_prefsdata_1", key + "=" + value, 1);
				}
			}
			json.put("values", values);
			json.put("version", 1);
			return json;
		}
		catch (JSONException e)
		{
			System.out.println("KaniGoogleBillingAdapter: Error Getting Json");
			e.printStackTrace();
			KaniAnalytics.sendGoogleAnalyticsEventNew("error", "error_converting_savedata", e.getMessage(), 1);
			return null;
		}
		catch (Exception e)
		{
			System.out.println("KaniGoogleBillingAdapter: Error saving SharedPrefs as Json");
			e.printStackTrace();
			KaniAnalytics.sendGoogleAnalyticsEventNew("error", "error_converting_savedata_generic", e.getMessage(), 1);
			return null;
		}
	}

	// Runs getIdThread in background
	private void runGetAdId()
	{
		try
		{
			// getIdThread runs on an AsyncTask worker, and the post-execute step does nothing with
			// the result.
			AsyncTask<Void, Void, Integer> aTask = new AsyncTask<Void, Void, Integer>() 
			{
				@Override
				protected Integer doInBackground(Void... params) 
				{
					getIdThread();
					return 1;
				}
			   
				@Override
				protected void onPostExecute(Integer iResult) 
				{
					
				}
	        };
	        aTask.execute();
		}
		catch (Exception e)
		{
			
		}
	}

	public static Controller getMogaControllerInstance()
	{
		// Null also when the game controller module is disabled, since mGameController then stays
		// null.
		if (gCommonInstance != null && gCommonInstance.mGameController != null)	
		{	
			return gCommonInstance.mGameController.mMogaController;
		}
		else
			return null;
	}
	// For handling messages in the UI thread
	@Override
	public void handleMessageFromHandler(Message msg) 
	{
		// The static fields are read when the message is handled, not when it was sent, so if a
		// wrapper is called twice before handling, the second set of values is used.
		switch (msg.what) 
		{
			case LAUNCH_MAIL: 
				// Null content makes launchMailImpl write the issue id body instead of custom
				// content.
				launchMailImpl(mMailAddress,mMailTopic,null);
				break;
			case LAUNCH_MAIL_CONTENT:
				launchMailImpl(mMailAddress,mMailTopic,mMailContent);
				break;
			case LAUNCH_URL: // Open URL always
			{
				try
				{
					// Copied to a local so the null check and the parse use the same value.
					String myTempURL = mURL;
					if (myTempURL != null)
					{
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(myTempURL));
						mBaseActivity.startActivity(browserIntent);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				break;
			}
			case LAUNCH_URL_FABO:
			{
				String myTempURL = mURL;
				String myTempURL_FB = mURL_Fabo;
				// With neither URL set there is nothing to open.
				if((myTempURL_FB==null)&&(myTempURL==null))
			       break;
				try
				{
					// getPackageInfo throws NameNotFoundException when the Facebook app is not
					// installed, which sends control to the catch below and opens mURL directly.
					int versionCode = mBaseActivity.getApplicationContext().getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;
				       if((myTempURL_FB!=null)&&(!myTempURL_FB.isEmpty()))
				       {
				    	    Uri uri = Uri.parse(myTempURL_FB);
				    	    mBaseActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
				       }
				       else if(versionCode >= 3002850 && (myTempURL!=null)&&(!myTempURL.isEmpty())){
				            //newer versions of fb app
				            Uri uri = Uri.parse("fb://facewebmodal/f?href=" + myTempURL);
				            mBaseActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
				        }else { //older versions of fb app
				        	mBaseActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(myTempURL)));
				        }
				}
				catch (Exception e)
				{
					try
					{
						// Fallback after any failure above opens only a non-empty mURL.
						if((myTempURL!=null)&&(!myTempURL.isEmpty()))
						mBaseActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(myTempURL)));
					}
					catch (Exception e2)
					{
						e2.printStackTrace();
					}
				}
				break;
			}
			case ASK_FOR_INPUT:
			{
				 AlertDialog.Builder builder = new AlertDialog.Builder(mBaseActivity);
		         builder.setTitle(mInputText);

		         final EditText input = new EditText(mBaseActivity);
		         // The email address variation is applied to the text field's input type.
		         input.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		         input.setText(mInputTextCurrent);
		         builder.setView(input);
		         // The filter is added after setText, so it limits later edits but does not cut an
		         // initial text already longer than mMaxLength.
		         input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(mMaxLength)});

		         builder.setPositiveButton("确定", new DialogInterface.OnClickListener() 
		         {				
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
		                 mInputString = input.getText().toString();
		                 // Names containing a sensitive word show a warning and reach native code as
		                 // a cancelled input.
		                 if(filter.getSensitiveWord(mInputString, 1).size() > 0)
		                 {
		                	 // Both buttons of this warning only dismiss it, because their
		                	 // listeners are null.
		                	 new AlertDialog.Builder(mBaseActivity)
				                 .setTitle("提示")
				                 .setMessage("名称中含有敏感字，请重试！")
				                 .setPositiveButton("是", null)
				                 .setNegativeButton("否", null)
				                 .show();
		                	 // Rejected input reaches native code as a failure with an empty
		                	 // string.
		                	 inputChanged(false,"");
		                 }
		                 else
		                	 inputChanged(true,mInputString);
						}
		         });
		         builder.setNegativeButton("取消", new DialogInterface.OnClickListener() 
		         {				
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
							// Cancel sends the same failure result as a rejected name.
							dialog.cancel();
							inputChanged(false,"");
						}
		         });

		         // The dialog can only be closed by its buttons, so native code always receives
		         // one inputChanged call.
		         builder.setCancelable(false);
		         builder.show();
		         break;
			}
			case GET_HTML:
			{
				// One message drains the whole queue, so a later GET_HTML message may find it
				// already empty.
				handleGetHtml();
				break;
			}
			case POST_USERDATA_TO_HTML:
				handlePostUserDataToHtml();
				break;
			case LAUNCH_SHARE:
			{
				// Sharing does nothing without picture bytes; both share wrappers set them from
				// their data argument.
				if (mSharePicture != null)
				{
					System.out.println("Sharing...");
					// The JPEG bytes are decoded and then compressed again at quality 100 into the
					// media store entry created below.
					Bitmap bitmap = BitmapFactory.decodeByteArray(mSharePicture, 0, mSharePicture.length);
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("image/jpeg"); 
					if (mShareTopic != null) share.putExtra(Intent.EXTRA_SUBJECT, mShareTopic);
					// The default caption is written back into the static field, so it also
					// persists for later shares that pass null.
					if (mShareString == null) mShareString = "Bomber Friends";

					share.putExtra(Intent.EXTRA_TEXT, mShareString);
					ContentValues values = new ContentValues();
					values.put(Images.Media.TITLE, "title");
					values.put(Images.Media.MIME_TYPE, "image/jpeg");
					// The picture goes to the media store, whose content Uri other apps may read.
					Uri uri = mBaseActivity.getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI, values);

					try {
						// A failure while writing is only logged, and the chooser is still started
						// with the Uri.
						OutputStream outstream = mBaseActivity.getContentResolver().openOutputStream(uri);
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
		                outstream.close();
					}
					catch (Exception e)
					{
						System.err.println("Exception at share: " + e.toString());
					}

					try {
						share.putExtra(Intent.EXTRA_STREAM, uri);
					}
					catch (Exception e)
					{
						System.err.println("Exception at share2: " + e.toString());
					}

					// The chooser lets the user pick the target app for the image and caption.
					mBaseActivity.startActivity(Intent.createChooser(share, "Share using"));

				}
			}
		}
	}
	
	// Opens mail window
	private void launchMailImpl(String mailAddress,String mailTopic,String mailContent)
	{
		// Null address or topic become empty strings so the intent extras are never null.
		if (mailAddress == null) mailAddress = "";
		if (mailTopic == null) mailTopic = "";

		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("plain/text");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { mailAddress });
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, mailTopic);
		// With the fallbacks, a null content gives "(#Issue id: #0, version: 42 )" plus two
		// newlines; content "abc" with version 57 gives "( version: 57abc )", the content directly
		// following the number.
		if (mailContent == null)
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "(#Issue id: " + getAdId() + ", version: " + mVersionCode + " )\n\n");
		else
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "( version: " + mVersionCode + mailContent + " )\n\n");

		// The topic also serves as the chooser title.
		mBaseActivity.startActivity(Intent.createChooser(emailIntent, mailTopic));
	}

	// Called when an html page has been received
	public native void htmlPageReceived(String aResult, int aRequestId);

	// Called on failure
	public native void failedToGetHtmlPage(int aRequestId);

	// Called if input box content changed
	public native void inputChanged(boolean aSuccess, String aNewValue);

	/**
	 * Non-static inner class, so instances are made through gCommonInstance.new in getHtmlPage.
	 */
	public class HtmlRequest
	{
		public String mHtmlUrl;
		public int mRequestId;
		/**
		 * Marked true before its thread starts, so a request is dispatched at most once even if it
		 * is seen again.
		 */
		public boolean mHandled;
		/**
		 * Delay in seconds, applied on the worker thread before the request is sent.
		 */
		public float mDelayBeforeSend;
	}

	// Handles requests in GET_HTML case
	private void handleGetHtml()
	{
		// Each queued request gets its own new thread, so several requests run at the same time
		// and may finish in any order.
		while (!mHtmlRequests.isEmpty())
		{
			try
			{
				HtmlRequest aRequest = mHtmlRequests.remove();
				if (aRequest != null && !aRequest.mHandled)
				{
					aRequest.mHandled = true;
					Runnable myTask = new Runnable() 
					{
						public void run() 
						{
					        try {
					            String myUrl = aRequest.mHtmlUrl;
					        	System.out.println("myUrl: " + myUrl);
					            
								StringBuilder sb = new StringBuilder();
								// Delays of 0.1 seconds or less are skipped; 2.5 sleeps 2500 ms on
								// the worker thread, and an interrupt only ends the sleep early.
								if (aRequest.mDelayBeforeSend > 0.1f)
								{
									System.out.println("GET HTML PAGE WITH DELAY: " + aRequest.mDelayBeforeSend);
									System.out.println("GET HTML PAGE URL: " + myUrl);
									try
									{
										Thread.sleep((long)(aRequest.mDelayBeforeSend * 1000.0));
									}
									catch (InterruptedException e)
									{
										e.printStackTrace();
									}
									System.out.println("GET HTML PAGE WITH DELAY: " + aRequest.mDelayBeforeSend + " - DELAY OVER!");
								}

							    BufferedReader in = null;
							    try
							    {
						            try 
						            {
						                URL url = new URL(myUrl);
										URLConnection yc = url.openConnection();
										// A read that stalls for 10 seconds throws, which leads to
										// failedToGetHtmlPage.
										yc.setReadTimeout(10000);
										yc.setDoInput(true);
										InputStream myInput = yc.getInputStream();
	                                    in = new BufferedReader(new InputStreamReader(myInput));
						                String line;
						                // readLine drops line terminators, so "a\nb" reaches
						                // native code as "ab".
						                while ((line = in.readLine()) != null) 
						                {
						                	sb.append(line);
						                }
						            } finally 
						            {
						                if (in != null) 
						                {
						                    in.close();
						                }
						            }
									
									String responseString = sb.toString();

									// Only the first 90 characters are logged; the full text goes
									// to native code.
									String printThis = (responseString.length() > 90 ? (responseString.substring(0,90) + "...") : responseString);
									System.out.println("##### HTML response ready: " + printThis);
						        
									// Native callbacks are made on this worker thread, not on the
									// UI thread.
									htmlPageReceived(responseString,aRequest.mRequestId);
							    }
								catch (Exception e) 
								{
						            System.out.println("HTML exception e: " + e.toString());
									// Any failure while connecting or reading reports the request
									// id as failed.
									failedToGetHtmlPage(aRequest.mRequestId);
						        } 
					        }
							catch (Exception e) 
							{
					           System.out.println("THREAD exception e : " + e.toString());
					           failedToGetHtmlPage(aRequest.mRequestId);
					        }
						}
					};
				 	new Thread(myTask).start();
				}
			}
			catch (Exception e)
			{
				System.out.println("Error in getting request: " + e);
			}
		}
	}

	@SuppressLint("NewApi")
	private void handlePostUserDataToHtml()
	{
		try
		{
			String myUrl = mPostUserdataURL;
			if (myUrl != null)
			{
				Runnable myTask = new Runnable()
				{
					public void run() 
					{
				        try 
				        {
				            
				        	System.out.println("handlePostUserDataToHtml - myUrl: " + myUrl);

							StringBuilder sb = new StringBuilder();
						    BufferedReader in = null;
						    try
						    {
								try 
								{
					                ByteArrayOutputStream baos = new ByteArrayOutputStream();
					                
					                // FIRST ADD "userdata" LINE AND THEN ADD ALL GAME STATE DATA
					                baos.write("userdata=".getBytes(Charset.forName("UTF-8")));
					                baos.write(CloudSaveGame.mDataAdapter.getGameState());
					                
					                byte[] postData = baos.toByteArray();
					                URL url = new URL(myUrl);
					                HttpURLConnection conn = (HttpURLConnection)url.openConnection();           
					                conn.setDoOutput(true);
					                // A redirect response is not followed, and its body is read as
					                // the response.
					                conn.setInstanceFollowRedirects(false);
					                conn.setRequestMethod("POST");
					                conn.setRequestProperty( "Content-Type", "application/x-www-form-urlencoded");
					                conn.setRequestProperty( "charset", "utf-8");
					                // Length is the byte count of the whole body, prefix included.
					                conn.setRequestProperty( "Content-Length",  String.valueOf(postData.length));
					                conn.setUseCaches( false );
								    conn.setReadTimeout(10000);
								    conn.setDoInput(true);
					                // A write failure is only logged, and reading the response is
					                // still attempted.
					                try
					                {
						                DataOutputStream wr = new DataOutputStream( conn.getOutputStream()); 
						                wr.write( postData );
						                wr.close();
					                }
					                catch (Exception e)
					                {
							            System.out.println("HTML POST error while writing post data: " + e.toString());
					                }

				                	InputStream myInput = conn.getInputStream();
				                	in = new BufferedReader(new InputStreamReader(myInput));
						            String line;
						            while ((line = in.readLine()) != null) 
						            {
						            	sb.append(line);
						            }
						            // Disconnect runs only when reading the response succeeded.
						            conn.disconnect();
								} 
				                catch (Exception e)
				                {
						            System.out.println("HTML POST exception with BufferedReader e: " + e.toString());
				                }
								finally 
								{
								    if (in != null) 
								    {
								        in.close();
								    }
								}
							    
								String responseString = sb.toString();

								System.out.println("##### HTML POST response ready: " + responseString);
						    }
							catch (Exception e) 
							{
					            System.out.println("HTML POST exception e: " + e.toString());
					        } 
				        }
						catch (Exception e) 
						{
				           System.out.println("HTML POST THREAD exception e : " + e.toString());
				        }

					}
				};
			 	new Thread(myTask).start();
				
			}
		}
		catch (Exception e)
		{
			System.out.println("HTML POST Error in getting request: " + e);
		}

	}
	// Posts html data
	public static void postUserDataToHtmlPage(String aPostUserdataURL)
	{
		// The URL is stored even without a handler, and the next POST_USERDATA_TO_HTML message
		// would use it.
		mPostUserdataURL = aPostUserdataURL;
		if (mHandler != null)
		{
			mHandler.sendEmptyMessage(POST_USERDATA_TO_HTML);
		}

	}
	// Gets html through network
	public static void getHtmlPage(String aHtmlUrl, int aRequestId, float aDelayBeforeSend)
	{
		// Needs the constructor to have run, since gCommonInstance is used to create the request;
		// the request stays queued until some GET_HTML message is handled.
		System.out.println("getHtmlPage!!! Delay: " + aDelayBeforeSend);
		HtmlRequest request = gCommonInstance.new HtmlRequest();
		request.mHtmlUrl = aHtmlUrl;
		request.mRequestId = aRequestId;
		request.mHandled = false;
		request.mDelayBeforeSend = aDelayBeforeSend;
		mHtmlRequests.add(request);

		if (mHandler != null)
		{
			mHandler.sendEmptyMessage(GET_HTML);
		}
	}

	public native String getString(String theParameter);

	/**
	 * Linear scan of the allowed characters for encChar.
	 */
	private boolean foundFromAvailableMarks(String myAvailableMarks,char encChar)
	{
		for(int i= 0;i< myAvailableMarks.length();i++)
		{
			if(myAvailableMarks.charAt(i)==encChar)
			{
				return true;
			}
		}
		return false;
	}

	// Truncates to mMaxLength and replaces every character that is not a letter, digit or space with 'x'
	public String processInputStringAcceptOnlyAlphaNumericCharacters(String theFullString)
	{
		// Example with mMaxLength 5: "Ab-c!?" is cut to "Ab-c!" and becomes "Abxcx"; letters
		// outside A-Z, such as accented ones, are also replaced.
		String myAvaliableMarks=" ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890";
		String myTempString = theFullString;

		if(myTempString.length()>mMaxLength)
		{
			myTempString= myTempString.substring(0, mMaxLength);
		}
		for(int i= 0;i< myTempString.length();i++)
		{
			if(!foundFromAvailableMarks(myAvaliableMarks, myTempString.charAt(i)))
			{
				// The array is rebuilt for each replacement, keeping the length so index i stays
				// valid.
				char[] stringArray = myTempString.toCharArray();
				stringArray[i]='x';
				myTempString = String.valueOf(stringArray);
			}
		}
		return myTempString;
	}

	// Returns the inputted string unchanged
	public String processInputString(String theFullString)
	{
		return theFullString;
	}

	public void onStart(Activity activity)
	{
	}
	public void onStop(Activity activity)
	{
	}
        public void onBackPressed(Activity activity)
	{
	}

	/**
	 * Forwards to the controller when present; its errors are logged and do not stop the pause.
	 */
	public void onPause(Activity activity)
	{
		try
		{
			if (mGameController != null)
				mGameController.onPause();
		}
		catch (Exception e)
		{
			System.out.println("Failed to pause moga controller");
			e.printStackTrace();
		}
	}
	public void onResume(Activity activity)
	{
		// Reapplies the choice made in setImmersiveModeOnIfPossible: translucent bars when
		// immersive mode is on, otherwise the low profile flag on the decor view.
		if (mImmersiveModeOn)
			MinLevel19.restoreTransparentBars(); // Android 4.4
		else
			setUILowFlagIfPossible(activity.getWindow().getDecorView());
		try
		{
			if (mGameController != null)
				mGameController.onResume();
		}
		catch (Exception e)
		{
			System.out.println("Failed to pause moga controller");
			e.printStackTrace();
		}
	}
	/**
	 * Forwards to the controller when present, logging any failure.
	 */
	public void onDestroy(Activity activity)
	{
		try
		{
			if (mGameController != null)
				mGameController.onDestroy();
		}
		catch (Exception e)
		{
			System.out.println("Failed to pause moga controller");
			e.printStackTrace();
		}
	}


	//////// GOOGLE PLAY STUFF ///////////////////////////////////////////////
	public void gpsBeginSignIn() 
	{
	}
	public void gpsIncrementAchievement(String achievementID, int amount) 
	{
	}

	public void gpsUnlockAchievement(String achievementID) 
	{
	}

	public void gpsUpdateScore(String leaderboardID, int score) 
	{
	}

	public void gpsShowAchievements() 
	{
	}

	public void gpsShowLeaderboards(String leaderboardID) 
	{
	}

	/**
	 * These Google Play methods do nothing, and both status queries return false, so callers see
	 * the player as neither connecting nor connected.
	 */
	public boolean gpsIsConnecting() 
	{
		return false;
	}

	public boolean gpsIsConnected() 
	{
                return false;
	}
	
	/**
	 * Sign-in is forwarded to cloud save when it exists.
	 */
	public void onSignInSucceeded()
	{
		if (mCloudSave != null)
		{
			mCloudSave.onSignInSucceeded();
		}
	}
	
	/**
	 * Both sign-out paths do the same thing: forward to cloud save and log any exception.
	 */
	public void gpsSignOut()
	{
		try{
			if (mCloudSave != null)
				mCloudSave.onSignOut();
		}
		catch (Exception e)
		{
			System.out.println("gpsSignOut exp: " + e.toString());
		}
	}
	
	public void gpsForceLogOut()
	{
		try
		{
			if (mCloudSave != null)
				mCloudSave.onSignOut();
		}
		catch (Exception e)
		{
			System.out.println("gpsSignOut exp: " + e.toString());
		}
	}

	//////////// END, GOOGLE PLAY STUFF ///////////////////////////
	
///////////// STATIC WRAPPERS ///////////////////////////////////////////////

	public static void launchEmail(String mailAddress,String mailTopic)
	{
		// mMailContent is left as it was, but LAUNCH_MAIL passes null content anyway.
		mMailAddress = mailAddress;
		mMailTopic = mailTopic;
		// mHandler may not be initialized yet
		if (mHandler != null)
		{
			mHandler.sendEmptyMessage(LAUNCH_MAIL);
		}
	}

	public static void launchEmailContent(String mailAddress,String mailTopic,String mailContent)
	{
		mMailAddress = mailAddress;
		mMailTopic = mailTopic;
		mMailContent = mailContent;
		// mHandler may not be initialized yet
		if (mHandler != null)
		{
			mHandler.sendEmptyMessage(LAUNCH_MAIL_CONTENT);
		}
	}

	public static void openURL(String theURL)
	{
		// Stored even without a handler; only sending the message is skipped.
		mURL = theURL;
		// mHandler may not be initialized yet
		if (mHandler != null)
		{
			mHandler.sendEmptyMessage(LAUNCH_URL);
		}
	}

	public static void openURL_Fb(String theURL,String theURL_Fb)
	{
		mURL = theURL;
		mURL_Fabo = theURL_Fb;
		// mHandler may not be initialized yet
		if (mHandler != null)
		{
			mHandler.sendEmptyMessage(LAUNCH_URL_FABO);
		}
	}

	/**
	 * Empty, so no toast is shown.
	 */
	public static void makeToast(final String text)
	{
	}

	// Shares an image with caption and topic, data is .jpg
	public static void shareImageWithTopic(String theString, String theTopic, byte data[])
	{
		
		// Nothing is stored when the handler is missing; data must be non-null because its length
		// is logged.
		if (mHandler != null)
		{

			System.out.println("Sharing text " + theString + " with " + data.length + " bytes of picture data!");
			
			mShareString = theString;
			mSharePicture = data;
			mShareTopic = theTopic;
			try {
				// Blocks the calling thread for 150 ms before the message is sent.
				Thread.sleep(150);
			} catch (InterruptedException e) {
				
				e.printStackTrace();
			}
			mHandler.sendEmptyMessage(LAUNCH_SHARE);
		}
	}

	// Shares an image with caption, data is .jpg
	public static void shareImage(String theString, byte data[])
	{
	
		if (mHandler != null)
		{
			System.out.println("Sharing text " + theString + " with " + data.length + " bytes of picture data!");
			
			mShareString = theString;
			mSharePicture = data;
			// A null topic means no subject extra is added to the share intent.
			mShareTopic = null;
			try {
				Thread.sleep(150);
			} catch (InterruptedException e) {
				
				e.printStackTrace();
			}
			mHandler.sendEmptyMessage(LAUNCH_SHARE);
		}
	}

	// Asks for input while blocking the background view
	public static void askForUserInput(String theText,String theTextCurrent, int theLength, boolean bCheckForIllegalCharacters)
	{
	
		// Fields are stored only when a handler exists, then the caller blocks for 150 ms before
		// sending.
		if (mHandler != null)
		{
			System.out.println("askForUserInput!");

			mInputText = theText;
			mInputTextCurrent = theTextCurrent;
			mMaxLength = theLength;
			mCheckForIllegalCharacters = bCheckForIllegalCharacters;
			
			try {
				Thread.sleep(150);
			} catch (InterruptedException e) {
				
				e.printStackTrace();
			}
			mHandler.sendEmptyMessage(ASK_FOR_INPUT);
		}
	}

	// Returns true if network is available
	public static boolean isNetworkAvailable()
	{
		if (mBaseActivity == null)
			return false;

	    ConnectivityManager cm = (ConnectivityManager) mBaseActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
	    // getActiveNetworkInfo returns null with no default network, which counts as unavailable.
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    if (netInfo != null && netInfo.isConnected()) 
	    {
	        return true;
	    }
	    return false;
	}

	// Sets target fps for Cocos2dxRenderer
	public static void setTargetFPS(int theFPS)
	{
		// Passes the value straight to the cocos2d-x renderer.
		Cocos2dxRenderer.setTargetFPS(theFPS);
	}

	// Does nothing, adId stays unset
	public static void getIdThread()
	{
	}

	// Returns the ad id, or "#0" if it is not set
	public static String getAdId()
	{
		// "#0" stands in the mail body whenever no ad id was set.
		if (adId == null)
			return "#0";
		return adId;
	}

	/**
	 * Needs mBaseActivity to be set; a missing id is returned as the string "null".
	 */
	public static String getDeviceId()
	{
		System.out.println("Requesting device id...");
		
		
		String android_id = Settings.Secure.getString(mBaseActivity.getContentResolver(), Settings.Secure.ANDROID_ID); 
		System.out.println("Device ID found: " + android_id);
		if (android_id == null)
			android_id = "null";
	    return android_id;
	}
	
	// Does nothing on this platform
	public static void setProperty(String theProperty, String theValue)
	{
	}

	/**
	 * Keys are matched ignoring case; for example "VersionCode" returns "42" when only the
	 * fallback is known, and a null or unknown key returns "-1".
	 */
	public static String getProperty(String theProperty)
	{
		Log.d("propname","---111--propname: " + theProperty);

		if (theProperty != null)
		{
			if (theProperty.equalsIgnoreCase("version"))
				return mVersion;
			else if (theProperty.equalsIgnoreCase("versioncode"))
				return String.valueOf(mVersionCode);
			else if (theProperty.equalsIgnoreCase("model"))
				return mModel;
			else if (theProperty.equalsIgnoreCase("isdebugversion"))
			{
				// Debug builds report "debug"; others report an empty string.
				if (mIsDebugVersion)
					return "debug";
				else
					return "";
			}
		}
		return "-1";
	}
	// On API 14+ returns false on a TV, otherwise true
	public static boolean hasTouchscreen(Activity activity)
	{
		// The result is the opposite of MinLevel14.isTV, and the activity argument is not used.
		if (android.os.Build.VERSION.SDK_INT >= 14)
			return !MinLevel14.isTV(mBaseActivity);
		return true;
	}

        // Current immersive mode state
	public boolean mImmersiveModeOn = false;

	/**
	 * Returns false below API 14 and when the check throws.
	 */
	public static boolean isTV()
	{
		try
		{
			if (android.os.Build.VERSION.SDK_INT >= 14)
				return MinLevel14.isTV(mBaseActivity);
			return false;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
	
	// Android 4.4 immersive mode, falls back to the low profile UI flag on older versions
	public void setImmersiveModeOnIfPossible(Activity activity)
	{
		// On API 19+ immersive mode is applied only when translucent bars are available; otherwise
		// mImmersiveModeOn stays false and onResume falls back to the low profile flag. API 14 to
		// 18 get the low profile flag, and older versions get nothing.
		if (android.os.Build.VERSION.SDK_INT >= 19)
		{
			mImmersiveModeOn = MinLevel19.areTranslucentBarsAvailable(activity);
			if (mImmersiveModeOn)
			{
				MinLevel19.setImmersiveModeOn(activity);
			}
		}
		else
		{
			if (android.os.Build.VERSION.SDK_INT >= 14)
			{
				MinLevel14.keepUIFlagLowProfileOn(activity);
			}
			mImmersiveModeOn = false;
		}
	}

	/**
	 * Passes the root of theView, or null when no view is given, as the delayed restore does.
	 */
	static public void setUILowFlagIfPossible(View theView)
	{
		if (android.os.Build.VERSION.SDK_INT >= 14)
		{
			if (theView != null)
			{
				MinLevel14.setUIFlagLowProfile(theView.getRootView());
			}
			else
			{
				MinLevel14.setUIFlagLowProfile(null);
			}
		}
	}

	/**
	 * Created with the looper of the thread that constructs Common, so the runnables posted here
	 * run on that thread.
	 */
	private Handler mUIStuffHandler = new Handler();

	private Runnable mKeepScreenOnRunner = new Runnable() {
		@Override
		public void run()
		{
			keepScreenOnMainThread();
		}
	};

	/**
	 * Touches the window, so it must run on the handler's thread, which is why it is reached only
	 * through mKeepScreenOnRunner.
	 */
	private void keepScreenOnMainThread()
	{
		mBaseActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * A pending stop is removed before the keep is posted, so the most recent of the two calls
	 * decides the final flag state.
	 */
	static public void keepScreenOnAnyThread()
	{
		if (gCommonInstance != null)
		{
			gCommonInstance.mUIStuffHandler.removeCallbacks(gCommonInstance.mStopKeepingScreenOnRunner);
			gCommonInstance.mUIStuffHandler.post(gCommonInstance.mKeepScreenOnRunner);
		}
	}

	private Runnable mStopKeepingScreenOnRunner = new Runnable() {
		@Override
		public void run()
		{
			stopKeepingScreenOnMainThread();
		}
	};

	private void stopKeepingScreenOnMainThread()
	{
		mBaseActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * Mirror of keepScreenOnAnyThread: a pending keep is removed so this stop wins.
	 */
	static public void stopKeepingScreenAnyThread()
	{
		if (gCommonInstance != null)
		{
			gCommonInstance.mUIStuffHandler.removeCallbacks(gCommonInstance.mKeepScreenOnRunner);
			gCommonInstance.mUIStuffHandler.post(gCommonInstance.mStopKeepingScreenOnRunner);
		}
	}

	// Removes annoying popup and bars by calling this in a later phase in main thread
	public void restoreUILowFlagDelayed()
	{
		// Removing the pending run first means repeated calls within 500 ms lead to one run, 500
		// ms after the last call.
		try
		{
			mUIStuffHandler.removeCallbacks(mRestoreUILowFlag);
			mUIStuffHandler.postDelayed(mRestoreUILowFlag, 500);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// See restoreUILowFlagDelayed()
	private Runnable mRestoreUILowFlag = new Runnable() {
		@Override
		public void run()
		{
			setUILowFlagIfPossible(null);
		}
	};
	
	// Report error to user
	public void complain(String message) 
	{
		// Logs and then shows the dialog; like alert, it must be called on the UI thread.
		Log.e(TAG, "**** Error: " + message);
		alert(message);
	}

	// Shows an alert dialog
	public void alert(String message) 
	{
		// Builds and shows the dialog directly, unlike alertInUIThread, which posts it.
		AlertDialog.Builder bld = new AlertDialog.Builder(mBaseActivity);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}
 	
	// Runs alert dialogs in UI Thread
	public static void alertInUIThread(final String message)
	{
		// Does nothing before mBaseActivity is set, and any failure is only logged.
		try
		{
        	if (mBaseActivity != null)
        	{
	        	mBaseActivity.runOnUiThread(new Runnable() 
	        	{
	    			@Override
	    			public void run() 
	    			{
	    				try
	    				{
							AlertDialog.Builder bld = new AlertDialog.Builder(mBaseActivity);
							bld.setMessage(message);
							bld.setNeutralButton("OK", null);
							Log.d("Talmezo.Common", "Showing alert dialog: " + message);
							bld.create().show();
	    				}
	    				catch (Exception e)
	    				{
	    					Log.e("Talmezo.Common", "Failed to show error dialog in UI Thread!", e);
	    				}
	    			}
	    		});
        	}
		}
		catch (Exception e)
		{
			Log.e("Talmezo.Common", "Failed to run showErrorDialog!", e);
		}
	}

	public static String htmlEncode(String theString)
	{
		try
		{
			// Form encoding: "a b&c" becomes "a+b%26c"; on any exception the string "1" is
			// returned.
			return URLEncoder.encode(theString, "UTF-8");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return "1";
		}
	}

	public static String htmlDecode(String theString)
	{
		try
		{
			// "a+b%26c" decodes to "a b&c"; malformed input such as "%zz" throws
			// IllegalArgumentException, and "1" is returned.
			return URLDecoder.decode(theString, "UTF-8");
		}
		catch (Exception e)
		{
			System.out.println("Exception e: " + e.toString());
			e.printStackTrace();
			return "1";
		}
	}

	public static String getVersion()
	{
		// Null until the constructor sets it; "1.42" if version reading failed first.
		return mVersion;
	}
}
