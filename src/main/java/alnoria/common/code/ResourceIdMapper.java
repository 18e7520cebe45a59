/*
 * Maps resource ids named in calling code to the ids actually used, through one switch in
 * getResourceId. Callers such as WordListAdapter pass a constant like
 * R.layout.place_autocomplete_fragment and use the result to inflate layouts or find views. The
 * pairing in the switch, not the constant's name, decides which resource is used. Some cases
 * return their own input, while others return a resource with a different name or of a different
 * kind, such as a string id mapped to a view id. The class holds no state beyond three public
 * static fields.
 */
package alnoria.common.code;

import en.sww.alnoria.R;

public class ResourceIdMapper {
	public static boolean enabled = true;
	/**
	 * A zero-length array. The final reference plus no elements means its contents can never
	 * change.
	 */
	public static final String[] emptyStrings = {};
	/**
	 * A second zero-length array, separate from emptyStrings but holding the same (nothing).
	 */
	public static final String[] noStrings = {};

	// Translates the resource ids used in code to the ids of this build; 0 when there is no match.
	public static int getResourceId(int inId) {
		// Every branch, including default, assigns outId, which satisfies Java's
		// definite-assignment rule before the return.
		int outId;
		// Case labels must be distinct compile-time constants. If two R fields ever shared a
		// value, this switch would fail to compile.
		switch (inId) {
		// The drawable cases down to cancel_pressed are identity mappings and return their own id.
		case R.drawable.back :outId  = R.drawable.back;
		break;
		case R.drawable.back_normal :outId  = R.drawable.back_normal;
		break;
		case R.drawable.back_pressed :outId  = R.drawable.back_pressed;
		break;
		case R.drawable.border_edittext_general :outId  = R.drawable.border_edittext_general;
		break;
		case R.drawable.border_linearlayout :outId  = R.drawable.border_linearlayout;
		break;
		case R.drawable.cancel :outId  = R.drawable.cancel;
		break;
		case R.drawable.cancel_normal :outId  = R.drawable.cancel_normal;
		break;
		case R.drawable.cancel_pressed :outId  = R.drawable.cancel_pressed;
		break;
		// From here the drawable outputs shift by name. cast_ic_notification_0 returns
		// R.drawable.clear, while R.drawable.clear itself returns delete_all_pressed. A name
		// therefore means different resources on the input side and the output side.
		case R.drawable.cast_ic_notification_0 :outId  = R.drawable.clear;
		break;
		case R.drawable.cast_ic_notification_1 :outId  = R.drawable.clear_normal;
		break;
		case R.drawable.cast_ic_notification_2 :outId  = R.drawable.clear_pressed;
		break;
		case R.drawable.cast_ic_notification_connecting :outId  = R.drawable.delete_all;
		break;
		case R.drawable.cast_ic_notification_on :outId  = R.drawable.delete_all_normal;
		break;
		case R.drawable.clear :outId  = R.drawable.delete_all_pressed;
		break;
		case R.drawable.clear_normal :outId  = R.drawable.edit;
		break;
		case R.drawable.clear_pressed :outId  = R.drawable.edit_normal;
		break;
		case R.drawable.close :outId  = R.drawable.edit_pressed;
		break;
		case R.drawable.close_normal :outId  = R.drawable.eraser;
		break;
		case R.drawable.close_pressed :outId  = R.drawable.eraser_normal;
		break;
		case R.drawable.common_full_open_on_phone :outId  = R.drawable.eraser_pressed;
		break;
		case R.drawable.common_google_signin_btn_icon_dark :outId  = R.drawable.favorite;
		break;
		case R.drawable.common_google_signin_btn_icon_dark_disabled :outId  = R.drawable.favorite_gray;
		break;
		case R.drawable.common_google_signin_btn_icon_dark_focused :outId  = R.drawable.history;
		break;
		case R.drawable.common_google_signin_btn_icon_dark_normal :outId  = R.drawable.ic_action_search;
		break;
		case R.drawable.common_google_signin_btn_icon_light :outId  = R.drawable.icon_72;
		break;
		case R.drawable.common_google_signin_btn_icon_light_disabled :outId  = R.drawable.lang1_flag;
		break;
		case R.drawable.common_google_signin_btn_icon_light_focused :outId  = R.drawable.lang2_flag;
		break;
		case R.drawable.common_google_signin_btn_icon_light_normal :outId  = R.drawable.list_remove;
		break;
		case R.drawable.common_google_signin_btn_icon_light_pressed :outId  = R.drawable.list_remove_normal;
		break;
		case R.drawable.common_google_signin_btn_text_dark :outId  = R.drawable.list_remove_pressed;
		break;
		case R.drawable.common_google_signin_btn_text_dark_disabled :outId  = R.drawable.microphone;
		break;
		case R.drawable.common_google_signin_btn_text_dark_focused :outId  = R.drawable.microphone_normal;
		break;
		case R.drawable.common_google_signin_btn_text_dark_normal :outId  = R.drawable.microphone_pressed;
		break;
		case R.drawable.common_google_signin_btn_text_dark_pressed :outId  = R.drawable.refresh;
		break;
		case R.drawable.common_google_signin_btn_text_light :outId  = R.drawable.refresh_normal;
		break;
		case R.drawable.common_google_signin_btn_text_light_disabled :outId  = R.drawable.refresh_pressed;
		break;
		case R.drawable.common_google_signin_btn_text_light_focused :outId  = R.drawable.right;
		break;
		case R.drawable.common_google_signin_btn_text_light_normal :outId  = R.drawable.search;
		break;
		case R.drawable.common_google_signin_btn_text_light_pressed :outId  = R.drawable.second_border_linearlayout;
		break;
		case R.drawable.common_ic_googleplayservices :outId  = R.drawable.share;
		break;
		case R.drawable.common_plus_signin_btn_icon_dark :outId  = R.drawable.share_normal;
		break;
		case R.drawable.common_plus_signin_btn_icon_dark_disabled :outId  = R.drawable.share_pressed;
		break;
		case R.drawable.common_plus_signin_btn_icon_dark_focused :outId  = R.drawable.sound;
		break;
		case R.drawable.common_plus_signin_btn_icon_dark_normal :outId  = R.drawable.sound_normal;
		break;
		case R.drawable.common_plus_signin_btn_icon_dark_pressed :outId  = R.drawable.sound_pressed;
		break;
		case R.drawable.common_plus_signin_btn_icon_light :outId  = R.drawable.startup;
		break;
		case R.drawable.common_plus_signin_btn_icon_light_disabled :outId  = R.drawable.www;
		break;
		// The first five layout cases are identity mappings. The four after them redirect, for
		// example place_autocomplete_fragment to R.layout.row.
		case R.layout.detail_fragment :outId  = R.layout.detail_fragment;
		break;
		case R.layout.dict_1 :outId  = R.layout.dict_1;
		break;
		case R.layout.dict_2 :outId  = R.layout.dict_2;
		break;
		case R.layout.list_fragment :outId  = R.layout.list_fragment;
		break;
		case R.layout.main :outId  = R.layout.main;
		break;
		// WordListAdapter passes this constant both to its superclass and to inflate, so every
		// list row uses R.layout.row.
		case R.layout.place_autocomplete_fragment :outId  = R.layout.row;
		break;
		case R.layout.place_autocomplete_item_powered_by_google :outId  = R.layout.startup;
		break;
		case R.layout.place_autocomplete_item_prediction :outId  = R.layout.web;
		break;
		case R.layout.place_autocomplete_progress :outId  = R.layout.dict_activity;
		break;
		// The input is a raw resource and the output is a string resource, so the kind of resource
		// changes across the mapping.
		case R.raw.gtm_analytics :outId  = R.string.app_name;
		break;
		// These cases match plain integer values, not R constants, so they only hit when a caller
		// passes exactly that number. Each one returns a string resource.
		case 2130968577 :outId  = R.string.Textbox_hint;
		break;
		case 2130968578 :outId  = R.string.DB1_name;
		break;
		case 2130968579 :outId  = R.string.DB2_name;
		break;
		case 2130968580 :outId  = R.string.Share_using;
		break;
		case 2130968581 :outId  = R.string.to_Lang1;
		break;
		case 2130968582 :outId  = R.string.to_Lang2;
		break;
		case 2130968583 :outId  = R.string.exit_confirm_message;
		break;
		case 2130968584 :outId  = R.string.search;
		break;
		case 2130968585 :outId  = R.string.Deleteall_confirm;
		break;
		case 2130968586 :outId  = R.string.Lang1;
		break;
		case 2130968587 :outId  = R.string.Lang2;
		break;
		case 2130968588 :outId  = R.string.His;
		break;
		case 2130968589 :outId  = R.string.Fav;
		break;
		case 2130968590 :outId  = R.string.Web;
		break;
		case 2130968591 :outId  = R.string.Download_Title;
		break;
		case 2130968592 :outId  = R.string.Wifi_confirm;
		break;
		case 2130968593 :outId  = R.string.Download_button;
		break;
		case 2130968594 :outId  = R.string.Cancel_button;
		break;
		case 2130968595 :outId  = R.string.Downloading_message;
		break;
		case 2130968596 :outId  = R.string.DB_url;
		break;
		case 2130968597 :outId  = R.string.Home_url;
		break;
		case 2130968598 :outId  = R.string.Rate_Title;
		break;
		case 2130968599 :outId  = R.string.Rate_message;
		break;
		case 2130968600 :outId  = R.string.Rate_button;
		break;
		case 2130968619 :outId  = R.string.Installing_message;
		break;
		// This returns the same string as the integer case for exit_confirm_message above, so two
		// different inputs share one output.
		case R.string.hit_back_again_to_exit :outId  = R.string.exit_confirm_message;
		break;
		case R.string.vocab_lang1 :outId  = R.string.to_Lang1;
		break;
		case R.string.vocab_lang2 :outId  = R.string.to_Lang2;
		break;
		// This case is an identity mapping.
		case R.string.Sound_url :outId  = R.string.Sound_url;
		break;
		// From here string ids map to view ids (R.id). Callers must therefore use the result with
		// findViewById, not getString.
		case R.string.store_picture_title :outId  = R.id.DetailBar;
		break;
		case R.string.store_picture_message :outId  = R.id.DetailLeft;
		break;
		case R.string.accept :outId  = R.id.btnBack;
		break;
		case R.string.decline :outId  = R.id.DetailCenter;
		break;
		case R.string.create_calendar_title :outId  = R.id.btnFavorite;
		break;
		case R.string.create_calendar_message :outId  = R.id.DetailRight;
		break;
		case R.string.auth_google_play_services_client_google_display_name :outId  = R.id.btnShare;
		break;
		case R.string.auth_google_play_services_client_facebook_display_name :outId  = R.id.word_detail;
		break;
		case R.string.common_google_play_services_notification_ticker :outId  = R.id.sound_Button;
		break;
		case R.string.common_google_play_services_install_text_phone :outId  = R.id.pager;
		break;
		case R.string.common_google_play_services_install_text_tablet :outId  = R.id.list_fragment;
		break;
		case R.string.common_google_play_services_install_button :outId  = R.id.detail_fragment;
		break;
		case R.string.common_google_play_services_enable_title :outId  = R.id.SearchBar;
		break;
		case R.string.common_google_play_services_enable_text :outId  = R.id.filterText;
		break;
		case R.string.common_google_play_services_enable_button:outId  = R.id.btnVoice;
		break;
		case R.string.common_google_play_services_update_title :outId  = R.id.HistoryBar;
		break;
		case R.string.common_google_play_services_update_text :outId  = R.id.HistoryLeft;
		break;
		case R.string.common_google_play_services_wear_update_text :outId  = R.id.btnDeleteAll;
		break;
		case R.string.common_google_play_services_updating_title :outId  = R.id.HistoryCenter;
		break;
		case R.string.common_google_play_services_updating_text :outId  = R.id.HistoryRight;
		break;
		case R.string.common_google_play_services_network_error_title :outId  = R.id.btnDelete;
		break;
		case R.string.common_google_play_services_network_error_text :outId  = R.id.btnCancel;
		break;
		case R.string.common_google_play_services_invalid_account_title :outId  = R.id.mylist;
		break;
		case R.string.common_google_play_services_unsupported_title :outId  = R.id.ad_banner;
		break;
		// WordListAdapter relies on this case and the three below it. unsupported_text gives
		// item_icon, update_button gives item_delete, common_open_on_phone gives item_word, and
		// api_unavailable_text gives item_phonetic.
		case R.string.common_google_play_services_unsupported_text :outId  = R.id.item_icon;
		break;
		case R.string.common_google_play_services_update_button :outId  = R.id.item_delete;
		break;
		case R.string.common_open_on_phone :outId  = R.id.item_word;
		break;
	    case R.string.common_google_play_services_api_unavailable_text :outId  = R.id.item_phonetic;
		break;
		case R.string.common_google_play_services_sign_in_failed_title :outId  = R.id.st_image;
		break;
		case R.string.common_google_play_services_unknown_issue :outId  = R.id.we_bar;
		break;
		case R.string.place_autocomplete_search_hint :outId  = R.id.web_url;
		break;
		case R.string.place_autocomplete_clear_button :outId  = R.id.web_go;
		break;
		case R.string.wallet_buy_button_place_holder :outId  = R.id.web_cancel;
		break;
		case R.string.notification_download_complete :outId  = R.id.webView;
		break;
		case R.string.notification_download_failed :outId  = R.id.progressBar;
		break;
		// View id to view id. android_pay_dark resolves to the close_ad view.
		case R.id.android_pay_dark :outId  = R.id.close_ad;
		break;
		case R.id.google_wallet_grayscale :outId  = R.id.clearable_button_clear;
		break;
		// This case is an identity mapping.
		case R.id.startAppBanner :outId  = R.id.startAppBanner;
		break;
		// 0 is never a valid Android resource id, so a caller must not pass it on to inflate or
		// findViewById as a real id.
		default :
			outId = 0;
		break;
		}
		return outId;
	}

}
