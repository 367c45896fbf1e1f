/*
 * Holds fixed int identifiers grouped into eight nested classes named for kinds of resource:
 * animations, arrays, drawables, view ids, layouts, menus, strings and xml. Callers name a number
 * through a qualified constant such as Resources2.LayoutResources.webview instead of writing the
 * literal. There are no methods, no mutable fields and no required call order; the only shared
 * state is the constants themselves. Every field is a public static final int set from a literal,
 * so it is a compile-time constant that the Java compiler copies into each class reading it. Each
 * nested class draws its values from its own numeric band, and no two bands overlap, so one number
 * matches at most one constant here.
 */
package com.elvitec.msdk;

/**
 * Holds nothing but nested classes and reaches every member statically, so no instance is ever
 * needed. Because each constant is inlined into its readers at compile time, editing a number here
 * does not reach already-compiled callers until they are rebuilt. Until then the old and new value
 * coexist at run time. Within every nested class the values rise strictly down the listing, which
 * is what keeps each number unique inside its class.
 */
public final class Resources2 {

    /**
     * Twenty values run exactly one apart, from 2130771968 (abc_fade_in) to 2130771987
     * (tooltip_exit): 2130771968 + 19 = 2130771987. The names run in character-code order
     * alongside the numbers, and the band has no free number between its first and last entry. A
     * new entry inserted mid-list therefore cannot take a number between its neighbours. Keeping
     * the sorted pattern would mean shifting later values, and every shifted value is one that
     * compiled callers have already copied.
     */
    public static final class AnimResources {
        public static final int abc_fade_in = 2130771968;
        public static final int abc_fade_out = 2130771969;
        public static final int abc_grow_fade_in_from_bottom = 2130771970;
        public static final int abc_popup_enter = 2130771971;
        public static final int abc_popup_exit = 2130771972;
        public static final int abc_shrink_fade_out_from_bottom = 2130771973;
        public static final int abc_slide_in_bottom = 2130771974;
        public static final int abc_slide_in_top = 2130771975;
        public static final int abc_slide_out_bottom = 2130771976;
        public static final int abc_slide_out_top = 2130771977;
        public static final int ad_in = 2130771978;
        public static final int ad_out = 2130771979;
        public static final int design_bottom_sheet_slide_in = 2130771980;
        public static final int design_bottom_sheet_slide_out = 2130771981;
        public static final int design_snackbar_in = 2130771982;
        public static final int design_snackbar_out = 2130771983;
        public static final int slide_in_right = 2130771984;
        public static final int slide_out_left = 2130771985;
        public static final int tooltip_enter = 2130771986;
        public static final int tooltip_exit = 2130771987;
    }

    /**
     * Holds a single constant, 2130903042. It sits above the animation band's top of 2130771987
     * and below the drawable band's start of 2131230726, so it cannot equal any number in either
     * neighbouring class.
     */
    public static final class ArrayResources {
        public static final int pref_font_size_array = 2130903042;
    }

