/*
 * Builds the Telecom channel's price list. The constructor sets the inherited billing type to
 * Telecom and adds 23 PayInfo rows, each holding a billing code, display name, empty type, price
 * in fen and product id. Every row is identical to MMBilling's, so only the billing type tells the
 * two apart. A price change made here should be made in MMBilling too to keep them matching.
 */
package com.galrovel.ymx.billing;

public class TelecomBilling extends BaseBilling {
	public TelecomBilling() {
		// Only this line differs from MMBilling's constructor.
		_billingType = BillingType.Telecom;

		// The first row is the largest coin pack: 12800 fen, or 128 yuan, for 118888 coins.
		_payList.add(new PayInfo("coin_118888", "118888金币", "", 12800.0f, "galrovel_Bomberfriends_shop_coin_1"));
		_payList.add(new PayInfo("coin_5000", "5000金币", "", 600.0f, "galrovel_Bomberfriends_shop_coin_2"));
		_payList.add(new PayInfo("coin_10000", "10000金币", "", 1200.0f, "galrovel_Bomberfriends_shop_coin_3"));
		_payList.add(new PayInfo("coin_24888", "24888金币", "", 2800.0f, "galrovel_Bomberfriends_shop_coin_4"));
		_payList.add(new PayInfo("coin_61888", "61888金币", "", 6800.0f, "galrovel_Bomberfriends_shop_coin_5"));
		_payList.add(new PayInfo("coin_328888", "328888金币", "", 32800.0f, "galrovel_Bomberfriends_shop_coin_6"));
		_payList.add(new PayInfo("gold_bar_12888", "12888金条", "", 6800.0f, "galrovel_Bomberfriends_shop_gold_1"));
		_payList.add(new PayInfo("gold_bar_1000", "1000金条", "", 600.0f, "galrovel_Bomberfriends_shop_gold_2"));
		_payList.add(new PayInfo("gold_bar_2000", "2000金条", "", 1200.0f, "galrovel_Bomberfriends_shop_gold_3"));
		_payList.add(new PayInfo("gold_bar_5000", "5000金条", "", 2800.0f, "galrovel_Bomberfriends_shop_gold_4"));
		_payList.add(new PayInfo("gold_bar_25888", "25888金条", "", 12800.0f, "galrovel_Bomberfriends_shop_gold_5"));
		_payList.add(new PayInfo("gold_bar_61888", "61888金条", "", 32800.0f, "galrovel_Bomberfriends_shop_gold_6"));
		_payList.add(new PayInfo("suit_orc", "兽人大礼包", "", 3000.0f, "galrovel_Bomberfriends_13"));
		_payList.add(new PayInfo("suit_love", "爱情大礼包", "", 3000.0f, "galrovel_Bomberfriends_valentinepack"));
		_payList.add(new PayInfo("suit_arm", "大兵礼包", "", 3000.0f, "galrovel_Bomberfriends_18"));
		_payList.add(new PayInfo("suit_sport", "运动大礼包", "", 3000.0f, "galrovel_Bomberfriends_14"));
		_payList.add(new PayInfo("suit_shock", "惊悚大礼包", "", 3000.0f, "galrovel_Bomberfriends_21"));
		_payList.add(new PayInfo("suit_winter", "冬季大礼包", "", 3000.0f, "galrovel_Bomberfriends_winter"));
		_payList.add(new PayInfo("first_pack", "首充礼包", "", 600.0f, "galrovel_Bomberfriends_15"));
		// At 15800 fen this matches Lenovo, MM and Netease, while Huawei charges 15600 for the
		// same product id.
		_payList.add(new PayInfo("super_pack", "超级大礼包", "", 15800.0f, "galrovel_Bomberfriends_22"));
		_payList.add(new PayInfo("lux_pack", "豪华礼包", "", 2900.0f, "galrovel_Bomberfriends_luxury"));
		_payList.add(new PayInfo("vip_pack", "vip礼包", "", 3000.0f, "galrovel_Bomberfriends_vip"));
		// Like lux_pack's 2900, this 1900 fen price matches MM. Huawei charges 2000 fen for
		// galrovel_Bomberfriends_gem.
		_payList.add(new PayInfo("gem_pack", "宝石礼包", "", 1900.0f, "galrovel_Bomberfriends_gem"));
	}
}
