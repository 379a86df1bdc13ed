package com.dorrobex.dynamicshortcuts;

public final class R {
    public static final class attr {
        public static final int font = 2130771983;
        public static final int fontProviderAuthority = 2130771976;
        public static final int fontProviderCerts = 2130771979;
        public static final int fontProviderFetchStrategy = 2130771980;
        public static final int fontProviderFetchTimeout = 2130771981;
        public static final int fontProviderPackage = 2130771977;
        public static final int fontProviderQuery = 2130771978;
        public static final int fontStyle = 2130771982;
        public static final int fontWeight = 2130771984;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131427329;
        public static final int TextAppearance_Compat_Notification_Info = 2131427330;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131427331;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131427384;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131427385;
        public static final int TextAppearance_Compat_Notification_Media = 2131427332;
        public static final int TextAppearance_Compat_Notification_Time = 2131427333;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131427334;
        public static final int TextAppearance_Compat_Notification_Title = 2131427335;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131427336;
        public static final int Widget_Compat_NotificationActionContainer = 2131427337;
        public static final int Widget_Compat_NotificationActionText = 2131427338;
    }

    public static final class styleable {
        public static final int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderPackage, R.attr.fontProviderQuery, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout};
        public static final int[] FontFamilyFont = {R.attr.fontStyle, R.attr.font, R.attr.fontWeight};
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
    }

    public static final class string {
        public static final int app_name = 2131165592;
        public static final int status_bar_notification_info_overflow = 2131165184;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131492864;
        public static final int notification_icon_bg_color = 2131492929;
        public static final int notification_material_background_media_default_color = 2131492930;
        public static final int primary_text_default_material_dark = 2131492931;
        public static final int ripple_material_light = 2131492932;
        public static final int secondary_text_default_material_dark = 2131492933;
        public static final int secondary_text_default_material_light = 2131492934;
    }

    public static final class layout {
        public static final int notification_action = 2130903140;
        public static final int notification_action_tombstone = 2130903141;
        public static final int notification_media_action = 2130903142;
        public static final int notification_media_cancel_action = 2130903143;
        public static final int notification_template_big_media = 2130903144;
        public static final int notification_template_big_media_custom = 2130903145;
        public static final int notification_template_big_media_narrow = 2130903146;
        public static final int notification_template_big_media_narrow_custom = 2130903147;
        public static final int notification_template_custom_big = 2130903148;
        public static final int notification_template_icon_group = 2130903149;
        public static final int notification_template_lines_media = 2130903150;
        public static final int notification_template_media = 2130903151;
        public static final int notification_template_media_custom = 2130903152;
        public static final int notification_template_part_chronometer = 2130903153;
        public static final int notification_template_part_time = 2130903154;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131361807;
        public static final int compat_button_inset_vertical_material = 2131361808;
        public static final int compat_button_padding_horizontal_material = 2131361809;
        public static final int compat_button_padding_vertical_material = 2131361810;
        public static final int compat_control_corner_material = 2131361811;
        public static final int notification_action_icon_size = 2131361841;
        public static final int notification_action_text_size = 2131361842;
        public static final int notification_big_circle_margin = 2131361843;
        public static final int notification_content_margin_start = 2131361796;
        public static final int notification_large_icon_height = 2131361844;
        public static final int notification_large_icon_width = 2131361845;
        public static final int notification_main_column_padding_top = 2131361797;
        public static final int notification_media_narrow_margin = 2131361798;
        public static final int notification_right_icon_size = 2131361846;
        public static final int notification_right_side_padding_top = 2131361795;
        public static final int notification_small_icon_background_padding = 2131361847;
        public static final int notification_small_icon_size_as_large = 2131361848;
        public static final int notification_subtext_size = 2131361849;
        public static final int notification_top_pad = 2131361850;
        public static final int notification_top_pad_large_text = 2131361851;
    }

    public static final class drawable {
        public static final int notification_action_background = 2130837790;
        public static final int notification_bg = 2130837791;
        public static final int notification_bg_low = 2130837792;
        public static final int notification_bg_low_normal = 2130837793;
        public static final int notification_bg_low_pressed = 2130837794;
        public static final int notification_bg_normal = 2130837795;
        public static final int notification_bg_normal_pressed = 2130837796;
        public static final int notification_icon_background = 2130837797;
        public static final int notification_template_icon_bg = 2130837857;
        public static final int notification_template_icon_low_bg = 2130837858;
        public static final int notification_tile_bg = 2130837798;
        public static final int notify_panel_notification_icon_bg = 2130837799;
    }

    public static final class id {
        public static final int action0 = 2131558777;
        public static final int action_container = 2131558774;
        public static final int action_divider = 2131558781;
        public static final int action_image = 2131558775;
        public static final int action_text = 2131558776;
        public static final int actions = 2131558790;
        public static final int async = 2131558447;
        public static final int blocking = 2131558448;
        public static final int cancel_action = 2131558778;
        public static final int chronometer = 2131558786;
        public static final int end_padder = 2131558793;
        public static final int forever = 2131558449;
        public static final int icon = 2131558788;
        public static final int icon_group = 2131558791;
        public static final int info = 2131558787;
        public static final int italic = 2131558450;
        public static final int line1 = 2131558416;
        public static final int line3 = 2131558417;
        public static final int media_actions = 2131558780;
        public static final int normal = 2131558451;
        public static final int notification_background = 2131558789;
        public static final int notification_main_column = 2131558783;
        public static final int notification_main_column_container = 2131558782;
        public static final int right_icon = 2131558792;
        public static final int right_side = 2131558784;
        public static final int status_bar_latest_event_content = 2131558779;
        public static final int text = 2131558426;
        public static final int text2 = 2131558427;
        public static final int time = 2131558785;
        public static final int title = 2131558428;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131623936;
        public static final int status_bar_notification_info_maxnum = 2131623937;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131296256;
    }
}
