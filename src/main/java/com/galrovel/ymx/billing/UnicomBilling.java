/*
 * Builds the Unicom billing setup. After the base constructor runs, it sets the billing type and
 * appends a fixed table of purchasable items to the inherited pay list, in this order: coins, gold
 * bars, then packs.
 */
package com.galrovel.ymx.billing;

public class UnicomBilling extends BaseBilling {

	public UnicomBilling() {
		super();
		_billingType = BillingType.Unicom;
		
		// Each entry has an item id, a display label (金币 marks coin amounts), an empty third value
		// and a product code string. The 118888 coin tier comes first, so the list is not ordered
		// by the fourth value: 12800 here, then 600.
		_payList.add(new PayInfo("coin_118888", "118888金币", "", 12800, "galrovel_Bomberfriends_shop_coin_1"));
		_payList.add(new PayInfo("coin_5000", "5000金币", "", 600, "galrovel_Bomberfriends_shop_coin_2"));
		_payList.add(new PayInfo("coin_10000", "10000金币", "", 1200, "galrovel_Bomberfriends_shop_coin_3"));
		_payList.add(new PayInfo("coin_24888", "24888金币", "", 2800, "galrovel_Bomberfriends_shop_coin_4"));		
		_payList.add(new PayInfo("coin_61888", "61888金币", "", 6800, "galrovel_Bomberfriends_shop_coin_5"));
		_payList.add(new PayInfo("coin_328888", "328888金币", "", 32800, "galrovel_Bomberfriends_shop_coin_6"));
		
		// Gold bar tiers (金条) reuse the same six fourth-argument values as the coin tiers, 600 to
		// 32800, but their list starts at 6800.
		_payList.add(new PayInfo("gold_bar_12888", "12888金条", "", 6800, "galrovel_Bomberfriends_shop_gold_1"));
		_payList.add(new PayInfo("gold_bar_1000", "1000金条", "", 600, "galrovel_Bomberfriends_shop_gold_2"));
		_payList.add(new PayInfo("gold_bar_2000", "2000金条", "", 1200, "galrovel_Bomberfriends_shop_gold_3"));
		_payList.add(new PayInfo("gold_bar_5000", "5000金条", "", 2800, "galrovel_Bomberfriends_shop_gold_4"));
		_payList.add(new PayInfo("gold_bar_25888", "25888金条", "", 12800, "galrovel_Bomberfriends_shop_gold_5"));
		_payList.add(new PayInfo("gold_bar_61888", "61888金条", "", 32800, "galrovel_Bomberfriends_shop_gold_6"));


		// The six suit packs all take 3000, and their product codes mix numbered and named
		// suffixes.
		_payList.add(new PayInfo("suit_orc", "兽人大礼包", "", 3000, "galrovel_Bomberfriends_13"));
		_payList.add(new PayInfo("suit_love", "爱情大礼包", "", 3000, "galrovel_Bomberfriends_valentinepack"));
		_payList.add(new PayInfo("suit_arm", "大兵礼包", "", 3000, "galrovel_Bomberfriends_18"));
		_payList.add(new PayInfo("suit_sport", "运动大礼包", "", 3000, "galrovel_Bomberfriends_14"));
		_payList.add(new PayInfo("suit_shock", "惊悚大礼包", "", 3000, "galrovel_Bomberfriends_21"));
		_payList.add(new PayInfo("suit_winter", "冬季大礼包", "", 3000, "galrovel_Bomberfriends_winter"));
		_payList.add(new PayInfo("first_pack", "首充礼包", "", 600, "galrovel_Bomberfriends_15"));
		_payList.add(new PayInfo("super_pack", "超级大礼包", "", 15800, "galrovel_Bomberfriends_22"));
		
		_payList.add(new PayInfo("lux_pack", "豪华礼包", "", 2900, "galrovel_Bomberfriends_luxury"));

		_payList.add(new PayInfo("vip_pack", "vip礼包", "", 3000, "galrovel_Bomberfriends_vip"));

		_payList.add(new PayInfo("gem_pack", "宝石礼包", "", 1900, "galrovel_Bomberfriends_gem"));
	}

}
