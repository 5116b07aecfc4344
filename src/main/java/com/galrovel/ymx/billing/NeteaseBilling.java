/*
 * Builds the Netease channel's price list. The constructor sets the inherited billing type to
 * Netease and adds 23 PayInfo rows. Names, prices and product ids match MMBilling, but the billing
 * codes are written without underscores. Each code is tied to its product id only by sharing a row
 * with it.
 */
package com.galrovel.ymx.billing;

public class NeteaseBilling extends BaseBilling {
	public NeteaseBilling() {
		_billingType = BillingType.Netease;

		// These codes drop the underscores of the coin_118888 style used by Huawei, MM and
		// Telecom, so a code from those classes will not equal any code here.
		_payList.add(new PayInfo("coin118888", "118888金币", "", 12800.0f, "galrovel_Bomberfriends_shop_coin_1"));
		_payList.add(new PayInfo("coin5000", "5000金币", "", 600.0f, "galrovel_Bomberfriends_shop_coin_2"));
		_payList.add(new PayInfo("coin10000", "10000金币", "", 1200.0f, "galrovel_Bomberfriends_shop_coin_3"));
		_payList.add(new PayInfo("coin24888", "24888金币", "", 2800.0f, "galrovel_Bomberfriends_shop_coin_4"));
		_payList.add(new PayInfo("coin61888", "61888金币", "", 6800.0f, "galrovel_Bomberfriends_shop_coin_5"));
		_payList.add(new PayInfo("coin328888", "328888金币", "", 32800.0f, "galrovel_Bomberfriends_shop_coin_6"));
		_payList.add(new PayInfo("goldbar12888", "12888金条", "", 6800.0f, "galrovel_Bomberfriends_shop_gold_1"));
		_payList.add(new PayInfo("goldbar1000", "1000金条", "", 600.0f, "galrovel_Bomberfriends_shop_gold_2"));
		_payList.add(new PayInfo("goldbar2000", "2000金条", "", 1200.0f, "galrovel_Bomberfriends_shop_gold_3"));
		_payList.add(new PayInfo("goldbar5000", "5000金条", "", 2800.0f, "galrovel_Bomberfriends_shop_gold_4"));
		_payList.add(new PayInfo("goldbar25888", "25888金条", "", 12800.0f, "galrovel_Bomberfriends_shop_gold_5"));
		_payList.add(new PayInfo("goldbar61888", "61888金条", "", 32800.0f, "galrovel_Bomberfriends_shop_gold_6"));
		// From this row down, each code ends with the price in yuan. For example, suitorc30
		// carries 3000 fen, and 3000 / 100 = 30. If a price here changes, the code's suffix no
		// longer matches it unless the code is changed too.
		_payList.add(new PayInfo("suitorc30", "兽人大礼包", "", 3000.0f, "galrovel_Bomberfriends_13"));
		_payList.add(new PayInfo("suitlove30", "爱情大礼包", "", 3000.0f, "galrovel_Bomberfriends_valentinepack"));
		_payList.add(new PayInfo("suitarm30", "大兵礼包", "", 3000.0f, "galrovel_Bomberfriends_18"));
		_payList.add(new PayInfo("suitsport30", "运动大礼包", "", 3000.0f, "galrovel_Bomberfriends_14"));
		_payList.add(new PayInfo("suitshock30", "惊悚大礼包", "", 3000.0f, "galrovel_Bomberfriends_21"));
		_payList.add(new PayInfo("suitwinter30", "冬季大礼包", "", 3000.0f, "galrovel_Bomberfriends_winter"));
		_payList.add(new PayInfo("firstpack6", "首充礼包", "", 600.0f, "galrovel_Bomberfriends_15"));
		// superpack158 pairs with 15800 fen, since 15800 / 100 = 158. luxpack29 and gempack19
		// below follow the same rule with 2900 and 1900 fen.
		_payList.add(new PayInfo("superpack158", "超级大礼包", "", 15800.0f, "galrovel_Bomberfriends_22"));
		_payList.add(new PayInfo("luxpack29", "豪华礼包", "", 2900.0f, "galrovel_Bomberfriends_luxury"));
		_payList.add(new PayInfo("vippack30", "vip礼包", "", 3000.0f, "galrovel_Bomberfriends_vip"));
		_payList.add(new PayInfo("gempack19", "宝石礼包", "", 1900.0f, "galrovel_Bomberfriends_gem"));
	}
}
