/*
 * Reads an encrypted JSON asset, turns each entry of its "billings" array into a PayInfo kept in
 * memory, and answers lookups by billing type and product id. loadConfig must run before
 * GetPayInfo can find anything. Each call appends to the list, so loading twice doubles the
 * entries.
 */
package com.talrerix.androidSdk.billing;

import android.content.Context;

import com.talrerix.androidSdk.utils.EncryptHelper;
import com.talrerix.androidSdk.utils.Logger;
import com.talrerix.androidSdk.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingManager {
    /**
     * Filled only by loadConfig, which only appends and never clears it.
     */
    private List<PayInfo> _billingList= new ArrayList<PayInfo>();
    public void loadConfig(Context context){
    	Logger.Info("initBillingConfig");        
        try
        {   
        	String billingConfig = Utils.getAssetsFile(context, "billingConfig.json");
        	// If decryption or parsing fails, the exception goes to the catch blocks below and the
        	// list is left unchanged.
        	String jsonStr = EncryptHelper.DecryptDoNet(billingConfig, "YOUR_KEY");
        	JSONObject root = new JSONObject(jsonStr);
            JSONArray arrayobj = root.getJSONArray("billings");
            if(arrayobj.length()<=0){
            	Logger.Info("没有计费配置");
            	return;
            }
            // Every entry needs all six keys. A missing key throws JSONException, so entries
            // before the bad one stay in the list and later ones are skipped.
            for (int i = 0; i < arrayobj.length(); i++) {   
                JSONObject object = arrayobj.getJSONObject(i);   
                String productId = object.getString("productid");  
                String type = object.getString("billingtype");  
                String billingCode = object.getString("billingcode");  
                String name = object.getString("name");    
                String desc = object.getString("desc");    
                int price = object.getInt("price");    
                // The int price from JSON widens to the float parameter, so 600 becomes 600.0f.
                PayInfo info = new PayInfo(billingCode, name, type, price,productId);
                info.set_name(name);
                info.set_desc(desc);
                _billingList.add(info);
            	Logger.Info(object.toString());
            }  
            Logger.Info("计费配置加载完成");
        }catch(JSONException je) { 
			Logger.Info("解析计费配置失败");
        }catch ( Exception e ) {
			Logger.Info("解析计费配置失败");
			e.printStackTrace();
        } 
    }
        
    /**
     * Type must match exactly, while the product id is compared in lower case. For example,
     * "Gem01" finds a stored "gem01", but type "sms" does not find "SMS". The first match wins,
     * and null means no match. A null productId throws NullPointerException.
     */
    public PayInfo GetPayInfo(String type,String productId ) {
    	for(PayInfo info: _billingList){
    		String pid = info.get_productId().toLowerCase();
    		if(info.get_type().equals(type) && pid.equals(productId.toLowerCase())){
    			return info;
    		}
    	}
    	return null ;
    }    
}
