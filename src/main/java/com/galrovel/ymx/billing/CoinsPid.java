/*
 * Defines the shared in-game product ids, one per purchasable item. Every channel table pairs its
 * own channel code with one of these, so the same constant names an item across all channels. The
 * trailing comments give the Chinese label that those tables use for each item.
 */
package com.galrovel.ymx.billing;

public class CoinsPid {
    /**
     * These are static final String literals, so they are inlined into the classes that read them,
     * and a changed value only takes effect once those classes are recompiled. The suffix numbers
     * follow neither size nor integer: coin_1 is 118888 coins, while coin_2 is the smallest bundle
     * at 5000.
     */
    public static final String GALROVEL_PID_SHOP_COIN_1 = "galrovel_Bomberfriends_shop_coin_1";          // 118888金币
    public static final String GALROVEL_PID_SHOP_COIN_2 = "galrovel_Bomberfriends_shop_coin_2";          // 5000金币
    public static final String GALROVEL_PID_SHOP_COIN_3 = "galrovel_Bomberfriends_shop_coin_3";          // 10000金币
    public static final String GALROVEL_PID_SHOP_COIN_4 = "galrovel_Bomberfriends_shop_coin_4";          // 24888金币
    public static final String GALROVEL_PID_SHOP_COIN_5 = "galrovel_Bomberfriends_shop_coin_5";          // 61888金币
    public static final String GALROVEL_PID_SHOP_COIN_6 = "galrovel_Bomberfriends_shop_coin_6";          // 328888金币
    /**
     * Gold ids share the coin pattern: gold_1 is 12888 bars, and gold_2 to gold_6 rise from 1000
     * to 61888.
     */
    public static final String GALROVEL_PID_SHOP_GOLD_1 = "galrovel_Bomberfriends_shop_gold_1";          // 12888金条
    public static final String GALROVEL_PID_SHOP_GOLD_2 = "galrovel_Bomberfriends_shop_gold_2";          // 1000金条
    public static final String GALROVEL_PID_SHOP_GOLD_3 = "galrovel_Bomberfriends_shop_gold_3";          // 2000金条
    public static final String GALROVEL_PID_SHOP_GOLD_4 = "galrovel_Bomberfriends_shop_gold_4";          // 5000金条
    public static final String GALROVEL_PID_SHOP_GOLD_5 = "galrovel_Bomberfriends_shop_gold_5";          // 25888金条
    public static final String GALROVEL_PID_SHOP_GOLD_6 = "galrovel_Bomberfriends_shop_gold_6";          // 61888金条
    /**
     * Pack ids mix numbered suffixes such as "_13" with word suffixes, and the constant names need
     * not match them: ORCPACK is "_13" and VDSPACK is "valentinepack".
     */
    public static final String GALROVEL_PID_ORCPACK      = "galrovel_Bomberfriends_13";            // 兽人大礼包
    public static final String GALROVEL_PID_VDSPACK      = "galrovel_Bomberfriends_valentinepack";        // 爱情大礼包
    public static final String GALROVEL_PID_ARMYPACK     = "galrovel_Bomberfriends_18";            // 大兵礼包
    public static final String GALROVEL_PID_SPORTSPACK   = "galrovel_Bomberfriends_14";            // 运动大礼包
    public static final String GALROVEL_PID_HORRORPACK   = "galrovel_Bomberfriends_21";            // 惊悚大礼包
    public static final String GALROVEL_PID_XMASPACK_2016 = "galrovel_Bomberfriends_winter";        // 冬季大礼包
    /**
     * FR_NEW and VALUEPACK_SALEPRICE also carry plain numbered suffixes, "_15" and "_22".
     */
    public static final String GALROVEL_PID_FR_NEW        = "galrovel_Bomberfriends_15";            // 首充礼包
    public static final String GALROVEL_PID_VALUEPACK_SALEPRICE = "galrovel_Bomberfriends_22";      // 超级大礼包
    /**
     * The last three ids use word suffixes that follow their constant names.
     */
    public static final String GALROVEL_PID_LUXURYPACK = "galrovel_Bomberfriends_luxury";      // 豪华礼包
    public static final String GALROVEL_PID_VIPPACK = "galrovel_Bomberfriends_vip";      // vip礼包
    public static final String GALROVEL_PID_GEMPACK = "galrovel_Bomberfriends_gem";      // 宝石礼包
}
