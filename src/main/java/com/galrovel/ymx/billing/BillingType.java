/*
 * Payment channels; BillingManager keys one product table by each value.
 */
package com.galrovel.ymx.billing;

public enum BillingType {
    Andgame, Telecom, Unicom, MM, CmccWoEgame, XiaoMi, Lenovo, Coolpad, Baidu, Netease, Huawei
}
