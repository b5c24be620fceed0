/*
 * Holds int resource ids for layouts and views in two nested holder classes, and code elsewhere
 * passes these ids to layout inflation and view lookup. Most fields are compile-time constants,
 * which the compiler copies into any class that reads them. A few are blank finals set in static
 * blocks, so readers fetch those at run time, and the first read runs the holder's static
 * initializer. Nothing here changes after class initialization, and neither holder has methods.
 */
package com.kp;

/**
 * Declared final and holds no instance state, so the ids are reached only through the static
 * nested holders.
 */
public final class Resources {

	/**
	 * Layout ids, ascending by one in declaration order from 2131361792 to 2131361869, with some
	 * values skipped. This range lies wholly above the Id range, so no layout id here equals a
	 * view id here.
	 */
	public final static class Layout {
		/**
		 * The lowest layout id. Each following constant adds one until a gap, so
		 * abc_select_dialog_material, the 26th field, is 2131361792 + 25 = 2131361817.
		 */
		public static final int abc_action_bar_title_item = 2131361792;

		public static final int abc_action_bar_up_container = 2131361793;

		public static final int abc_action_menu_item_layout = 2131361794;

		public static final int abc_action_menu_layout = 2131361795;

		public static final int abc_action_mode_bar = 2131361796;

		public static final int abc_action_mode_close_item_material = 2131361797;

		public static final int abc_activity_chooser_view = 2131361798;

		public static final int abc_activity_chooser_view_list_item = 2131361799;

		public static final int abc_alert_dialog_button_bar_material = 2131361800;

		public static final int abc_alert_dialog_material = 2131361801;

		public static final int abc_alert_dialog_title_material = 2131361802;

		public static final int abc_dialog_title_material = 2131361803;

		public static final int abc_expanded_menu_layout = 2131361804;

		public static final int abc_list_menu_item_checkbox = 2131361805;

		public static final int abc_list_menu_item_icon = 2131361806;

		public static final int abc_list_menu_item_layout = 2131361807;

		public static final int abc_list_menu_item_radio = 2131361808;

		public static final int abc_popup_menu_header_item_layout = 2131361809;

		public static final int abc_popup_menu_item_layout = 2131361810;

		public static final int abc_screen_content_include = 2131361811;

		public static final int abc_screen_simple = 2131361812;

		public static final int abc_screen_simple_overlay_action_mode = 2131361813;

		public static final int abc_screen_toolbar = 2131361814;

		public static final int abc_search_dropdown_item_icons_2line = 2131361815;

		public static final int abc_search_view = 2131361816;

		public static final int abc_select_dialog_material = 2131361817;

		/**
		 * A blank final that the static block at the end of this holder sets to 2131361818, one
		 * above abc_select_dialog_material. Java requires exactly one assignment there, so the
		 * class will not compile if that assignment is removed or duplicated.
		 */
		public static final int activity_ads;

		/**
		 * Set to 2131361821 in the static block. No field in this holder takes 2131361819 or
		 * 2131361820.
		 */
		public static final int ad_unified;

		/**
		 * The constant run resumes at 2131361822, one above ad_unified.
		 */
		public static final int com_facebook_activity_layout = 2131361822;

		public static final int com_facebook_device_auth_dialog_fragment = 2131361823;

		public static final int com_facebook_login_fragment = 2131361824;

		public static final int com_facebook_smart_device_dialog_fragment = 2131361825;

		public static final int com_facebook_tooltip_bubble = 2131361826;

		/**
		 * 2131361843, so the 16 values 2131361827 through 2131361842 belong to no field in this
		 * holder.
		 */
		public static final int messenger_button_send_blue_large = 2131361843;

		public static final int messenger_button_send_blue_round = 2131361844;

		public static final int messenger_button_send_blue_small = 2131361845;

		public static final int messenger_button_send_white_large = 2131361846;

		public static final int messenger_button_send_white_round = 2131361847;

		public static final int messenger_button_send_white_small = 2131361848;

		public static final int notification_action = 2131361849;

		public static final int notification_action_tombstone = 2131361850;

		public static final int notification_media_action = 2131361851;

		public static final int notification_media_cancel_action = 2131361852;

		public static final int notification_template_big_media = 2131361853;

		public static final int notification_template_big_media_custom = 2131361854;

		public static final int notification_template_big_media_narrow = 2131361855;

		public static final int notification_template_big_media_narrow_custom = 2131361856;

		public static final int notification_template_custom_big = 2131361857;

		public static final int notification_template_icon_group = 2131361858;

