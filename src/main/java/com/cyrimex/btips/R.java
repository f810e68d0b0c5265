package com.cyrimex.btips;

/** Application resource registry. */
public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int black = 0x7f050021;

    public static int colorAccent = 0x7f050032;

    public static int colorPrimary = 0x7f050033;

    public static int colorPrimaryDark = 0x7f050034;

    public static int takvimtext = 0x7f050311;

    public static int takvimtextun = 0x7f050312;

    public static int transparent = 0x7f050315;

    public static int white = 0x7f050316;
  }

  public static final class drawable {
    private drawable() {}

    public static int about_background_new = 0x7f070077;

    public static int about_new = 0x7f070078;

    public static int aboutbar_new = 0x7f070079;

    public static int alert_background_new = 0x7f07007a;

    public static int bottom_background = 0x7f07007d;

    public static int buycoin_icon = 0x7f070086;

    public static int buycoin_star = 0x7f070087;

    public static int buycoinbar = 0x7f070088;

    public static int campaign_background = 0x7f070089;

    public static int campaign_cardview_yeni = 0x7f07008a;

    public static int campaign_price_new = 0x7f07008b;

    public static int campaign_price_yeni = 0x7f07008c;

    public static int campaign_yearly_text = 0x7f07008d;

    public static int campaignvip_1_yeni = 0x7f07008e;

    public static int campaignvip_2_yeni = 0x7f07008f;

    public static int campaignvip_3_yeni = 0x7f070090;

    public static int clock = 0x7f070091;

    public static int contactbar_new = 0x7f0700a5;

    public static int contactikon_new = 0x7f0700a6;

    public static int dark_background = 0x7f0700a7;

    public static int discount = 0x7f0700ad;

    public static int drawer_bigcampaign_new = 0x7f0700ae;

    public static int drawer_buycoin_new = 0x7f0700af;

    public static int drawer_exit_new = 0x7f0700b0;

    public static int drawer_gift_new = 0x7f0700b1;

    public static int drawer_privacy_new = 0x7f0700b2;

    public static int drawer_supportus_new = 0x7f0700b3;

    public static int drawer_vip_new = 0x7f0700b4;

    public static int draweruser_new = 0x7f0700b5;

    public static int exit_ikon_new = 0x7f0700b6;

    public static int giftfill_new = 0x7f0700b7;

    public static int giftfill_yeni = 0x7f0700b8;

    public static int green_background_yeni = 0x7f0700bb;

    public static int hideicon_new = 0x7f0700bc;

    public static int hometab_orange_new = 0x7f0700bd;

    public static int hometab_white_new = 0x7f0700be;

    public static int ic_action_push_notification_new = 0x7f0700bf;

    public static int lock = 0x7f0700cc;

    public static int loginback = 0x7f0700cd;

    public static int logincoin = 0x7f0700ce;

    public static int logo = 0x7f0700cf;

    public static int losticon = 0x7f0700d0;

    public static int match_background = 0x7f0700dc;

    public static int match_cardview_back = 0x7f0700dd;

    public static int match_view_background = 0x7f0700de;

    public static int matchtext_background = 0x7f0700df;

    public static int nologo_new = 0x7f070110;

    public static int normaluser_new = 0x7f070111;

    public static int paid_orange = 0x7f07011e;

    public static int send_button_new = 0x7f07011f;

    public static int showicon_new = 0x7f070120;

    public static int slidertexticon = 0x7f070121;

    public static int splash_background_new = 0x7f070122;

    public static int subpopupicon = 0x7f070123;

    public static int supercoin_price_new = 0x7f070124;

    public static int tab_campaign = 0x7f070125;

    public static int tab_comment = 0x7f070126;

    public static int tab_free = 0x7f070127;

    public static int tab_paid = 0x7f070128;

    public static int tab_success = 0x7f070129;

    public static int tab_vip = 0x7f07012a;

    public static int telegram_big_icon = 0x7f07012b;

    public static int top_background = 0x7f07012f;

    public static int vip_correct_icon = 0x7f070130;

    public static int vip_htft_icon = 0x7f070131;

    public static int vip_live_icon = 0x7f070132;

    public static int vip_multi_icon = 0x7f070133;

    public static int vip_over_icon = 0x7f070134;

    public static int vip_premium_icon = 0x7f070135;

    public static int vip_single_icon = 0x7f070136;

    public static int vip_sure_icon = 0x7f070137;

    public static int vipclose_new = 0x7f070138;

    public static int vipikon_1 = 0x7f070139;

    public static int vipikon_10 = 0x7f07013a;

    public static int vipikon_11 = 0x7f07013b;

    public static int vipikon_11_new = 0x7f07013c;

    public static int vipikon_2 = 0x7f07013d;

    public static int vipikon_3 = 0x7f07013e;

    public static int vipikon_4 = 0x7f07013f;

    public static int vipikon_5 = 0x7f070140;

    public static int vipikon_6 = 0x7f070141;

    public static int vipikon_7 = 0x7f070142;

    public static int vipikon_8 = 0x7f070143;

    public static int vipikon_9 = 0x7f070144;

    public static int viptext_background_new = 0x7f070145;

    public static int viptips_alert_new = 0x7f070146;

    public static int viptips_white_new = 0x7f070147;

    public static int vipuser_new = 0x7f070148;

    public static int waitingicon = 0x7f070149;

    public static int wonicon = 0x7f07014a;
  }

  public static final class font {
    private font() {}

    public static int inter_black = 0x7f080000;

    public static int inter_extrabold = 0x7f080001;

    public static int inter_regular = 0x7f080002;

    public static int opensans_bold = 0x7f080003;

    public static int opensans_regular = 0x7f080004;

    public static int outfit_black = 0x7f080005;

    public static int outfit_bold = 0x7f080006;

    public static int outfit_extrabold = 0x7f080007;

    public static int outfit_medium = 0x7f080008;

    public static int outfit_regular = 0x7f080009;

    public static int outfit_semibold = 0x7f08000a;

    public static int poppins_black = 0x7f08000b;

    public static int poppins_bold = 0x7f08000c;

    public static int poppins_regular = 0x7f08000d;

    public static int poppins_semibold = 0x7f08000e;

    public static int sourcesanspro_black = 0x7f08000f;
  }

  public static final class id {
    private id() {}

    public static int MS = 0x7f090006;

    public static int WebViewContentScreen = 0x7f09000f;

    public static int WebViewErrorScreen = 0x7f090010;

    public static int WebViewErrorScreenMsg = 0x7f090011;

    public static int WebViewLoadingScreen = 0x7f090012;

    public static int WebViewLoadingScreenProgressBar = 0x7f090013;

    public static int about = 0x7f090014;

    public static int action_toggle_image = 0x7f09004b;

    public static int app_bar_main = 0x7f09005a;

    public static int aylik1 = 0x7f090062;

    public static int aylik12 = 0x7f090063;

    public static int aylik6 = 0x7f090064;

    public static int big_discount = 0x7f09006a;

    public static int buttonClose = 0x7f090076;

    public static int button_next = 0x7f090078;

    public static int buy_coin = 0x7f090079;

    public static int buy_coin1 = 0x7f09007a;

    public static int buy_coin10 = 0x7f09007b;

    public static int buy_coin100 = 0x7f09007c;

    public static int buy_coin30 = 0x7f09007d;

    public static int buy_coin5 = 0x7f09007e;

    public static int buy_coin50 = 0x7f09007f;

    public static int buy_coin999 = 0x7f090080;

    public static int buycoin = 0x7f090081;

    public static int buycoinbar = 0x7f090082;

    public static int calendar = 0x7f090084;

    public static int cardview_campaign = 0x7f090087;

    public static int cardview_comment = 0x7f090088;

    public static int cardview_free = 0x7f090089;

    public static int cardview_paid = 0x7f09008a;

    public static int cardview_success = 0x7f09008b;

    public static int cardview_viptips = 0x7f09008c;

    public static int checkboxPrivacy = 0x7f090097;

    public static int close = 0x7f09009f;

    public static int coin = 0x7f0900a1;

    public static int coin_fiyat1 = 0x7f0900a2;

    public static int coin_fiyat10 = 0x7f0900a3;

    public static int coin_fiyat100 = 0x7f0900a4;

    public static int coin_fiyat30 = 0x7f0900a5;

    public static int coin_fiyat5 = 0x7f0900a6;

    public static int coin_fiyat50 = 0x7f0900a7;

    public static int coin_fiyat999 = 0x7f0900a8;

    public static int comment = 0x7f0900aa;

    public static int comment_editor = 0x7f0900ab;

    public static int contact = 0x7f0900af;

    public static int container_body = 0x7f0900b1;

    public static int container_items = 0x7f0900b2;

    public static int correct = 0x7f0900b8;

    public static int correcttext = 0x7f0900b9;

    public static int date = 0x7f0900c2;

    public static int drawer_layout = 0x7f0900df;

    public static int durum = 0x7f0900e1;

    public static int duyuru = 0x7f0900e2;

    public static int duyurutext = 0x7f0900e3;

    public static int earn_coin = 0x7f0900e4;

    public static int exit = 0x7f0900f1;

    public static int fee = 0x7f0900f6;

    public static int fixed = 0x7f090100;

    public static int fixedtext = 0x7f090101;

    public static int fiyat1 = 0x7f090102;

    public static int fiyat12 = 0x7f090103;

    public static int fiyat6 = 0x7f090104;

    public static int fragmentContainer = 0x7f090108;

    public static int freecoin = 0x7f09010a;

    public static int google_sign_in_button = 0x7f090110;

    public static int guess = 0x7f090116;

    public static int horizontalScrollView = 0x7f09011c;

    public static int howtouse = 0x7f09011e;

    public static int htft = 0x7f09011f;

    public static int htfttext = 0x7f090120;

    public static int icon_campaign = 0x7f090122;

    public static int icon_comment = 0x7f090123;

    public static int icon_free = 0x7f090124;

    public static int icon_paid = 0x7f090127;

    public static int icon_success = 0x7f090128;

    public static int icon_viptips = 0x7f090129;

    public static int imageView = 0x7f09012e;

    public static int itemTimeAgo = 0x7f090136;

    public static int layout_markers = 0x7f09013c;

    public static int league = 0x7f09013d;

    public static int leaguelogo = 0x7f09013e;

    public static int line1 = 0x7f090143;

    public static int line2 = 0x7f090144;

    public static int linearLayout = 0x7f090147;

    public static int linear_layout = 0x7f090148;

    public static int live = 0x7f09014b;

    public static int livetext = 0x7f09014c;

    public static int lockedview = 0x7f09014d;

    public static int main_layout = 0x7f09014f;

    public static int matchdate = 0x7f090154;

    public static int mega = 0x7f09016a;

    public static int megadiscount = 0x7f09016b;

    public static int megatext = 0x7f09016c;

    public static int message = 0x7f09016d;

    public static int messageTextView = 0x7f09016e;

    public static int month = 0x7f090171;

    public static int multi = 0x7f090190;

    public static int multitext = 0x7f090192;

    public static int nav_view = 0x7f090193;

    public static int nested_view = 0x7f09019b;

    public static int no = 0x7f09019f;

    public static int oran = 0x7f0901b9;

    public static int over = 0x7f0901bc;

    public static int overtext = 0x7f0901be;

    public static int parent = 0x7f0901bf;

    public static int premium = 0x7f0901cd;

    public static int premiumtext = 0x7f0901ce;

    public static int privacy_policy = 0x7f0901d0;

    public static int ratingBar = 0x7f0901d4;

    public static int re = 0x7f0901d6;

    public static int recycler_view = 0x7f0901d8;

    public static int send_comment_button = 0x7f0901f8;

    public static int single = 0x7f090200;

    public static int singletext = 0x7f090201;

    public static int sliderview = 0x7f090205;

    public static int sure = 0x7f090222;

    public static int suretext = 0x7f090223;

    public static int team1 = 0x7f090232;

    public static int team1logo = 0x7f090233;

    public static int team2 = 0x7f090234;

    public static int team2logo = 0x7f090235;

    public static int telegrambutton = 0x7f090236;

    public static int textViewPrivacy = 0x7f09023e;

    public static int textview_campaign = 0x7f090248;

    public static int textview_comment = 0x7f090249;

    public static int textview_free = 0x7f09024a;

    public static int textview_paid = 0x7f09024b;

    public static int textview_success = 0x7f09024c;

    public static int textview_viptips = 0x7f09024d;

    public static int titleTextView = 0x7f090251;

    public static int toolbar = 0x7f090254;

    public static int totalcoin = 0x7f090257;

    public static int usermail = 0x7f090266;

    public static int username = 0x7f090267;

    public static int userphoto = 0x7f090268;

    public static int usertype = 0x7f090269;

    public static int viewPager_home = 0x7f09026b;

    public static int view_pager = 0x7f09026d;

    public static int vip1_buton = 0x7f090273;

    public static int vip1_fiyat = 0x7f090274;

    public static int vip2_buton = 0x7f090275;

    public static int vip2_fiyat = 0x7f090276;

    public static int vip3_buton = 0x7f090277;

    public static int vip3_fiyat = 0x7f090278;

    public static int vip_subscribe = 0x7f090279;

    public static int vipicon = 0x7f09027a;

    public static int webView = 0x7f09027d;

    public static int yes = 0x7f090288;
  }

  public static final class layout {
    private layout() {}

    public static int about_us = 0x7f0c001c;

    public static int activity_app = 0x7f0c001d;

    public static int activity_login = 0x7f0c001e;

    public static int activity_main = 0x7f0c001f;

    public static int activity_web_view = 0x7f0c0020;

    public static int app_bar_main = 0x7f0c0021;

    public static int buycoin_fragment = 0x7f0c0024;

    public static int campaign_fragment = 0x7f0c0025;

    public static int content_main = 0x7f0c0026;

    public static int custom_alert_dialog = 0x7f0c0027;

    public static int fragment_comment = 0x7f0c0038;

    public static int fragment_free = 0x7f0c0039;

    public static int fragment_match = 0x7f0c003a;

    public static int free_adapter = 0x7f0c003b;

    public static int horizontal_calendar = 0x7f0c003c;

    public static int horizontal_calendar_list_item = 0x7f0c003d;

    public static int how_to = 0x7f0c003e;

    public static int item_comment_list_row = 0x7f0c003f;

    public static int item_image_slider = 0x7f0c0040;

    public static int match_adapter = 0x7f0c0046;

    public static int nav_header_main = 0x7f0c0075;

    public static int paid_adapter = 0x7f0c007c;

    public static int paid_fragment = 0x7f0c007d;

    public static int popup_privacy = 0x7f0c007e;

    public static int splash_activity = 0x7f0c0082;

    public static int splash_screen_1 = 0x7f0c0083;

    public static int splash_screen_2 = 0x7f0c0084;

    public static int success_adapter = 0x7f0c0085;

    public static int viptips_alert_dialog = 0x7f0c0087;

    public static int viptips_fragment = 0x7f0c0088;
  }

  public static final class menu {
    private menu() {}

    public static int activity_main_drawer = 0x7f0e0000;

    public static int main_toolbar_menu = 0x7f0e0001;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0f0000;

    public static int ic_launcher_background = 0x7f0f0001;

    public static int ic_launcher_foreground = 0x7f0f0002;

    public static int ic_launcher_monochrome = 0x7f0f0003;

    public static int ic_launcher_round = 0x7f0f0004;

    public static int ic_launcher_round_background = 0x7f0f0005;

    public static int ic_launcher_round_foreground = 0x7f0f0006;

    public static int ic_launcher_round_monochrome = 0x7f0f0007;
  }

  public static final class string {
    private string() {}

    public static int CloseDrawer = 0x7f120000;

    public static int OpenDrawer = 0x7f120001;

    public static int about = 0x7f12001d;

    public static int about_us = 0x7f12001e;

    public static int about_us_text = 0x7f12001f;

    public static int accept = 0x7f120020;

    public static int accept_privacy = 0x7f120021;

    public static int action_finish = 0x7f120022;

    public static int action_login_with_google = 0x7f120023;

    public static int action_logout = 0x7f120024;

    public static int action_next = 0x7f120025;

    public static int action_no = 0x7f120026;

    public static int action_yes = 0x7f120027;

    public static int app_name = 0x7f120029;

    public static int aylik = 0x7f12002b;

    public static int aylik12 = 0x7f12002c;

    public static int aylik6 = 0x7f12002d;

    public static int balance = 0x7f12002e;

    public static int big_discount = 0x7f12002f;

    public static int buy_coin = 0x7f120036;

    public static int buycoin_1000 = 0x7f120037;

    public static int buycoin_10000 = 0x7f120038;

    public static int buycoin_100000 = 0x7f120039;

    public static int buycoin_20000 = 0x7f12003a;

    public static int buycoin_5000 = 0x7f12003b;

    public static int buycoin_50000 = 0x7f12003c;

    public static int buycoin_999999 = 0x7f12003d;

    public static int campaign = 0x7f12003e;

    public static int campaign_1_text = 0x7f12003f;

    public static int campaign_2_text = 0x7f120040;

    public static int campaign_3_text = 0x7f120041;

    public static int channel_name = 0x7f120042;

    public static int click_for_campaigns = 0x7f120047;

    public static int click_to_join_telegram = 0x7f120048;

    public static int clickunlock = 0x7f120049;

    public static int close = 0x7f12004a;

    public static int coinpay = 0x7f12004b;

    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f12004c;

    public static int comment = 0x7f12004d;

    public static int comment_empty_list = 0x7f12004e;

    public static int contact = 0x7f120061;

    public static int correct_score = 0x7f120063;

    public static int correctbaslik = 0x7f120064;

    public static int correctmesaj = 0x7f120065;

    public static int default_notification_channel_id = 0x7f120066;

    public static int default_web_client_id = 0x7f120067;

    public static int duyuru_text = 0x7f120068;

    public static int error_data_loading = 0x7f12006a;

    public static int exit = 0x7f12006c;

    public static int fee = 0x7f120074;

    public static int fixed_tips = 0x7f120075;

    public static int fixedbaslik = 0x7f120076;

    public static int fixedmesaj = 0x7f120077;

    public static int free_coin = 0x7f120078;

    public static int free_tips = 0x7f120079;

    public static int gcm_defaultSenderId = 0x7f12007a;

    public static int google_api_key = 0x7f12007b;

    public static int google_app_id = 0x7f12007c;

    public static int google_crash_reporting_api_key = 0x7f12007d;

    public static int google_storage_bucket = 0x7f12007e;

    public static int how_to = 0x7f120080;

    public static int howtouse = 0x7f120081;

    public static int htft_tips = 0x7f120082;

    public static int htftbaslik = 0x7f120083;

    public static int htftmesaj = 0x7f120084;

    public static int join_telegram = 0x7f120087;

    public static int label_empty_list = 0x7f120088;

    public static int live_tips = 0x7f120089;

    public static int livebaslik = 0x7f12008a;

    public static int livemesaj = 0x7f12008b;

    public static int lost = 0x7f12008c;

    public static int mega_big_campaign = 0x7f1200b3;

    public static int mega_odds = 0x7f1200b4;

    public static int megabaslik = 0x7f1200b5;

    public static int megamesaj = 0x7f1200b6;

    public static int memnun = 0x7f1200b7;

    public static int memnun2 = 0x7f1200b8;

    public static int menu_correct_score = 0x7f1200b9;

    public static int menu_fixed_tips = 0x7f1200ba;

    public static int menu_htft_vip = 0x7f1200bb;

    public static int menu_live_tips = 0x7f1200bc;

    public static int menu_mega_odds = 0x7f1200bd;

    public static int menu_multi_combine = 0x7f1200be;

    public static int menu_over_under = 0x7f1200bf;

    public static int menu_premium_tips = 0x7f1200c0;

    public static int menu_single_tips = 0x7f1200c1;

    public static int menu_sure_tips = 0x7f1200c2;

    public static int msg_account_blocked = 0x7f1200c3;

    public static int msg_action_logout = 0x7f1200c4;

    public static int msg_loading = 0x7f1200c5;

    public static int multi_combine = 0x7f120104;

    public static int multibaslik = 0x7f120105;

    public static int multimesaj = 0x7f120106;

    public static int no = 0x7f120107;

    public static int nocoinheader = 0x7f120108;

    public static int nocoinmessage = 0x7f120109;

    public static int odds = 0x7f12010a;

    public static int okey = 0x7f12010b;

    public static int over_under = 0x7f12010c;

    public static int overbaslik = 0x7f12010d;

    public static int overmesaj = 0x7f12010e;

    public static int paid = 0x7f12010f;

    public static int paidcoins = 0x7f120110;

    public static int please_accept_privacy = 0x7f120116;

    public static int premium = 0x7f120117;

    public static int premiumbaslik = 0x7f120118;

    public static int premiummesaj = 0x7f120119;

    public static int price = 0x7f12011a;

    public static int privacy_policy = 0x7f12011b;

    public static int project_id = 0x7f12011c;

    public static int result = 0x7f12011d;

    public static int review_text = 0x7f12011e;

    public static int send = 0x7f120123;

    public static int settings_account_access_token = 0x7f120124;

    public static int settings_account_email = 0x7f120125;

    public static int settings_account_id = 0x7f120126;

    public static int settings_balance = 0x7f120127;

    public static int settings_file = 0x7f120128;

    public static int settings_vip_1_mode = 0x7f120129;

    public static int settings_vip_2_mode = 0x7f12012a;

    public static int settings_vip_3_mode = 0x7f12012b;

    public static int settings_vip_correct_mode = 0x7f12012c;

    public static int settings_vip_fixed_mode = 0x7f12012d;

    public static int settings_vip_htft_mode = 0x7f12012e;

    public static int settings_vip_live_mode = 0x7f12012f;

    public static int settings_vip_mega_mode = 0x7f120130;

    public static int settings_vip_multi_mode = 0x7f120131;

    public static int settings_vip_over_mode = 0x7f120132;

    public static int settings_vip_premium_mode = 0x7f120133;

    public static int settings_vip_single_mode = 0x7f120134;

    public static int settings_vip_sure_mode = 0x7f120135;

    public static int single_tips = 0x7f120138;

    public static int singlebaslik = 0x7f120139;

    public static int singlemesaj = 0x7f12013a;

    public static int splash_free_coin = 0x7f12013b;

    public static int splash_text = 0x7f12013c;

    public static int sub_detail = 0x7f12013e;

    public static int success = 0x7f12013f;

    public static int support_us = 0x7f120140;

    public static int sure_tips = 0x7f120141;

    public static int surebaslik = 0x7f120142;

    public static int suremesaj = 0x7f120143;

    public static int update = 0x7f120144;

    public static int update_message = 0x7f120145;

    public static int update_title = 0x7f120146;

    public static int vip_subscribe = 0x7f120147;

    public static int vip_tips = 0x7f120148;

    public static int waiting = 0x7f120149;

    public static int welcome_to = 0x7f12014a;

    public static int won = 0x7f12014b;

    public static int yes = 0x7f12014c;
  }

  public static final class style {
    private style() {}

    public static int Base_Theme_Cyrimex = 0x7f130078;

    public static int BoldDrawerItemTextViewStyle = 0x7f130120;

    public static int CustomToolbar = 0x7f130124;

    public static int Theme_AppBarOverlay = 0x7f13020e;

    public static int Theme_NavigationDrawer = 0x7f130275;

    public static int Theme_PopupOverlay = 0x7f130277;

    public static int Theme_Cyrimex = 0x7f130278;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 0x7f150000;

    public static int data_extraction_rules = 0x7f150001;
  }
}