    /**
     * Values span 2131230726 to 2131230875, which is 150 numbers, but only 133 names are listed.
     * The 17 numbers left over fall in six gaps noted below and are not assigned in this class.
     * Because the band has holes, position in the listing does not determine a value: the n-th
     * entry is not first value plus n once the first gap is passed.
     */
    public static final class DrawableResources {
        /**
         * The first 86 entries, through avd_show_password, are consecutive: 2131230726 + 85 =
         * 2131230811. Inside this run any field's value can be checked as the first value plus its
         * offset in the list.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
        public static final int abc_action_bar_item_background_material = 2131230727;
        public static final int abc_btn_borderless_material = 2131230728;
        public static final int abc_btn_check_material = 2131230729;
        public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
        public static final int abc_btn_colored_material = 2131230732;
        public static final int abc_btn_default_mtrl_shape = 2131230733;
        public static final int abc_btn_radio_material = 2131230734;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
        public static final int abc_cab_background_internal_bg = 2131230739;
        public static final int abc_cab_background_top_material = 2131230740;
        public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
        public static final int abc_control_background_material = 2131230742;
        public static final int abc_dialog_material_background = 2131230743;
        public static final int abc_edit_text_material = 2131230744;
        public static final int abc_ic_ab_back_material = 2131230745;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
        public static final int abc_ic_clear_material = 2131230747;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
        public static final int abc_ic_go_search_api_material = 2131230749;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
        public static final int abc_ic_menu_overflow_material = 2131230752;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
        public static final int abc_ic_search_api_material = 2131230756;
        public static final int abc_ic_star_black_16dp = 2131230757;
        public static final int abc_ic_star_black_36dp = 2131230758;
        public static final int abc_ic_star_black_48dp = 2131230759;
        public static final int abc_ic_star_half_black_16dp = 2131230760;
        public static final int abc_ic_star_half_black_36dp = 2131230761;
        public static final int abc_ic_star_half_black_48dp = 2131230762;
        public static final int abc_ic_voice_search_api_material = 2131230763;
        public static final int abc_item_background_holo_dark = 2131230764;
        public static final int abc_item_background_holo_light = 2131230765;
        public static final int abc_list_divider_mtrl_alpha = 2131230766;
        public static final int abc_list_focused_holo = 2131230767;
        public static final int abc_list_longpressed_holo = 2131230768;
        public static final int abc_list_pressed_holo_dark = 2131230769;
        public static final int abc_list_pressed_holo_light = 2131230770;
        public static final int abc_list_selector_background_transition_holo_dark = 2131230771;
        public static final int abc_list_selector_background_transition_holo_light = 2131230772;
        public static final int abc_list_selector_disabled_holo_dark = 2131230773;
        public static final int abc_list_selector_disabled_holo_light = 2131230774;
        public static final int abc_list_selector_holo_dark = 2131230775;
        public static final int abc_list_selector_holo_light = 2131230776;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;
        public static final int abc_popup_background_mtrl_mult = 2131230778;
        public static final int abc_ratingbar_indicator_material = 2131230779;
        public static final int abc_ratingbar_material = 2131230780;
        public static final int abc_ratingbar_small_material = 2131230781;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;
        public static final int abc_scrubber_track_mtrl_alpha = 2131230786;
        public static final int abc_seekbar_thumb_material = 2131230787;
        public static final int abc_seekbar_tick_mark_material = 2131230788;
        public static final int abc_seekbar_track_material = 2131230789;
        public static final int abc_spinner_mtrl_am_alpha = 2131230790;
        public static final int abc_spinner_textfield_background_material = 2131230791;
        public static final int abc_switch_thumb_material = 2131230792;
        public static final int abc_switch_track_mtrl_alpha = 2131230793;
        public static final int abc_tab_indicator_material = 2131230794;
        public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
        public static final int abc_text_cursor_material = 2131230796;
        public static final int abc_text_select_handle_left_mtrl_dark = 2131230797;
        public static final int abc_text_select_handle_left_mtrl_light = 2131230798;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131230799;
        public static final int abc_text_select_handle_middle_mtrl_light = 2131230800;
        public static final int abc_text_select_handle_right_mtrl_dark = 2131230801;
        public static final int abc_text_select_handle_right_mtrl_light = 2131230802;
        public static final int abc_textfield_activated_mtrl_alpha = 2131230803;
        public static final int abc_textfield_default_mtrl_alpha = 2131230804;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131230805;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131230806;
        public static final int abc_textfield_search_material = 2131230807;
        public static final int abc_vector_test = 2131230808;
        public static final int app_version_close_icon = 2131230809;
        public static final int avd_hide_password = 2131230810;
        public static final int avd_show_password = 2131230811;
        /**
         * The listing jumps from 2131230811 to 2131230817, so 2131230812 through 2131230816 are
         * unused here. The simple name close also exists in IdResources with 2131296312, so it
         * must be reached through its class. If both nested classes are statically imported on
         * demand, a bare close is an ambiguous reference and the compiler rejects it.
         */
        public static final int close = 2131230817;
        /**
         * Takes 2131230819, leaving 2131230818 unused between this entry and close.
         */
        public static final int common_full_open_on_phone = 2131230819;
        /**
         * Starts a run of 24 consecutive values, from 2131230820 to 2131230843 at
         * design_snackbar_background: 2131230820 + 23 = 2131230843.
         */
        public static final int common_google_signin_btn_icon_dark = 2131230820;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230821;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230822;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131230823;
        public static final int common_google_signin_btn_icon_disabled = 2131230824;
        public static final int common_google_signin_btn_icon_light = 2131230825;
        public static final int common_google_signin_btn_icon_light_focused = 2131230826;
        public static final int common_google_signin_btn_icon_light_normal = 2131230827;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131230828;
        public static final int common_google_signin_btn_text_dark = 2131230829;
        public static final int common_google_signin_btn_text_dark_focused = 2131230830;
        public static final int common_google_signin_btn_text_dark_normal = 2131230831;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131230832;
        public static final int common_google_signin_btn_text_disabled = 2131230833;
        public static final int common_google_signin_btn_text_light = 2131230834;
        public static final int common_google_signin_btn_text_light_focused = 2131230835;
        public static final int common_google_signin_btn_text_light_normal = 2131230836;
        public static final int common_google_signin_btn_text_light_normal_background = 2131230837;
        public static final int design_bottom_navigation_item_background = 2131230838;
        public static final int design_fab_background = 2131230839;
        public static final int design_ic_visibility = 2131230840;
        public static final int design_ic_visibility_off = 2131230841;
        public static final int design_password_eye = 2131230842;
        public static final int design_snackbar_background = 2131230843;
        /**
         * The listing skips from 2131230843 to 2131230846, leaving two numbers unused; this entry
         * and the next are adjacent.
         */
        public static final int googleg_disabled_color_18 = 2131230846;
        public static final int googleg_standard_color_18 = 2131230847;
        /**
         * Takes 2131230851 after googleg_standard_color_18 at 2131230847, so 2131230848 to
         * 2131230850 are unused.
         */
        public static final int navigation_empty_icon = 2131230851;
        /**
         * Twelve consecutive notification values run from 2131230856 to 2131230867 (2131230856 +
         * 11), after a gap of four numbers, 2131230852 to 2131230855.
         */
        public static final int notification_action_background = 2131230856;
        public static final int notification_bg = 2131230857;
        public static final int notification_bg_low = 2131230858;
        public static final int notification_bg_low_normal = 2131230859;
        public static final int notification_bg_low_pressed = 2131230860;
        public static final int notification_bg_normal = 2131230861;
        public static final int notification_bg_normal_pressed = 2131230862;
        public static final int notification_icon_background = 2131230863;
        public static final int notification_template_icon_bg = 2131230864;
        public static final int notification_template_icon_low_bg = 2131230865;
        public static final int notification_tile_bg = 2131230866;
        public static final int notify_panel_notification_icon_bg = 2131230867;
        /**
         * Closes the notification run at 2131230868. The next entry, shadow_bottom, takes
         * 2131230871, so 2131230869 and 2131230870 are the last unused numbers in this class.
         */
        public static final int progress_bar_drawable = 2131230868;
        public static final int shadow_bottom = 2131230871;
        public static final int shadow_left = 2131230872;
        public static final int shadow_right = 2131230873;
        /**
         * The tooltip pair at 2131230874 and 2131230875 ends the band. The id band starts at
         * 2131296262, which is 65387 higher, so appending here stays well clear of the next class.
         */
        public static final int tooltip_frame_dark = 2131230874;
        public static final int tooltip_frame_light = 2131230875;
    }