		public static final int notification_template_lines_media = 2131361859;

		public static final int notification_template_media = 2131361860;

		public static final int notification_template_media_custom = 2131361861;

		public static final int notification_template_part_chronometer = 2131361862;

		public static final int notification_template_part_time = 2131361863;

		/**
		 * 2131361865, skipping 2131361864, which follows notification_template_part_time.
		 */
		public static final int select_dialog_item_material = 2131361865;

		public static final int select_dialog_multichoice_material = 2131361866;

		public static final int select_dialog_singlechoice_material = 2131361867;

		public static final int support_simple_spinner_dropdown_item = 2131361868;

		/**
		 * The highest layout id in this holder, 2131361869.
		 */
		public static final int tooltip = 2131361869;

		// assigned here so these ids are not compile-time constants
		static {
			// Each blank final in Layout needs exactly one assignment in this block. Because these
			// values are not constants, code cannot use them as switch case labels or in other
			// constant expressions.
			activity_ads = 2131361818;
			// Three above activity_ads, which fills the lower end of the gap after
			// abc_select_dialog_material.
			ad_unified = 2131361821;
		}
	}

	/**
	 * View ids, ascending in declaration order from 2131230726 to 2131230965, with gaps (for
	 * example 2131230757 to 2131230759, between alertTitle and async).
	 */
	public final static class Id {
		/**
		 * The lowest view id in this holder.
		 */
		public static final int action0 = 2131230726;

		public static final int action_bar = 2131230727;

		public static final int action_bar_activity_content = 2131230728;

		public static final int action_bar_container = 2131230729;

		public static final int action_bar_root = 2131230730;

		public static final int action_bar_spinner = 2131230731;

		public static final int action_bar_subtitle = 2131230732;

		public static final int action_bar_title = 2131230733;

		public static final int action_container = 2131230734;

		public static final int action_context_bar = 2131230735;

		public static final int action_divider = 2131230736;

		public static final int action_image = 2131230737;

		public static final int action_menu_divider = 2131230738;

		public static final int action_menu_presenter = 2131230739;

		public static final int action_mode_bar = 2131230740;

		public static final int action_mode_bar_stub = 2131230741;

		public static final int action_mode_close_button = 2131230742;

		public static final int action_text = 2131230743;

		public static final int actions = 2131230744;

		public static final int activity_chooser_view_content = 2131230745;

		/**
		 * A blank final set to 2131230746 in the static block below. Together with ad_bg
		 * (2131230747) the ad_ ids form the unbroken run 2131230746 to 2131230752, but ad_bg is
		 * the only one that compiles as a constant.
		 */
		public static final int ad_app_icon;

		public static final int ad_bg = 2131230747;

		public static final int ad_body;

		public static final int ad_call_to_action;

		public static final int ad_headline;

		public static final int ad_image;

		public static final int ad_media;

		/**
		 * 2131230753, directly after ad_media's 2131230752, which is assigned in the static block.
		 */
		public static final int add = 2131230753;

		public static final int adjust_height = 2131230754;

		public static final int adjust_width = 2131230755;

		public static final int alertTitle = 2131230756;

		public static final int async = 2131230760;

		public static final int auto = 2131230761;

		public static final int automatic = 2131230762;

		public static final int blocking = 2131230764;

		public static final int bottom = 2131230765;

		public static final int box_count = 2131230766;

		public static final int button = 2131230767;

		public static final int buttonPanel = 2131230768;

		public static final int cancel_action = 2131230769;

		public static final int cancel_button = 2131230770;

		public static final int center = 2131230771;

		public static final int checkbox = 2131230775;

		public static final int chronometer = 2131230776;

		public static final int com_facebook_body_frame = 2131230780;

		public static final int com_facebook_button_xout = 2131230781;

		public static final int com_facebook_device_auth_instructions = 2131230782;

		public static final int com_facebook_fragment_container = 2131230783;

		public static final int com_facebook_login_fragment_progress_bar = 2131230784;

		public static final int com_facebook_smart_instructions_0 = 2131230785;

		public static final int com_facebook_smart_instructions_or = 2131230786;

		public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131230787;

		public static final int com_facebook_tooltip_bubble_view_text_body = 2131230788;

		public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131230789;

		public static final int confirmation_code = 2131230790;

		public static final int contentPanel = 2131230792;

		public static final int custom = 2131230794;

		public static final int customPanel = 2131230795;

		public static final int dark = 2131230796;

		public static final int decor_content_parent = 2131230797;

		public static final int default_activity_button = 2131230798;

