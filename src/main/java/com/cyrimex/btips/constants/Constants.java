/*
 * Central compile-time values shared across the app: server endpoint URLs, numeric codes for match
 * categories, app and account states, and store SKU strings with the integer ids paired with them.
 * Nothing here is computed at run time, and every field of an interface is implicitly public,
 * static and final.
 */
package com.cyrimex.btips.constants;

/**
 * Because these are compile-time constants, javac copies their values into every class that reads
 * them, so after changing one, rebuild all classes that use it rather than only this file.
 */
public interface Constants {

    String TAG = "TAG";

    /**
     * Every METHOD_ URL is built by appending a path to this base, so the trailing slash is
     * required; the joined strings are still compile-time constants.
     */
    String API_DOMAIN                       = "https://api-host.example/";
    String METHOD_CHECK_VERSION             = API_DOMAIN + "api/v2/method/version";
    String METHOD_TELEGRAM                  = API_DOMAIN + "api/v2/method/telegram";

    /**
     * Endpoints are grouped by path prefix (account., app., comments., payments., sub., vip.)
     * beside flat paths such as freeget, and the request goes to the path string, not to whatever
     * the constant name suggests.
     */
    String METHOD_ACCOUNT_SET_GCM_TOKEN     = API_DOMAIN + "api/v2/method/account.setGcmToken";
    String METHOD_ACCOUNT_OAUTH             = API_DOMAIN + "api/v2/method/account.oauth";
    String METHOD_ACCOUNT_LOGOUT            = API_DOMAIN + "api/v2/method/account.logOut";
    String METHOD_ACCOUNT_AUTHORIZE         = API_DOMAIN + "api/v2/method/account.authorize";

    String METHOD_APP_TERMS                 = API_DOMAIN + "api/v2/method/app.terms";

    String METHOD_SLIDER                    = API_DOMAIN + "api/v2/method/slider";

    String METHOD_FREE_GET                  = API_DOMAIN + "api/v2/method/freeget";
    String METHOD_FREE_CLICK                = API_DOMAIN + "api/v2/method/freeclick";

    String METHOD_PAID_CLICK                = API_DOMAIN + "api/v2/method/paidclick";
    String METHOD_SUCCESS_GET               = API_DOMAIN + "api/v2/method/successget";
    String METHOD_MATCH_GET                 = API_DOMAIN + "api/v2/method/matchget";

    String METHOD_NEW_VIP                   = API_DOMAIN + "api/v2/method/vip.new";

    String METHOD_PAYMENTS_NEW              = API_DOMAIN + "api/v2/method/payments.new";

    String METHOD_ITEM_GET_COMMENTS         = API_DOMAIN + "api/v2/method/comments.get";
    String METHOD_COMMENTS_NEW              = API_DOMAIN + "api/v2/method/comments.new";

    /**
     * There is one sub. endpoint for each of the ten categories from fixed to premium, and all ten
     * share the same base and prefix.
     */
    String METHOD_SUB_FIXED                 = API_DOMAIN + "api/v2/method/sub.fixed";
    String METHOD_SUB_HTFT                  = API_DOMAIN + "api/v2/method/sub.htft";
    String METHOD_SUB_CORRECT               = API_DOMAIN + "api/v2/method/sub.correct";
    String METHOD_SUB_OVER                  = API_DOMAIN + "api/v2/method/sub.over";
    String METHOD_SUB_SINGLE                = API_DOMAIN + "api/v2/method/sub.single";
    String METHOD_SUB_MULTI                 = API_DOMAIN + "api/v2/method/sub.multi";
    String METHOD_SUB_SURE                  = API_DOMAIN + "api/v2/method/sub.sure";
    String METHOD_SUB_LIVE                  = API_DOMAIN + "api/v2/method/sub.live";
    String METHOD_SUB_MEGA                  = API_DOMAIN + "api/v2/method/sub.mega";
    String METHOD_SUB_PREMIUM               = API_DOMAIN + "api/v2/method/sub.premium";

    /**
     * Match category codes run from 1 to 13 with no gaps or repeats, so each value names exactly
     * one category, and a new category needs an unused number.
     */
    int MATCHTYPE_FREE                      = 1;
    int MATCHTYPE_PAID                      = 2;
    int MATCHTYPE_HTFT                      = 3;
    int MATCHTYPE_CORRECT                   = 4;
    int MATCHTYPE_OVER                      = 5;
    int MATCHTYPE_MULTI                     = 6;
    int MATCHTYPE_SINGLE                    = 7;
    int MATCHTYPE_FIXED                     = 8;
    int MATCHTYPE_SURE                      = 9;
    int MATCHTYPE_LIVE                      = 10;
    int MATCHTYPE_MEGA                      = 11;
    int MATCHTYPE_PREMIUM                   = 12;
    int MATCHTYPE_SUCCESS                   = 13;

    String CLIENT_ID                        = "YOUR_CLIENT_ID";

    int APP_TYPE_ANDROID                    = 2;

    /**
     * Only states 0 and 2 are named here, and no constant is declared for 1.
     */
    int ACCOUNT_STATE_ENABLED               = 0;
    int ACCOUNT_STATE_BLOCKED               = 2;

    int LIST_ITEMS                          = 20;