    /**
     * Spans 2131296262 to 2131296481, which is 220 numbers, with 171 names listed, so 49 numbers
     * in the band are not named. Several simple names here also appear in other nested classes
     * with different values: action_settings, close, toolbar and webview. Both sides of each pair
     * are plain int, so the compiler cannot catch one passed where the other is meant; only the
     * qualifying class name keeps them apart.
     */
    public static final class IdResources {
        /**
         * The first 21 entries, through activity_chooser_view_content, are consecutive: 2131296262
         * + 20 = 2131296282. The next entry, add, takes 2131296284, leaving 2131296283 unused.
         */
        public static final int action0 = 2131296262;
        public static final int action_bar = 2131296263;
        public static final int action_bar_activity_content = 2131296264;
        public static final int action_bar_container = 2131296265;
        public static final int action_bar_root = 2131296266;
        public static final int action_bar_spinner = 2131296267;
        public static final int action_bar_subtitle = 2131296268;
        public static final int action_bar_title = 2131296269;
        public static final int action_container = 2131296270;
        public static final int action_context_bar = 2131296271;
        public static final int action_divider = 2131296272;
        public static final int action_image = 2131296273;
        public static final int action_menu_divider = 2131296274;
        public static final int action_menu_presenter = 2131296275;
        public static final int action_mode_bar = 2131296276;
        public static final int action_mode_bar_stub = 2131296277;
        public static final int action_mode_close_button = 2131296278;
        /**
         * Shares its name with StringResources.action_settings, which holds 2131623965. The two
         * numbers lie in different bands and never match, but each is accepted anywhere an int is,
         * so the class prefix is the only guard.
         */
        public static final int action_settings = 2131296279;
        public static final int action_text = 2131296280;
        public static final int actions = 2131296281;
        public static final int activity_chooser_view_content = 2131296282;
        public static final int add = 2131296284;
        public static final int adjust_height = 2131296285;
        public static final int adjust_width = 2131296286;
        public static final int alertTitle = 2131296287;
        public static final int all = 2131296288;
        public static final int app_version_container = 2131296290;
        public static final int app_version_text_view = 2131296292;
        public static final int async = 2131296293;
        public static final int auto = 2131296295;
        public static final int blocking = 2131296297;
        public static final int bottom = 2131296298;
        public static final int buttonPanel = 2131296299;
        public static final int cancel_action = 2131296300;
        public static final int center = 2131296305;
        public static final int checkbox = 2131296308;
        public static final int chronometer = 2131296309;
        /**
         * Same simple name as DrawableResources.close (2131230817). This id sits at 2131296312,
         * after container is skipped past close_button, so the two can only be told apart by
         * class.
         */
        public static final int close = 2131296312;
        public static final int close_button = 2131296313;
        public static final int container = 2131296315;
        public static final int contentPanel = 2131296316;
        public static final int coordinator = 2131296317;
        public static final int custom = 2131296318;
        public static final int customPanel = 2131296319;
        public static final int dark = 2131296320;
        public static final int decor_content_parent = 2131296321;
        public static final int default_activity_button = 2131296322;
        public static final int design_bottom_sheet = 2131296323;
        public static final int design_menu_item_action_area = 2131296324;
        public static final int design_menu_item_action_area_stub = 2131296325;
        public static final int design_menu_item_text = 2131296326;
        public static final int design_navigation_view = 2131296327;
        public static final int edit_query = 2131296330;
        public static final int end = 2131296331;
        public static final int end_padder = 2131296332;
        public static final int expand_activities_button = 2131296336;
        public static final int expanded_menu = 2131296337;
        public static final int fill = 2131296338;
        public static final int fixed = 2131296341;
        public static final int fontSizeSpinner = 2131296342;
        public static final int forever = 2131296343;
        public static final int fragment_container = 2131296344;
        public static final int ghost_view = 2131296345;
        public static final int home = 2131296347;
        public static final int icon = 2131296349;
        public static final int icon_frame = 2131296350;
        public static final int icon_group = 2131296351;
        public static final int icon_only = 2131296352;
        public static final int image = 2131296354;
        public static final int info = 2131296355;
        public static final int italic = 2131296356;
        public static final int item_detail_container = 2131296357;
        public static final int item_touch_helper_previous_elevation = 2131296358;
        public static final int largeLabel = 2131296359;
        public static final int left = 2131296360;
        public static final int light = 2131296361;
        /**
         * line1 and line3 hold adjacent numbers, 2131296362 and 2131296363; nothing named line2
         * sits between them in this class.
         */
        public static final int line1 = 2131296362;
        public static final int line3 = 2131296363;
        public static final int list = 2131296364;
        public static final int listMode = 2131296365;
        public static final int list_footer_progress = 2131296366;
        public static final int list_item = 2131296367;
        public static final int masked = 2131296369;
        public static final int media_actions = 2131296370;
        public static final int menu_item_share = 2131296371;
        public static final int message = 2131296372;
        public static final int mini = 2131296374;
        public static final int multiply = 2131296375;
        public static final int navigation_header_container = 2131296377;
        /**
         * Takes 2131296387 after navigation_header_container at 2131296377, leaving nine numbers
         * unused, 2131296378 to 2131296386. This is the widest gap in the class.
         */
        public static final int none = 2131296387;
        public static final int normal = 2131296388;
        public static final int notification_background = 2131296389;
        public static final int notification_main_column = 2131296390;
        public static final int notification_main_column_container = 2131296391;
        public static final int parallax = 2131296393;
        public static final int parentPanel = 2131296394;
        public static final int parent_matrix = 2131296395;
        public static final int pin = 2131296396;
        public static final int progress_circular = 2131296397;
        public static final int progress_horizontal = 2131296398;
        public static final int radio = 2131296399;
        public static final int right = 2131296402;
        public static final int right_icon = 2131296403;
        public static final int right_side = 2131296404;
        public static final int save_image_matrix = 2131296405;
        public static final int save_non_transition_alpha = 2131296406;
        public static final int save_scale_type = 2131296407;
        public static final int screen = 2131296408;
        /**
         * The listing follows character-code order, where capitals sort before the underscore and
         * the underscore before lowercase. Thus scrollIndicatorDown, scrollIndicatorUp and
         * scrollView precede scrollable, and their values rise as 2131296410, 2131296411,
         * 2131296412 and 2131296413 in that same order.
         */
        public static final int scrollIndicatorDown = 2131296410;
        public static final int scrollIndicatorUp = 2131296411;
        public static final int scrollView = 2131296412;
        public static final int scrollable = 2131296413;
        public static final int search_badge = 2131296414;
        public static final int search_bar = 2131296415;
        public static final int search_button = 2131296416;
        public static final int search_close_btn = 2131296417;
        public static final int search_edit_frame = 2131296418;
        public static final int search_go_btn = 2131296419;
        public static final int search_mag_icon = 2131296420;
        public static final int search_plate = 2131296421;
        public static final int search_src_text = 2131296423;
        public static final int search_voice_btn = 2131296424;
        public static final int seekbar = 2131296425;
        public static final int seekbar_value = 2131296426;
        public static final int select_dialog_listview = 2131296427;
        public static final int shortcut = 2131296428;
        public static final int smallLabel = 2131296432;
        public static final int snackbar_action = 2131296433;
        public static final int snackbar_text = 2131296434;
        public static final int spacer = 2131296436;
        public static final int spinner = 2131296437;
        public static final int split_action_bar = 2131296438;
        public static final int src_atop = 2131296439;
        public static final int src_in = 2131296440;
        public static final int src_over = 2131296441;
        public static final int standard = 2131296442;
        public static final int start = 2131296443;
        public static final int status_bar_latest_event_content = 2131296444;
        public static final int submenuarrow = 2131296445;
        public static final int submit_area = 2131296446;
        public static final int swipe = 2131296447;
        public static final int switchWidget = 2131296448;
        public static final int tabMode = 2131296449;
        public static final int tag_transition_group = 2131296450;
        /**
         * Digits sort before capitals in this order, so text, text2 and textSpacerNoButtons take
         * 2131296451, 2131296452 and 2131296453. text_input_password_toggle then follows
         * textSpacerNoTitle, because the underscore sorts after capital S.
         */
        public static final int text = 2131296451;
        public static final int text2 = 2131296452;
        public static final int textSpacerNoButtons = 2131296453;
        public static final int textSpacerNoTitle = 2131296454;
        public static final int text_input_password_toggle = 2131296455;
        public static final int textinput_counter = 2131296456;
        public static final int textinput_error = 2131296457;
        public static final int time = 2131296458;
        public static final int title = 2131296459;
        public static final int titleDividerNoCustom = 2131296460;
        public static final int title_template = 2131296461;
        /**
         * Same name as LayoutResources.toolbar (2131427418). Here it holds 2131296462, an id-band
         * number that no layout constant equals.
         */
        public static final int toolbar = 2131296462;
        public static final int top = 2131296463;
        public static final int topPanel = 2131296464;
        public static final int touch_outside = 2131296465;
        public static final int transition_current_scene = 2131296466;
        public static final int transition_layout_save = 2131296467;
        public static final int transition_position = 2131296468;
        public static final int transition_scene_layoutid_cache = 2131296469;
        public static final int transition_transform = 2131296470;
        public static final int uniform = 2131296471;
        public static final int up = 2131296472;
        public static final int view_offset_helper = 2131296474;
        public static final int visible = 2131296475;
        /**
         * Shares its name with LayoutResources.webview (2131427420). A method taking a plain int
         * would accept either without complaint, so the qualifying class is the only thing
         * separating them.
         */
        public static final int webview = 2131296478;
        public static final int wide = 2131296479;
        /**
         * The top of the id band at 2131296481. The layout band begins at 2131427328, so no value
         * appended here within that distance can collide with a layout constant.
         */
        public static final int wrap_content = 2131296481;
    }

