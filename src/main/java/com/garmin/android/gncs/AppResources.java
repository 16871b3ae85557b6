/*
 * Gathers Android resource IDs from this package's generated R class into nested holder classes
 * grouped by resource type: view IDs, one drawable, layouts and strings. Each field copies the R
 * field of the same name, so other code can write AppResources.string.reply_sms instead of
 * reaching into R directly. The outer class and every nested class have private constructors and
 * hold no instance state, so they serve only as namespaces for static values. A new resource must
 * exist in the resource files, so that R gets a field, before a matching line can be added here.
 */
package com.garmin.android.gncs;

/** Resource identifiers used by GNCS. */
public final class AppResources {
    /**
     * The private constructor stops the outer holder from being instantiated; all values live in
     * the nested classes.
     */
    private AppResources() {}

    /**
     * View ID constants. As static final ints with constant values, they are inlined into every
     * caller at compile time, so callers must be recompiled whenever these values change.
     */
    public static final class IdResources {
        /**
         * R is unqualified and not imported, so it resolves to this package's generated R; each ID
         * is copied under an identical name, and renaming an ID in the XML breaks compilation of
         * its line here until it is renamed to match.
         */
        public static final int addBlockAppAction = R.id.addBlockAppAction;
        /**
         * Several IDs come in pairs where the second name adds a _text suffix, such as
         * addBlockAppAction and addBlockAppAction_text; each half is a separate R.id entry, and
         * both must exist for these lines to compile.
         */
        public static final int addBlockAppAction_text = R.id.addBlockAppAction_text;
        public static final int addDismissAppAction = R.id.addDismissAppAction;
        public static final int addDismissAppAction_text = R.id.addDismissAppAction_text;
        /**
         * The three all_applications IDs are independent entries, so renaming one in a layout does
         * not carry over to the others here.
         */
        public static final int all_applications_text_view = R.id.all_applications_text_view;
        public static final int all_applications_toggle_container = R.id.all_applications_toggle_container;
        public static final int all_applications_toggle_switch = R.id.all_applications_toggle_switch;
        public static final int app_list = R.id.app_list;
        public static final int enabled = R.id.enabled;
        public static final int fragment_container = R.id.fragment_container;
        public static final int icon = R.id.icon;
        public static final int instructions = R.id.instructions;
        public static final int loading_spinner = R.id.loading_spinner;
        public static final int notification_access = R.id.notification_access;
        public static final int notification_access_hint = R.id.notification_access_hint;
        public static final int notification_access_text = R.id.notification_access_text;
        public static final int onlyUseWearableActions = R.id.onlyUseWearableActions;
        public static final int onlyUseWearableActions_text = R.id.onlyUseWearableActions_text;
        public static final int preferWearableActions = R.id.preferWearableActions;
        public static final int preferWearableActions_text = R.id.preferWearableActions_text;
        public static final int service_state = R.id.service_state;
        /**
         * text1 is read from this package's R.id, not android.R.id, so it must be generated into
         * the app's own resources for this line to compile.
         */
        public static final int text1 = R.id.text1;
        public static final int useSimpleActions = R.id.useSimpleActions;
        public static final int useSimpleActions_text = R.id.useSimpleActions_text;

        /**
         * The private constructor stops instantiation, as in every other holder class here.
         */
        private IdResources() {}
    }

    /**
     * The lower-case nested class names mirror R's own nested classes, so AppResources.drawable.x
     * reads the same as R.drawable.x.
     */
    public static final class drawable {
        public static final int gcm3_notificationbar_icon_connect = R.drawable.gcm3_notificationbar_icon_connect;

        private drawable() {}
    }

    /**
     * Layout resource IDs.
     */
    public static final class layout {
        /**
         * Each layout value copies the R.layout field of the same name; a layout file removed from
         * resources makes its line here fail to compile.
         */
        public static final int config_settings = R.layout.config_settings;
        public static final int fragment_gncs_settings = R.layout.fragment_gncs_settings;
        public static final int opt_out_settings = R.layout.opt_out_settings;
        public static final int package_item = R.layout.package_item;

