/*
 * Builds the Lenovo channel's price list. The constructor sets the inherited billing type to
 * Lenovo and adds 23 PayInfo rows whose billing codes are six-digit numeric strings rather than
 * readable keys. Names, prices and product ids match MMBilling row for row. As a result, the same
 * product id maps to a different billing code on this channel.
 */
package com.galrovel.ymx.billing;

public class LenovoBilling extends BaseBilling {
	public LenovoBilling() {
		_billingType = BillingType.Lenovo;

		// The numeric codes do not follow row order. coin_1 gets 244337, while coin_2 through
		// coin_5 get 244333 to 244336, so tie a code to its product only through the pair on its
		// own row.
		_payList.add(new PayInfo("244337", "118888金币", "", 12800.0f, "galrovel_Bomberfriends_shop_coin_1"));
		_payList.add(new PayInfo("244333", "5000金币", "", 600.0f, "galrovel_Bomberfriends_shop_coin_2"));
		_payList.add(new PayInfo("244334", "10000金币", "", 1200.0f, "galrovel_Bomberfriends_shop_coin_3"));
		_payList.add(new PayInfo("244335", "24888金币", "", 2800.0f, "galrovel_Bomberfriends_shop_coin_4"));
		_payList.add(new PayInfo("244336", "61888金币", "", 6800.0f, "galrovel_Bomberfriends_shop_coin_5"));
		_payList.add(new PayInfo("244338", "328888金币", "", 32800.0f, "galrovel_Bomberfriends_shop_coin_6"));
		// The gold rows follow the same pattern: gold_1 is 244342, gold_2 to gold_4 are 244339 to
		// 244341, and gold_5 and gold_6 continue at 244343 and 244344.
		_payList.add(new PayInfo("244342", "12888金条", "", 6800.0f, "galrovel_Bomberfriends_shop_gold_1"));
		_payList.add(new PayInfo("244339", "1000金条", "", 600.0f, "galrovel_Bomberfriends_shop_gold_2"));
		_payList.add(new PayInfo("244340", "2000金条", "", 1200.0f, "galrovel_Bomberfriends_shop_gold_3"));
		_payList.add(new PayInfo("244341", "5000金条", "", 2800.0f, "galrovel_Bomberfriends_shop_gold_4"));
		_payList.add(new PayInfo("244343", "25888金条", "", 12800.0f, "galrovel_Bomberfriends_shop_gold_5"));
		_payList.add(new PayInfo("244344", "61888金条", "", 32800.0f, "galrovel_Bomberfriends_shop_gold_6"));
		_payList.add(new PayInfo("244346", "兽人大礼包", "", 3000.0f, "galrovel_Bomberfriends_13"));
		_payList.add(new PayInfo("244348", "爱情大礼包", "", 3000.0f, "galrovel_Bomberfriends_valentinepack"));
		_payList.add(new PayInfo("244347", "大兵礼包", "", 3000.0f, "galrovel_Bomberfriends_18"));
		_payList.add(new PayInfo("244345", "运动大礼包", "", 3000.0f, "galrovel_Bomberfriends_14"));
		_payList.add(new PayInfo("244350", "惊悚大礼包", "", 3000.0f, "galrovel_Bomberfriends_21"));
		_payList.add(new PayInfo("244349", "冬季大礼包", "", 3000.0f, "galrovel_Bomberfriends_winter"));
		_payList.add(new PayInfo("244353", "首充礼包", "", 600.0f, "galrovel_Bomberfriends_15"));
		// 244987 falls outside the 2443xx run used by the other rows. Keep it paired with
		// galrovel_Bomberfriends_22 at 15800 fen.
		_payList.add(new PayInfo("244987", "超级大礼包", "", 15800.0f, "galrovel_Bomberfriends_22"));
		// The 2900 and 1900 fen charged here for the luxury and gem packs match MM, Netease and
		// Telecom. Huawei charges 3000 and 2000.
		_payList.add(new PayInfo("244351", "豪华礼包", "", 2900.0f, "galrovel_Bomberfriends_luxury"));
		_payList.add(new PayInfo("244354", "vip礼包", "", 3000.0f, "galrovel_Bomberfriends_vip"));
		_payList.add(new PayInfo("244352", "宝石礼包", "", 1900.0f, "galrovel_Bomberfriends_gem"));
	}
}