    /**
     * This is given in seconds, so a timeout that takes milliseconds needs it multiplied by 1000,
     * which gives 15000.
     */
    int VOLLEY_REQUEST_SECONDS              = 15;

    int OAUTH_TYPE_GOOGLE                   = 1;

    /**
     * The number in each SKU string is not the one in the constant name: AND_COIN_5_SKU holds
     * tips.coin.coin10. Pick a SKU by its constant rather than by reading a suffix.
     */
    String AND_COIN_1_SKU                   = "tips.coin.coin5";
    String AND_COIN_5_SKU                   = "tips.coin.coin10";
    String AND_COIN_10_SKU                  = "tips.coin.coin40";
    String AND_COIN_20_SKU                  = "tips.coin.coin60";
    String AND_COIN_50_SKU                  = "tips.coin.coin80";
    String AND_COIN_100_SKU                 = "tips.coin.coin100";
    String AND_COIN_999_SKU                 = "tips.coin.coin999";

    String AND_VIP_1_SKU                    = "tips.vip.yenivip1";
    String AND_VIP_2_SKU                    = "tips.vip.yenivip2";
    String AND_VIP_3_SKU                    = "tips.vip.yenivip3";

    /**
     * The integer purchase ids share one numbering from 1 to 20 across coin packs, the three
     * general VIP levels and the ten VIP categories, so no two are equal. Here AND_COIN_n simply
     * counts from 1 to 7.
     */
    int AND_COIN_1                          = 1;
    int AND_COIN_2                          = 2;
    int AND_COIN_3                          = 3;
    int AND_COIN_4                          = 4;
    int AND_COIN_5                          = 5;
    int AND_COIN_6                          = 6;
    int AND_COIN_7                          = 7;

    int AND_VIP_1                           = 8;
    int AND_VIP_2                           = 9;
    int AND_VIP_3                           = 10;

    /**
     * The category VIP ids follow the same order as MATCHTYPE_HTFT through MATCHTYPE_PREMIUM, each
     * offset by 8, so HTFT goes from 3 to 11 and PREMIUM from 12 to 20.
     */
    int AND_VIP_HTFT                        = 11;
    int AND_VIP_CORRECT                     = 12;
    int AND_VIP_OVER                        = 13;
    int AND_VIP_MULTI                       = 14;
    int AND_VIP_SINGLE                      = 15;
    int AND_VIP_FIXED                       = 16;
    int AND_VIP_SURE                        = 17;
    int AND_VIP_LIVE                        = 18;
    int AND_VIP_MEGA                        = 19;
    int AND_VIP_PREMIUM                     = 20;

    /**
     * Each VIP category has three SKUs named after the category with a suffix of 1 to 3, matching
     * the three general levels AND_VIP_1_SKU to AND_VIP_3_SKU.
     */
    String AND_VIP_HTFT_SKU_1               = "tips.vip.htft1";
    String AND_VIP_HTFT_SKU_2               = "tips.vip.htft2";
    String AND_VIP_HTFT_SKU_3               = "tips.vip.htft3";

    String AND_VIP_CORRECT_SKU_1            = "tips.vip.correct1";
    String AND_VIP_CORRECT_SKU_2            = "tips.vip.correct2";
    String AND_VIP_CORRECT_SKU_3            = "tips.vip.correct3";

    String AND_VIP_OVER_SKU_1               = "tips.vip.over1";
    String AND_VIP_OVER_SKU_2               = "tips.vip.over2";
    String AND_VIP_OVER_SKU_3               = "tips.vip.over3";

    String AND_VIP_MULTI_SKU_1              = "tips.vip.multi1";
    String AND_VIP_MULTI_SKU_2              = "tips.vip.multi2";
    String AND_VIP_MULTI_SKU_3              = "tips.vip.multi3";

    String AND_VIP_SINGLE_SKU_1             = "tips.vip.single1";
    String AND_VIP_SINGLE_SKU_2             = "tips.vip.single2";
    String AND_VIP_SINGLE_SKU_3             = "tips.vip.single3";

    String AND_VIP_FIXED_SKU_1              = "tips.vip.fixed1";
    String AND_VIP_FIXED_SKU_2              = "tips.vip.fixed2";
    String AND_VIP_FIXED_SKU_3              = "tips.vip.fixed3";

    String AND_VIP_SURE_SKU_1               = "tips.vip.sure1";
    String AND_VIP_SURE_SKU_2               = "tips.vip.sure2";
    String AND_VIP_SURE_SKU_3               = "tips.vip.sure3";

    String AND_VIP_LIVE_SKU_1               = "tips.vip.live1";
    String AND_VIP_LIVE_SKU_2               = "tips.vip.live2";
    String AND_VIP_LIVE_SKU_3               = "tips.vip.live3";

    String AND_VIP_MEGA_SKU_1               = "tips.vip.mega1";
    String AND_VIP_MEGA_SKU_2               = "tips.vip.mega2";
    String AND_VIP_MEGA_SKU_3               = "tips.vip.mega3";

    String AND_VIP_PREMIUM_SKU_1            = "tips.vip.premium1";
    String AND_VIP_PREMIUM_SKU_2            = "tips.vip.premium2";
    String AND_VIP_PREMIUM_SKU_3            = "tips.vip.premium3";

}