		public static final int display_always = 2131230805;

		public static final int edit_query = 2131230807;

		public static final int end_padder = 2131230809;

		public static final int expand_activities_button = 2131230813;

		public static final int expanded_menu = 2131230814;

		public static final int forever = 2131230819;

		public static final int home = 2131230821;

		public static final int icon = 2131230823;

		public static final int icon_group = 2131230824;

		public static final int icon_only = 2131230825;

		public static final int image = 2131230827;

		/**
		 * Set in the static block to 2131230828, between image (2131230827) and info (2131230829),
		 * so the ascending order still holds.
		 */
		public static final int imgCancel;

		public static final int info = 2131230829;

		public static final int inline = 2131230830;

		public static final int italic = 2131230831;

		public static final int large = 2131230853;

		public static final int left = 2131230855;

		public static final int light = 2131230856;

		public static final int line1 = 2131230858;

		public static final int line3 = 2131230859;

		public static final int listMode = 2131230860;

		public static final int list_item = 2131230861;

		/**
		 * Set in the static block to 2131230862, right after list_item (2131230861). 2131230863 is
		 * unused before media_actions.
		 */
		public static final int lnNative;

		public static final int media_actions = 2131230864;

		public static final int message = 2131230865;

		public static final int messenger_send_button = 2131230866;

		public static final int multiply = 2131230869;

		public static final int never_display = 2131230872;

		public static final int none = 2131230874;

		public static final int normal = 2131230875;

		public static final int notification_background = 2131230876;

		public static final int notification_main_column = 2131230877;

		public static final int notification_main_column_container = 2131230878;

		public static final int open_graph = 2131230880;

		public static final int page = 2131230881;

		public static final int parentPanel = 2131230883;

		public static final int progress_bar = 2131230886;

		public static final int progress_circular = 2131230887;

		public static final int progress_horizontal = 2131230888;

		public static final int radio = 2131230889;

		public static final int right = 2131230891;

		public static final int right_icon = 2131230892;

		public static final int right_side = 2131230893;

		public static final int screen = 2131230897;

		public static final int scrollIndicatorDown = 2131230899;

		public static final int scrollIndicatorUp = 2131230900;

		public static final int scrollView = 2131230901;

		public static final int search_badge = 2131230903;

		public static final int search_bar = 2131230904;

		public static final int search_button = 2131230905;

		public static final int search_close_btn = 2131230906;

		public static final int search_edit_frame = 2131230907;

		public static final int search_go_btn = 2131230908;

		public static final int search_mag_icon = 2131230909;

		public static final int search_plate = 2131230910;

		public static final int search_src_text = 2131230911;

		public static final int search_voice_btn = 2131230912;

		public static final int select_dialog_listview = 2131230913;

		public static final int shortcut = 2131230914;

		public static final int small = 2131230918;

		public static final int spacer = 2131230923;

		public static final int split_action_bar = 2131230924;

		public static final int src_atop = 2131230925;

		public static final int src_in = 2131230926;

		public static final int src_over = 2131230927;

		public static final int standard = 2131230928;

		public static final int status_bar_latest_event_content = 2131230930;

		public static final int submenuarrow = 2131230931;

		public static final int submit_area = 2131230932;

		public static final int tabMode = 2131230933;

		public static final int tag_transition_group = 2131230934;

		public static final int text = 2131230935;

		public static final int text2 = 2131230936;

		public static final int textSpacerNoButtons = 2131230937;

		public static final int textSpacerNoTitle = 2131230938;

		public static final int time = 2131230943;

		public static final int title = 2131230944;

		public static final int titleDividerNoCustom = 2131230945;

		public static final int title_template = 2131230946;

		public static final int top = 2131230947;

		public static final int topPanel = 2131230948;

		public static final int uniform = 2131230955;

		public static final int unknown = 2131230956;

		public static final int up = 2131230957;

		public static final int wide = 2131230963;

		/**
		 * The highest view id in this holder, 2131230965.
		 */
		public static final int wrap_content = 2131230965;

		// assigned here so these ids are not compile-time constants
		static {
			// Each of the eight blank finals in Id is assigned exactly once here. If one is left
			// out, compilation fails because a static final must be definitely assigned.
			ad_app_icon = 2131230746;
			ad_body = 2131230748;
			ad_call_to_action = 2131230749;
			ad_headline = 2131230750;
			ad_image = 2131230751;
			ad_media = 2131230752;
			imgCancel = 2131230828;
			lnNative = 2131230862;
		}
	}
}