        private layout() {}
    }

    /**
     * String IDs are resolved to text through Context.getString, as AbstractDataMapper.mapData
     * does with reply_sms.
     */
    public static final class string {
        public static final int accept_call = R.string.accept_call;
        public static final int action_add_app = R.string.action_add_app;
        public static final int action_done = R.string.action_done;
        public static final int action_remove_apps = R.string.action_remove_apps;
        public static final int all_applications = R.string.all_applications;
        public static final int applications_title = R.string.applications_title;
        public static final int blank_content_description = R.string.blank_content_description;
        public static final int block_app = R.string.block_app;
        public static final int button_dont_ask_again = R.string.button_dont_ask_again;
        public static final int calendar = R.string.calendar;
        public static final int calendar_type = R.string.calendar_type;
        public static final int clear_missed_call = R.string.clear_missed_call;
        public static final int decline_call = R.string.decline_call;
        public static final int dismiss_notification = R.string.dismiss_notification;
        public static final int enable_verbose_notification_logs = R.string.enable_verbose_notification_logs;
        public static final int enabled_subscribers = R.string.enabled_subscribers;
        public static final int gncs_lbl_app_notifications = R.string.gncs_lbl_app_notifications;
        public static final int gncs_name = R.string.gncs_name;
        public static final int incoming_call = R.string.incoming_call;
        public static final int incoming_call_type = R.string.incoming_call_type;
        public static final int lbl_notification_access = R.string.lbl_notification_access;
        public static final int missed_call = R.string.missed_call;
        public static final int missed_call_type = R.string.missed_call_type;
        public static final int missed_calls = R.string.missed_calls;
        public static final int missed_calls_fmt = R.string.missed_calls_fmt;
        public static final int missing_sms_permission = R.string.missing_sms_permission;
        public static final int new_voicemail = R.string.new_voicemail;
        public static final int no_apps_in_category = R.string.no_apps_in_category;
        public static final int notification_access_required = R.string.notification_access_required;
        public static final int notification_access_required_message = R.string.notification_access_required_message;
        public static final int notification_access_required_popup_message = R.string.notification_access_required_popup_message;
        public static final int notification_access_terminated_message = R.string.notification_access_terminated_message;
        public static final int notification_access_terminated_popup_message = R.string.notification_access_terminated_popup_message;
        public static final int open_settings = R.string.open_settings;
        public static final int permission_required = R.string.permission_required;
        public static final int reject_call = R.string.reject_call;
        public static final int reply_call = R.string.reply_call;
        /**
         * mapData uses reply_sms to label the POSITIVE action it adds to an SMS notification that
         * has a global phone number, no parsed actions and no positive action yet.
         */
        public static final int reply_sms = R.string.reply_sms;
        /**
         * The ten section_ strings are a group listed alphabetically like the rest of the class;
         * their order here has no effect on the values.
         */
        public static final int section_business_and_finance = R.string.section_business_and_finance;
        public static final int section_email = R.string.section_email;
        public static final int section_entertainment = R.string.section_entertainment;
        public static final int section_health_and_fitness = R.string.section_health_and_fitness;
        public static final int section_location = R.string.section_location;
        public static final int section_news = R.string.section_news;
        public static final int section_other = R.string.section_other;
        public static final int section_schedule = R.string.section_schedule;
        public static final int section_sms = R.string.section_sms;
        public static final int section_social = R.string.section_social;
        public static final int select_type_title = R.string.select_type_title;
        public static final int silence_call = R.string.silence_call;
        public static final int smart_notification_instruction_header = R.string.smart_notification_instruction_header;
        public static final int smart_notifications_title = R.string.smart_notifications_title;
        public static final int sms = R.string.sms;
        public static final int sms_type = R.string.sms_type;
        public static final int swipe_to_remove = R.string.swipe_to_remove;
        public static final int voicemail = R.string.voicemail;
        public static final int voicemail_type = R.string.voicemail_type;

        private string() {}
    }
}
