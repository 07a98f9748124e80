package com.netease.edu.ucmooc;
public final class R {
    public static final class attr {
        public static final int alpha=0x7f010000;
        public static final int coordinatorLayoutStyle=0x7f010015;
        public static final int fastScrollEnabled=0x7f010010;
        public static final int fastScrollHorizontalThumbDrawable=0x7f010013;
        public static final int fastScrollHorizontalTrackDrawable=0x7f010014;
        public static final int fastScrollVerticalThumbDrawable=0x7f010011;
        public static final int fastScrollVerticalTrackDrawable=0x7f010012;
        public static final int font=0x7f010008;
        public static final int fontProviderAuthority=0x7f010001;
        public static final int fontProviderCerts=0x7f010004;
        public static final int fontProviderFetchStrategy=0x7f010005;
        public static final int fontProviderFetchTimeout=0x7f010006;
        public static final int fontProviderPackage=0x7f010002;
        public static final int fontProviderQuery=0x7f010003;
        public static final int fontStyle=0x7f010007;
        public static final int fontVariationSettings=0x7f01000a;
        public static final int fontWeight=0x7f010009;
        public static final int keylines=0x7f010016;
        public static final int layoutManager=0x7f01000c;
        public static final int layout_anchor=0x7f010019;
        public static final int layout_anchorGravity=0x7f01001b;
        public static final int layout_behavior=0x7f010018;
        public static final int layout_dodgeInsetEdges=0x7f01001d;
        public static final int layout_insetEdge=0x7f01001c;
        public static final int layout_keyline=0x7f01001a;
        public static final int reverseLayout=0x7f01000e;
        public static final int spanCount=0x7f01000d;
        public static final int stackFromEnd=0x7f01000f;
        public static final int statusBarBackground=0x7f010017;
        public static final int ttcIndex=0x7f01000b;
    }
    public static final class color {
        public static final int color_2bd987=0x7f040000;
        public static final int color_app_main_bg_color=0x7f040001;
        public static final int color_app_main_color=0x7f040002;
        public static final int color_audience_count=0x7f040003;
        public static final int color_cc000000=0x7f040004;
        public static final int color_ffffff=0x7f040005;
        public static final int color_live_chat_announce=0x7f040006;
        public static final int color_live_chat_input_panel_divider_line=0x7f040007;
        public static final int color_live_chat_input_panel_hint=0x7f040008;
        public static final int color_live_chat_message_body=0x7f040009;
        public static final int color_live_chat_message_nickname=0x7f04000a;
        public static final int color_new_audience_name=0x7f04000b;
        public static final int notification_action_color_filter=0x7f040010;
        public static final int notification_icon_bg_color=0x7f040011;
        public static final int notification_material_background_media_default_color=0x7f04000d;
        public static final int primary_text_default_material_dark=0x7f04000e;
        public static final int ripple_material_light=0x7f040012;
        public static final int secondary_text_default_material_dark=0x7f04000f;
        public static final int secondary_text_default_material_light=0x7f040013;
        public static final int text_green_white_color=0x7f04000c;
    }
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material=0x7f070008;
        public static final int compat_button_inset_vertical_material=0x7f070009;
        public static final int compat_button_padding_horizontal_material=0x7f07000a;
        public static final int compat_button_padding_vertical_material=0x7f07000b;
        public static final int compat_control_corner_material=0x7f07000c;
        public static final int compat_notification_large_icon_max_height=0x7f07000d;
        public static final int compat_notification_large_icon_max_width=0x7f07000e;
        public static final int fastscroll_default_thickness=0x7f07001a;
        public static final int fastscroll_margin=0x7f07001b;
        public static final int fastscroll_minimum_range=0x7f07001c;
        public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f07001d;
        public static final int item_touch_helper_swipe_escape_max_velocity=0x7f07001e;
        public static final int item_touch_helper_swipe_escape_velocity=0x7f07001f;
        public static final int notification_action_icon_size=0x7f07000f;
        public static final int notification_action_text_size=0x7f070010;
        public static final int notification_big_circle_margin=0x7f070011;
        public static final int notification_content_margin_start=0x7f070005;
        public static final int notification_large_icon_height=0x7f070012;
        public static final int notification_large_icon_width=0x7f070013;
        public static final int notification_main_column_padding_top=0x7f070006;
        public static final int notification_media_narrow_margin=0x7f070007;
        public static final int notification_right_icon_size=0x7f070014;
        public static final int notification_right_side_padding_top=0x7f070004;
        public static final int notification_small_icon_background_padding=0x7f070015;
        public static final int notification_small_icon_size_as_large=0x7f070016;
        public static final int notification_subtext_size=0x7f070017;
        public static final int notification_top_pad=0x7f070018;
        public static final int notification_top_pad_large_text=0x7f070019;
        public static final int subtitle_corner_radius=0x7f070000;
        public static final int subtitle_outline_width=0x7f070001;
        public static final int subtitle_shadow_offset=0x7f070002;
        public static final int subtitle_shadow_radius=0x7f070003;
    }
    public static final class drawable {
        public static final int bg_btn_green_bord=0x7f020000;
        public static final int bg_btn_green_filled=0x7f020001;
        public static final int btn_green_selector=0x7f020002;
        public static final int ico_alert_not_support_green=0x7f020003;
        public static final int ico_clock_green=0x7f020004;
        public static final int ico_clock_white=0x7f020005;
        public static final int ico_live_floating=0x7f020006;
        public static final int ico_live_floating_myself=0x7f020007;
        public static final int ico_live_floating_watching_count=0x7f020008;
        public static final int ico_live_share_input_panel=0x7f020009;
        public static final int ico_live_video_refresh=0x7f02000a;
        public static final int ico_playback_green=0x7f02000b;
        public static final int ico_playback_white=0x7f02000c;
        public static final int ico_write=0x7f02000d;
        public static final int icon_clock_selector=0x7f02000e;
        public static final int icon_playback_selector=0x7f02000f;
        public static final int live_avator_normal=0x7f020010;
        public static final int live_load_page_unhappy=0x7f020011;
        public static final int live_no_content=0x7f020012;
        public static final int message_item_left_speaker_selector=0x7f020013;
        public static final int message_item_right_selector=0x7f020014;
        public static final int message_left_speaker=0x7f020015;
        public static final int message_right=0x7f020016;
        public static final int notification_action_background=0x7f020019;
        public static final int notification_bg=0x7f02001a;
        public static final int notification_bg_low=0x7f02001b;
        public static final int notification_bg_low_normal=0x7f02001c;
        public static final int notification_bg_low_pressed=0x7f02001d;
        public static final int notification_bg_normal=0x7f02001e;
        public static final int notification_bg_normal_pressed=0x7f02001f;
        public static final int notification_icon_background=0x7f020020;
        public static final int notification_template_icon_bg=0x7f020023;
        public static final int notification_template_icon_low_bg=0x7f020024;
        public static final int notification_tile_bg=0x7f020021;
        public static final int notify_panel_notification_icon_bg=0x7f020022;
        public static final int pic_live_cover_default=0x7f020018;
        public static final int player_progress_layer=0x7f020017;
    }
    public static final class id {
        public static final int action0=0x7f0a0021;
        public static final int action_container=0x7f0a001e;
        public static final int action_divider=0x7f0a0025;
        public static final int action_image=0x7f0a001f;
        public static final int action_text=0x7f0a0020;
        public static final int actions=0x7f0a002f;
        public static final int all=0x7f0a001d;
        public static final int async=0x7f0a0009;
        public static final int blocking=0x7f0a000a;
        public static final int bottom=0x7f0a000e;
        public static final int cancel_action=0x7f0a0022;
        public static final int center=0x7f0a000f;
        public static final int center_horizontal=0x7f0a0010;
        public static final int center_vertical=0x7f0a0011;
        public static final int chronometer=0x7f0a002a;
        public static final int clip_horizontal=0x7f0a0012;
        public static final int clip_vertical=0x7f0a0013;
        public static final int end=0x7f0a0014;
        public static final int end_padder=0x7f0a0031;
        public static final int fill=0x7f0a0015;
        public static final int fill_horizontal=0x7f0a0016;
        public static final int fill_vertical=0x7f0a0017;
        public static final int forever=0x7f0a000b;
        public static final int icon=0x7f0a002c;
        public static final int icon_group=0x7f0a0030;
        public static final int info=0x7f0a002b;
        public static final int italic=0x7f0a000c;
        public static final int item_touch_helper_previous_elevation=0x7f0a0008;
        public static final int left=0x7f0a0018;
        public static final int line1=0x7f0a0000;
        public static final int line3=0x7f0a0001;
        public static final int media_actions=0x7f0a0024;
        public static final int none=0x7f0a001c;
        public static final int normal=0x7f0a000d;
        public static final int notification_background=0x7f0a002e;
        public static final int notification_main_column=0x7f0a0027;
        public static final int notification_main_column_container=0x7f0a0026;
        public static final int right=0x7f0a0019;
        public static final int right_icon=0x7f0a002d;
        public static final int right_side=0x7f0a0028;
        public static final int start=0x7f0a001a;
        public static final int status_bar_latest_event_content=0x7f0a0023;
        public static final int tag_transition_group=0x7f0a0002;
        public static final int tag_unhandled_key_event_manager=0x7f0a0003;
        public static final int tag_unhandled_key_listeners=0x7f0a0004;
        public static final int text=0x7f0a0005;
        public static final int text2=0x7f0a0006;
        public static final int time=0x7f0a0029;
        public static final int title=0x7f0a0007;
        public static final int top=0x7f0a001b;
    }
    public static final class integer {
        public static final int cancel_button_image_alpha=0x7f080000;
        public static final int status_bar_notification_info_maxnum=0x7f080001;
    }
    public static final class layout {
        public static final int notification_action=0x7f050000;
        public static final int notification_action_tombstone=0x7f050001;
        public static final int notification_media_action=0x7f050002;
        public static final int notification_media_cancel_action=0x7f050003;
        public static final int notification_template_big_media=0x7f050004;
        public static final int notification_template_big_media_custom=0x7f050005;
        public static final int notification_template_big_media_narrow=0x7f050006;
        public static final int notification_template_big_media_narrow_custom=0x7f050007;
        public static final int notification_template_custom_big=0x7f050008;
        public static final int notification_template_icon_group=0x7f050009;
        public static final int notification_template_lines_media=0x7f05000a;
        public static final int notification_template_media=0x7f05000b;
        public static final int notification_template_media_custom=0x7f05000c;
        public static final int notification_template_part_chronometer=0x7f05000d;
        public static final int notification_template_part_time=0x7f05000e;
    }
    public static final class string {
        public static final int app_name=0x7f090001;
        public static final int status_bar_notification_info_overflow=0x7f090000;
    }
    public static final class style {
        public static final int AppTheme=0x7f06000d;
        public static final int TextAppearance_Compat_Notification=0x7f060005;
        public static final int TextAppearance_Compat_Notification_Info=0x7f060006;
        public static final int TextAppearance_Compat_Notification_Info_Media=0x7f060000;
        public static final int TextAppearance_Compat_Notification_Line2=0x7f06000b;
        public static final int TextAppearance_Compat_Notification_Line2_Media=0x7f060004;
        public static final int TextAppearance_Compat_Notification_Media=0x7f060001;
        public static final int TextAppearance_Compat_Notification_Time=0x7f060007;
        public static final int TextAppearance_Compat_Notification_Time_Media=0x7f060002;
        public static final int TextAppearance_Compat_Notification_Title=0x7f060008;
        public static final int TextAppearance_Compat_Notification_Title_Media=0x7f060003;
        public static final int Widget_Compat_NotificationActionContainer=0x7f060009;
        public static final int Widget_Compat_NotificationActionText=0x7f06000a;
        public static final int Widget_Support_CoordinatorLayout=0x7f06000c;
    }
    public static final class xml {
        public static final int config=0x7f030000;
    }
    public static final class styleable {
        public static final int[] ColorStateListItem = {
            0x010101a5, 0x0101031f, 0x7f010000
        };
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int[] CoordinatorLayout = {
            0x7f010016, 0x7f010017
        };
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int[] CoordinatorLayout_Layout = {
            0x010100b3, 0x7f010018, 0x7f010019, 0x7f01001a,
            0x7f01001b, 0x7f01001c, 0x7f01001d
        };
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 2;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 4;
        public static final int CoordinatorLayout_Layout_layout_behavior = 1;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 3;
        public static final int[] FontFamily = {
            0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
            0x7f010005, 0x7f010006
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int[] FontFamilyFont = {
            0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
            0x01010570, 0x7f010007, 0x7f010008, 0x7f010009,
            0x7f01000a, 0x7f01000b
        };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 6;
        public static final int FontFamilyFont_fontStyle = 5;
        public static final int FontFamilyFont_fontVariationSettings = 8;
        public static final int FontFamilyFont_fontWeight = 7;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int[] GradientColor = {
            0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2,
            0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
            0x01010510, 0x01010511, 0x01010512, 0x01010513
        };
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
        public static final int[] GradientColorItem = {
            0x010101a5, 0x01010514
        };
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int[] RecyclerView = {
            0x010100c4, 0x010100f1, 0x7f01000c, 0x7f01000d,
            0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
            0x7f010012, 0x7f010013, 0x7f010014
        };
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 6;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
    };
}
