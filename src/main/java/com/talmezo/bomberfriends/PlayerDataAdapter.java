/*
 * Turns the game's Cocos2d-x shared preferences into a versioned JSON save and merges such saves
 * back in. getGameState wraps every non-tmp preference in an object with "values" and "version".
 * setGameState parses that object and writes each key through one editor. For each key it chooses
 * to skip it, keep the larger of the cloud and local integers, or overwrite it with a type guessed
 * from its text. Two markers record progress: "localversion" in the "cloudinfo" preferences and
 * LOCAL_VERSION_IN_SP in the game preferences. Both are set at the end of setGameState and read by
 * the two has… methods, and resolveConflict replays both saves through setGameState in order.
 */
package com.talmezo.bomberfriends;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.talmezo.common.Common;
import com.talmezo.common.KaniAnalytics;
import com.talmezo.common.savegame.IPlayerDataAdapter;

import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerDataAdapter implements IPlayerDataAdapter {
	private static String LOCAL_VERSION_IN_SP = "xlocalversion";
	private static final int DATA_VERSION = 1;
	private static final int FIRST_LOCAL_VERSION = 1;
	
	private static final String TAG = "PlayerDataAdapter";
	
	@Override
	public boolean hasLocalVersion() {
		// Turns true once setGameState has stored FIRST_LOCAL_VERSION under this key; a missing
		// key reads as -1.
		SharedPreferences prefs = Common.mBaseActivity.getSharedPreferences("cloudinfo", Context.MODE_PRIVATE);
		int cloudSaveVersion = prefs.getInt("localversion", -1);
		return cloudSaveVersion > 0;
	}
	
	@Override
	public boolean hasAtSomePointSuccededInSettingGameStateToSharedPrefs() {
		// setGameState sets this to DATA_VERSION just before its final commit, so it turns true
		// after the first call that gets that far.
		return Cocos2dxHelper.getSharedPreferences().getInt(LOCAL_VERSION_IN_SP, -1) > 0;
	}

	@Override
	public byte[] getGameState() {
		SharedPreferences prefs = Cocos2dxHelper.getSharedPreferences();
		
		try {
			JSONObject json = new JSONObject();
			JSONObject values = new JSONObject();
			
			Map<String,?> allValues = prefs.getAll();
			for (Map.Entry<String,?> kvPair: allValues.entrySet()) {
				String key = kvPair.getKey();
				// Keys beginning with tmp are left out of the save, and setGameState skips them
				// again on the way back in.
				if(key != null && !key.startsWith("tmp")){
					Object value = kvPair.getValue();
					values.put(key, value);
				}
			}
			
			json.put("values", values);
			json.put("version", DATA_VERSION);
			
			Log.d("CLOUDSAVE", "UPLOADING GEM DATA, TOTAL GEMS: " + allValues.get("gggtotamount"));
			
			// String.getBytes() uses the platform default charset, which is the same one new
			// String(data) uses to decode in setGameState.
			return json.toString().getBytes();
		} catch (JSONException e) {
			e.printStackTrace();
			// A JSON failure is rethrown unchecked, so callers never receive a partial save.
			throw new RuntimeException("Error converting save data to JSON.", e);
		}
	}

	@Override
	public void setGameState(byte[] data) {
		if(data == null) return;
		String value = new String(data);
		if(value == null || value.trim().equals(""))
			return;
		
		//This is where we make the save data come to shared preferences. This should serve as the saved data on this device.
		SharedPreferences gameSharedPrefs = Cocos2dxHelper.getSharedPreferences();
		SharedPreferences.Editor gameEditor = gameSharedPrefs.edit();
		
		SharedPreferences cloudSharedPrefs = Common.mBaseActivity.getSharedPreferences("cloudinfo", Context.MODE_PRIVATE);
		// These three values are read before any edit, so the markers written at the end are
		// compared with the state from before this call.
		int cloudSaveVersion = cloudSharedPrefs.getInt("localversion", -1);
		int localVersion = gameSharedPrefs.getInt(LOCAL_VERSION_IN_SP, -1);
		// This is -1 when the device has no gem total, so any cloud total of 0 or more counts as
		// higher below.
		int totGems = gameSharedPrefs.getInt("gggtotamount",-1);
				
		boolean hasLocal = false;
		// hasLocal needs both the cloudinfo marker and a local PD0 value. A marker without PD0 is
		// reported and treated as no local data, which lets the cloud fill the protected keys.
		if(cloudSaveVersion > 0) {
			hasLocal = true;
			if(gameSharedPrefs.getInt("PD0", -1)<0) {
				KaniAnalytics.sendGoogleAnalyticsEventNew("cloudsavenew2", "setgamestate", "err_haslocal_nocoins", 1);
				hasLocal = false;
			}
		}
		else {		
			KaniAnalytics.sendGoogleAnalyticsEventNew("cloudsavenew2", "setgamestate", "nolocal", 1);
		}
		
		//Deserialize from JSON
		try {
			JSONObject json = new JSONObject(value);
			int version;
			try {
				// A save without a readable version is dropped before any key is written, with no
				// commit and no markers set.
				version = json.getInt("version");
			}
			catch(Exception e) {
				KaniAnalytics.sendGoogleAnalyticsEventNew("cloudsavenew2", "setgamestate", "err_novers", 1);
				Log.i(TAG, "CLOUDSAVE could not get version from JSON, skipping data. JSON: " + value);
				return;
			}
			// Any positive version is accepted; zero or less is reported and dropped the same way
			// as a missing version.
			if(version > 0) {
				JSONObject values = json.getJSONObject("values");
				
				//Gem hack
				boolean gggCheck = false;
				int gggCheckcloud = -1;
				try {
					gggCheckcloud = values.getInt("gggtotamount");
					Log.d(TAG,"CLOUDSAVE gemTotalAmount IN CLOUD: "+gggCheckcloud);
					// Gem keys are taken only when the cloud total is strictly larger. A cloud
					// total of 120 over a local 100 takes every gem key, while 100 over 100 keeps
					// all local gem values.
					if(gggCheckcloud>totGems)
					{
						gggCheck = true;
					}
				}
				catch(Exception e) {
					Log.d(TAG,"CLOUDSAVE FAILED TO GET gemTotalAmount FROM CLOUD ");
				}
				Iterator<?> keys = values.keys();
	
				while(keys.hasNext()) {
					String key = (String)keys.next();
					Object jsonValue = null;
					//NumberFormatException too
					try {
						jsonValue = values.get(key);
						
						if(jsonValue == null || key == null) { 
							KaniAnalytics.sendGoogleAnalyticsEventNew("cloudsavenew2", "setgamestate", "err_inv_keyvalue",1);
							Log.e(TAG, "Invalid value in JSON for key: " + key + ", value is " + jsonValue + "!");
							continue;
						}
						
						//Hack to not save variables (temps)
						if(key != null && key.startsWith("tmp")){
							continue;
						}
						
						// playerName is stored as text, and only when the device has no local
						// data.
						if (key.equalsIgnoreCase("playerName")) {
							if(!hasLocal) {
								gameEditor.putString(key, jsonValue.toString());
							}
							continue;
						}
						
						if(key.equalsIgnoreCase("PD0")
								|| key.equalsIgnoreCase("PD6") 
								|| key.equalsIgnoreCase("PD7") 
								|| key.equalsIgnoreCase("PD8") 
								|| key.equalsIgnoreCase("PD9")
								|| key.equalsIgnoreCase("PD10")
								|| key.equalsIgnoreCase("PD11")
								|| key.equalsIgnoreCase("PD12")
								|| key.equalsIgnoreCase("PD17")
								|| key.equalsIgnoreCase("PD18")
								|| key.equalsIgnoreCase("PD19")
								|| key.equalsIgnoreCase("PD23")
								|| key.equalsIgnoreCase("PD26")
								|| key.equalsIgnoreCase("PD33")
								|| key.equalsIgnoreCase("hadark")
								|| key.equalsIgnoreCase("har")
								|| key.equalsIgnoreCase("hag")
								|| key.equalsIgnoreCase("hab")
								|| key.equalsIgnoreCase("localization_language")
								|| key.equalsIgnoreCase("itkl18af")
								|| key.equalsIgnoreCase("PD34")
								|| key.equalsIgnoreCase("ohiwiohgpwj2")
								|| key.equalsIgnoreCase("PD38")
								|| key.equalsIgnoreCase("PD46")
								|| key.equalsIgnoreCase("PD47")
								|| key.equalsIgnoreCase("PD48"))
						{
							if(hasLocal)//Only taken from the cloud when this device has no local data.
							{
								continue;
							}
							if(key.equalsIgnoreCase("hadark")
									|| key.equalsIgnoreCase("har")
									|| key.equalsIgnoreCase("hag")
									|| key.equalsIgnoreCase("hab"))
							{
								//These are stored below as they come from the cloud.
							}
							else
							{
								saveIfLocalValueIsLower(key, jsonValue, gameEditor, gameSharedPrefs);
								continue;									
							}
						}
							
						// These keys are merged by the larger value whether or not local data
						// exists. The blstr and 240tj3owegm checks match by case-sensitive prefix,
						// unlike the case-insensitive exact names.
						if(key.equalsIgnoreCase("PD5") || key.equalsIgnoreCase("PD3") 
								|| key.equalsIgnoreCase("PD13") 
								|| key.equalsIgnoreCase("PD14") 
								|| key.equalsIgnoreCase("PD15")
								|| key.equalsIgnoreCase("PD16")
								|| key.equalsIgnoreCase("PD20")
								|| key.equalsIgnoreCase("PD21")
								|| key.equalsIgnoreCase("PD22")
								|| key.equalsIgnoreCase("PD24")
								|| key.equalsIgnoreCase("PD25")
								|| key.equalsIgnoreCase("PD36")
								|| key.equalsIgnoreCase("lastlevelcompleted")
								|| key.equalsIgnoreCase("agw510asd")
								|| key.startsWith("blstr")
								|| key.equalsIgnoreCase("PD39")
								|| key.equalsIgnoreCase("PD45")
								|| key.startsWith("240tj3owegm"))
						{
							saveIfLocalValueIsLower(key, jsonValue, gameEditor, gameSharedPrefs);
							continue;
						}
						
						// Gem keys that pass this check fall through to the generic write below.
						if (key.startsWith("gem") || key.equalsIgnoreCase("gggtotamount")) {
							if(gggCheck) {
								Log.d(TAG,"GEM JSON - READ value from cloud: "+key+" = "+jsonValue);
							}
							else {
								continue;
							}
						}
						
						try {
							// The stored type is guessed from the text: "12" becomes an int,
							// "true" or "false" a boolean, "1.5" a float, and anything that won't
							// parse, such as "abc", a string.
							gameEditor.putInt(key, Integer.parseInt(jsonValue.toString()));
						}
						catch(NumberFormatException e) {
							try {
								if(jsonValue.toString().equalsIgnoreCase("false") || jsonValue.toString().equalsIgnoreCase("true"))
									gameEditor.putBoolean(key, Boolean.parseBoolean(jsonValue.toString()));
								else {
									//Float or String
									try {
										gameEditor.putFloat(key, Float.parseFloat(jsonValue.toString()));
									}
									catch(NumberFormatException e2) {
										try {
											gameEditor.putFloat(key, (float)Double.parseDouble(jsonValue.toString()));
										}
										catch(NumberFormatException e3) {
											gameEditor.putString(key, jsonValue.toString());
										}
									}
								}
							}
							catch(NumberFormatException e2) {
							}
						}
					}
					catch(Exception e) {
						// Failures are caught per key, so one bad entry is reported and the loop
						// goes on with the remaining keys.
						KaniAnalytics.sendGoogleAnalyticsEventNew("cloudsavenew2", "setgamestate", "err_unknown",1);
						Log.e(TAG, "Something went wrong in handling a json value with key: " + key, e);
					}
				}	
			}
			else {
				//Wrong version number
				KaniAnalytics.sendGoogleAnalyticsEventNew("cloudsavenew2", "setgamestate", "err_wrongvers", 1);
				Log.i(TAG, "CLOUDSAVE wrong version in JSON, skipping data. JSON: " + value);
				return;
			}
		}
		catch(JSONException e) {
			// After a parse error the method still goes on to set the markers and commit, so
			// whatever was put before the error is saved.
			KaniAnalytics.sendGoogleAnalyticsEventNew("cloudsavenew2", "setgamestate", "err_syntax",1);
			e.printStackTrace();
			Log.e(TAG, "Save data has a syntax error: " + value, e);
		}
		catch(Exception e) {
			KaniAnalytics.sendGoogleAnalyticsEventNew("cloudsavenew2", "setgamestate", "err_unknown2", 1);
			e.printStackTrace();
			Log.e(TAG, "Save data has an error: " + value, e);
		}
		
		// This only raises the marker; an existing value of FIRST_LOCAL_VERSION or above is left
		// as it is.
		if(cloudSaveVersion < FIRST_LOCAL_VERSION) {
			SharedPreferences.Editor cloudEditor = cloudSharedPrefs.edit();
			cloudEditor.putInt("localversion", FIRST_LOCAL_VERSION);
			cloudEditor.commit();
		}
		
		if(localVersion < DATA_VERSION) {
			//Now all data from the cloud is in shared preferences and up to the most recent version of the variables.
			gameEditor.putInt(LOCAL_VERSION_IN_SP, DATA_VERSION);
		}
		
		// Every put since the editor was opened is applied here in one commit. The early returns
		// above skip this, leaving the game preferences untouched.
		gameEditor.commit();
	}

    /**
     * Writes an integer only when the incoming value is larger than the stored one, with a missing
     * local key read as 0. Cloud 7 over local 5 stores 7, and cloud 3 over local 5 stores nothing.
     * Text that is not an integer, or a stored value of another type, throws and is ignored,
     * leaving that key unchanged.
     */
    private void saveIfLocalValueIsLower(String key, Object jsonValue,SharedPreferences.Editor gameEditor ,SharedPreferences gameSharedPrefs) {
     	try {
    		
    		Integer vh = Integer.parseInt(jsonValue.toString());
    		int vl = gameSharedPrefs.getInt(key, 0);

    		if(vh > vl) {
     			gameEditor.putInt(key, vh);
    		}
     	}
     	catch(Exception e) {
     	}
     }

	@Override
	public byte[] resolveConflict(byte[] localData, byte[] cloudData) {
		//Both saves are merged into shared preferences, local first, then cloud.
		
		if(localData != null)
			setGameState(localData);
		// Each call commits separately, so the cloud pass sees the results of the local pass. Keys
		// kept by larger value end at the higher of the two, and plainly overwritten keys end with
		// the cloud's value.
		if(cloudData != null)
			setGameState(cloudData);
		
		// Returns null after merging, so the merged data exists only in shared preferences.
		return null;
	}
}
