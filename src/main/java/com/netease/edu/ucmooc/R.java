package com.netease.edu.ucmooc;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
	public static final class attr {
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
		public static final int text_green_white_color=0x7f04000c;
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
		public static final int pic_live_cover_default=0x7f020018;
		public static final int player_progress_layer=0x7f020017;
	}
	public static final class xml {
		public static final int config=0x7f030000;
	}
}
