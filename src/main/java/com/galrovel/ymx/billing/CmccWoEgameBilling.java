/*
 * Builds the CmccWoEgame channel's product list, which matches the Andgame and Coolpad lists entry
 * for entry. Each entry holds a readable channel code, a Chinese label, an empty third string, an
 * integer and a CoinsPid id. The six coin and six gold bar bundles come first, followed by eleven
 * packs, for twenty-three entries in all. BillingManager keeps one instance under
 * BillingType.CmccWoEgame and hands lookups to the inherited GetPayInfo, which walks this list in
 * insertion order.
 */
package com.galrovel.ymx.billing;

public class CmccWoEgameBilling extends BaseBilling{

    public CmccWoEgameBilling(){
        // _payList already exists here because the BaseBilling constructor runs before this body.
        _billingType = BillingType.CmccWoEgame;
        // Listed in CoinsPid order, not size order: SHOP_COIN_1 is 118888 coins at 12800, and
        // SHOP_COIN_2 to 6 then run from 5000 at 600 up to 328888 at 32800.
        _payList.add(new PayInfo(
                "coin_118888",
                "118888金币",
                "",
                12800,
                CoinsPid.GALROVEL_PID_SHOP_COIN_1));
        _payList.add(new PayInfo(
                "coin_5000",
                "5000金币",
                "",
                600,
                CoinsPid.GALROVEL_PID_SHOP_COIN_2));
        _payList.add(new PayInfo(
                "coin_10000",
                "10000金币",
                "",
                1200,
                CoinsPid.GALROVEL_PID_SHOP_COIN_3));
        _payList.add(new PayInfo(
                "coin_24888",
                "24888金币",
                "",
                2800,
                CoinsPid.GALROVEL_PID_SHOP_COIN_4));
        _payList.add(new PayInfo(
                "coin_61888",
                "61888金币",
                "",
                6800,
                CoinsPid.GALROVEL_PID_SHOP_COIN_5));
        _payList.add(new PayInfo(
                "coin_328888",
                "328888金币",
                "",
                32800,
                CoinsPid.GALROVEL_PID_SHOP_COIN_6));


        // Gold bars follow the same scheme. GOLD_1 is 12888 bars at 6800, which is why it sits
        // ahead of the 1000-bar entry at 600.
        _payList.add(new PayInfo(
                "gold_bar_12888",
                "12888金条",
                "",
                6800,
                CoinsPid.GALROVEL_PID_SHOP_GOLD_1));
        _payList.add(new PayInfo(
                "gold_bar_1000",
                "1000金条",
                "",
                600,
                CoinsPid.GALROVEL_PID_SHOP_GOLD_2));
        _payList.add(new PayInfo(
                "gold_bar_2000",
                "2000金条",
                "",
                1200,
                CoinsPid.GALROVEL_PID_SHOP_GOLD_3));
        _payList.add(new PayInfo(
                "gold_bar_5000",
                "5000金条",
                "",
                2800,
                CoinsPid.GALROVEL_PID_SHOP_GOLD_4));
        _payList.add(new PayInfo(
                "gold_bar_25888",
                "25888金条",
                "",
                12800,
                CoinsPid.GALROVEL_PID_SHOP_GOLD_5));
        _payList.add(new PayInfo(
                "gold_bar_61888",
                "61888金条",
                "",
                32800,
                CoinsPid.GALROVEL_PID_SHOP_GOLD_6));

        // Each themed pack carries 3000 and points to a distinct CoinsPid constant.
        _payList.add(new PayInfo(
                "suit_orc",
                "兽人大礼包",
                "",
                3000,
                CoinsPid.GALROVEL_PID_ORCPACK));
        _payList.add(new PayInfo(
                "suit_love",
                "爱情大礼包",
                "",
                3000,
                CoinsPid.GALROVEL_PID_VDSPACK));
        _payList.add(new PayInfo(
                "suit_arm",
                "大兵礼包",
                "",
                3000,
                CoinsPid.GALROVEL_PID_ARMYPACK));
        _payList.add(new PayInfo(
                "suit_sport",
                "运动大礼包",
                "",
                3000,
                CoinsPid.GALROVEL_PID_SPORTSPACK));
        _payList.add(new PayInfo(
                "suit_shock",
                "惊悚大礼包",
                "",
                3000,
                CoinsPid.GALROVEL_PID_HORRORPACK));
        // The winter pack maps to GALROVEL_PID_XMASPACK_2016; the constant's name and its string
        // value differ, so search for both.
        _payList.add(new PayInfo(
                "suit_winter",
                "冬季大礼包",
                "",
                3000,
                CoinsPid.GALROVEL_PID_XMASPACK_2016));
        // The first-purchase pack carries 600, the lowest integer in the table, shared with the
        // smallest bundles.
        _payList.add(new PayInfo(
                "first_pack",
                "首充礼包",
                "",
                600,
                CoinsPid.GALROVEL_PID_FR_NEW));
        // The super pack carries 15800, the only pack above the 3000 pack value.
        _payList.add(new PayInfo(
                "super_pack",
                "超级大礼包",
                "",
                15800,
                CoinsPid.GALROVEL_PID_VALUEPACK_SALEPRICE));

        // The luxury and gem packs break from the 3000 pack value, at 2900 and 1900.
        _payList.add(new PayInfo(
                "lux_pack",
                "豪华礼包",
                "",
                2900,
                CoinsPid.GALROVEL_PID_LUXURYPACK));

        _payList.add(new PayInfo(
                "vip_pack",
                "vip礼包",
                "",
                3000,
                CoinsPid.GALROVEL_PID_VIPPACK));

        _payList.add(new PayInfo(
                "gem_pack",
                "宝石礼包",
                "",
                1900,
                CoinsPid.GALROVEL_PID_GEMPACK));
    }
}