    /**
     * Spans 2131427328 to 2131427420, which is 93 numbers, with 80 names listed, so 13 numbers in
     * the band are not named. Two names, toolbar and webview, repeat names from IdResources with
     * different values.
     */
    public static final class LayoutResources {
        /**
         * The first 26 entries are consecutive through abc_select_dialog_material: 2131427328 + 25
         * = 2131427353.
         */
        public static final int abc_action_bar_title_item = 2131427328;
        public static final int abc_action_bar_up_container = 2131427329;
        public static final int abc_action_menu_item_layout = 2131427330;
        public static final int abc_action_menu_layout = 2131427331;
        public static final int abc_action_mode_bar = 2131427332;
        public static final int abc_action_mode_close_item_material = 2131427333;
        public static final int abc_activity_chooser_view = 2131427334;
        public static final int abc_activity_chooser_view_list_item = 2131427335;
        public static final int abc_alert_dialog_button_bar_material = 2131427336;
        public static final int abc_alert_dialog_material = 2131427337;
        public static final int abc_alert_dialog_title_material = 2131427338;
        public static final int abc_dialog_title_material = 2131427339;
        public static final int abc_expanded_menu_layout = 2131427340;
        public static final int abc_list_menu_item_checkbox = 2131427341;
        public static final int abc_list_menu_item_icon = 2131427342;
        public static final int abc_list_menu_item_layout = 2131427343;
        public static final int abc_list_menu_item_radio = 2131427344;
        public static final int abc_popup_menu_header_item_layout = 2131427345;
        public static final int abc_popup_menu_item_layout = 2131427346;
        public static final int abc_screen_content_include = 2131427347;
        public static final int abc_screen_simple = 2131427348;
        public static final int abc_screen_simple_overlay_action_mode = 2131427349;
        public static final int abc_screen_toolbar = 2131427350;
        public static final int abc_search_dropdown_item_icons_2line = 2131427351;
        public static final int abc_search_view = 2131427352;
        public static final int abc_select_dialog_material = 2131427353;
        /**
         * Takes 2131427359, leaving 2131427354 to 2131427358 unused after the consecutive opening
         * run.
         */
        public static final int activity_prefs = 2131427359;
        public static final int app_version_item = 2131427362;
        public static final int design_bottom_navigation_item = 2131427364;
        public static final int design_bottom_sheet_dialog = 2131427365;
        public static final int design_layout_snackbar = 2131427366;
        public static final int design_layout_snackbar_include = 2131427367;
        public static final int design_layout_tab_icon = 2131427368;
        public static final int design_layout_tab_text = 2131427369;
        public static final int design_menu_item_action_area = 2131427370;
        public static final int design_navigation_item = 2131427371;
        public static final int design_navigation_item_header = 2131427372;
        public static final int design_navigation_item_separator = 2131427373;
        public static final int design_navigation_item_subheader = 2131427374;
        public static final int design_navigation_menu = 2131427375;
        public static final int design_navigation_menu_item = 2131427376;
        public static final int design_text_input_password_icon = 2131427377;
        public static final int fragment_item_detail = 2131427378;
        public static final int list_footer = 2131427382;
        public static final int list_header = 2131427383;
        public static final int notification_action = 2131427385;
        public static final int notification_action_tombstone = 2131427386;
        public static final int notification_media_action = 2131427387;
        public static final int notification_media_cancel_action = 2131427388;
        public static final int notification_template_big_media = 2131427389;
        public static final int notification_template_big_media_custom = 2131427390;
        public static final int notification_template_big_media_narrow = 2131427391;
        public static final int notification_template_big_media_narrow_custom = 2131427392;
        public static final int notification_template_custom_big = 2131427393;
        public static final int notification_template_icon_group = 2131427394;
        public static final int notification_template_lines_media = 2131427395;
        public static final int notification_template_media = 2131427396;
        public static final int notification_template_media_custom = 2131427397;
        public static final int notification_template_part_chronometer = 2131427398;
        public static final int notification_template_part_time = 2131427399;
        /**
         * pref_spinner takes 2131427401, one past the gap at 2131427400. It sorts before
         * preference because the underscore, code 95, comes before lowercase e, code 101, after
         * the shared prefix pref.
         */
        public static final int pref_spinner = 2131427401;
        public static final int pref_switch = 2131427402;
        public static final int preference = 2131427403;
        public static final int preference_category = 2131427404;
        public static final int preference_dialog_edittext = 2131427405;
        public static final int preference_dropdown = 2131427406;
        public static final int preference_information = 2131427407;
        public static final int preference_list_fragment = 2131427408;
        public static final int preference_recyclerview = 2131427409;
        public static final int preference_widget_checkbox = 2131427410;
        public static final int preference_widget_seekbar = 2131427411;
        public static final int preference_widget_switch_compat = 2131427412;
        public static final int select_dialog_item_material = 2131427413;
        public static final int select_dialog_multichoice_material = 2131427414;
        public static final int select_dialog_singlechoice_material = 2131427415;
        public static final int support_simple_spinner_dropdown_item = 2131427416;
        public static final int swipeback_layout = 2131427417;
        /**
         * Same name as IdResources.toolbar (2131296462); the two numbers differ and sit in
         * separate bands.
         */
        public static final int toolbar = 2131427418;
        public static final int tooltip = 2131427419;
        /**
         * Ends the layout band at 2131427420 and shares its name with IdResources.webview
         * (2131296478).
         */
        public static final int webview = 2131427420;
    }

