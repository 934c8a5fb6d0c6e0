/*
 * Maps each layout name to a fixed int resource ID, with one public static final int per layout
 * and no methods or mutable state. Every value shares the prefix 0x7f03: in Android's resource ID
 * scheme, 0x7f marks the application's own package and the next byte marks the resource type,
 * which here is the same for every field. The low 16 bits count up by one, from 0x0000 at about to
 * 0x01da at winner_trade_tablist_activity, which gives 475 consecutive entries. They follow the
 * same order as the names, which are listed in ascending ASCII order. All the fields are
 * compile-time constants, so javac copies each number into any class that reads it instead of
 * looking it up at run time.
 */
package com.wellebex.winner;

/**
 * Holds only static final fields, so nothing here needs an instance and nothing can change after
 * class initialisation. The fields act purely as named keys. The int value is what matters to any
 * loading call, and it has to agree with the entry of the same name in the packaged resource
 * table. A field whose number points at another entry silently yields the wrong layout rather than
 * an error.
 */
public final class R$layout {
    /**
     * The first entry has index 0: 0x7f030000 splits into package 0x7f, type 0x03 and entry
     * 0x0000. For any field, the entry index equals its position in this list counted from zero.
     * For example, the third field, abstract_stock_winner_title, is 0x7f030002.
     */
    public static final int about=0x7f030000;
    /**
     * The names abstract_activity_main_layout and abstract_stock_winner_title share the prefix
     * abstract_. The order between them is decided at the first differing character, 'a' (0x61)
     * against 's' (0x73), so 0x7f030001 comes before 0x7f030002.
     */
    public static final int abstract_activity_main_layout=0x7f030001;
    public static final int abstract_stock_winner_title=0x7f030002;
    /**
     * The ordering compares whole names character by character, not just prefixes.
     * adequacy_query_activity and adequacy_question_activity agree up to "que" and then compare
     * 'r' with 's', so the query layout takes entry 3 and the question layout entry 4.
     */
    public static final int adequacy_query_activity=0x7f030003;
    public static final int adequacy_question_activity=0x7f030004;
    public static final int app_upgrade_notification=0x7f030005;
    public static final int assign_trade_layout=0x7f030006;
    public static final int bjhg_agency_apply_protocol=0x7f030007;
    public static final int bjhg_agency_entrust_view=0x7f030008;
    public static final int bjhg_agency_transfer_view=0x7f030009;
    public static final int bjhg_buy_entrust_view=0x7f03000a;
    public static final int bjhg_qly_dialog=0x7f03000b;
    /**
     * Worked check of the index rule: 0x7f03000c has low bits 0x000c, which is 12. Counting from
     * about as 0 puts calendar_title_listview at position 12, so the number and the list position
     * agree.
     */
    public static final int calendar_title_listview=0x7f03000c;
    public static final int camera_main=0x7f03000d;
    public static final int card_login_activity=0x7f03000e;
    public static final int cash_order_view=0x7f03000f;
    /**
     * Entry 0x0010 is 16 in decimal. This is where the low byte first carries into its second hex
     * digit, after 0x000f at cash_order_view just above. The values stay strictly consecutive
     * across that carry, with no skipped number.
     */
    public static final int cash_query_activity=0x7f030010;
    public static final int cash_quick_take_activity=0x7f030011;
    public static final int cash_redeem_activity=0x7f030012;
    public static final int cash_register_activity=0x7f030013;
    public static final int cash_register_protocol_layout=0x7f030014;
    public static final int combine_title_list_item=0x7f030015;
    public static final int common_adv_viewfliper=0x7f030016;
    public static final int convention_exchange_entrust_view=0x7f030017;
    public static final int convention_refer_entrust_view=0x7f030018;
    public static final int convention_return_entrust_view=0x7f030019;
    public static final int convention_rq_entrust_view=0x7f03001a;
    public static final int convention_rz_entrust_view=0x7f03001b;
    public static final int cpsc_home_activity=0x7f03001c;
    public static final int custom_preferece_layout=0x7f03001d;
    public static final int department_title=0x7f03001e;
    public static final int desktop_webpage_activity=0x7f03001f;
    public static final int detail=0x7f030020;
    public static final int dialog_reserve_withdraw_change_view=0x7f030021;
    public static final int dialog_reserve_withdraw_view=0x7f030022;
    public static final int dtk_log_item=0x7f030023;
    public static final int early_back_entrust_view=0x7f030024;
    public static final int etf_gufenhuangou_view=0x7f030025;
    public static final int etf_shengou_view=0x7f030026;
    public static final int etf_xianjinrengou_view=0x7f030027;
    /**
     * A digit inside a name is compared like any other character. "f10_..." follows
     * "etf_xianjinrengou_view" because 'f' (0x66) sorts after 'e' (0x65), giving entry 0x28, which
     * is 40.
     */
    public static final int f10_info_item_service_button=0x7f030028;
    public static final int friend_recommend_activity=0x7f030029;
    public static final int fund_company_detail=0x7f03002a;
    public static final int fund_detail=0x7f03002b;
    public static final int fund_etc_agreement_sign_activity=0x7f03002c;
    public static final int fund_etc_contract_account_open_activity=0x7f03002d;
    public static final int fund_etc_contract_item=0x7f03002e;
    public static final int fund_etc_contract_reserve_cash_activity=0x7f03002f;
    public static final int fund_market_company=0x7f030030;
    public static final int fund_risk_question_activity=0x7f030031;
    /**
     * "funddetail_list_item" comes after every fund_ name because '_' (0x5F) is lower than 'd'
     * (0x64). A name that continues with a letter where another has an underscore therefore sorts
     * later, here at entry 0x32, which is 50.
     */
    public static final int funddetail_list_item=0x7f030032;
    public static final int fundsituation_list_item=0x7f030033;
    public static final int golden_idea_card_active_activity=0x7f030034;
    public static final int golden_idea_card_apply_activity=0x7f030035;
    public static final int golden_idea_card_info_activity=0x7f030036;
    public static final int golden_idea_detail_activity=0x7f030037;
    public static final int golden_idea_detail_layout=0x7f030038;
    public static final int golden_idea_detail_title=0x7f030039;
    public static final int golden_idea_manager_activity=0x7f03003a;
    public static final int golden_idea_myself_activity=0x7f03003b;
    public static final int golden_idea_sign_activity=0x7f03003c;
    public static final int golden_idea_sign_do=0x7f03003d;
    public static final int golden_idea_sign_protocol_title=0x7f03003e;
    public static final int gridview_page_widget=0x7f03003f;
    public static final int guide_function_button_item=0x7f030040;
    public static final int guide_layout=0x7f030041;
    public static final int help_about=0x7f030042;
    public static final int help_customer_center=0x7f030043;
    public static final int help_disclaimer=0x7f030044;
    public static final int help_shortcut=0x7f030045;
    public static final int helpnew=0x7f030046;
    /**
     * Entry 0x47 is 71. It is the first of the home_ group, which runs through home_notice_view at
     * 0x55 (85), so that group holds 15 consecutive IDs.
     */
    public static final int home_activity=0x7f030047;
    public static final int home_announcement_flipper_layout=0x7f030048;
    public static final int home_circle_layout=0x7f030049;
    public static final int home_function_button_item=0x7f03004a;
    public static final int home_functionbuttons_layout=0x7f03004b;
    public static final int home_hybrid_main_activity=0x7f03004c;
    public static final int home_index_full_layout=0x7f03004d;
    public static final int home_index_item_text=0x7f03004e;
    public static final int home_index_item_without_fenshi=0x7f03004f;
    public static final int home_list_item=0x7f030050;
    public static final int home_mystock_scroll_layout=0x7f030051;
    public static final int home_news_layout=0x7f030052;
    public static final int home_ninecase_button_item=0x7f030053;
    public static final int home_ninecase_layout=0x7f030054;
    public static final int home_notice_view=0x7f030055;
    public static final int hs_expandable_textview=0x7f030056;
    public static final int hs_num_softkeyboard_layout=0x7f030057;
    /**
     * hsgrid_ninecase_layout sorts after hs_num_softkeyboard_layout because the fourth character
     * is 'g' (0x67) against '_' (0x5F). That places it at 0x58 (88), one past 0x57.
     */
    public static final int hsgrid_ninecase_layout=0x7f030058;
    public static final int html_activity=0x7f030059;
    public static final int image_and_title_view=0x7f03005a;
    public static final int index_info_list_item=0x7f03005b;
    public static final int index_widget_setting=0x7f03005c;
    public static final int index_widget_setting_element=0x7f03005d;
    public static final int indexbar=0x7f03005e;
    public static final int info_displaycontent_activity=0x7f03005f;
    public static final int info_displaycontent_widget=0x7f030060;
    public static final int info_expand_child_view=0x7f030061;
    public static final int info_expand_group_view=0x7f030062;
    public static final int info_expand_main=0x7f030063;
    public static final int info_expand_main_view=0x7f030064;
    public static final int info_hybrid_main_activity=0x7f030065;
    public static final int info_list_item=0x7f030066;
    /**
     * A name that extends another as a prefix sorts right after it. info_list_item (0x66) is
     * followed by info_list_item_xxdl (0x67) and then info_list_widget (0x68), where 'i' against
     * 'w' decides.
     */
    public static final int info_list_item_xxdl=0x7f030067;
    public static final int info_list_widget=0x7f030068;
    public static final int info_new_f10_activity=0x7f030069;
    public static final int info_realtime_activity=0x7f03006a;
    public static final int info_serial_activity=0x7f03006b;
    public static final int info_service_list_item=0x7f03006c;
    public static final int info_service_main_activity=0x7f03006d;
    public static final int invest_list_activity=0x7f03006e;
    public static final int ipo_calendar_activity=0x7f03006f;
    public static final int ipo_cancel_dialog=0x7f030070;
    public static final int ipo_confirm_purchase=0x7f030071;
    public static final int ipo_layout_widget=0x7f030072;
    public static final int ipo_purchase_all=0x7f030073;
    public static final int ipo_stock_detail_activity=0x7f030074;
    public static final int item_hs_viewpager=0x7f030075;
    public static final int item_info_service=0x7f030076;
    public static final int item_info_service_button=0x7f030077;
    public static final int item_list_element=0x7f030078;
    public static final int item_tabview_element=0x7f030079;
    /**
     * The keyboard_ group starts here at 0x7a (122) and continues without a gap to
     * keyboard_search_layout at 0x87 (135). Any numeric comparison between two of these IDs
     * reflects only name order, not any relation between the layouts.
     */
    public static final int keyboard_but_a=0x7f03007a;
    public static final int keyboard_but_b=0x7f03007b;
    public static final int keyboard_del=0x7f03007c;
    public static final int keyboard_digital=0x7f03007d;
    public static final int keyboard_english=0x7f03007e;
    public static final int keyboard_enter=0x7f03007f;
    public static final int keyboard_futures_items=0x7f030080;
    public static final int keyboard_futures_normal=0x7f030081;
    public static final int keyboard_futures_search=0x7f030082;
    public static final int keyboard_list_item=0x7f030083;
    public static final int keyboard_normal_layout=0x7f030084;
    public static final int keyboard_number=0x7f030085;
    public static final int keyboard_presspriview_item=0x7f030086;
    public static final int keyboard_search_layout=0x7f030087;
    public static final int linkage_view=0x7f030088;
    public static final int loan_refer_entrust_view=0x7f030089;
    public static final int loan_return_entrust_view=0x7f03008a;
    public static final int lock_activity=0x7f03008b;
    public static final int loffund_base_activity=0x7f03008c;
    public static final int loffund_merge_activity=0x7f03008d;
    public static final int loffund_purchase_activity=0x7f03008e;
    public static final int loffund_redeem_activity=0x7f03008f;
    public static final int loffund_split_activity=0x7f030090;
    public static final int loffund_subscribe_activity=0x7f030091;
    public static final int loffund_ztg_activity=0x7f030092;
    /**
     * The field name is used exactly as written, including its doubled underscore. Java resolves
     * fields by exact identifier, so a reference spelled any other way does not compile rather
     * than reaching this value, 0x93 (147).
     */
    public static final int margin_credit_linit__activity=0x7f030093;
    public static final int margin_trade_main_activity=0x7f030094;
    public static final int message_center_activity=0x7f030095;
    public static final int message_list_item=0x7f030096;
    public static final int more_btn=0x7f030097;
    public static final int multi_bank_fast_transfer=0x7f030098;
    public static final int multi_bank_fast_transfer_text=0x7f030099;
    public static final int multi_bank_list_check=0x7f03009a;
    public static final int multi_bank_master_slave_transfer=0x7f03009b;
    public static final int my_dialog=0x7f03009c;
    public static final int my_purchase_activity=0x7f03009d;
    public static final int my_sale_department_view=0x7f03009e;
    public static final int my_stock_func_bar=0x7f03009f;
    public static final int ninecase_layout=0x7f0300a0;
    public static final int option_quote_view=0x7f0300a1;
    /**
     * ot_loffund_purchase_activity at 0xa2 (162) comes before otc_secu_intent_buy_entrust_view at
     * 0xa4, because "ot_" against "otc" compares '_' (0x5F) with 'c' (0x63).
     */
    public static final int ot_loffund_purchase_activity=0x7f0300a2;
    public static final int ot_loffund_purchase_bottombutton=0x7f0300a3;
    public static final int otc_secu_intent_buy_entrust_view=0x7f0300a4;
    public static final int otc_secu_intent_sell_entrust_view=0x7f0300a5;
    public static final int otc_securities_open_activity=0x7f0300a6;
    public static final int other_commtext_item=0x7f0300a7;
    public static final int pingan_style=0x7f0300a8;
    /**
     * A trailing digit makes a longer name, so pingan_style (0xa8) precedes pingan_style2 (0xa9).
     * The two are separate entries that merely share a stem.
     */
    public static final int pingan_style2=0x7f0300a9;
    public static final int preference_text_view=0x7f0300aa;
    public static final int product_calendar_list_child_view=0x7f0300ab;
    public static final int product_finance_detail_msg=0x7f0300ac;
    public static final int product_finance_detail_view=0x7f0300ad;
    public static final int product_finance_list_child_view=0x7f0300ae;
    public static final int product_financing_detail_view=0x7f0300af;
    public static final int product_financing_list_child_view=0x7f0300b0;
    public static final int product_fund_detail_msg=0x7f0300b1;
    public static final int product_fund_detail_view=0x7f0300b2;
    public static final int product_fund_list_child_view=0x7f0300b3;
    public static final int product_invest_list=0x7f0300b4;
    public static final int product_main_activity=0x7f0300b5;
    public static final int product_more_list_activity=0x7f0300b6;
    public static final int product_multifinan_list=0x7f0300b7;
    public static final int product_otc_detail_msg=0x7f0300b8;
    public static final int product_service_detail_view=0x7f0300b9;
    public static final int product_service_list_child_view=0x7f0300ba;
    public static final int progressbar_view=0x7f0300bb;
    public static final int pull_to_refresh_header=0x7f0300bc;
    /**
     * purcahse_item_layout and purchase_amount_number_widget first differ at their fifth
     * character, 'a' against 'h'. That places this field at 0xbd (189), ahead of 0xbe.
     */
    public static final int purcahse_item_layout=0x7f0300bd;
    public static final int purchase_amount_number_widget=0x7f0300be;
    public static final int quote_block_activity=0x7f0300bf;
    public static final int quote_block_list_item=0x7f0300c0;
    public static final int quote_bottom_menu_layout=0x7f0300c1;
    public static final int quote_bottom_popmenu_layout=0x7f0300c2;
    public static final int quote_colligate_cultural_index_activity=0x7f0300c3;
    public static final int quote_colligate_cultural_index_detail_down_view=0x7f0300c4;
    public static final int quote_colligate_cultural_index_detail_right_view=0x7f0300c5;
    public static final int quote_colligate_cultural_index_main_view=0x7f0300c6;
    public static final int quote_colligate_cultural_stock_activity=0x7f0300c7;
    public static final int quote_colligate_cultural_stock_main_view=0x7f0300c8;
    public static final int quote_colligate_culturalinfo_view=0x7f0300c9;
    public static final int quote_colligate_future_activity=0x7f0300ca;
    public static final int quote_colligate_future_detail_down_view=0x7f0300cb;
    public static final int quote_colligate_future_detail_right_view=0x7f0300cc;
    public static final int quote_colligate_future_main_view=0x7f0300cd;
    public static final int quote_colligate_head_view=0x7f0300ce;
    public static final int quote_colligate_hk_sh_stockinfo_view=0x7f0300cf;
    public static final int quote_colligate_hk_stock_main_view=0x7f0300d0;
    public static final int quote_colligate_hk_stockinfo_view=0x7f0300d1;
    public static final int quote_colligate_index_activity=0x7f0300d2;
    public static final int quote_colligate_index_detail_down_view=0x7f0300d3;
    public static final int quote_colligate_index_detail_right_view=0x7f0300d4;
    public static final int quote_colligate_index_main_view=0x7f0300d5;
    public static final int quote_colligate_option_activity=0x7f0300d6;
    public static final int quote_colligate_option_detail_down_view=0x7f0300d7;
    public static final int quote_colligate_option_detail_right_view=0x7f0300d8;
    public static final int quote_colligate_option_main_view=0x7f0300d9;
    /**
     * Worked check of the index rule: quote_colligate_stock_activity is 0xda, which is 218. The
     * quote_colligate_ group spans 0xc3 to 0xdd, so it holds 27 consecutive entries, from 195 to
     * 221.
     */
    public static final int quote_colligate_stock_activity=0x7f0300da;
    public static final int quote_colligate_stock_information_view=0x7f0300db;
    public static final int quote_colligate_stock_main_view=0x7f0300dc;
    public static final int quote_colligate_stockinfo_view=0x7f0300dd;
    public static final int quote_contract_activity=0x7f0300de;
    public static final int quote_histroy_trend_view=0x7f0300df;
    public static final int quote_hk_ah_activity=0x7f0300e0;
    public static final int quote_hk_ah_head=0x7f0300e1;
    public static final int quote_hk_ah_list_item=0x7f0300e2;
    public static final int quote_index_activity=0x7f0300e3;
    public static final int quote_kine_stocktable=0x7f0300e4;
    public static final int quote_kline_activity=0x7f0300e5;
    public static final int quote_kline_main_view=0x7f0300e6;
    public static final int quote_kline_set_view=0x7f0300e7;
    public static final int quote_main_activity=0x7f0300e8;
    public static final int quote_mystock_edit=0x7f0300e9;
    public static final int quote_outerexchange_list_item=0x7f0300ea;
    public static final int quote_single_page_activity=0x7f0300eb;
    public static final int quote_sort_stock_list_item=0x7f0300ec;
    public static final int quote_stock_block_activity=0x7f0300ed;
    public static final int quote_stock_dde_activity=0x7f0300ee;
    public static final int quote_stock_dde_flowtable=0x7f0300ef;
    public static final int quote_stockdetail_activity=0x7f0300f0;
    public static final int quote_stocklist_item=0x7f0300f1;
    public static final int quote_tick_activity=0x7f0300f2;
    public static final int quote_trend_activity=0x7f0300f3;
    public static final int quote_trend_item=0x7f0300f4;
    public static final int quote_trend_overlay_button=0x7f0300f5;
    public static final int quote_treport_list_item=0x7f0300f6;
    public static final int radio_button=0x7f0300f7;
    public static final int register_activity=0x7f0300f8;
    public static final int register_ifs=0x7f0300f9;
    public static final int register_sms=0x7f0300fa;
    public static final int register_third_party_view=0x7f0300fb;
    public static final int register_verify=0x7f0300fc;
    public static final int repurchase_add_entrust_activity=0x7f0300fd;
    public static final int repurchase_buchang_entrust_view=0x7f0300fe;
    /**
     * Entry 0xff, which is 255, is the last value with a zero in the third hex digit. The next
     * field, repurchase_normal_entrust_view, is 0x7f030100 (256), so the carry into a new digit
     * does not break the one-step sequence.
     */
    public static final int repurchase_calendar_list_item=0x7f0300ff;
    public static final int repurchase_normal_entrust_view=0x7f030100;
    public static final int repurchase_person_entrust_view=0x7f030101;
    public static final int repurchase_product_list_item=0x7f030102;
    public static final int repurchase_product_view=0x7f030103;
    public static final int repurchase_return_entrust_view=0x7f030104;
    public static final int repurchase_zhanqi_entrust_view=0x7f030105;
    public static final int reserve_withdraw_item_view=0x7f030106;
    public static final int rzdx_agreement_sign=0x7f030107;
    public static final int safe_activity=0x7f030108;
    public static final int safe_scanner_activity=0x7f030109;
    public static final int safe_scanner_list_item=0x7f03010a;
    public static final int safe_updater_activity=0x7f03010b;
    public static final int safety_info=0x7f03010c;
    /**
     * sale_deparment_address_item_view at 0x10d sorts before the sale_department_ names because
     * the two stems agree through "depar" and then compare 'm' with 't'.
     */
    public static final int sale_deparment_address_item_view=0x7f03010d;
    public static final int sale_department_detail_popup_window_view=0x7f03010e;
    public static final int sale_department_map_activity=0x7f03010f;
    public static final int sales_department_info=0x7f030110;
    public static final int sales_departmentinfo_activity=0x7f030111;
    public static final int scroll_menu_bar=0x7f030112;
    public static final int set_main=0x7f030113;
    public static final int simple_spinner_dropdown_item=0x7f030114;
    public static final int siteselect_activity=0x7f030115;
    public static final int siteselect_sitelist_item=0x7f030116;
    public static final int spinner_item_mktbuy=0x7f030117;
    public static final int spinner_item_right=0x7f030118;
    public static final int splash_activity=0x7f030119;
    public static final int star_layout=0x7f03011a;
    public static final int starit_buy_trade=0x7f03011b;
    public static final int starit_zhiding_trade=0x7f03011c;
    public static final int stock_information_more_activity=0x7f03011d;
    public static final int stock_net_vote_activity=0x7f03011e;
    /**
     * The three stock_net_vote_activity fields sit at 0x11e, 0x11f and 0x120. The plain name comes
     * first because it is a prefix of the numbered ones, and '1' sorts before '2'.
     */
    public static final int stock_net_vote_activity1=0x7f03011f;
    public static final int stock_net_vote_activity2=0x7f030120;
    public static final int stock_net_vote_choice_all=0x7f030121;
    public static final int stock_net_vote_choice_group=0x7f030122;
    public static final int stock_net_vote_choice_item=0x7f030123;
    public static final int stock_net_vote_ed_group=0x7f030124;
    public static final int stock_net_vote_ed_item=0x7f030125;
    public static final int stock_net_vote_guang_da_activity=0x7f030126;
    public static final int stock_net_vote_title=0x7f030127;
    public static final int stock_option_detail_list_activity=0x7f030128;
    public static final int stock_option_detail_list_view=0x7f030129;
    public static final int stock_option_object_view=0x7f03012a;
    public static final int stock_tab_activity=0x7f03012b;
    public static final int stock_trade_main_activity=0x7f03012c;
    public static final int stock_vote_meeting_activity=0x7f03012d;
    public static final int stock_vote_meeting_list_item=0x7f03012e;
    public static final int strait_bill_activity=0x7f03012f;
    public static final int switch_item_layout=0x7f030130;
    public static final int system_text_settting=0x7f030131;
    public static final int szbjhg_agreement_sign=0x7f030132;
    public static final int table_list=0x7f030133;
    public static final int title_list_item=0x7f030134;
    public static final int title_listview=0x7f030135;
    public static final int title_view_page_title_button=0x7f030136;
    public static final int title_view_page_widget=0x7f030137;
    public static final int trade_bank_activity=0x7f030138;
    public static final int trade_bjhg_pinzhongspinneritemview=0x7f030139;
    public static final int trade_bjhg_tiqiangouhui_activity=0x7f03013a;
    public static final int trade_bjhg_weidaoqiheyue_activity=0x7f03013b;
    public static final int trade_bjhg_xinkaihuigou_activity=0x7f03013c;
    public static final int trade_bjhg_xinkaihuigou_bottombutton=0x7f03013d;
    public static final int trade_cash_protect_agreement_status_maintain_activity=0x7f03013e;
    public static final int trade_cash_protect_funds_reserve_position_set_activity=0x7f03013f;
    public static final int trade_cash_reserve_withdraw=0x7f030140;
    public static final int trade_chicang_fenshi_item=0x7f030141;
    public static final int trade_code_tip_item=0x7f030142;
    public static final int trade_commodity_entrust_view=0x7f030143;
    public static final int trade_commonsearch_item=0x7f030144;
    public static final int trade_cultural_intogold_entrust_view=0x7f030145;
    public static final int trade_cultural_outgold_entrust_view=0x7f030146;
    public static final int trade_cultural_outgold_entrust_view2=0x7f030147;
    public static final int trade_debt_entrust_view=0x7f030148;
    public static final int trade_debt_repurchase_entrust_view=0x7f030149;
    public static final int trade_enable_entrust_view_layout=0x7f03014a;
    public static final int trade_etf_view=0x7f03014b;
    public static final int trade_etffund_purchase_activity=0x7f03014c;
    public static final int trade_etffund_purchase_etfchicang=0x7f03014d;
    public static final int trade_etffund_purchase_svcontent=0x7f03014e;
    public static final int trade_five_sellbuy_table=0x7f03014f;
    public static final int trade_fund_fenhong_activity=0x7f030150;
    public static final int trade_fund_merge_activity=0x7f030151;
    public static final int trade_fund_openaccount_activity=0x7f030152;
    public static final int trade_fund_otc_entrust_view=0x7f030153;
    public static final int trade_fund_otc_sub_entrust_view=0x7f030154;
    public static final int trade_fund_panhouzhuanhuan_activity=0x7f030155;
    public static final int trade_fund_rengou_activity=0x7f030156;
    public static final int trade_fund_search_activity=0x7f030157;
    public static final int trade_fund_shuhui_activity=0x7f030158;
    public static final int trade_fund_split_activity=0x7f030159;
    public static final int trade_futures_bill_activity=0x7f03015a;
    public static final int trade_futures_kuaisuweituo_activity=0x7f03015b;
    public static final int trade_futures_kuaisuweituo_table=0x7f03015c;
    public static final int trade_futures_main_activity=0x7f03015d;
    public static final int trade_futures_putongweituo_activity=0x7f03015e;
    public static final int trade_fzzq_login_activity=0x7f03015f;
    public static final int trade_guide_activity=0x7f030160;
    public static final int trade_hk_chicang_activity=0x7f030161;
    public static final int trade_hk_entrust_view=0x7f030162;
    public static final int trade_hk_zichan_view=0x7f030163;
    public static final int trade_list_item_detail_window=0x7f030164;
    public static final int trade_list_six_info_activity=0x7f030165;
    public static final int trade_listview=0x7f030166;
    public static final int trade_loan_entrust_view=0x7f030167;
    public static final int trade_login_account_dropdown_item=0x7f030168;
    /**
     * Worked check of the index rule: 0x0169 is 1×256 + 6×16 + 9, which is 361. That is this
     * field's position counted from about as 0.
     */
    public static final int trade_login_activity=0x7f030169;
    public static final int trade_main_activity=0x7f03016a;
    public static final int trade_margin_entrust_view=0x7f03016b;
    public static final int trade_margin_marketbuy_activity=0x7f03016c;
    public static final int trade_market_entrust_view=0x7f03016d;
    public static final int trade_menulist_item=0x7f03016e;
    public static final int trade_mktbuy_item=0x7f03016f;
    public static final int trade_newstock_buy_activity=0x7f030170;
    public static final int trade_newstock_confirm_pay=0x7f030171;
    public static final int trade_newstock_ration_entrust_view=0x7f030172;
    public static final int trade_newstock_sixinfo_list_item=0x7f030173;
    public static final int trade_newstock_zhongqian_activity=0x7f030174;
    public static final int trade_newthridmarket_confirmbuysell=0x7f030175;
    public static final int trade_newthridmarket_dialog_item=0x7f030176;
    public static final int trade_newthridmarket_eachbuysell=0x7f030177;
    public static final int trade_newthridmarket_quotequery_activity=0x7f030178;
    public static final int trade_newthridmarket_weituomaimai=0x7f030179;
    public static final int trade_normal_entrust_view=0x7f03017a;
    public static final int trade_option_covered_view=0x7f03017b;
    public static final int trade_option_entrust_view=0x7f03017c;
    public static final int trade_option_exercise_view=0x7f03017d;
    public static final int trade_password_activity=0x7f03017e;
    public static final int trade_query_list_view=0x7f03017f;
    public static final int trade_query_three_column_header=0x7f030180;
    public static final int trade_query_three_column_operate_header=0x7f030181;
    public static final int trade_quote_item=0x7f030182;
    public static final int trade_rzdx_entrust_view=0x7f030183;
    public static final int trade_safety_dyn_synchro=0x7f030184;
    public static final int trade_safety_modify_reserve=0x7f030185;
    public static final int trade_securities_xjhk_activity=0x7f030186;
    public static final int trade_securitiesmargin_dbw_activity=0x7f030187;
    public static final int trade_securitiesmargin_dbwlogin_activity=0x7f030188;
    public static final int trade_securitiesmargin_entrust_activity=0x7f030189;
    public static final int trade_securitiesmargin_entrust_svcontent=0x7f03018a;
    public static final int trade_service_otc_entrust_view=0x7f03018b;
    public static final int trade_sixinfo_list_item=0x7f03018c;
    public static final int trade_sixinfo_list_item_button=0x7f03018d;
    public static final int trade_special_prop_entrust_activity=0x7f03018e;
    public static final int trade_stock_bondtostock_activity=0x7f03018f;
    public static final int trade_stock_buchongzhiya_activity=0x7f030190;
    /**
     * A digit sorts before an underscore: '2' is 0x32 and '_' is 0x5F. So
     * trade_stock_buynewstock2_activity takes 0x191 (401) and trade_stock_buynewstock_activity
     * follows at 0x192 (402).
     */
    public static final int trade_stock_buynewstock2_activity=0x7f030191;
    public static final int trade_stock_buynewstock_activity=0x7f030192;
    public static final int trade_stock_buystock_activity=0x7f030193;
    public static final int trade_stock_chicang_activity=0x7f030194;
    public static final int trade_stock_danqqianchicang_list_item=0x7f030195;
    public static final int trade_stock_debt_swap_activity=0x7f030196;
    public static final int trade_stock_debt_swap_repurchase_activity=0x7f030197;
    public static final int trade_stock_gufenhuangou_activity=0x7f030198;
    public static final int trade_stock_hk_buy_layout=0x7f030199;
    public static final int trade_stock_hk_company_action_vote_layout=0x7f03019a;
    public static final int trade_stock_hk_vote_declaration_layout=0x7f03019b;
    public static final int trade_stock_init_activity=0x7f03019c;
    public static final int trade_stock_marketbuy_activity=0x7f03019d;
    public static final int trade_stock_money_activity=0x7f03019e;
    public static final int trade_stock_money_shengou_activity=0x7f03019f;
    public static final int trade_stock_quanzhengxingquan_activity=0x7f0301a0;
    public static final int trade_stock_rengou_activity=0x7f0301a1;
    public static final int trade_stock_shengou_activity=0x7f0301a2;
    public static final int trade_stock_shuhui_activity=0x7f0301a3;
    public static final int trade_stock_xianjinrengou_activity=0x7f0301a4;
    public static final int trade_stock_zhiya_activity=0x7f0301a5;
    public static final int trade_stock_zhongqian_activity=0x7f0301a6;
    /**
     * After trade_stock_zhongqian_activity at 0x1a6 comes trade_stocklist_activity at 0x1a7. The
     * stem "trade_stock" is followed by '_' in the earlier group and by 'l' (0x6C) here, and '_'
     * sorts lower.
     */
    public static final int trade_stocklist_activity=0x7f0301a7;
    public static final int trade_stocklist_activity_support_code_search=0x7f0301a8;
    public static final int trade_stocklist_operate_activity=0x7f0301a9;
    public static final int trade_switchusers_activity=0x7f0301aa;
    public static final int trade_tab_item=0x7f0301ab;
    public static final int trade_thirdmarket_buy_definite_entrust_view=0x7f0301ac;
    public static final int trade_thirdmarket_buy_entrust_view=0x7f0301ad;
    public static final int trade_thirdmarket_sale_definite_entrust_view=0x7f0301ae;
    public static final int trade_thirdmarket_sale_entrust_view=0x7f0301af;
    public static final int trade_title=0x7f0301b0;
    public static final int trade_title_pop=0x7f0301b1;
    public static final int trade_treport_list_item=0x7f0301b2;
    public static final int trade_treport_view=0x7f0301b3;
    public static final int trade_user_mobile_query=0x7f0301b4;
    public static final int trade_withdate_activity=0x7f0301b5;
    public static final int trade_withdraw_activity=0x7f0301b6;
    public static final int trade_xiala_item=0x7f0301b7;
    public static final int trade_zichan_view=0x7f0301b8;
    /**
     * The view_ names start at 0x1b9 (441), right after the trade_ block ends at 0x1b8. The change
     * of leading letter from 't' to 'v' is the only thing that places them here.
     */
    public static final int view_page_item=0x7f0301b9;
    public static final int view_page_widget=0x7f0301ba;
    public static final int view_push_status=0x7f0301bb;
    public static final int volume_eye_activity=0x7f0301bc;
    public static final int volume_eye_main_item=0x7f0301bd;
    public static final int webview_only=0x7f0301be;
    public static final int widget_item=0x7f0301bf;
    /**
     * The winner_ group runs from 0x1c0 (448) to the end. winner_bottommenu_item comes first among
     * them because 'b' is the lowest next character in the group.
     */
    public static final int winner_bottommenu_item=0x7f0301c0;
    public static final int winner_detail_activity=0x7f0301c1;
    public static final int winner_detail_list_item=0x7f0301c2;
    public static final int winner_dialog=0x7f0301c3;
    public static final int winner_list_navigation_layout=0x7f0301c4;
    public static final int winner_moremenu=0x7f0301c5;
    public static final int winner_number_spinner_view=0x7f0301c6;
    public static final int winner_quote_detail_list_item=0x7f0301c7;
    public static final int winner_repurchase_return_activity=0x7f0301c8;
    public static final int winner_title=0x7f0301c9;
    public static final int winner_title_fzzq_login=0x7f0301ca;
    public static final int winner_title_trade=0x7f0301cb;
    public static final int winner_trade_check_item=0x7f0301cc;
    public static final int winner_trade_edit_hold_item=0x7f0301cd;
    public static final int winner_trade_edit_item=0x7f0301ce;
    public static final int winner_trade_edit_rz_item=0x7f0301cf;
    public static final int winner_trade_entrust_activity=0x7f0301d0;
    public static final int winner_trade_entrust_radio_query_activity=0x7f0301d1;
    public static final int winner_trade_histroy_activity=0x7f0301d2;
    public static final int winner_trade_histroy_item=0x7f0301d3;
    public static final int winner_trade_list_activity=0x7f0301d4;
    public static final int winner_trade_list_title_item=0x7f0301d5;
    public static final int winner_trade_main_activity=0x7f0301d6;
    public static final int winner_trade_main_menu_item=0x7f0301d7;
    public static final int winner_trade_option_item=0x7f0301d8;
    public static final int winner_trade_repurchase_activity=0x7f0301d9;
    /**
     * Last entry: 0x01da is 474, so indices 0 through 474 give 475 fields in total. A value above
     * 0x7f0301da or a repeated number would break the pattern of one distinct consecutive ID per
     * name that the list keeps from its first field to here.
     */
    public static final int winner_trade_tablist_activity=0x7f0301da;
}
