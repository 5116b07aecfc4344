/*
 * A lazily created singleton that owns one product table per payment channel and routes each
 * lookup to the table for the requested channel.
 */
package com.galrovel.ymx.billing;

import java.util.HashMap;
import java.util.Map;

public class BillingManager {
    private static BillingManager _inst;
    private Map<BillingType, BaseBilling> _billingMap;

    /**
     * Builds all eleven tables at once, one for each BillingType value, so the first getInstance
     * call pays for all of them.
     */
    private BillingManager() {
        _billingMap = new HashMap<BillingType, BaseBilling>();
        _billingMap.put(BillingType.Andgame, new AndgameBilling());
        _billingMap.put(BillingType.Telecom, new TelecomBilling());
        _billingMap.put(BillingType.MM, new MMBilling());
        _billingMap.put(BillingType.Unicom, new UnicomBilling());
        _billingMap.put(BillingType.CmccWoEgame, new CmccWoEgameBilling());
        _billingMap.put(BillingType.XiaoMi, new XiaoMiBilling());
        _billingMap.put(BillingType.Lenovo, new LenovoBilling());
        _billingMap.put(BillingType.Coolpad, new CoolpadBilling());
        _billingMap.put(BillingType.Baidu, new BaiduBilling());
        _billingMap.put(BillingType.Netease, new NeteaseBilling());
        _billingMap.put(BillingType.Huawei, new HuaweiBilling());
    }

    public static BillingManager getInstance(){
        if(_inst == null){
            _inst = new BillingManager();
        }
        return _inst;
    }

    public PayInfo GetPayInfo(BillingType billingType, String pid){
        // An unregistered or null type returns null here, and an unknown pid also yields null from
        // the table. Callers therefore cannot tell the two cases apart.
        if (!_billingMap.containsKey(billingType))
            return null;
        return _billingMap.get(billingType).GetPayInfo(pid);
    }

}