    /**
     * Two values, 2131492864 and 2131492866; 2131492865 is not assigned here.
     */
    public static final class MenuResources {
        public static final int menu_base_web = 2131492864;
        public static final int menu_share = 2131492866;
    }

    /**
     * Spans 2131623936 to 2131624055, which is 120 numbers, with 81 names listed. The 39 unused
     * numbers fall in eleven gaps, two of them eleven numbers wide.
     */
    public static final class StringResources {
        /**
         * The first 30 entries are consecutive through action_settings: 2131623936 + 29 =
         * 2131623965.
         */
        public static final int abc_action_bar_home_description = 2131623936;
        public static final int abc_action_bar_up_description = 2131623937;
        public static final int abc_action_menu_overflow_description = 2131623938;
        public static final int abc_action_mode_done = 2131623939;
        public static final int abc_activity_chooser_view_see_all = 2131623940;
        public static final int abc_activitychooserview_choose_application = 2131623941;
        public static final int abc_capital_off = 2131623942;
        public static final int abc_capital_on = 2131623943;
        public static final int abc_font_family_body_1_material = 2131623944;
        public static final int abc_font_family_body_2_material = 2131623945;
        public static final int abc_font_family_button_material = 2131623946;
        public static final int abc_font_family_caption_material = 2131623947;
        public static final int abc_font_family_display_1_material = 2131623948;
        public static final int abc_font_family_display_2_material = 2131623949;
        public static final int abc_font_family_display_3_material = 2131623950;
        public static final int abc_font_family_display_4_material = 2131623951;
        public static final int abc_font_family_headline_material = 2131623952;
        public static final int abc_font_family_menu_material = 2131623953;
        public static final int abc_font_family_subhead_material = 2131623954;
        public static final int abc_font_family_title_material = 2131623955;
        public static final int abc_search_hint = 2131623956;
        public static final int abc_searchview_description_clear = 2131623957;
        public static final int abc_searchview_description_query = 2131623958;
        public static final int abc_searchview_description_search = 2131623959;
        public static final int abc_searchview_description_submit = 2131623960;
        public static final int abc_searchview_description_voice = 2131623961;
        public static final int abc_shareactionprovider_share_with = 2131623962;
        public static final int abc_shareactionprovider_share_with_application = 2131623963;
        public static final int abc_toolbar_collapse_description = 2131623964;
        /**
         * Shares its name with IdResources.action_settings (2131296279); this one holds
         * 2131623965.
         */
        public static final int action_settings = 2131623965;
        /**
         * Takes 2131623968, leaving 2131623966 and 2131623967 unused after action_settings.
         */
        public static final int app_name = 2131623968;
        public static final int appbar_scrolling_view_behavior = 2131623969;
        public static final int bottom_sheet_behavior = 2131623971;
        public static final int character_counter_pattern = 2131623972;
        public static final int common_google_play_services_enable_button = 2131623974;
        public static final int common_google_play_services_enable_text = 2131623975;
        public static final int common_google_play_services_enable_title = 2131623976;
        public static final int common_google_play_services_install_button = 2131623977;
        public static final int common_google_play_services_install_text = 2131623978;
        public static final int common_google_play_services_install_title = 2131623979;
        public static final int common_google_play_services_notification_channel_name = 2131623980;
        public static final int common_google_play_services_notification_ticker = 2131623981;
        public static final int common_google_play_services_unknown_issue = 2131623982;
        public static final int common_google_play_services_unsupported_text = 2131623983;
        public static final int common_google_play_services_update_button = 2131623984;
        public static final int common_google_play_services_update_text = 2131623985;
        public static final int common_google_play_services_update_title = 2131623986;
        public static final int common_google_play_services_updating_text = 2131623987;
        public static final int common_google_play_services_wear_update_text = 2131623988;
        public static final int common_open_on_phone = 2131623989;
        public static final int common_signin_button_text = 2131623990;
        public static final int common_signin_button_text_long = 2131623991;
        public static final int exit_string = 2131623995;
        public static final int navigation_drawer_close = 2131624000;
        public static final int navigation_drawer_open = 2131624001;
        public static final int new_app_version_is_available = 2131624002;
        public static final int no_connection_message = 2131624004;
        public static final int no_connection_title = 2131624005;
        public static final int password_toggle_content_description = 2131624006;
        public static final int path_password_eye = 2131624007;
        public static final int path_password_eye_mask_strike_through = 2131624008;
        public static final int path_password_eye_mask_visible = 2131624009;
        public static final int path_password_strike_through = 2131624010;
        /**
         * Takes 2131624022 after path_password_strike_through at 2131624010, leaving eleven
         * numbers, 2131624011 to 2131624021, unused.
         */
        public static final int pref_news_auto_update_key = 2131624022;
        /**
         * Seven consecutive values run from 2131624034 to 2131624040, ordered by the trailing
         * digit. Eleven numbers before them, 2131624023 to 2131624033, are unused, matching the
         * gap just above.
         */
        public static final int s1 = 2131624034;
        public static final int s2 = 2131624035;
        public static final int s3 = 2131624036;
        public static final int s4 = 2131624037;
        public static final int s5 = 2131624038;
        public static final int s6 = 2131624039;
        public static final int s7 = 2131624040;
        /**
         * Takes 2131624042, leaving 2131624041 unused after s7.
         */
        public static final int search_menu_title = 2131624042;
        public static final int send_mail = 2131624043;
        public static final int settings_button = 2131624044;
        public static final int share_item_menu = 2131624045;
        public static final int status_bar_notification_info_overflow = 2131624046;
        public static final int title_activity_base_web = 2131624047;
        public static final int title_activity_settings = 2131624050;
        public static final int try_again_button = 2131624051;
        /**
         * The last pair, 2131624054 and 2131624055, closes the string band. Names beginning with v
         * sort after try_again_button, whose first letter t comes earlier.
         */
        public static final int v7_preference_off = 2131624054;
        public static final int v7_preference_on = 2131624055;
    }

    /**
     * A single constant, 2131820544, the largest value in the document. It still leaves 2147483647
     * − 2131820544 = 15663103 below Integer.MAX_VALUE, so every constant here is a positive int.
     */
    public static final class XmlResources {
        public static final int preferences = 2131820544;
    }
}
