package androidx.customview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130968634;
        public static final int font = 2130969224;
        public static final int fontProviderAuthority = 2130969226;
        public static final int fontProviderCerts = 2130969227;
        public static final int fontProviderFetchStrategy = 2130969229;
        public static final int fontProviderFetchTimeout = 2130969230;
        public static final int fontProviderPackage = 2130969231;
        public static final int fontProviderQuery = 2130969232;
        public static final int fontStyle = 2130969234;
        public static final int fontVariationSettings = 2130969235;
        public static final int fontWeight = 2130969236;
        public static final int ttcIndex = 2130970154;

        private attr() {
        }
    }

    public static final class color {
        public static final int androidx_core_ripple_material_light = 2131099690;
        public static final int androidx_core_secondary_text_default_material_light = 2131099691;
        public static final int notification_action_color_filter = 2131101110;
        public static final int notification_icon_bg_color = 2131101111;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165313;
        public static final int compat_button_inset_vertical_material = 2131165314;
        public static final int compat_button_padding_horizontal_material = 2131165315;
        public static final int compat_button_padding_vertical_material = 2131165316;
        public static final int compat_control_corner_material = 2131165317;
        public static final int compat_notification_large_icon_max_height = 2131165318;
        public static final int compat_notification_large_icon_max_width = 2131165319;
        public static final int notification_action_icon_size = 2131166067;
        public static final int notification_action_text_size = 2131166068;
        public static final int notification_big_circle_margin = 2131166069;
        public static final int notification_content_margin_start = 2131166070;
        public static final int notification_large_icon_height = 2131166071;
        public static final int notification_large_icon_width = 2131166072;
        public static final int notification_main_column_padding_top = 2131166073;
        public static final int notification_media_narrow_margin = 2131166074;
        public static final int notification_right_icon_size = 2131166075;
        public static final int notification_right_side_padding_top = 2131166076;
        public static final int notification_small_icon_background_padding = 2131166077;
        public static final int notification_small_icon_size_as_large = 2131166078;
        public static final int notification_subtext_size = 2131166079;
        public static final int notification_top_pad = 2131166080;
        public static final int notification_top_pad_large_text = 2131166081;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231521;
        public static final int notification_bg = 2131231522;
        public static final int notification_bg_low = 2131231523;
        public static final int notification_bg_low_normal = 2131231524;
        public static final int notification_bg_low_pressed = 2131231525;
        public static final int notification_bg_normal = 2131231526;
        public static final int notification_bg_normal_pressed = 2131231527;
        public static final int notification_icon_background = 2131231528;
        public static final int notification_template_icon_bg = 2131231530;
        public static final int notification_template_icon_low_bg = 2131231531;
        public static final int notification_tile_bg = 2131231532;
        public static final int notify_panel_notification_icon_bg = 2131231533;

        private drawable() {
        }
    }

    public static final class id {
        public static final int accessibility_action_clickable_span = 2131361810;
        public static final int accessibility_custom_action_0 = 2131361811;
        public static final int accessibility_custom_action_1 = 2131361812;
        public static final int accessibility_custom_action_10 = 2131361813;
        public static final int accessibility_custom_action_11 = 2131361814;
        public static final int accessibility_custom_action_12 = 2131361815;
        public static final int accessibility_custom_action_13 = 2131361816;
        public static final int accessibility_custom_action_14 = 2131361817;
        public static final int accessibility_custom_action_15 = 2131361818;
        public static final int accessibility_custom_action_16 = 2131361819;
        public static final int accessibility_custom_action_17 = 2131361820;
        public static final int accessibility_custom_action_18 = 2131361821;
        public static final int accessibility_custom_action_19 = 2131361822;
        public static final int accessibility_custom_action_2 = 2131361823;
        public static final int accessibility_custom_action_20 = 2131361824;
        public static final int accessibility_custom_action_21 = 2131361825;
        public static final int accessibility_custom_action_22 = 2131361826;
        public static final int accessibility_custom_action_23 = 2131361827;
        public static final int accessibility_custom_action_24 = 2131361828;
        public static final int accessibility_custom_action_25 = 2131361829;
        public static final int accessibility_custom_action_26 = 2131361830;
        public static final int accessibility_custom_action_27 = 2131361831;
        public static final int accessibility_custom_action_28 = 2131361832;
        public static final int accessibility_custom_action_29 = 2131361833;
        public static final int accessibility_custom_action_3 = 2131361834;
        public static final int accessibility_custom_action_30 = 2131361835;
        public static final int accessibility_custom_action_31 = 2131361836;
        public static final int accessibility_custom_action_4 = 2131361837;
        public static final int accessibility_custom_action_5 = 2131361838;
        public static final int accessibility_custom_action_6 = 2131361839;
        public static final int accessibility_custom_action_7 = 2131361840;
        public static final int accessibility_custom_action_8 = 2131361841;
        public static final int accessibility_custom_action_9 = 2131361842;
        public static final int action_container = 2131361862;
        public static final int action_divider = 2131361864;
        public static final int action_image = 2131361866;
        public static final int action_text = 2131361872;
        public static final int actions = 2131361873;
        public static final int async = 2131361958;
        public static final int blocking = 2131362031;
        public static final int chronometer = 2131362115;
        public static final int dialog_button = 2131362424;
        public static final int forever = 2131362794;
        public static final int icon = 2131362878;
        public static final int icon_group = 2131362880;
        public static final int info = 2131362930;
        public static final int italic = 2131362977;
        public static final int line1 = 2131363028;
        public static final int line3 = 2131363029;
        public static final int normal = 2131363307;
        public static final int notification_background = 2131363313;
        public static final int notification_main_column = 2131363314;
        public static final int notification_main_column_container = 2131363315;
        public static final int right_icon = 2131363612;
        public static final int right_side = 2131363613;
        public static final int tag_accessibility_actions = 2131363860;
        public static final int tag_accessibility_clickable_spans = 2131363861;
        public static final int tag_accessibility_heading = 2131363862;
        public static final int tag_accessibility_pane_title = 2131363863;
        public static final int tag_screen_reader_focusable = 2131363868;
        public static final int tag_transition_group = 2131363871;
        public static final int tag_unhandled_key_event_manager = 2131363872;
        public static final int tag_unhandled_key_listeners = 2131363873;
        public static final int text = 2131363892;
        public static final int text2 = 2131363894;
        public static final int time = 2131363926;
        public static final int title = 2131363937;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427402;

        private integer() {
        }
    }

    public static final class layout {
        public static final int custom_dialog = 2131558548;
        public static final int notification_action = 2131558768;
        public static final int notification_action_tombstone = 2131558769;
        public static final int notification_template_custom_big = 2131558776;
        public static final int notification_template_icon_group = 2131558777;
        public static final int notification_template_part_chronometer = 2131558781;
        public static final int notification_template_part_time = 2131558782;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131955294;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2132017806;
        public static final int TextAppearance_Compat_Notification_Info = 2132017807;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132017809;
        public static final int TextAppearance_Compat_Notification_Time = 2132017812;
        public static final int TextAppearance_Compat_Notification_Title = 2132017814;
        public static final int Widget_Compat_NotificationActionContainer = 2132018197;
        public static final int Widget_Compat_NotificationActionText = 2132018198;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968634, 2130969360};
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int[] FontFamily = {2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969224, 2130969234, 2130969235, 2130969236, 2130970154};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int[] GradientColorItem = {16843173, 16844052};
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;

        private styleable() {
        }
    }
}
