package com.garmin.android.gncs;

/** Resource identifiers used by GNCS. */
public final class AppResources {
    /**
     * Holder for constants only; it is never instantiated.
     */
    private AppResources() {}

    /**
     * View ID constants. As static final ints with constant values, they are inlined into every
     * caller at compile time. They must match the IDs in the app's compiled resource table, so
     * callers must be recompiled whenever these values change.
     */
    public static final class IdResources {
        public static final int addBlockAppAction = 2131361881;
        public static final int addBlockAppAction_text = 2131361882;
        public static final int addDismissAppAction = 2131361883;
        public static final int addDismissAppAction_text = 2131361884;
        public static final int all_applications_text_view = 2131361925;
        public static final int all_applications_toggle_container = 2131361926;
        public static final int all_applications_toggle_switch = 2131361927;
        public static final int app_list = 2131361947;
        public static final int enabled = 2131362616;
        public static final int fragment_container = 2131362797;
        public static final int icon = 2131362878;
        public static final int instructions = 2131362970;
        public static final int loading_spinner = 2131363042;
        public static final int notification_access = 2131363310;
        public static final int notification_access_hint = 2131363311;
        public static final int notification_access_text = 2131363312;
        public static final int onlyUseWearableActions = 2131363396;
        public static final int onlyUseWearableActions_text = 2131363397;
        public static final int preferWearableActions = 2131363500;
        public static final int preferWearableActions_text = 2131363501;
        public static final int service_state = 2131363706;
        public static final int text1 = 2131363893;
        public static final int useSimpleActions = 2131364219;
        public static final int useSimpleActions_text = 2131364220;

        /**
         * Constants only; never instantiated.
         */
        private IdResources() {}
    }

    /**
     * Drawable resource IDs. The nested class names mirror those of an Android R class, so lookups
     * read the same way as with generated resources.
     */
    public static final class drawable {
        public static final int gcm3_notificationbar_icon_connect = 2131231145;

        /**
         * Constants only; never instantiated.
         */
        private drawable() {}
    }

    /**
     * Layout resource IDs. Like the other groups, a stale value makes inflation pick up a
     * different resource or fail to resolve.
     */
    public static final class layout {
        public static final int config_settings = 2131558541;
        public static final int fragment_gncs_settings = 2131558650;
        public static final int opt_out_settings = 2131558783;
        public static final int package_item = 2131558784;

        private layout() {}
    }

    /**
     * String resource IDs, resolved with Context.getString. For example, mapData uses reply_sms as
     * the label of the added reply action.
     */
    public static final class string {
        public static final int accept_call = 2131951649;
        public static final int action_add_app = 2131951660;
        public static final int action_done = 2131951661;
        public static final int action_remove_apps = 2131951662;
        public static final int all_applications = 2131951753;
        public static final int applications_title = 2131951810;
        public static final int blank_content_description = 2131951925;
        public static final int block_app = 2131951926;
        public static final int button_dont_ask_again = 2131951978;
        public static final int calendar = 2131951982;
        public static final int calendar_type = 2131951985;
        public static final int clear_missed_call = 2131952089;
        public static final int decline_call = 2131952366;
        public static final int dismiss_notification = 2131952593;
        public static final int enable_verbose_notification_logs = 2131952759;
        public static final int enabled_subscribers = 2131952760;
        public static final int gncs_lbl_app_notifications = 2131953061;
        public static final int gncs_name = 2131953062;
        public static final int incoming_call = 2131953333;
        public static final int incoming_call_type = 2131953335;
        public static final int lbl_notification_access = 2131953589;
        public static final int missed_call = 2131953996;
        public static final int missed_call_type = 2131953997;
        public static final int missed_calls = 2131953998;
        public static final int missed_calls_fmt = 2131953999;
        public static final int missing_sms_permission = 2131954004;
        public static final int new_voicemail = 2131954214;
        public static final int no_apps_in_category = 2131954225;
        public static final int notification_access_required = 2131954287;
        public static final int notification_access_required_message = 2131954288;
        public static final int notification_access_required_popup_message = 2131954289;
        public static final int notification_access_terminated_message = 2131954290;
        public static final int notification_access_terminated_popup_message = 2131954291;
        public static final int open_settings = 2131954358;
        public static final int permission_required = 2131954429;
        public static final int reject_call = 2131954738;
        public static final int reply_call = 2131954762;
        public static final int reply_sms = 2131954763;
        public static final int section_business_and_finance = 2131954884;
        public static final int section_email = 2131954885;
        public static final int section_entertainment = 2131954886;
        public static final int section_health_and_fitness = 2131954887;
        public static final int section_location = 2131954888;
        public static final int section_news = 2131954889;
        public static final int section_other = 2131954890;
        public static final int section_schedule = 2131954891;
        public static final int section_sms = 2131954892;
        public static final int section_social = 2131954893;
        public static final int select_type_title = 2131954945;
        public static final int silence_call = 2131955113;
        public static final int smart_notification_instruction_header = 2131955144;
        public static final int smart_notifications_title = 2131955146;
        public static final int sms = 2131955168;
        public static final int sms_type = 2131955170;
        public static final int swipe_to_remove = 2131955339;
        public static final int voicemail = 2131955756;
        public static final int voicemail_type = 2131955757;

        private string() {}
    }
}
