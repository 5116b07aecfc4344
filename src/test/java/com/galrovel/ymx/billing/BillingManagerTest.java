/*
 * Checks the billing tables held by BillingManager. Every channel type must have an entry for each
 * product id constant in CoinsPid. A few entries are checked for billing code, name and price, and
 * lookups by strings that are not product ids give null.
 */
package com.galrovel.ymx.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.lang.reflect.Field;

public class BillingManagerTest {

    private static PayInfo info(BillingType type, String pid) {
        return BillingManager.getInstance().GetPayInfo(type, pid);
    }

    @Test
    public void eachChannelTableGivesItsCodeAndPricePerProduct() throws Exception {
        // Reflection walks all public fields of CoinsPid, so a product id added there must also
        // appear in every channel's table; the failure message names the type and the field.
        for (BillingType type : BillingType.values()) {
            for (Field pid : CoinsPid.class.getFields()) {
                assertNotNull(type + " " + pid.getName(), info(type, (String) pid.get(null)));
            }
        }
        PayInfo coins = info(BillingType.Andgame, "GALROVEL_Bomberfriends_shop_coin_2");
        assertEquals("coin_5000", coins.get_billingCode());
        assertEquals("5000金币", coins.get_name());
        // Prices are floats, compared with no tolerance.
        assertEquals(600f, coins.get_price(), 0f);
        assertEquals("60658", info(BillingType.Baidu, CoinsPid.GALROVEL_PID_SHOP_COIN_2).get_billingCode());
        assertEquals("244987", info(BillingType.Lenovo, CoinsPid.GALROVEL_PID_VALUEPACK_SALEPRICE).get_billingCode());
        assertEquals("superpack158", info(BillingType.Netease, CoinsPid.GALROVEL_PID_VALUEPACK_SALEPRICE).get_billingCode());
        assertEquals(15800f, info(BillingType.MM, CoinsPid.GALROVEL_PID_VALUEPACK_SALEPRICE).get_price(), 0f);
        assertEquals(15600f, info(BillingType.Huawei, CoinsPid.GALROVEL_PID_VALUEPACK_SALEPRICE).get_price(), 0f);
        assertEquals(2000f, info(BillingType.Huawei, CoinsPid.GALROVEL_PID_GEMPACK).get_price(), 0f);
        // Lookups go by product id, not by the channel's own code.
        assertNull(info(BillingType.Andgame, "coin_5000"));
        assertNull(info(BillingType.Andgame, "galrovel_Bomberfriends_unknown"));
    }
}
