/*
 * Table of public int constants, one per string name, with no behavior. The values form a gap-free
 * run from 2131230720 to 2131230854 with no value repeated, but in several places the declaration
 * order does not follow numeric order, so look an entry up by name or value rather than by
 * position. Each constant is static final with a constant initializer, so the compiler copies the
 * number into every class that uses it, and changing a value means rebuilding all of them. A new
 * name needs a number outside that run to keep every value distinct.
 */
package com.talvovik.savevideofromfacebook;

public final class StringIds {
    /**
     * Values rise by one from 2131230720 to 2131230729; the next number, 2131230730, appears at
     * abc_search_hint below the font-family block.
     */
    public static final int abc_action_bar_home_description           = 2131230720;
    public static final int abc_action_bar_home_description_format    = 2131230721;
    public static final int abc_action_bar_home_subtitle_description_format = 2131230722;
    public static final int abc_action_bar_up_description             = 2131230723;
    public static final int abc_action_menu_overflow_description      = 2131230724;
    public static final int abc_action_mode_done                      = 2131230725;
    public static final int abc_activity_chooser_view_see_all         = 2131230726;
    public static final int abc_activitychooserview_choose_application = 2131230727;
    public static final int abc_capital_off                           = 2131230728;
    public static final int abc_capital_on                            = 2131230729;
    /**
     * This block holds 2131230833 through 2131230844, near the top of the range, even though it is
     * declared among the first entries.
     */
    public static final int abc_font_family_body_1_material           = 2131230833;
    public static final int abc_font_family_body_2_material           = 2131230834;
    public static final int abc_font_family_button_material           = 2131230835;
    public static final int abc_font_family_caption_material          = 2131230836;
    public static final int abc_font_family_display_1_material        = 2131230837;
    public static final int abc_font_family_display_2_material        = 2131230838;
    public static final int abc_font_family_display_3_material        = 2131230839;
    public static final int abc_font_family_display_4_material        = 2131230840;
    public static final int abc_font_family_headline_material         = 2131230841;
    public static final int abc_font_family_menu_material             = 2131230842;
    public static final int abc_font_family_subhead_material          = 2131230843;
    public static final int abc_font_family_title_material            = 2131230844;
    /**
     * The count resumes here at 2131230730 and runs through 2131230735.
     */
    public static final int abc_search_hint                           = 2131230730;
    public static final int abc_searchview_description_clear          = 2131230731;
    public static final int abc_searchview_description_query          = 2131230732;
    public static final int abc_searchview_description_search         = 2131230733;
    public static final int abc_searchview_description_submit         = 2131230734;
    public static final int abc_searchview_description_voice          = 2131230735;
    /**
     * Declared before abc_shareactionprovider_share_with, although its value is one higher.
     */
    public static final int abc_shareactionprovider_share_with_application = 2131230737;
    public static final int abc_shareactionprovider_share_with        = 2131230736;
    public static final int abc_toolbar_collapse_description          = 2131230738;
    /**
     * From here through store_picture_title the values rise by one per line, from 2131230739 to
     * 2131230767.
     */
    public static final int accept                                    = 2131230739;
    public static final int common_google_play_services_enable_button = 2131230740;
    public static final int common_google_play_services_enable_text   = 2131230741;
    public static final int common_google_play_services_enable_title  = 2131230742;
    public static final int common_google_play_services_install_button = 2131230743;
    public static final int common_google_play_services_install_text  = 2131230744;
    public static final int common_google_play_services_install_title = 2131230745;
    public static final int common_google_play_services_notification_ticker = 2131230746;
    public static final int common_google_play_services_unknown_issue = 2131230747;
    public static final int common_google_play_services_unsupported_text = 2131230748;
    public static final int common_google_play_services_update_button = 2131230749;
    public static final int common_google_play_services_update_text   = 2131230750;
    public static final int common_google_play_services_update_title  = 2131230751;
    public static final int common_google_play_services_updating_text = 2131230752;
    public static final int common_google_play_services_wear_update_text = 2131230753;
    public static final int common_open_on_phone                      = 2131230754;
    public static final int common_signin_button_text                 = 2131230755;
    public static final int common_signin_button_text_long            = 2131230756;
    public static final int create_calendar_message                   = 2131230757;
    public static final int create_calendar_title                     = 2131230758;
    public static final int debug_menu_ad_information                = 2131230759;
    public static final int debug_menu_creative_preview               = 2131230760;
    public static final int debug_menu_title                          = 2131230761;
    public static final int debug_menu_troubleshooting                = 2131230762;
    public static final int decline                                   = 2131230763;
    public static final int search_menu_title                         = 2131230764;
    public static final int status_bar_notification_info_overflow     = 2131230765;
    public static final int store_picture_message                     = 2131230766;
    public static final int store_picture_title                       = 2131230767;
    /**
     * The count resumes at 2131230768 and rises by one up to medium at 2131230780.
     */
    public static final int ads = 2131230768;
    public static final int app_name = 2131230769;
    public static final int cancel = 2131230770;
    public static final int copytext = 2131230771;
    public static final int developer = 2131230772;
    public static final int dialog_dir = 2131230773;
    public static final int download = 2131230774;
    public static final int foldername = 2131230775;
    public static final int go = 2131230776;
    public static final int hint = 2131230777;
    public static final int image = 2131230778;
    public static final int larg = 2131230779;
    public static final int medium = 2131230780;
    /**
     * The five menu_ values, 2131230781 through 2131230785, are declared out of order: menu_delete
     * holds the lowest and menu_share the highest.
     */
    public static final int menu_movefile = 2131230782;
    public static final int menu_share = 2131230785;
    public static final int menu_rename = 2131230784;
    public static final int menu_delete = 2131230781;
    public static final int menu_play = 2131230783;
    /**
     * Back in numeric order from 2131230786 to 2131230822.
     */
    public static final int mn_exit = 2131230786;
    public static final int mn_faceapi = 2131230787;
    public static final int mn_feedback = 2131230788;
    public static final int mn_files = 2131230789;
    public static final int mn_moreapp = 2131230790;
    public static final int mn_queue = 2131230791;
    public static final int mn_rateus = 2131230792;
    public static final int mn_settings = 2131230793;
    public static final int mn_sharethisapp = 2131230794;
    public static final int navigation_drawer_close = 2131230795;
    public static final int navigation_drawer_open = 2131230796;
    public static final int open = 2131230797;
    public static final int past = 2131230798;
    /**
     * pref_appname, pref_dir, pref_notification and pref_notificationdownloader, along with
     * foldername above, share their names with the R.string entries that the settings and
     * file-list code read for preference keys and the default folder.
     */
    public static final int pref_appname = 2131230799;
    public static final int pref_contactme = 2131230800;
    public static final int pref_contactmesub = 2131230801;
    public static final int pref_dir = 2131230802;
    public static final int pref_directory = 2131230803;
    public static final int pref_moreapp = 2131230804;
    public static final int pref_moreappsub = 2131230805;
    public static final int pref_notification = 2131230806;
    public static final int pref_notificationdownloader = 2131230807;
    public static final int pref_notify = 2131230808;
    public static final int pref_notifydownloader = 2131230809;
    public static final int pref_path = 2131230810;
    public static final int pref_rateus = 2131230811;
    public static final int pref_rateussub = 2131230812;
    public static final int pref_shareapp = 2131230813;
    public static final int pref_shareappsub = 2131230814;
    public static final int privacy = 2131230815;
    public static final int progressstatus = 2131230816;
    public static final int show = 2131230817;
    public static final int small = 2131230818;
    public static final int stop = 2131230819;
    public static final int video = 2131230820;
    public static final int view = 2131230821;
    public static final int watch = 2131230822;
    /**
     * The ten values from 2131230823 to 2131230832 in this block are declared in a different order
     * from their numbers; cancel_label holds the lowest and up_label the highest.
     */
    public static final int confirm_label = 2131230824;
    public static final int selected_folder_label = 2131230831;
    public static final int cancel_label = 2131230823;
    public static final int up_label = 2131230832;
    public static final int create_folder_label = 2131230828;
    public static final int create_folder_msg = 2131230829;
    public static final int create_folder_error = 2131230825;
    public static final int create_folder_error_no_write_access = 2131230827;
    public static final int create_folder_error_already_exists = 2131230826;
    public static final int create_folder_success = 2131230830;
    /**
     * The last run covers 2131230845 through 2131230854, with path_password_strike_through
     * (2131230852) declared ahead of the two mask entries that come before it numerically.
     */
    public static final int appbar_scrolling_view_behavior = 2131230845;
    public static final int bottom_sheet_behavior = 2131230846;
    public static final int character_counter_pattern = 2131230847;
    public static final int password_toggle_content_description = 2131230848;
    public static final int path_password_eye = 2131230849;
    public static final int path_password_strike_through = 2131230852;
    public static final int path_password_eye_mask_strike_through = 2131230850;
    public static final int path_password_eye_mask_visible = 2131230851;
    /**
     * The two highest values, 2131230853 and 2131230854, close the range.
     */
    public static final int v7_preference_off = 2131230853;
    public static final int v7_preference_on = 2131230854;
}
