package com.galrevex.android;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int fadein = 0x7f01001e;

    public static final int fadeout = 0x7f01001f;

    public static final int item_animation_fall_down = 0x7f010021;

    public static final int layoutanimation = 0x7f010022;

    public static final int s = 0x7f010036;

    public static final int shake = 0x7f010037;
  }

  public static final class attr {
    private attr() {}

    public static final int Width = 0x7f030002;

    public static final int amplitude = 0x7f030039;

    public static final int civ_border_color = 0x7f0301a2;

    public static final int civ_border_overlay = 0x7f0301a3;

    public static final int civ_border_width = 0x7f0301a4;

    public static final int civ_circle_background_color = 0x7f0301a5;

    public static final int duration = 0x7f030270;

    public static final int emptyResource = 0x7f03027c;

    public static final int endRadius = 0x7f030286;

    public static final int lkwBackgroundColor = 0x7f0303dd;

    public static final int lkwCenterImage = 0x7f0303de;

    public static final int lkwCursor = 0x7f0303df;

    public static final int lkwEdgeColor = 0x7f0303e0;

    public static final int lkwEdgeWidth = 0x7f0303e1;

    public static final int lkwSecondaryTextSize = 0x7f0303e2;

    public static final int lkwTopTextColor = 0x7f0303e3;

    public static final int lkwTopTextPadding = 0x7f0303e4;

    public static final int lkwTopTextSize = 0x7f0303e5;

    public static final int loadingResource = 0x7f0303e6;

    public static final int period = 0x7f0304ae;

    public static final int pf_code_view = 0x7f0304b0;

    public static final int pf_delete_button = 0x7f0304b1;

    public static final int pf_fingerprint_button = 0x7f0304b2;

    public static final int pf_hint = 0x7f0304b3;

    public static final int pf_key_button = 0x7f0304b4;

    public static final int pf_lock_screen = 0x7f0304b5;

    public static final int pf_next = 0x7f0304b6;

    public static final int pf_title = 0x7f0304b7;

    public static final int retryResource = 0x7f0304ea;

    public static final int rippleColor = 0x7f0304ec;

    public static final int rippleType = 0x7f0304ed;

    public static final int rtl_scrollEnabled = 0x7f0304f4;

    public static final int rtl_tabBackground = 0x7f0304f5;

    public static final int rtl_tabIndicatorColor = 0x7f0304f6;

    public static final int rtl_tabIndicatorHeight = 0x7f0304f7;

    public static final int rtl_tabMaxWidth = 0x7f0304f8;

    public static final int rtl_tabMinWidth = 0x7f0304f9;

    public static final int rtl_tabOnScreenLimit = 0x7f0304fa;

    public static final int rtl_tabPadding = 0x7f0304fb;

    public static final int rtl_tabPaddingBottom = 0x7f0304fc;

    public static final int rtl_tabPaddingEnd = 0x7f0304fd;

    public static final int rtl_tabPaddingStart = 0x7f0304fe;

    public static final int rtl_tabPaddingTop = 0x7f0304ff;

    public static final int rtl_tabSelectedTextColor = 0x7f030500;

    public static final int rtl_tabTextAppearance = 0x7f030501;

    public static final int startRadius = 0x7f030553;

    public static final int strokeColor = 0x7f030561;

    public static final int strokeWidth = 0x7f030562;
  }

  public static final class color {
    private color() {}

    public static final int appmaincolor = 0x7f05001d;

    public static final int back_arrow_color = 0x7f05001e;

    public static final int background = 0x7f05001f;

    public static final int bg_color = 0x7f050024;

    public static final int black = 0x7f050025;

    public static final int black_dark = 0x7f050026;

    public static final int blue = 0x7f050027;

    public static final int bottom_nav_color = 0x7f050028;

    public static final int cardview = 0x7f05016c;

    public static final int clortext = 0x7f050171;

    public static final int code_lock_screen_pf = 0x7f050172;

    public static final int colorAccent = 0x7f050173;

    public static final int colorPrimary = 0x7f050174;

    public static final int colorPrimaryDark = 0x7f050175;

    public static final int colorcode = 0x7f050176;

    public static final int dark_blue = 0x7f050182;

    public static final int golden = 0x7f0501b3;

    public static final int gray = 0x7f0501b4;

    public static final int green = 0x7f0501b5;

    public static final int greencolor = 0x7f0501b6;

    public static final int greenhome = 0x7f0501b7;

    public static final int hintcolor = 0x7f0501ba;

    public static final int hintline = 0x7f0501bb;

    public static final int homecard = 0x7f0501bc;

    public static final int homered = 0x7f0501bd;

    public static final int hometext = 0x7f0501be;

    public static final int ic_launcher_background = 0x7f0501bf;

    public static final int loginBkColor = 0x7f0501c0;

    public static final int login_bgrnd = 0x7f0501c1;

    public static final int login_btn_clr = 0x7f0501c2;

    public static final int login_dark = 0x7f0501c3;

    public static final int login_light = 0x7f0501c4;

    public static final int logo_color = 0x7f0501c5;

    public static final int orange = 0x7f050457;

    public static final int orange_light = 0x7f050458;

    public static final int primaryTextColor = 0x7f050459;

    public static final int purple_500 = 0x7f050462;

    public static final int red = 0x7f050463;

    public static final int red_dark = 0x7f050464;

    public static final int screenshot_bg_color = 0x7f050467;

    public static final int screenshot_bg_color2 = 0x7f050468;

    public static final int signupColor = 0x7f05046d;

    public static final int splash_back = 0x7f05046e;

    public static final int text_color_regular = 0x7f050475;

    public static final int textcolor = 0x7f050476;

    public static final int textcolor_whiteback = 0x7f050477;

    public static final int textcolorhint = 0x7f050478;

    public static final int toolbar_color_control_normal = 0x7f050479;

    public static final int transparent = 0x7f05047c;

    public static final int wallet_grd_dark = 0x7f05049b;

    public static final int wallet_grd_light = 0x7f05049c;

    public static final int white = 0x7f0504a5;

    public static final int whiteCardColor = 0x7f0504a6;

    public static final int whiteTextColor = 0x7f0504a7;

    public static final int yello = 0x7f0504a8;

    public static final int yellow = 0x7f0504a9;

    public static final int yellow_light = 0x7f0504aa;
  }

  public static final class dimen {
    private dimen() {}

    public static final int activity_horizontal_margin = 0x7f060051;

    public static final int activity_vertical_margin = 0x7f060052;

    public static final int button_lock_screen_fp_size = 0x7f060054;

    public static final int code_fp_margin = 0x7f0600b6;

    public static final int code_fp_size = 0x7f0600b7;

    public static final int fab_margin = 0x7f0600f3;

    public static final int headerTextSize = 0x7f0600f7;

    public static final int loginCardRadius = 0x7f060102;

    public static final int loginViewsMargin = 0x7f060103;

    public static final int nav_header_height = 0x7f060373;

    public static final int nav_header_vertical_spacing = 0x7f060374;

    public static final int newsMoreTextSize = 0x7f060375;

    public static final int padding_10 = 0x7f060385;

    public static final int signup_text_margin_top = 0x7f060386;
  }

  public static final class drawable {
    private drawable() {}

    public static final int back = 0x7f07007a;

    public static final int back_new = 0x7f07007b;

    public static final int backgrnd = 0x7f07007c;

    public static final int backgroundlogout = 0x7f07007d;

    public static final int backgroundtoolbar = 0x7f07007e;

    public static final int backspace = 0x7f07007f;

    public static final int bankicon = 0x7f070080;

    public static final int bar_design = 0x7f070081;

    public static final int bidhist = 0x7f070083;

    public static final int borderback = 0x7f070084;

    public static final int btnbackground = 0x7f07008d;

    public static final int btncardview = 0x7f07008e;

    public static final int calenr = 0x7f07008f;

    public static final int call = 0x7f070090;

    public static final int callicon = 0x7f070091;

    public static final int cardback = 0x7f07009a;

    public static final int casino_chip = 0x7f07009b;

    public static final int chart = 0x7f07009c;

    public static final int chart_gradient = 0x7f07009d;

    public static final int chart_two = 0x7f07009e;

    public static final int chartdocumnt = 0x7f07009f;

    public static final int chngpasswrd = 0x7f0700a0;

    public static final int circle = 0x7f0700a1;

    public static final int circle_background_pf_lock_screen = 0x7f0700a2;

    public static final int circle_code_empty_pf_lockscreen = 0x7f0700a3;

    public static final int circle_code_fill_pf_lockscreen = 0x7f0700a4;

    public static final int circle_key_selector_pf = 0x7f0700a5;

    public static final int circlebtn = 0x7f0700a6;

    public static final int circlegrey = 0x7f0700a7;

    public static final int circlewhite = 0x7f0700a8;

    public static final int close_img = 0x7f0700a9;

    public static final int code_selector_pf = 0x7f0700aa;

    public static final int crcard = 0x7f0700be;

    public static final int cursor1 = 0x7f0700bf;

    public static final int custombutton = 0x7f0700c0;

    public static final int custombutton2 = 0x7f0700c1;

    public static final int custombutton3 = 0x7f0700c2;

    public static final int dot_active = 0x7f0700c8;

    public static final int dot_inactive = 0x7f0700c9;

    public static final int double_pana = 0x7f0700ca;

    public static final int doublepana = 0x7f0700cb;

    public static final int earn_point = 0x7f0700cc;

    public static final int edtback1 = 0x7f0700cd;

    public static final int enquiry = 0x7f0700ce;

    public static final int exampleused = 0x7f0700cf;

    public static final int gambling_chips2 = 0x7f0700d0;

    public static final int gmail = 0x7f0700d1;

    public static final int gmerat = 0x7f0700d2;

    public static final int golden = 0x7f0700d3;

    public static final int golden1 = 0x7f0700d4;

    public static final int goldpot = 0x7f0700d5;

    public static final int gpay = 0x7f0700d8;

    public static final int gradienttxt = 0x7f0700d9;

    public static final int homeaddress = 0x7f0700da;

    public static final int ic_baseline_account_balance_24 = 0x7f0700dd;

    public static final int ic_baseline_account_balance_wallet_24 = 0x7f0700de;

    public static final int ic_baseline_account_circle_24 = 0x7f0700df;

    public static final int ic_baseline_add_circle_outline_24 = 0x7f0700e0;

    public static final int ic_baseline_arrow_back_24 = 0x7f0700e1;

    public static final int ic_baseline_attach_money_24 = 0x7f0700e2;

    public static final int ic_baseline_business_24 = 0x7f0700e3;

    public static final int ic_baseline_calendar_today_24 = 0x7f0700e4;

    public static final int ic_baseline_call_24 = 0x7f0700e5;

    public static final int ic_baseline_camera_alt_24 = 0x7f0700e6;

    public static final int ic_baseline_close_24 = 0x7f0700e7;

    public static final int ic_baseline_compare_arrows_24 = 0x7f0700e8;

    public static final int ic_baseline_contacts_24 = 0x7f0700e9;

    public static final int ic_baseline_date_range_24 = 0x7f0700ea;

    public static final int ic_baseline_dehaze_24 = 0x7f0700eb;

    public static final int ic_baseline_edit_24 = 0x7f0700ec;

    public static final int ic_baseline_email_24 = 0x7f0700ed;

    public static final int ic_baseline_error_outline_24 = 0x7f0700ee;

    public static final int ic_baseline_gradient_24 = 0x7f0700ef;

    public static final int ic_baseline_highlight_off_24 = 0x7f0700f0;

    public static final int ic_baseline_history_24 = 0x7f0700f1;

    public static final int ic_baseline_home_24 = 0x7f0700f2;

    public static final int ic_baseline_house_24 = 0x7f0700f3;

    public static final int ic_baseline_keyboard_arrow_right_24 = 0x7f0700f4;

    public static final int ic_baseline_local_activity_24 = 0x7f0700f5;

    public static final int ic_baseline_lock_24 = 0x7f0700f6;

    public static final int ic_baseline_more_vert_24 = 0x7f0700f7;

    public static final int ic_baseline_note_24 = 0x7f0700f8;

    public static final int ic_baseline_notifications_24 = 0x7f0700f9;

    public static final int ic_baseline_payment_24 = 0x7f0700fa;

    public static final int ic_baseline_person_24 = 0x7f0700fb;

    public static final int ic_baseline_play_circle_filled_24 = 0x7f0700fc;

    public static final int ic_baseline_power_settings_new_24 = 0x7f0700fd;

    public static final int ic_baseline_share_24 = 0x7f0700fe;

    public static final int ic_baseline_smartphone_24 = 0x7f0700ff;

    public static final int ic_baseline_stars_24 = 0x7f070100;

    public static final int ic_baseline_subtitles_24 = 0x7f070101;

    public static final int ic_baseline_transform_24 = 0x7f070102;

    public static final int ic_launcher_background = 0x7f07010c;

    public static final int ic_launcher_foreground = 0x7f07010d;

    public static final int ic_lock_black_24dp = 0x7f07010e;

    public static final int ic_lock_open_black_24dp = 0x7f07010f;

    public static final int ic_login_bk = 0x7f070110;

    public static final int ic_person_black_24dp = 0x7f070118;

    public static final int img = 0x7f07011f;

    public static final int item_bg = 0x7f070121;

    public static final int jodi_digit = 0x7f070122;

    public static final int jodidigit = 0x7f070123;

    public static final int login = 0x7f070124;

    public static final int login_shape_bk = 0x7f070125;

    public static final int loginback = 0x7f070126;

    public static final int logo = 0x7f070127;

    public static final int logot = 0x7f070128;

    public static final int money_withdrawal = 0x7f07013e;

    public static final int mostbutiful = 0x7f07013f;

    public static final int noitm = 0x7f070166;

    public static final int noti = 0x7f070167;

    public static final int open_img = 0x7f070175;

    public static final int otp_back = 0x7f070176;

    public static final int pause_button = 0x7f07017c;

    public static final int paytm = 0x7f07017d;

    public static final int phonepay = 0x7f07017e;

    public static final int phonepe = 0x7f07017f;

    public static final int play = 0x7f070180;

    public static final int play_button = 0x7f070181;

    public static final int play_now = 0x7f070182;

    public static final int pointtransfr = 0x7f070183;

    public static final int poit_transfer = 0x7f070184;

    public static final int rataps = 0x7f070185;

    public static final int receipt = 0x7f070186;

    public static final int rigtick = 0x7f070187;

    public static final int rondalrtlang = 0x7f070188;

    public static final int round_border = 0x7f070189;

    public static final int roundalert = 0x7f07018a;

    public static final int roundalertblack = 0x7f07018b;

    public static final int rounded_card = 0x7f07018c;

    public static final int samgam_half = 0x7f070196;

    public static final int sangam_full = 0x7f070198;

    public static final int sangam_half = 0x7f070199;

    public static final int sangamfull = 0x7f07019a;

    public static final int sangamhalf = 0x7f07019b;

    public static final int secure = 0x7f07019c;

    public static final int shapeemail = 0x7f07019d;

    public static final int shapelogin = 0x7f07019e;

    public static final int shapesignup = 0x7f07019f;

    public static final int shareap = 0x7f0701a0;

    public static final int single_digit = 0x7f0701a1;

    public static final int single_pana = 0x7f0701a2;

    public static final int singledigit = 0x7f0701a3;

    public static final int singlepana = 0x7f0701a4;

    public static final int slider_image = 0x7f0701a5;

    public static final int sort = 0x7f0701a6;

    public static final int spcker = 0x7f0701a7;

    public static final int splash_screen = 0x7f0701a8;

    public static final int star = 0x7f0701a9;

    public static final int starbtnback = 0x7f0701aa;

    public static final int telephone = 0x7f0701ab;

    public static final int telephone__1 = 0x7f0701ac;

    public static final int touch_selector_pf = 0x7f0701b0;

    public static final int triple_pana = 0x7f0701b1;

    public static final int triplepana = 0x7f0701b2;

    public static final int usericon = 0x7f0701c6;

    public static final int wallet = 0x7f0701c7;

    public static final int wallet_icon = 0x7f0701c8;

    public static final int whatsapp = 0x7f0701c9;

    public static final int whatsapp1 = 0x7f0701ca;

    public static final int widpoint = 0x7f0701cb;

    public static final int winhist = 0x7f0701cc;

    public static final int wtsicon = 0x7f0701cd;
  }

  public static final class font {
    private font() {}

    public static final int chanbold = 0x7f080000;

    public static final int com4f_rg = 0x7f080001;

    public static final int combold = 0x7f080002;

    public static final int comfmedium = 0x7f080003;

    public static final int gilroy_bold = 0x7f080004;

    public static final int gilroy_font = 0x7f080005;

    public static final int gilroy_medium = 0x7f080006;

    public static final int gilroy_regular = 0x7f080007;

    public static final int gilroy_semi_bold = 0x7f080008;
  }

  public static final class id {
    private id() {}

    public static final int FirstFragment = 0x7f090005;

    public static final int SecondFragment = 0x7f09000d;

    public static final int aa1 = 0x7f090010;

    public static final int aa10 = 0x7f090011;

    public static final int aa11 = 0x7f090012;

    public static final int aa13 = 0x7f090013;

    public static final int aa2 = 0x7f090014;

    public static final int aa3 = 0x7f090015;

    public static final int aa4 = 0x7f090016;

    public static final int aa5 = 0x7f090017;

    public static final int aa6 = 0x7f090018;

    public static final int aa7 = 0x7f090019;

    public static final int aa9 = 0x7f09001a;

    public static final int abcd = 0x7f09001b;

    public static final int abcd1 = 0x7f09001c;

    public static final int abcd2 = 0x7f09001d;

    public static final int abcd3 = 0x7f09001e;

    public static final int action_FirstFragment_to_SecondFragment = 0x7f090046;

    public static final int action_SecondFragment_to_FirstFragment = 0x7f090047;

    public static final int action_container = 0x7f09004f;

    public static final int action_container2 = 0x7f090050;

    public static final int adlaypoint = 0x7f09005f;

    public static final int amazonPay = 0x7f090067;

    public static final int answer = 0x7f09006f;

    public static final int auto_complete_text_view = 0x7f090079;

    public static final int autocompleteclose = 0x7f09007a;

    public static final int banner_image_view = 0x7f09007d;

    public static final int barcode_image = 0x7f090081;

    public static final int barcode_msg = 0x7f090082;

    public static final int btnUpdate = 0x7f090094;

    public static final int btn_login = 0x7f090095;

    public static final int btn_register = 0x7f090096;

    public static final int btn_requestpassword = 0x7f090097;

    public static final int btncancel = 0x7f090098;

    public static final int btnconfirm = 0x7f090099;

    public static final int btndatepicker = 0x7f09009a;

    public static final int btnnext = 0x7f09009b;

    public static final int btnnn1 = 0x7f09009c;

    public static final int btnnn2 = 0x7f09009d;

    public static final int btnnn3 = 0x7f09009e;

    public static final int btnnn4 = 0x7f09009f;

    public static final int btnnn5 = 0x7f0900a0;

    public static final int btnnn6 = 0x7f0900a1;

    public static final int btnnn7 = 0x7f0900a2;

    public static final int btnplimg = 0x7f0900a3;

    public static final int btnsubmit = 0x7f0900a4;

    public static final int btnupload = 0x7f0900a5;

    public static final int button_0 = 0x7f0900a7;

    public static final int button_1 = 0x7f0900a8;

    public static final int button_2 = 0x7f0900a9;

    public static final int button_3 = 0x7f0900aa;

    public static final int button_4 = 0x7f0900ab;

    public static final int button_5 = 0x7f0900ac;

    public static final int button_6 = 0x7f0900ad;

    public static final int button_7 = 0x7f0900ae;

    public static final int button_8 = 0x7f0900af;

    public static final int button_9 = 0x7f0900b0;

    public static final int button_delete = 0x7f0900b1;

    public static final int button_first = 0x7f0900b2;

    public static final int button_layout = 0x7f0900b3;

    public static final int button_left = 0x7f0900b4;

    public static final int button_right = 0x7f0900b5;

    public static final int button_second = 0x7f0900b6;

    public static final int call_button = 0x7f0900bd;

    public static final int call_layout = 0x7f0900be;

    public static final int callphone = 0x7f0900bf;

    public static final int camera = 0x7f0900c0;

    public static final int card = 0x7f090111;

    public static final int change_password = 0x7f09011b;

    public static final int closetime = 0x7f09012a;

    public static final int code_view = 0x7f09012b;

    public static final int con_mpin = 0x7f09012e;

    public static final int con_password_new = 0x7f09012f;

    public static final int confirm_password = 0x7f090131;

    public static final int contact_whatsapp = 0x7f090133;

    public static final int cust_view = 0x7f090141;

    public static final int datePicker1 = 0x7f090147;

    public static final int dotsContainer = 0x7f09015f;

    public static final int double_pana = 0x7f090160;

    public static final int drawer_layout = 0x7f090169;

    public static final int edit = 0x7f090170;

    public static final int edtacholdername = 0x7f090174;

    public static final int edtaddress1 = 0x7f090175;

    public static final int edtbankname = 0x7f090176;

    public static final int edtcode = 0x7f090177;

    public static final int edtcode1 = 0x7f090178;

    public static final int edtdate = 0x7f090179;

    public static final int edtdigits = 0x7f09017a;

    public static final int edtdigitsclose = 0x7f09017b;

    public static final int edtdob = 0x7f09017c;

    public static final int edtdob1 = 0x7f09017d;

    public static final int edtemail = 0x7f09017e;

    public static final int edtenquiry = 0x7f09017f;

    public static final int edtmobile = 0x7f090180;

    public static final int edtname = 0x7f090181;

    public static final int edtnote = 0x7f090182;

    public static final int edtnumber = 0x7f090183;

    public static final int edtnumberconfirm = 0x7f090184;

    public static final int edtphone1 = 0x7f090185;

    public static final int edtpoint = 0x7f090186;

    public static final int edtpoints = 0x7f090187;

    public static final int email = 0x7f090189;

    public static final int english = 0x7f09018e;

    public static final int fabwhatapp = 0x7f090195;

    public static final int fill = 0x7f090197;

    public static final int full_sangam_card = 0x7f0901a8;

    public static final int gallery = 0x7f0901aa;

    public static final int half_sangam_card = 0x7f0901b9;

    public static final int hindi = 0x7f0901bd;

    public static final int homelayout = 0x7f0901c3;

    public static final int idwinhistory = 0x7f0901cb;

    public static final int image = 0x7f0901d1;

    public static final int imageSlider = 0x7f0901d2;

    public static final int imagebit = 0x7f0901d8;

    public static final int imagebithist = 0x7f0901d9;

    public static final int img = 0x7f0901da;

    public static final int img1 = 0x7f0901db;

    public static final int imgHistory = 0x7f0901dc;

    public static final int imgNotices = 0x7f0901dd;

    public static final int imgNotifications = 0x7f0901de;

    public static final int imgPlay = 0x7f0901df;

    public static final int imgRates = 0x7f0901e0;

    public static final int imgShare = 0x7f0901e1;

    public static final int imgback = 0x7f0901e2;

    public static final int imgcalegder = 0x7f0901e3;

    public static final int imgcalegder1 = 0x7f0901e4;

    public static final int imgchangepassword = 0x7f0901e5;

    public static final int imgchart = 0x7f0901e6;

    public static final int imgemail = 0x7f0901e7;

    public static final int imgemail1 = 0x7f0901e8;

    public static final int imgfacebook = 0x7f0901e9;

    public static final int imggoogleplus = 0x7f0901ea;

    public static final int imgicon = 0x7f0901eb;

    public static final int imgindia = 0x7f0901ec;

    public static final int imginstagram = 0x7f0901ed;

    public static final int imglay = 0x7f0901ee;

    public static final int imglogo = 0x7f0901ef;

    public static final int imglogout = 0x7f0901f0;

    public static final int imgmore = 0x7f0901f1;

    public static final int imgnotificat = 0x7f0901f2;

    public static final int imgquestion = 0x7f0901f3;

    public static final int imgrateapp = 0x7f0901f4;

    public static final int imgtwitter = 0x7f0901f5;

    public static final int imguk = 0x7f0901f6;

    public static final int imgwallet = 0x7f0901f7;

    public static final int imgyoutube = 0x7f0901f8;

    public static final int jodi_digit_card = 0x7f090202;

    public static final int laymenu = 0x7f090206;

    public static final int layout = 0x7f090207;

    public static final int linerback = 0x7f090212;

    public static final int listView = 0x7f090214;

    public static final int login_head = 0x7f090218;

    public static final int login_head2 = 0x7f090219;

    public static final int login_head3 = 0x7f09021a;

    public static final int logo = 0x7f09021b;

    public static final int lv = 0x7f09021e;

    public static final int lvaddmoney = 0x7f09021f;

    public static final int lvbank = 0x7f090220;

    public static final int lvbankdetails = 0x7f090221;

    public static final int lvbtn = 0x7f090222;

    public static final int lvcontactus = 0x7f090223;

    public static final int lvequiery = 0x7f090224;

    public static final int lvgooglepay = 0x7f090225;

    public static final int lvpaytm = 0x7f090226;

    public static final int lvphonepe = 0x7f090227;

    public static final int lvprofile = 0x7f090228;

    public static final int lvselect = 0x7f090229;

    public static final int lvstar = 0x7f09022a;

    public static final int lvstarline = 0x7f09022b;

    public static final int lvtransferpoints = 0x7f09022c;

    public static final int lvwallet = 0x7f09022d;

    public static final int lvwalletsattement = 0x7f09022e;

    public static final int lvwinning = 0x7f09022f;

    public static final int lvwithdrawfunds = 0x7f090230;

    public static final int mainlay = 0x7f090234;

    public static final int menuhome = 0x7f090252;

    public static final int mob_no = 0x7f090256;

    public static final int mob_pass_layout = 0x7f090257;

    public static final int mobile_no = 0x7f090258;

    public static final int mpin = 0x7f090261;

    public static final int name = 0x7f09027b;

    public static final int nav_graph = 0x7f09027d;

    public static final int nav_view = 0x7f09027f;

    public static final int nestedSv = 0x7f090287;

    public static final int nvscroll = 0x7f090294;

    public static final int opentime = 0x7f0902a8;

    public static final int otp = 0x7f0902a9;

    public static final int password = 0x7f0902b4;

    public static final int password_new = 0x7f0902b5;

    public static final int password_old = 0x7f0902b6;

    public static final int paymentspin = 0x7f0902ba;

    public static final int paytm = 0x7f0902bb;

    public static final int phnumber = 0x7f0902bf;

    public static final int phone = 0x7f0902c0;

    public static final int play_starline = 0x7f0902c2;

    public static final int profileimg = 0x7f0902c8;

    public static final int progressBar = 0x7f0902c9;

    public static final int progressBar1 = 0x7f0902ca;

    public static final int question = 0x7f0902ce;

    public static final int r3 = 0x7f0902cf;

    public static final int radioGroup = 0x7f0902d1;

    public static final int radioGroup1 = 0x7f0902d2;

    public static final int radiofemale = 0x7f0902d3;

    public static final int radiomale = 0x7f0902d4;

    public static final int razorpay = 0x7f0902d6;

    public static final int rbgoogle = 0x7f0902d7;

    public static final int rbphonepe = 0x7f0902d8;

    public static final int relativ1 = 0x7f0902db;

    public static final int relative_layout = 0x7f0902dc;

    public static final int relatlist = 0x7f0902dd;

    public static final int resent_otp = 0x7f0902df;

    public static final int rl = 0x7f0902e5;

    public static final int rl1 = 0x7f0902e6;

    public static final int rl2 = 0x7f0902e7;

    public static final int rl3 = 0x7f0902e8;

    public static final int rl4 = 0x7f0902e9;

    public static final int rl5 = 0x7f0902ea;

    public static final int rl6 = 0x7f0902eb;

    public static final int rl7 = 0x7f0902ec;

    public static final int rl8 = 0x7f0902ed;

    public static final int rl9 = 0x7f0902ee;

    public static final int rlbankdetails = 0x7f0902ef;

    public static final int rlbtn = 0x7f0902f0;

    public static final int rlclose = 0x7f0902f1;

    public static final int rldetails = 0x7f0902f2;

    public static final int rlemail = 0x7f0902f3;

    public static final int rlemail1 = 0x7f0902f4;

    public static final int rlenglish = 0x7f0902f5;

    public static final int rlhindi = 0x7f0902f6;

    public static final int rlimage = 0x7f0902f7;

    public static final int rllastname = 0x7f0902f8;

    public static final int rllastname1 = 0x7f0902f9;

    public static final int rlline = 0x7f0902fa;

    public static final int rlline1 = 0x7f0902fb;

    public static final int rllist1 = 0x7f0902fc;

    public static final int rlmobile = 0x7f0902fd;

    public static final int rlmobile1 = 0x7f0902fe;

    public static final int rlnumber = 0x7f0902ff;

    public static final int rlpoint = 0x7f090300;

    public static final int rlsilder = 0x7f090301;

    public static final int rltilt = 0x7f090302;

    public static final int rltop = 0x7f090303;

    public static final int rlview = 0x7f090304;

    public static final int rlview1 = 0x7f090305;

    public static final int rlwallet = 0x7f090306;

    public static final int rlwhatapp = 0x7f090307;

    public static final int rlwithdraw = 0x7f090308;

    public static final int rvadd = 0x7f09030d;

    public static final int rvfundhistory = 0x7f09030e;

    public static final int rvlist = 0x7f09030f;

    public static final int rvtransaction = 0x7f090310;

    public static final int set_pin = 0x7f090330;

    public static final int single_digit_card = 0x7f09033a;

    public static final int single_pana_card = 0x7f09033b;

    public static final int starlayout = 0x7f090352;

    public static final int starratio = 0x7f090353;

    public static final int stroke = 0x7f090361;

    public static final int swipeToRefresh = 0x7f090365;

    public static final int swptorfrsh = 0x7f090366;

    public static final int tabs = 0x7f090368;

    public static final int tc = 0x7f090376;

    public static final int text = 0x7f090379;

    public static final int text1 = 0x7f09037a;

    public static final int text3 = 0x7f09037c;

    public static final int textField1 = 0x7f09037e;

    public static final int textField2 = 0x7f09037f;

    public static final int textField3 = 0x7f090380;

    public static final int textView = 0x7f090385;

    public static final int textView_forgot = 0x7f090386;

    public static final int textView_login = 0x7f090387;

    public static final int textView_reg = 0x7f090388;

    public static final int textt = 0x7f090396;

    public static final int textview_first = 0x7f090397;

    public static final int textview_second = 0x7f090398;

    public static final int textwhatsnbr = 0x7f090399;

    public static final int ti = 0x7f09039a;

    public static final int ti1 = 0x7f09039b;

    public static final int ti2 = 0x7f09039c;

    public static final int ti3 = 0x7f09039d;

    public static final int ti4 = 0x7f09039e;

    public static final int tiifsccode = 0x7f09039f;

    public static final int timebzarbacklayot = 0x7f0903a1;

    public static final int timobile = 0x7f0903a2;

    public static final int tistate = 0x7f0903a3;

    public static final int title_text_view = 0x7f0903a7;

    public static final int toolbar = 0x7f0903a9;

    public static final int triple_pana = 0x7f0903b9;

    public static final int tv = 0x7f0903ba;

    public static final int tv1 = 0x7f0903bb;

    public static final int tv2 = 0x7f0903bc;

    public static final int tv3 = 0x7f0903bd;

    public static final int tv4 = 0x7f0903be;

    public static final int tv5 = 0x7f0903bf;

    public static final int tv6 = 0x7f0903c0;

    public static final int tv7 = 0x7f0903c1;

    public static final int tv8 = 0x7f0903c2;

    public static final int tv9 = 0x7f0903c3;

    public static final int tvHistory = 0x7f0903c4;

    public static final int tvSkip = 0x7f0903c5;

    public static final int tv_digits = 0x7f0903c6;

    public static final int tv_points = 0x7f0903c7;

    public static final int tvaccountnumber = 0x7f0903ca;

    public static final int tvacholder = 0x7f0903cb;

    public static final int tvacholdername = 0x7f0903cc;

    public static final int tvacnumber = 0x7f0903cd;

    public static final int tvacnumberconfirm = 0x7f0903ce;

    public static final int tvaddbank = 0x7f0903cf;

    public static final int tvaddpaytm = 0x7f0903d0;

    public static final int tvaddphonepe = 0x7f0903d1;

    public static final int tvamount = 0x7f0903d2;

    public static final int tvbanknumber = 0x7f0903d3;

    public static final int tvbid = 0x7f0903d4;

    public static final int tvbranch = 0x7f0903d5;

    public static final int tvchangepssword = 0x7f0903d6;

    public static final int tvchart = 0x7f0903d7;

    public static final int tvclose = 0x7f0903d8;

    public static final int tvclosedigit = 0x7f0903d9;

    public static final int tvclosedigits1 = 0x7f0903da;

    public static final int tvdata = 0x7f0903db;

    public static final int tvdate = 0x7f0903dc;

    public static final int tvdate1 = 0x7f0903dd;

    public static final int tvday = 0x7f0903de;

    public static final int tvdigit = 0x7f0903df;

    public static final int tvdigits1 = 0x7f0903e0;

    public static final int tvdob = 0x7f0903e1;

    public static final int tvdob1 = 0x7f0903e2;

    public static final int tvdoublepaana = 0x7f0903e3;

    public static final int tvdoublevalue = 0x7f0903e4;

    public static final int tvdpmotor = 0x7f0903e5;

    public static final int tvemail = 0x7f0903e6;

    public static final int tvemail1 = 0x7f0903e7;

    public static final int tvemail2 = 0x7f0903e8;

    public static final int tvenglish = 0x7f0903e9;

    public static final int tvenquiry = 0x7f0903ea;

    public static final int tvfullsangam = 0x7f0903eb;

    public static final int tvgamename = 0x7f0903ec;

    public static final int tvgoogleadd = 0x7f0903ed;

    public static final int tvgooglepaynumber = 0x7f0903ee;

    public static final int tvhalfsangam = 0x7f0903ef;

    public static final int tvhindi = 0x7f0903f0;

    public static final int tvifsc = 0x7f0903f1;

    public static final int tvifscode = 0x7f0903f2;

    public static final int tvjobcontent1 = 0x7f0903f3;

    public static final int tvjodivalue = 0x7f0903f4;

    public static final int tvlink = 0x7f0903f5;

    public static final int tvlogout = 0x7f0903f6;

    public static final int tvmobile = 0x7f0903f7;

    public static final int tvmobile2 = 0x7f0903f8;

    public static final int tvmsg = 0x7f0903f9;

    public static final int tvmyprofile = 0x7f0903fa;

    public static final int tvname = 0x7f0903fb;

    public static final int tvnotices = 0x7f0903fc;

    public static final int tvnotification = 0x7f0903fd;

    public static final int tvnumber = 0x7f0903fe;

    public static final int tvopen = 0x7f0903ff;

    public static final int tvpayment = 0x7f090400;

    public static final int tvpaytmnumber = 0x7f090401;

    public static final int tvphonepenumber = 0x7f090402;

    public static final int tvplay = 0x7f090403;

    public static final int tvpoints1 = 0x7f090404;

    public static final int tvprofile = 0x7f090405;

    public static final int tvrates = 0x7f090406;

    public static final int tvratespp = 0x7f090407;

    public static final int tvrequest = 0x7f090408;

    public static final int tvrequestamount = 0x7f090409;

    public static final int tvrequestday = 0x7f09040a;

    public static final int tvrequestnumber = 0x7f09040b;

    public static final int tvrequeststatus = 0x7f09040c;

    public static final int tvrequestview = 0x7f09040d;

    public static final int tvsession = 0x7f09040e;

    public static final int tvshare = 0x7f09040f;

    public static final int tvsingledigit = 0x7f090410;

    public static final int tvsinglepaana = 0x7f090411;

    public static final int tvsinglepana = 0x7f090412;

    public static final int tvsinglevalue = 0x7f090413;

    public static final int tvsocil = 0x7f090414;

    public static final int tvspmotor = 0x7f090415;

    public static final int tvstar = 0x7f090416;

    public static final int tvstar1 = 0x7f090417;

    public static final int tvstar2 = 0x7f090418;

    public static final int tvstar3 = 0x7f090419;

    public static final int tvstar4 = 0x7f09041a;

    public static final int tvstar5 = 0x7f09041b;

    public static final int tvstar6 = 0x7f09041c;

    public static final int tvstar7 = 0x7f09041d;

    public static final int tvstar8 = 0x7f09041e;

    public static final int tvstar9 = 0x7f09041f;

    public static final int tvstard1 = 0x7f090420;

    public static final int tvstard2 = 0x7f090421;

    public static final int tvstard3 = 0x7f090422;

    public static final int tvstard4 = 0x7f090423;

    public static final int tvstardig1 = 0x7f090424;

    public static final int tvstardig2 = 0x7f090425;

    public static final int tvstardig3 = 0x7f090426;

    public static final int tvstardig4 = 0x7f090427;

    public static final int tvstarline1 = 0x7f090428;

    public static final int tvstatus = 0x7f090429;

    public static final int tvtext = 0x7f09042a;

    public static final int tvtextbank = 0x7f09042b;

    public static final int tvtexthint = 0x7f09042c;

    public static final int tvtextwallet = 0x7f09042d;

    public static final int tvtime = 0x7f09042e;

    public static final int tvtime1 = 0x7f09042f;

    public static final int tvtite = 0x7f090430;

    public static final int tvtitl = 0x7f090431;

    public static final int tvtitle = 0x7f090432;

    public static final int tvtitleamount = 0x7f090433;

    public static final int tvtotalbids = 0x7f090434;

    public static final int tvtotalbidsamount = 0x7f090435;

    public static final int tvtriplepaana = 0x7f090436;

    public static final int tvtriplepana = 0x7f090437;

    public static final int tvtxid = 0x7f090438;

    public static final int tvtxid1 = 0x7f090439;

    public static final int tvwallet = 0x7f09043a;

    public static final int tvwalletafter = 0x7f09043b;

    public static final int tvwalletbefore = 0x7f09043c;

    public static final int tvwhatappnuber = 0x7f09043d;

    public static final int tvwin = 0x7f09043e;

    public static final int tvwith = 0x7f09043f;

    public static final int tvwithdraw = 0x7f090440;

    public static final int txtmktstts = 0x7f090441;

    public static final int txttimemsg = 0x7f090442;

    public static final int txttitle = 0x7f090443;

    public static final int user_otp = 0x7f09044c;

    public static final int userephone = 0x7f09044d;

    public static final int usermobile = 0x7f09044e;

    public static final int userpassword = 0x7f09044f;

    public static final int verify_button = 0x7f090450;

    public static final int view = 0x7f090453;

    public static final int viewPager = 0x7f090454;

    public static final int view_pager = 0x7f090457;

    public static final int webView = 0x7f090460;

    public static final int whatsapp = 0x7f090462;

    public static final int whatsapp_button = 0x7f090463;

    public static final int whatsapp_channel = 0x7f090464;

    public static final int whatsapp_layout = 0x7f090465;

    public static final int whatsapprt = 0x7f090466;

    public static final int whatsappsupport = 0x7f090467;

    public static final int whatsnumber = 0x7f090468;

    public static final int withdraw = 0x7f09046d;
  }

  public static final class layout {
    private layout() {}

    public static final int aaaaa = 0x7f0c0000;

    public static final int activity_addpoint = 0x7f0c001d;

    public static final int activity_bank_account = 0x7f0c001e;

    public static final int activity_bank_detail = 0x7f0c001f;

    public static final int activity_bidhistory_star = 0x7f0c0020;

    public static final int activity_contactus = 0x7f0c0021;

    public static final int activity_dashboard = 0x7f0c0022;

    public static final int activity_dashboardstar = 0x7f0c0023;

    public static final int activity_dashborad_form = 0x7f0c0024;

    public static final int activity_dashborad_formstar = 0x7f0c0025;

    public static final int activity_deposit_history = 0x7f0c0026;

    public static final int activity_edu = 0x7f0c0027;

    public static final int activity_edu_detail = 0x7f0c0028;

    public static final int activity_enquiry = 0x7f0c0029;

    public static final int activity_gamerates = 0x7f0c002a;

    public static final int activity_home = 0x7f0c002b;

    public static final int activity_howtoplay = 0x7f0c002c;

    public static final int activity_image_display = 0x7f0c002d;

    public static final int activity_main = 0x7f0c002e;

    public static final int activity_notice = 0x7f0c002f;

    public static final int activity_notification = 0x7f0c0030;

    public static final int activity_pay_web = 0x7f0c0031;

    public static final int activity_profile = 0x7f0c0032;

    public static final int activity_security_pin = 0x7f0c0033;

    public static final int activity_starline_game = 0x7f0c0034;

    public static final int activity_statement = 0x7f0c0035;

    public static final int activity_transfer_points = 0x7f0c0036;

    public static final int activity_upi_payment = 0x7f0c0037;

    public static final int activity_web_view = 0x7f0c0039;

    public static final int activity_winhistorystar = 0x7f0c003a;

    public static final int activity_withdrawfund = 0x7f0c003b;

    public static final int app_bar_home = 0x7f0c003c;

    public static final int bidresquesthistorylist = 0x7f0c003d;

    public static final int bitlist = 0x7f0c003e;

    public static final int change_password = 0x7f0c0073;

    public static final int change_password_screen = 0x7f0c0074;

    public static final int content_web_view = 0x7f0c0075;

    public static final int custome_progress_dialog = 0x7f0c0077;

    public static final int dailoglanguage = 0x7f0c0078;

    public static final int dailogpaymentbox = 0x7f0c0079;

    public static final int datepickerdailog = 0x7f0c007a;

    public static final int dialogbackdtails = 0x7f0c008b;

    public static final int dialogbidsubmit = 0x7f0c008c;

    public static final int dialogconfirm = 0x7f0c008d;

    public static final int dialogupidtails = 0x7f0c008e;

    public static final int enter_otp_screen = 0x7f0c008f;

    public static final int fragment_all = 0x7f0c0090;

    public static final int fragment_blank3 = 0x7f0c0091;

    public static final int fragment_first = 0x7f0c0092;

    public static final int fragment_second = 0x7f0c0093;

    public static final int get_otp_screen = 0x7f0c0094;

    public static final int homelist = 0x7f0c0095;

    public static final int homestarlist = 0x7f0c0096;

    public static final int item_slider_image = 0x7f0c0099;

    public static final int login_screen = 0x7f0c009a;

    public static final int nav_header_home = 0x7f0c00ce;

    public static final int noticelist = 0x7f0c00cf;

    public static final int notificationlist = 0x7f0c00df;

    public static final int otp_screen = 0x7f0c00e0;

    public static final int set_mpin_screen = 0x7f0c00e7;

    public static final int sign_in_screen = 0x7f0c00e8;

    public static final int spiner_row1 = 0x7f0c00ea;

    public static final int submitrecipt = 0x7f0c00eb;

    public static final int transactionlist = 0x7f0c00ed;

    public static final int updatedailogbox = 0x7f0c00f5;

    public static final int view_code_pf_lockscreen = 0x7f0c00f6;

    public static final int view_image_slider = 0x7f0c00f7;

    public static final int view_pf_code_checkbox = 0x7f0c00f8;

    public static final int winningresquesthistorylist = 0x7f0c00fa;

    public static final int withdrawtransactionlist = 0x7f0c00fb;
  }

  public static final class menu {
    private menu() {}

    public static final int bottom_nav_menu = 0x7f0e0000;

    public static final int menu = 0x7f0e0001;

    public static final int popup_menu = 0x7f0e0002;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0f0000;

    public static final int ic_launcher_foreground = 0x7f0f0001;

    public static final int ic_launcher_round = 0x7f0f0002;
  }

  public static final class navigation {
    private navigation() {}

    public static final int nav_graph = 0x7f100000;
  }

  public static final class string {
    private string() {}

    public static final int AccountHolderName = 0x7f130000;

    public static final int AccountNumber = 0x7f130001;

    public static final int AddFunds = 0x7f130002;

    public static final int AddPoint = 0x7f130003;

    public static final int BankDetails = 0x7f130004;

    public static final int BankName = 0x7f130005;

    public static final int Bettingwillstartsoon = 0x7f130006;

    public static final int BidHistory = 0x7f130007;

    public static final int BranchAddress = 0x7f130008;

    public static final int ChooseDate = 0x7f130009;

    public static final int ChooseSession = 0x7f13000a;

    public static final int Close = 0x7f13000b;

    public static final int CloseDigits = 0x7f13000c;

    public static final int ClosePaana = 0x7f13000d;

    public static final int ConfirmAccountNumber = 0x7f13000e;

    public static final int ContactUs = 0x7f13000f;

    public static final int Date = 0x7f130010;

    public static final int Deposit = 0x7f130011;

    public static final int Details = 0x7f130012;

    public static final int Digits = 0x7f130013;

    public static final int DoubleDigit = 0x7f130014;

    public static final int Email = 0x7f130015;

    public static final int Email2 = 0x7f130016;

    public static final int Emails = 0x7f130017;

    public static final int Enquiry = 0x7f130018;

    public static final int EnterClosedigits = 0x7f130019;

    public static final int EnterPointstoWithdraw = 0x7f13001a;

    public static final int Enterclosepaana = 0x7f13001b;

    public static final int Enterdigits = 0x7f13001c;

    public static final int Enteropenpaana = 0x7f13001d;

    public static final int Enterpoints = 0x7f13001e;

    public static final int EnteryourMobileNumber = 0x7f13001f;

    public static final int Enteryouraccountholdername = 0x7f130020;

    public static final int Enteryouraccountnumber = 0x7f130021;

    public static final int Enteryourbankname = 0x7f130022;

    public static final int Enteryourbranchaddress = 0x7f130023;

    public static final int Enteryouremail = 0x7f130024;

    public static final int Enteryourenquirymessage = 0x7f130025;

    public static final int Enteryourifsccode = 0x7f130026;

    public static final int Enteryourname = 0x7f130027;

    public static final int FormDate = 0x7f130028;

    public static final int FullSangam = 0x7f130029;

    public static final int GameRates = 0x7f13002a;

    public static final int GameRatestar = 0x7f13002b;

    public static final int GooglePay = 0x7f13002c;

    public static final int HalfSangam = 0x7f13002d;

    public static final int History = 0x7f13002e;

    public static final int How = 0x7f13002f;

    public static final int Howtoplay = 0x7f130030;

    public static final int IFSCCode = 0x7f130031;

    public static final int ImageView = 0x7f130032;

    public static final int JodiDigit = 0x7f130034;

    public static final int Loading = 0x7f130035;

    public static final int MobileNo = 0x7f130036;

    public static final int MobileNo2 = 0x7f130037;

    public static final int MobileNumber = 0x7f130038;

    public static final int Mobiles = 0x7f130039;

    public static final int Name = 0x7f13003a;

    public static final int Notice = 0x7f13003b;

    public static final int Notification = 0x7f13003c;

    public static final int Open = 0x7f13003d;

    public static final int OpenDigits = 0x7f13003e;

    public static final int OpenPaana = 0x7f13003f;

    public static final int PayTM = 0x7f130040;

    public static final int PaymentMethod = 0x7f130041;

    public static final int Pending = 0x7f130042;

    public static final int PhonePe = 0x7f130043;

    public static final int Pleaseenteryoursecuritypin = 0x7f130044;

    public static final int Point = 0x7f130045;

    public static final int Points = 0x7f130046;

    public static final int Primetext = 0x7f130047;

    public static final int ReceiverMobileNumber = 0x7f130048;

    public static final int RequestNumber = 0x7f130049;

    public static final int STARLINE = 0x7f13004b;

    public static final int SeeFullProfile = 0x7f13004c;

    public static final int SelectEnddate = 0x7f13004d;

    public static final int SelectPaymentMethod = 0x7f13004e;

    public static final int Selectstartdate = 0x7f13004f;

    public static final int SingleDigit = 0x7f130050;

    public static final int SinglePana = 0x7f130051;

    public static final int Statement = 0x7f130052;

    public static final int Status = 0x7f130053;

    public static final int Submit = 0x7f130054;

    public static final int SubmitGame = 0x7f130055;

    public static final int ToDate = 0x7f130056;

    public static final int Tradescancel = 0x7f130057;

    public static final int Tradescomplete = 0x7f130058;

    public static final int Tradespending = 0x7f130059;

    public static final int Transfer = 0x7f13005a;

    public static final int TransferPoints = 0x7f13005b;

    public static final int TripleDigit = 0x7f13005c;

    public static final int UploadScreenshot = 0x7f13005d;

    public static final int Wallet = 0x7f13005e;

    public static final int WeareonSocialMedia = 0x7f13005f;

    public static final int WhatApp = 0x7f130060;

    public static final int WinningHistory = 0x7f130061;

    public static final int Withdraw = 0x7f130062;

    public static final int WithdrawMethods = 0x7f130063;

    public static final int WithdrawNow = 0x7f130064;

    public static final int WithdrawPoints = 0x7f130065;

    public static final int YourWalletBalance = 0x7f130066;

    public static final int amazonPay = 0x7f130083;

    public static final int app_name = 0x7f130085;

    public static final int app_name_short = 0x7f130086;

    public static final int banktext = 0x7f130088;

    public static final int barcode_msg = 0x7f130089;

    public static final int bettingclose = 0x7f13008a;

    public static final int bettingopen = 0x7f13008b;

    public static final int call_us = 0x7f130099;

    public static final int chart = 0x7f13009e;

    public static final int colosetime = 0x7f1300a0;

    public static final int contact = 0x7f1300b3;

    public static final int default_web_client_id = 0x7f1300b4;

    public static final int denied_Permission_notification = 0x7f1300b6;

    public static final int enter_mobile_no = 0x7f1300b8;

    public static final int enter_user_mobile_no = 0x7f1300b9;

    public static final int enter_user_password = 0x7f1300ba;

    public static final int enternumberhere = 0x7f1300bb;

    public static final int error404 = 0x7f1300bc;

    public static final int errorPass = 0x7f1300bd;

    public static final int errorPhone = 0x7f1300be;

    public static final int errorPhoneLength = 0x7f1300bf;

    public static final int first_fragment_label = 0x7f1300cc;

    public static final int forgot_password = 0x7f1300cd;

    public static final int game = 0x7f1300ce;

    public static final int game1 = 0x7f1300cf;

    public static final int gcm_defaultSenderId = 0x7f1300d0;

    public static final int google_api_key = 0x7f1300d1;

    public static final int google_app_id = 0x7f1300d2;

    public static final int google_crash_reporting_api_key = 0x7f1300d3;

    public static final int google_storage_bucket = 0x7f1300d4;

    public static final int hello_blank_fragment = 0x7f1300d5;

    public static final int hello_first_fragment = 0x7f1300d6;

    public static final int hello_second_fragment = 0x7f1300d7;

    public static final int internalserver = 0x7f1300db;

    public static final int layout = 0x7f1300dd;

    public static final int login = 0x7f1300e8;

    public static final int login_background = 0x7f1300e9;

    public static final int logoutdailog = 0x7f1300ea;

    public static final int messageon = 0x7f130111;

    public static final int next = 0x7f130152;

    public static final int no = 0x7f130153;

    public static final int nointernet = 0x7f130154;

    public static final int notification_Permission = 0x7f130155;

    public static final int notificationtext = 0x7f130156;

    public static final int orpntime = 0x7f130157;

    public static final int previous = 0x7f13015e;

    public static final int primeMatkawalletbalance = 0x7f13015f;

    public static final int project_id = 0x7f130160;

    public static final int register = 0x7f130161;

    public static final int request_password = 0x7f130162;

    public static final int second_fragment_label = 0x7f130167;

    public static final int serverError = 0x7f130168;

    public static final int setting = 0x7f130169;

    public static final int star_line_result_chart = 0x7f13016c;

    public static final int starline = 0x7f13016d;

    public static final int starlinegames = 0x7f13016e;

    public static final int statement = 0x7f13016f;

    public static final int title_activity_web_view = 0x7f130171;

    public static final int title_dashboard = 0x7f130174;

    public static final int title_home = 0x7f130176;

    public static final int title_notifications = 0x7f130177;

    public static final int title_profile = 0x7f130178;

    public static final int winninghistory = 0x7f130182;

    public static final int withdrawavailable = 0x7f130183;

    public static final int yes = 0x7f130184;
  }

  public static final class style {
    private style() {}

    public static final int AppCompatAlertDialogStyle = 0x7f14000b;

    public static final int AppTextAppearance_Button = 0x7f14000c;

    public static final int AppTheme = 0x7f14000d;

    public static final int AppTheme_AppBarOverlay = 0x7f14000e;

    public static final int AppTheme_NoActionBar = 0x7f14000f;

    public static final int AppTheme_NoActionBar1 = 0x7f140010;

    public static final int AppTheme_PopupOverlay = 0x7f140011;

    public static final int BottomNavigationView = 0x7f140126;

    public static final int BottomNavigationView_Active = 0x7f140127;

    public static final int CustomBottomSheetDialogTheme = 0x7f14012c;

    public static final int CustomBottomSheetStyle = 0x7f14012d;

    public static final int Fragments = 0x7f14012e;

    public static final int MyMaterialTheme = 0x7f140143;

    public static final int NoActionBar = 0x7f140144;

    public static final int PFCheckBox = 0x7f140145;

    public static final int PFLockScreenButtonStyle = 0x7f140146;

    public static final int PFLockScreenCodeStyle = 0x7f140147;

    public static final int PFLockScreenTitleTextStyle = 0x7f140148;

    public static final int PinView = 0x7f140149;

    public static final int Theme_TimeBazar = 0x7f14028d;

    public static final int ToolbarTheme = 0x7f140301;

    public static final int headerText = 0x7f1404f4;

    public static final int headerTextPrimary = 0x7f1404f5;

    public static final int linearParent = 0x7f1404f6;

    public static final int loginButton = 0x7f1404f7;

    public static final int loginCard = 0x7f1404f8;

    public static final int loginParent = 0x7f1404f9;

    public static final int modifiedEditText = 0x7f1404fa;

    public static final int parent = 0x7f1404fb;

    public static final int rtl_RecyclerTabLayout = 0x7f1404fc;

    public static final int rtl_RecyclerTabLayout_Tab = 0x7f1404fd;

    public static final int viewParent = 0x7f140504;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] CircleImageView = {
      0x7f0301a2, 0x7f0301a3, 0x7f0301a4, 0x7f0301a5
    };

    public static final int CircleImageView_civ_border_color = 0;

    public static final int CircleImageView_civ_border_overlay = 1;

    public static final int CircleImageView_civ_border_width = 2;

    public static final int CircleImageView_civ_circle_background_color = 3;

    public static final int[] LuckyWheelView = {
      0x7f0303dd, 0x7f0303de, 0x7f0303df, 0x7f0303e0, 0x7f0303e1, 0x7f0303e2, 0x7f0303e3,
      0x7f0303e4, 0x7f0303e5
    };

    public static final int LuckyWheelView_lkwBackgroundColor = 0;

    public static final int LuckyWheelView_lkwCenterImage = 1;

    public static final int LuckyWheelView_lkwCursor = 2;

    public static final int LuckyWheelView_lkwEdgeColor = 3;

    public static final int LuckyWheelView_lkwEdgeWidth = 4;

    public static final int LuckyWheelView_lkwSecondaryTextSize = 5;

    public static final int LuckyWheelView_lkwTopTextColor = 6;

    public static final int LuckyWheelView_lkwTopTextPadding = 7;

    public static final int LuckyWheelView_lkwTopTextSize = 8;

    public static final int[] RipplePulseLayout = {
      0x7f030270, 0x7f030286, 0x7f0304ec, 0x7f0304ed, 0x7f030553, 0x7f030562
    };

    public static final int RipplePulseLayout_duration = 0;

    public static final int RipplePulseLayout_endRadius = 1;

    public static final int RipplePulseLayout_rippleColor = 2;

    public static final int RipplePulseLayout_rippleType = 3;

    public static final int RipplePulseLayout_startRadius = 4;

    public static final int RipplePulseLayout_strokeWidth = 5;

    public static final int[] StateView = {
      0x7f03027c, 0x7f0303e6, 0x7f0304ea
    };

    public static final int StateView_emptyResource = 0;

    public static final int StateView_loadingResource = 1;

    public static final int StateView_retryResource = 2;

    public static final int[] WavyLineView = {
      0x7f030002, 0x7f030039, 0x7f0304ae, 0x7f030561
    };

    public static final int WavyLineView_Width = 0;

    public static final int WavyLineView_amplitude = 1;

    public static final int WavyLineView_period = 2;

    public static final int WavyLineView_strokeColor = 3;

    public static final int[] rtl_RecyclerTabLayout = {
      0x7f0304f4, 0x7f0304f5, 0x7f0304f6, 0x7f0304f7, 0x7f0304f8, 0x7f0304f9,
      0x7f0304fa, 0x7f0304fb, 0x7f0304fc, 0x7f0304fd, 0x7f0304fe, 0x7f0304ff,
      0x7f030500, 0x7f030501
    };

    public static final int rtl_RecyclerTabLayout_rtl_scrollEnabled = 0;

    public static final int rtl_RecyclerTabLayout_rtl_tabBackground = 1;

    public static final int rtl_RecyclerTabLayout_rtl_tabIndicatorColor = 2;

    public static final int rtl_RecyclerTabLayout_rtl_tabIndicatorHeight = 3;

    public static final int rtl_RecyclerTabLayout_rtl_tabMaxWidth = 4;

    public static final int rtl_RecyclerTabLayout_rtl_tabMinWidth = 5;

    public static final int rtl_RecyclerTabLayout_rtl_tabOnScreenLimit = 6;

    public static final int rtl_RecyclerTabLayout_rtl_tabPadding = 7;

    public static final int rtl_RecyclerTabLayout_rtl_tabPaddingBottom = 8;

    public static final int rtl_RecyclerTabLayout_rtl_tabPaddingEnd = 9;

    public static final int rtl_RecyclerTabLayout_rtl_tabPaddingStart = 10;

    public static final int rtl_RecyclerTabLayout_rtl_tabPaddingTop = 11;

    public static final int rtl_RecyclerTabLayout_rtl_tabSelectedTextColor = 12;

    public static final int rtl_RecyclerTabLayout_rtl_tabTextAppearance = 13;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f160000;

    public static final int data_extraction_rules = 0x7f160001;

    public static final int file_paths = 0x7f160002;

    public static final int network_config = 0x7f160005;

    public static final int provider_paths = 0x7f160006;
  }
}
