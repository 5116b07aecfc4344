/*
 * Payment result that passes its type, billing code and index straight to CallbackResultInfo.
 */
package com.talrerix.androidSdk.billing;

import com.talrerix.androidSdk.type.CallbackResultInfo;

/* 结果包 */
public class PayResultInfo extends CallbackResultInfo {
    public PayResultInfo(ResultType resultType, String billingCode, String billingIndex) {
    	super(resultType,billingCode,billingIndex);
    }
}
