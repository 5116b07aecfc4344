/*
 * Fills the Baidu channel's product table with the same twenty-three items, labels and integers as
 * the other channel tables, and maps each item to the same CoinsPid constant. Only the channel
 * codes differ: they are numeric strings, and each value from 60658 to 60680 appears exactly once.
 * BillingManager registers this table under BillingType.Baidu. GetPayInfo compares a pid with each
 * entry's get_productId() after lowercasing, which leaves all-digit strings unchanged.
 */
package com.galrovel.ymx.billing;

public class BaiduBilling extends BaseBilling{

    public BaiduBilling(){
        // Set after the BaseBilling constructor has created _payList.
        _billingType = BillingType.Baidu;

        // Coin codes 60658 to 60663 rise with coin count, from 5000 at 60658 to 328888 at 60663.
        // As a result the 118888 bundle takes 60662 even though it is listed first, under
        // SHOP_COIN_1.
        _payList.add(new PayInfo(
                "60662",
                "118888金币",
                "",
                12800,
                CoinsPid.GALROVEL_PID_SHOP_COIN_1));
        _payList.add(new PayInfo(
                "60658",
                "5000金币",
                "",
                600,
                CoinsPid.GALROVEL_PID_SHOP_COIN_2));
        _payList.add(new PayInfo(
                "60659",
                "10000金币",
                "",
                1200,
                CoinsPid.GALROVEL_PID_SHOP_COIN_3));
        _payList.add(new PayInfo(
                "60660",
                "24888金币",
                "",
                2800,
                CoinsPid.GALROVEL_PID_SHOP_COIN_4));
        _payList.add(new PayInfo(
                "60661",
                "61888金币",
                "",
                6800,
                CoinsPid.GALROVEL_PID_SHOP_COIN_5));
        _payList.add(new PayInfo(
                "60663",
                "328888金币",
                "",
                32800,
                CoinsPid.GALROVEL_PID_SHOP_COIN_6));


        // Gold bar codes likewise rise with bar count, from 1000 at 60664 to 61888 at 60669. That
        // puts the 12888 bundle listed here first at 60667.
        _payList.add(new PayInfo(
                "60667",
                "12888金条",
                "",
                6800,
                CoinsPid.GALROVEL_PID_SHOP_GOLD_1));
        _payList.add(new PayInfo(
                "60664",
                "1000金条",
                "",
                600,
                CoinsPid.GALROVEL_PID_SHOP_GOLD_2));
        _payList.add(new PayInfo(
                "60665",
                "2000金条",
                "",
                1200,
                CoinsPid.GALROVEL_PID_SHOP_GOLD_3));
        _payList.add(new PayInfo(
                "60666",
                "5000金条",
                "",
                2800,
                CoinsPid.GALROVEL_PID_SHOP_GOLD_4));
        _payList.add(new PayInfo(
                "60668",
                "25888金条",
                "",
                12800,
                CoinsPid.GALROVEL_PID_SHOP_GOLD_5));
        _payList.add(new PayInfo(
                "60669",
                "61888金条",
                "",
                32800,
                CoinsPid.GALROVEL_PID_SHOP_GOLD_6));

        // Pack codes 60670 to 60680 are not in list order. For example, the orc pack's 60671 comes
        // before the sports pack's 60670, so a code has to be matched by value, never by position.
        _payList.add(new PayInfo(
                "60671",
                "兽人大礼包",
                "",
                3000,
                CoinsPid.GALROVEL_PID_ORCPACK));
        _payList.add(new PayInfo(
                "60673",
                "爱情大礼包",
                "",
                3000,
                CoinsPid.GALROVEL_PID_VDSPACK));
        _payList.add(new PayInfo(
                "60672",
                "大兵礼包",
                "",
                3000,
                CoinsPid.GALROVEL_PID_ARMYPACK));
        _payList.add(new PayInfo(
                "60670",
                "运动大礼包",
                "",
                3000,
                CoinsPid.GALROVEL_PID_SPORTSPACK));
        _payList.add(new PayInfo(
                "60675",
                "惊悚大礼包",
                "",
                3000,
                CoinsPid.GALROVEL_PID_HORRORPACK));
        _payList.add(new PayInfo(
                "60674",
                "冬季大礼包",
                "",
                3000,
                CoinsPid.GALROVEL_PID_XMASPACK_2016));
        // The first-purchase and super packs take 60678 and 60679, while 60680 goes to the vip
        // pack listed later.
        _payList.add(new PayInfo(
                "60678",
                "首充礼包",
                "",
                600,
                CoinsPid.GALROVEL_PID_FR_NEW));
        _payList.add(new PayInfo(
                "60679",
                "超级大礼包",
                "",
                15800,
                CoinsPid.GALROVEL_PID_VALUEPACK_SALEPRICE));

        _payList.add(new PayInfo(
                "60676",
                "豪华礼包",
                "",
                2900,
                CoinsPid.GALROVEL_PID_LUXURYPACK));

        _payList.add(new PayInfo(
                "60680",
                "vip礼包",
                "",
                3000,
                CoinsPid.GALROVEL_PID_VIPPACK));

        _payList.add(new PayInfo(
                "60677",
                "宝石礼包",
                "",
                1900,
                CoinsPid.GALROVEL_PID_GEMPACK));
    }
}
