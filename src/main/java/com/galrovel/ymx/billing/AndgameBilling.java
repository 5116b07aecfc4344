/*
 * Fills the Andgame channel's product table with one PayInfo per purchasable item: six coin
 * bundles, six gold bar bundles and eleven packs. Each entry pairs a readable channel code such as
 * "coin_5000" with a Chinese label, an empty third string, an integer and the in-game id from
 * CoinsPid that every channel table shares. BillingManager keeps one instance under
 * BillingType.Andgame and answers lookups through the inherited GetPayInfo. The CmccWoEgame and
 * Coolpad tables use the same codes, labels and integers.
 */
package com.galrovel.ymx.billing;

public class AndgameBilling extends BaseBilling {

    public AndgameBilling() {
        // Set in the constructor body; _payList already exists here because the BaseBilling
        // constructor runs before this body.
        _billingType = BillingType.Andgame;

        // Coin bundles follow CoinsPid numbering, not bundle size: SHOP_COIN_1 is the 118888
        // bundle, and SHOP_COIN_2 to 6 climb from 5000 to 328888. The integer climbs with them,
        // from 600 for 5000 coins up to 32800 for 328888.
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


        // Gold bars reuse the coin integers tier by tier, so 1000 bars and 5000 coins both carry
        // 600, and 12888 bars share 6800 with 61888 coins.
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

        // The themed packs all carry 3000, and each points to its own CoinsPid constant. Several
        // of those constants are numbered ids such as "_13" rather than words.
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
        _payList.add(new PayInfo(
                "suit_winter",
                "冬季大礼包",
                "",
                3000,
                CoinsPid.GALROVEL_PID_XMASPACK_2016));
        // The first-purchase pack carries 600, the same integer as the smallest bundles.
        _payList.add(new PayInfo(
                "first_pack",
                "首充礼包",
                "",
                600,
                CoinsPid.GALROVEL_PID_FR_NEW));
        // The super pack carries 15800, which falls between the 12800 and 32800 bundle tiers.
        _payList.add(new PayInfo(
                "super_pack",
                "超级大礼包",
                "",
                15800,
                CoinsPid.GALROVEL_PID_VALUEPACK_SALEPRICE));

        // The luxury and gem packs depart from the 3000 pack value, at 2900 and 1900.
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
