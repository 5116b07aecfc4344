/*
 * Holds one channel's product list, which subclass constructors fill.
 */
package com.galrovel.ymx.billing;

import java.util.ArrayList;

public class BaseBilling {
    protected ArrayList<PayInfo> _payList;
    protected BillingType _billingType;

    public BaseBilling() {
        _payList = new ArrayList<PayInfo>();
    }

    /**
     * Scans linearly and compares lowercased ids, so "COIN_5000" finds "coin_5000". The first
     * match wins, and null means no match.
     */
    public PayInfo GetPayInfo(String pid){
        for(int i=0; i<_payList.size();i++){
            PayInfo payInfo = _payList.get(i);
            if(payInfo.get_productId().toLowerCase().equals(pid.toLowerCase())){
                return payInfo;
            }
        }
        return null;
    }
}
