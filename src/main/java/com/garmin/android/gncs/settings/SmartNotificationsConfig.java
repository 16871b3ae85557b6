package com.garmin.android.gncs.settings;

import app.inject.Injector;
import app.inject.Module;
import app.notification.AppLog;
import app.remoteconfig.RemoteConfiguration;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.garmin.android.ancs.ANCSMessageManager;
import com.garmin.android.gncs.GNCSListenerServiceInitUpdateCallback;
import com.garmin.android.gncs.GNCSNotificationInfo;
import com.garmin.android.gncs.GNCSNotificationManager;
import com.garmin.android.gncs.StatusBarNotificationListenerManager;
import com.garmin.android.gncs.actionhandler.ActionSettings;
import com.garmin.android.gncs.datamappers.AbstractDataMapper;
import com.garmin.android.gncs.datamappers.ConfigurableDataMapper;
import com.garmin.android.gncs.datamappers.DuoDataMapper;
import com.garmin.android.gncs.datamappers.EmailDataMapper;
import com.garmin.android.gncs.datamappers.FacebookMessengerDataMapper;
import com.garmin.android.gncs.datamappers.GoogleMessageDataMapper;
import com.garmin.android.gncs.datamappers.GoogleNowDataMapper;
import com.garmin.android.gncs.datamappers.IgnoreLargeIconMMSDataMapper;
import com.garmin.android.gncs.datamappers.ImageValidateDataMapper;
import com.garmin.android.gncs.datamappers.LineDataMapper;
import com.garmin.android.gncs.datamappers.NoActionDataMapper;
import com.garmin.android.gncs.datamappers.NoSimpleActionIndexDataMapper;
import com.garmin.android.gncs.datamappers.OverrideNewSilentDataMapper;
import com.garmin.android.gncs.datamappers.ShouldIAnswerDataMapper;
import com.garmin.android.gncs.datamappers.WeChatDataMapper;
import com.garmin.android.gncs.handlers.AbstractAppHandler;
import com.garmin.android.gncs.handlers.DoNotSendAppHandler;
import com.garmin.android.gncs.handlers.DoNotSendIfForegroundAndOngoingAppHandler;
import com.garmin.android.gncs.handlers.DoNotSendIfLocalAppHandler;
import com.garmin.android.gncs.handlers.InCallUiAppHandler;
import com.garmin.android.gncs.handlers.NoForegroundServiceAppHandler;
import com.garmin.android.gncs.handlers.ProgressUpdateHandler;
import com.garmin.android.gncs.handlers.SamsungDialerAppHandler;
import com.garmin.android.gncs.handlers.SendOverrideAppHandler;
import com.garmin.android.gncs.handlers.SendUnlessOngoingAndHighPriorityAppHandler;
import com.garmin.android.gncs.handlers.ShouldIAnswerAppHandler;
import com.garmin.android.gncs.notificationmatcher.ConsiderPostTimeNotificationMatcher;
import com.garmin.android.gncs.notificationmatcher.NotificationMatcher;
import com.garmin.android.gncs.persistence.GNCSApplicationsDatabase;
import com.garmin.android.gncs.persistence.GNCSNotificationDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Allows a developer to configure settings for notifications and how they are handled.
 * Developers can enable/disable verbose and obfuscated logging, keep a list of restricted notification types
 * and a list of packages whose reply actions should be ignored.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class SmartNotificationsConfig {
	public static final long MAX_TIME_TO_KEEP_STALE_NOTIFICATIONS = 60000;

	private static final String GNCS_APP_HANDLERS = "gncs_app_handlers_4";
	private static final String GNCS_CONFIG_OVERRIDES = "gncs_config_overrides";
	private static final String GNCS_DATA_MAPPERS = "gncs_data_mappers_4";
	private static final String GNCS_NOTIFICATION_TYPES = "gncs_notification_types";
	private static final String GNCS_NO_REPLY_ACTION_PACKAGES = "gncs_no_reply_action_packages";
	private static final String GNCS_PACKAGE_OVERRIDES = "gncs_package_overrides";
	private static final String GNCS_REMOTE_DATA_MAPPER_CONFIG = "gncs_remote_data_mapper_config";
	private static final String GNCS_REMOTE_VIEW_PARSING_ENABLED = "gncs_remote_view_parsing_enabled";

	private static final String[] appsToIgnoreLargeIconForMMS = {};

	@Nullable
	@VisibleForTesting
	public static SmartNotificationsConfig sInstance;

	// Copy-on-write lists let notification threads read while the remote configuration thread adds
	// or removes entries, with no locking. addIfAbsent keeps each entry at most once.
	@NonNull
	private final CopyOnWriteArrayList<GNCSNotificationInfo.NotificationType> restrictedTypes = new CopyOnWriteArrayList<>();
	@NonNull
	private final CopyOnWriteArrayList<String> noReplyActionPackages = new CopyOnWriteArrayList<>();
	private boolean verboseLoggingEnabled = false;
	private boolean obfuscateLoggingEnabled = true;
	private boolean shareSettingsAcrossApps = true;
	private boolean parseRemoteViewImages = true;
	@Nullable
	private RemoteConfiguration remoteConfiguration = null;

	/**
	 * Initializes the configuration.
	 * Same functionality as {@link #init(Context, RemoteConfiguration, GNCSListenerServiceInitUpdateCallback)}
	 * without a callback interface.
	 * @param context App context.
	 * @param remoteConfig A remote configuration implementation. Can be null for no remote configuration.
	 */
	public static void init(@NonNull final Context context, @Nullable final RemoteConfiguration remoteConfig) {
		init(context, remoteConfig, null);
	}

    /**
     * Initializes the configuration. The static configuration is performed on a background thread,
     * on which the callback is also invoked.
     * @param context App context.
     * @param remoteConfig A remote configuration implementation. Can be null for no remote configuration.
     * @param listener A callback to trigger when the initialization is complete.
     */
    public static void init(@NonNull final Context context, @Nullable final RemoteConfiguration remoteConfig, @Nullable final GNCSListenerServiceInitUpdateCallback listener) {
        // sInstance is created here on the calling thread, so getInstance() works as soon as init
        // returns, even though registration and remote setup finish later on a background thread.
        AppLog.logDebug("SmartNotificationsConfig.init");

        // A second init keeps the existing instance, but it still appends the configurations again
        // and starts another initialization thread.
        if (sInstance == null) {
            sInstance = new SmartNotificationsConfig();
        }

        final Module[] configurations = {
                new GNCSNotificationManager.InjectorConfiguration(),
                new ANCSMessageManager.InjectorConfiguration(),
                new StatusBarNotificationListenerManager.InjectorConfiguration()};
        // Configurations added here are picked up by an injector created later. An injector that
        // already exists is handled below.
        Collections.addAll(Injector.configurations, configurations);

        // An already existing injector takes the factories of the new configurations right away
        final Injector injector = Injector.instance;
        if (injector != null) {
            for (final Module configuration : configurations) {
                configuration.configure();
                // putAll overwrites any factory already present under the same key.
                injector.instanceFactories.putAll(configuration.getInstanceFactoryMap());
                injector.singletonFactories.putAll(configuration.getSingletonFactoryMap());
            }
        }

        // Until this thread stores remoteConfig, applyRemoteConfiguration returns without doing
        // anything.
        new Thread(() -> initialize(context, remoteConfig, listener)).start();
    }
	/**
	 * Hint to the GNCS handler on whether or not it should force silence when the ringer is in do not disturb mode.
	 *
	 * This will return if we should force non vibrate when the phone is in do not disturb mode.
	 */
	public boolean forceSilentWhenDoNotDisturb() {
		// The no-argument getters read the default ActionSettings, and the packageName variants
		// read through ActionSettings.getBy instead.
		return ActionSettings.getDefault().getForceSilentWhenDoNotDisturb();
	}
	/**
	 * Get whether or not we should add a block application action for notifications that are sent to the watch.
	 *
	 * @return true if we should add the action.
	 */
	public boolean getAddBlockAppAction() {
		return ActionSettings.getDefault().getAddBlockAppAction();
	}
	/**
	 * Get whether or not we should add a dismiss action for notifications that are sent to the watch.
	 *
	 * @return true if we should add the action.
	 */
	public boolean getAddDismissAppAction() {
		return ActionSettings.getDefault().getAddDismissAppAction();
	}
	/**
	 * Get whether or not we should only use Wearable actions for notifications that are sent to the watch.
	 *
	 * @return true if we should only use Wearable actions.
	 */
	public boolean onlyUseWearableActions() {
		return ActionSettings.getDefault().getOnlyUseWearableActions();
	}
	/**
	 * Get whether or not we should prefer use Wearable actions for notifications that are sent to the watch.
	 *
	 * @return true if we should prefer use Wearable actions.
	 */
	public boolean preferWearableActions() {
		return ActionSettings.getDefault().getPreferWearableActions();
	}
	/**
	 * Get whether or not we want to be able to use actions for notifications that are sent to the watch.
	 *
	 * @return true if we want to be able to use actions.
	 */
	public boolean useSimpleActions() {
		return ActionSettings.getDefault().getUseSimpleActions();
	}
	/**
	 * Hint to the GNCS handler on whether or not it should force silence when the ringer is in do not disturb mode.
	 *
	 * @param packageName App package.
	 *
	 * This will return if we should force non vibrate when the phone is in do not disturb mode.
	 */
	public boolean forceSilentWhenDoNotDisturb(final String packageName) {
		return ActionSettings.getBy(packageName).getForceSilentWhenDoNotDisturb();
	}
	/**
	 * Get whether or not we should add a block application action for notifications that are sent to the watch.
	 *
	 * @param packageName App package.
	 *
	 * @return true if we should add the action.
	 */
	public boolean getAddBlockAppAction(String packageName) {
		return ActionSettings.getBy(packageName).getAddBlockAppAction();
	}
	/**
	 * Get whether or not we should add a dismiss action for notifications that are sent to the watch.
	 *
	 * @param packageName App package.
	 *
	 * @return true if we should add the action.
	 */
	public boolean getAddDismissAppAction(String packageName) {
		return ActionSettings.getBy(packageName).getAddDismissAppAction();
	}
	/**
	 * Get whether or not we should only use Wearable actions for notifications that are sent to the watch.
	 *
	 * @param packageName App package.
	 *
	 * @return true if we should only use Wearable actions.
	 */
	public boolean onlyUseWearableActions(String packageName) {
		return ActionSettings.getBy(packageName).getOnlyUseWearableActions();
	}
	/**
	 * Get whether or not we should prefer use Wearable actions for notifications that are sent to the watch.
	 *
	 * @param packageName App package.
	 *
	 * @return true if we should prefer use Wearable actions.
	 */
	public boolean preferWearableActions(String packageName) {
		return ActionSettings.getBy(packageName).getPreferWearableActions();
	}
	/**
	 * Get whether or not we want to be able to use actions for notifications that are sent to the watch.
	 *
	 * @param packageName App package.
	 *
	 * @return true if we want to be able to use actions.
	 */
	public boolean useSimpleActions(String packageName) {
		return ActionSettings.getBy(packageName).getUseSimpleActions();
	}

	/**
	 * Use init(Context, RemoteConfiguration) and getInstance() instead.
	 */
    private SmartNotificationsConfig() {}

	/**
	 * Apply remote config for no reply action packages.
	 * @see #GNCS_NO_REPLY_ACTION_PACKAGES
	 * @param packagesString JSON of the No Reply Packages.
	 */
	private void applyNoReplyActionPackages(@Nullable final String packagesString) {
		// Null or empty input leaves the list unchanged.
		if (TextUtils.isEmpty(packagesString)) {
			return;
		}

		try {
			final JSONArray packages = new JSONArray(packagesString);

			// Entries are applied in order, so for a repeated package the last entry wins. Each
			// entry needs "enabled" and "packageName". A bad entry stops the loop, but earlier
			// entries stay applied. Packages not named keep their current state.
			for (int i = 0; i < packages.length(); i++) {
				final JSONObject jsonObject = packages.getJSONObject(i);
				boolean enabled = jsonObject.getBoolean("enabled");
				if(enabled) {
				    addNoReplyActionPackage(jsonObject.getString("packageName"));
                }
				else {
				    removeNoReplyActionPackage(jsonObject.getString("packageName"));
                }

			}
		}
		catch (final Exception e) {
			AppLog.logException(e, "SmartNotificationsConfig.applyNoReplyActionPackages");
		}
	}

	/**
	 * Apply the application overrides.
	 * @see #GNCS_CONFIG_OVERRIDES
	 * @param overrideString JSON of the overrides.
	 */
	private void applyOverrides(@Nullable final String overrideString) {
		// Null or empty input skips loading, so the current overrides stay in place.
		if (TextUtils.isEmpty(overrideString)) {
			return;
		}

		// Parse errors are logged, not thrown, so the remaining steps of applyRemoteConfiguration
		// still run.
		try {
		    ActionSettings.loadDynamically(overrideString);
		}
		catch (final Exception e) {
			AppLog.logException(e, "SmartNotificationsConfig.applyOverrides");
		}
	}

	/**
	 * Apply remote config for remote view image data mapping.
	 * @see #GNCS_REMOTE_VIEW_PARSING_ENABLED
	 * @param parseEnabled Raw remote value; when empty, the current setting is kept.
	 */
	private void applyRemoteViewImageParsing(final String parseEnabled) {
		// The raw string only decides whether to act. The flag itself comes from getBoolean on the
		// same key.
		if (TextUtils.isEmpty(parseEnabled)) {
			return;
		}

		// remoteConfiguration is non-null here because the only caller, applyRemoteConfiguration,
		// returns early when it is null.
		final boolean parseImages = remoteConfiguration.getBoolean(GNCS_REMOTE_VIEW_PARSING_ENABLED);
		AppLog.logDebug("SmartNotificationsConfig.applyRemoteViewImageParsing :[" + parseImages + "]");
		parseRemoteViewImages = parseImages;
	}

	/**
	 * Receive updates when the remote configuration has reloaded itself.
	 */
	static void onRemoteConfigUpdated(Observable observed, Object arg) {
		SmartNotificationsConfig.refreshRemoteConfiguration(observed, arg);
	}

	/**
	 * Get the instance of this class.
	 *
	 * @return The instance.
	 */
	@NonNull
	public static SmartNotificationsConfig getInstance() {
		// sInstance is set synchronously by init, so this throws when init has not been called
		// yet.
		if (null == SmartNotificationsConfig.sInstance) {
			throw new IllegalStateException("App's onCreate must call GNCSListenerService.init() before obtaining instance");
		}
		return SmartNotificationsConfig.sInstance;
	}

	/**
	 * Check if the SmartNotificationsConfig has been initialized.
	 * @return true if the service has been initialized.
	 */
	public static boolean isInitialized() {
		return null != SmartNotificationsConfig.sInstance;
	}

	/**
	 * The body of the initialization thread that init starts: the static configuration, then the
	 * callback.
	 */
	public static void runInitialization(@NonNull final Context context, @Nullable final RemoteConfiguration remoteConfig, @Nullable final GNCSListenerServiceInitUpdateCallback listener) {
		initialize(context, remoteConfig, listener);
	}

	/**
	 * Perform static configuration of the databases, data mappers, app handlers and notification matchers.
	 *
	 * @param context The application's context.
	 * @param remoteConfig Remote configuration if we want to use a remote backend. Can be null for no remote configuration.
	 * @param listener A callback to trigger when the initialization is complete.
	 */
	private static void initialize(@NonNull final Context context, @Nullable final RemoteConfiguration remoteConfig, @Nullable final GNCSListenerServiceInitUpdateCallback listener) {
		// Start database
		GNCSNotificationDatabase.init(context);
		// Both databases are started before GNCSSettings is upgraded and reloaded at the end of
		// this method.
		GNCSApplicationsDatabase.init(context);

		// Data mappers and app handlers go into separate registries, so one package, such as
		// com.google.android.gm, can be registered with both.
		AbstractDataMapper.registerDataMapper("com.android.mms", 0, NoSimpleActionIndexDataMapper.class);
		AbstractDataMapper.registerDataMapper("com.android.mms.services", 0, NoSimpleActionIndexDataMapper.class);
		AbstractDataMapper.registerDataMapper("com.duosecurity.duomobile", 0, DuoDataMapper.class);
		AbstractDataMapper.registerDataMapper("com.google.android.calendar", 0, NoActionDataMapper.class);
		AbstractDataMapper.registerDataMapper("com.google.android.gm", 0, EmailDataMapper.class);
		AbstractDataMapper.registerDataMapper("com.google.android.googlequicksearchbox", 0, GoogleNowDataMapper.class);
		AbstractDataMapper.registerDataMapper("com.google.android.talk", 0, EmailDataMapper.class);
		AbstractDataMapper.registerDataMapper("com.microsoft.office.lync15", 0, OverrideNewSilentDataMapper.class);
		AbstractDataMapper.registerDataMapper("com.samsung.android.messaging", 0, NoSimpleActionIndexDataMapper.class);
		AbstractDataMapper.registerDataMapper("com.skype.raider", 0, OverrideNewSilentDataMapper.class);
		AbstractDataMapper.registerDataMapper("com.tencent.mm", 0, WeChatDataMapper.class);
		AbstractDataMapper.registerDataMapper("com.yahoo.mobile.client.android.mail", 0, EmailDataMapper.class);
		AbstractDataMapper.registerDataMapper("jp.naver.line.android", 0, LineDataMapper.class);
		AbstractDataMapper.registerDataMapper("org.mistergroup.shouldianswer", 0, ShouldIAnswerDataMapper.class);
		AbstractDataMapper.registerDataMapper("com.facebook.orca", 0, FacebookMessengerDataMapper.class);
		AbstractDataMapper.registerDataMapper("com.whatsapp", 0, ImageValidateDataMapper.class);
		AbstractDataMapper.registerDataMapper("com.google.android.apps.messaging", 0, GoogleMessageDataMapper.class);

		// Application based handlers.
		AbstractAppHandler.registerApplicationHandler("com.amazon.mp3", 0, DoNotSendAppHandler.class);
		AbstractAppHandler.registerApplicationHandler("com.android.incallui", 0, InCallUiAppHandler.class);
		AbstractAppHandler.registerApplicationHandler("com.android.phone", 0, SendUnlessOngoingAndHighPriorityAppHandler.class);
		AbstractAppHandler.registerApplicationHandler("com.crash.air", 0, NoForegroundServiceAppHandler.class);
		AbstractAppHandler.registerApplicationHandler("com.google.android.gm", 0, DoNotSendIfLocalAppHandler.class);
		AbstractAppHandler.registerApplicationHandler("com.google.android.gms", 0, DoNotSendAppHandler.class);
		AbstractAppHandler.registerApplicationHandler("com.google.android.music", 0, DoNotSendAppHandler.class);
		AbstractAppHandler.registerApplicationHandler("com.google.android.talk", 0, NoForegroundServiceAppHandler.class);
		AbstractAppHandler.registerApplicationHandler("com.mapquest.android.ace", 0, DoNotSendIfForegroundAndOngoingAppHandler.class);
		AbstractAppHandler.registerApplicationHandler("com.microsoft.office.outlook", 0, SendOverrideAppHandler.class);
		AbstractAppHandler.registerApplicationHandler("com.samsung.android.contacts", 0, SamsungDialerAppHandler.class);
		AbstractAppHandler.registerApplicationHandler("com.samsung.android.incallui", 0, DoNotSendAppHandler.class);
		AbstractAppHandler.registerApplicationHandler("com.samsung.tmowfc.wfccontroller", 0, DoNotSendAppHandler.class);
		AbstractAppHandler.registerApplicationHandler("com.sec.android.app.sbrowser", 0, DoNotSendIfLocalAppHandler.class);
		AbstractAppHandler.registerApplicationHandler("com.tencent.mm", 0, SendOverrideAppHandler.class);
		AbstractAppHandler.registerApplicationHandler("dev.firebase.appdistribution", 0, ProgressUpdateHandler.class);
		AbstractAppHandler.registerApplicationHandler("io.crash.air", 0, NoForegroundServiceAppHandler.class);
		AbstractAppHandler.registerApplicationHandler("org.mistergroup.shouldianswer", 0, ShouldIAnswerAppHandler.class);
		AbstractAppHandler.registerApplicationHandler("wit.android.bcpBankingApp.millenniumPL", 0, ProgressUpdateHandler.class);

		SmartNotificationsConfig.registerMMSHandlers();

        NotificationMatcher.registerNotificationMatcher("com.facebook.orca", 0, ConsiderPostTimeNotificationMatcher.class);
        // Every default package of the SMS type gets the same post-time matcher as
        // com.facebook.orca. GNCSSettings is read here before performUpgrade and reloadPackages
        // run below.
        for(String smsPackage: GNCSSettings.getInstance().getDefaultPackageNames(GNCSNotificationInfo.NotificationType.SMS)) {
            NotificationMatcher.registerNotificationMatcher(smsPackage, 0, ConsiderPostTimeNotificationMatcher.class);
        }

		// The observer is added only after the built-in mappers, handlers and matchers are
		// registered, so remote updates land on top of them. This method never calls
		// applyRemoteConfiguration itself. With a null remoteConfig, no observer exists and the
		// remote keys are never applied.
		if (null != remoteConfig) {
			sInstance.remoteConfiguration = remoteConfig;
			remoteConfig.addObserver(new RemoteConfigObserver());
		}

		GNCSSettings.getInstance().performUpgrade();
        GNCSSettings.getInstance().reloadPackages(context);

        // The callback runs on this background thread, after packages are reloaded. Any UI work
        // has to be moved to the main thread by the listener.
        if(null != listener) {
            listener.smartConfigInitializationComplete();
        }
	}

	/**
	 * Register the defined mms types.
	 */
	private static void registerMMSHandlers() {
		for (final String mmsType: appsToIgnoreLargeIconForMMS) {
			AbstractDataMapper.registerDataMapper(mmsType, 0, IgnoreLargeIconMMSDataMapper.class);
		}
	}

	/**
	 * Add a package id to the list that if a specific notification is posted, the action list should be ignored.
	 *
	 * @param packageName The package to add.
	 */
	public void addNoReplyActionPackage(@NonNull final String packageName) {
		this.noReplyActionPackages.addIfAbsent(packageName);
	}

	/**
	 * Add a notification type to the list of restricted types.
	 *
	 * @param notificationType The type to add.
	 */
	public void addRestrictedType(@NonNull final GNCSNotificationInfo.NotificationType notificationType) {
		this.restrictedTypes.addIfAbsent(notificationType);
	}

	/**
	 * Apply a remote configuration.
	 */
	public void applyRemoteConfiguration() {
		// This stays null until the background initialization stores a remote configuration. Calls
		// made before then, or with no remote configuration at all, change nothing.
		if (this.remoteConfiguration == null) {
			return;
		}

		// Steps run in this fixed order, each reading its own key. applyOverrides and
		// applyNoReplyActionPackages log their own parsing errors, so a bad value in either does
		// not stop the later steps.
		AbstractDataMapper.loadDynamicDataMappers(this.remoteConfiguration.getString(SmartNotificationsConfig.GNCS_DATA_MAPPERS));

		ConfigurableDataMapper.setRemoteConfig(this.remoteConfiguration.getString(GNCS_REMOTE_DATA_MAPPER_CONFIG));

        AbstractAppHandler.loadDynamicAppHandlers(this.remoteConfiguration.getString(SmartNotificationsConfig.GNCS_APP_HANDLERS));

		GNCSSettings.getInstance().applyNotificationTypes(this.remoteConfiguration.getString(SmartNotificationsConfig.GNCS_NOTIFICATION_TYPES));

        GNCSSettings.getInstance().applyPackageOverrides(this.remoteConfiguration.getString(SmartNotificationsConfig.GNCS_PACKAGE_OVERRIDES));

        this.applyOverrides(this.remoteConfiguration.getString(SmartNotificationsConfig.GNCS_CONFIG_OVERRIDES));

		this.applyNoReplyActionPackages(this.remoteConfiguration.getString(SmartNotificationsConfig.GNCS_NO_REPLY_ACTION_PACKAGES));

		this.applyRemoteViewImageParsing(this.remoteConfiguration.getString(SmartNotificationsConfig.GNCS_REMOTE_VIEW_PARSING_ENABLED));
	}

	/**
	 * Return a unmodifiableList of the NoReply Packages.
	 *
	 * @return The packages whose action list should be ignored.
	 */
	@NonNull
	public List<String> getNoReplyActionPackages() {
		// The returned view is backed by the live list, so later additions and removals show
		// through it, but it cannot be used to modify the list.
		return Collections.unmodifiableList(this.noReplyActionPackages);
	}

	/**
	 * Returns a List of package names that are remotely disabled.
	 * Any apps listed in the gncs_package_overrides config as NOT enabled should be included in the response list.
	 */
	@NonNull
	public List<String> getRemotelyDisabledPackages() {
		try {
			// The remote value is read on each call rather than from a cached copy.
			if (remoteConfiguration == null) {
				return Collections.emptyList();
			}
			final String packagesString = remoteConfiguration.getString(GNCS_PACKAGE_OVERRIDES);
			if (TextUtils.isEmpty(packagesString)) {
				return Collections.emptyList();
			}
			// Any parse error, including an entry missing "enabled" or "packageName", makes the
			// whole result empty even if earlier entries were read. Example:
			// [{"packageName":"a","enabled":false},{"packageName":"b","enabled":true}] gives
			// ["a"]. Duplicate packages are kept.
			final JSONArray packages = new JSONArray(packagesString);
			final ArrayList<String> disabledPackages = new ArrayList<>();
			for (int i = 0; i < packages.length(); i++) {
				final JSONObject jsonObject = packages.getJSONObject(i);
				if (jsonObject.getBoolean("enabled")) {
					continue;
				}
				final String disablePackage = jsonObject.getString("packageName");
				AppLog.logDebug("SmartNotificationsConfig.getRemotelyDisabledPackages -> Package [" + disablePackage + "] is remotely disabled.");
				disabledPackages.add(disablePackage);
			}
			return disabledPackages;
		}
		catch (Throwable error) {
			AppLog.logError("SmartNotificationsConfig.getRemotelyDisabledPackages", error);
		}
		return Collections.emptyList();
	}

	/**
	 * Return a unmodifiableList of the restricted types.
	 *
	 * @return The restricted types.
	 */
	@NonNull
	public List<GNCSNotificationInfo.NotificationType> getRestrictedTypes() {
		// This is a live read-only view, the same as the one from getNoReplyActionPackages.
		return Collections.unmodifiableList(this.restrictedTypes);
	}

	/**
	 * The list contains a package id that if contained if a specific notification is posted, the action list should be ignored.
	 *
	 * @param packageName The packageName of the notification.
	 *
	 * @return true If the package is in the list.
	 */
	public boolean isNoReplyActionPackage(@NonNull final String packageName) {
		return this.noReplyActionPackages.contains(packageName);
	}

	/**
	 * When verbose logging is enabled, the logged text should not include user generated content.
	 *
	 * @return If the logging should be obfuscated.
	 */
	public boolean isObfuscateLoggingEnabled() {
		return this.obfuscateLoggingEnabled;
	}

	/**
	 * Config determining if RemoteView images should be parsed.
	 */
	public boolean isRemoteViewImageParsingEnabled() {
		return this.parseRemoteViewImages;
	}

	/**
	 * Check whether a notification type is in the list of restricted types.
	 *
	 * @param notificationType The notification type that should be checked.
	 *
	 * @return true If it is restricted.
	 */
	public boolean isRestrictedType(@NonNull final GNCSNotificationInfo.NotificationType notificationType) {
		return this.restrictedTypes.contains(notificationType);
	}

	/**
	 * Whether to share settings across all apps or use the original isolated settings.
	 *
	 * @return The flag.
	 */
	public boolean isSharingSettingsAcrossApps() {
		return this.shareSettingsAcrossApps;
	}

	/**
	 * When verbose logging is enabled, you should log details about data mappers, etc.
	 *
	 * @return If verbose logging should occur.
	 */
	public boolean isVerboseLoggingEnabled() {
		return this.verboseLoggingEnabled;
	}

	/**
	 * Removes a package id from the list that if a specific notification is posted, the action list should be ignored.
	 *
	 * @param packageName The package to remove.
	 */
	public void removeNoReplyActionPackage(@NonNull final String packageName) {
		// Removing a package that is not in the list does nothing.
		this.noReplyActionPackages.remove(packageName);
	}

	/**
	 * Removes a notification type from the list of restricted types.
	 *
	 * @param notificationType The type to remove.
	 */
	public void removeRestrictedType(@NonNull final GNCSNotificationInfo.NotificationType notificationType) {
		this.restrictedTypes.remove(notificationType);
	}

	/**
	 * Set the addBlockAppAction flag.
     * @see #getAddBlockAppAction(String)
     * @see ActionSettings#getBy(String)
     * @param add true if the block action should be added.
     */
	public void setAddBlockAppAction(final boolean add) {
        // Writes only the default ActionSettings. The per-package getters read through
        // ActionSettings.getBy instead.
        ActionSettings.getDefault().setAddBlockAppAction(add);
    }
	/**
	 * Set the addDismissAction flag.
     * @see #getAddDismissAppAction(String)
     * @see ActionSettings#getBy(String)
     * @param add true if the dismiss action should be added.
     */
	public void setAddDismissAppAction(final boolean add) {
        ActionSettings.getDefault().setAddDismissAppAction(add);
	}
    /**
     * Set the ForceSilentWhenDoNotDisturb flag.
     * @see #forceSilentWhenDoNotDisturb(String)
     * @see ActionSettings#getBy(String)
     * @param force true if notifications should be forced silent in do not disturb mode.
     */
	public void setForceSilentWhenDoNotDisturb(final boolean force) {
        ActionSettings.getDefault().setForceSilentWhenDoNotDisturb(force);
	}

	/**
	 * Set if, when verbose logging is enabled, the logged text should not include user generated content.
	 *
	 * @param obfuscateLoggingEnabled Whether the logging should be obfuscated.
	 */
	public void setObfuscateLoggingEnabled(final boolean obfuscateLoggingEnabled) {
		this.obfuscateLoggingEnabled = obfuscateLoggingEnabled;
	}

    /**
     * Set the onlyUseWearableActions flag.
     * @see #onlyUseWearableActions(String)
     * @see ActionSettings#getBy(String)
     * @param onlyWearable true if only wearable actions should be used.
     */
	public void setOnlyUseWearableActions(final boolean onlyWearable) {
	    ActionSettings.getDefault().setOnlyUseWearableActions(onlyWearable);
	}
    /**
     * Set the preferWearableActions flag.
     * @see #preferWearableActions(String)
     * @see ActionSettings#getBy(String)
     * @param prefer true if wearable actions should be used when available.
     */
	public void setPreferWearableActions(final boolean prefer) {
	    ActionSettings.getDefault().setPreferWearableActions(prefer);
	}
    /**
     * Set the useSimpleActions flag.
     * @see #useSimpleActions(String)
     * @see ActionSettings#getBy(String)
     * @param use true if simple actions should be used.
     */
	public void setUseSimpleActions(final boolean use){
	    ActionSettings.getDefault().setUseSimpleActions(use);
	}

	/**
	 * Set whether to share down settings between all apps.
	 *
	 * @param shareSettingsAcrossApps The flag.
	 */
	public void setShareSettingsAcrossApps(final boolean shareSettingsAcrossApps) {
		this.shareSettingsAcrossApps = shareSettingsAcrossApps;
	}

	/**
	 * Set if when verbose logging is enabled, you should log details about data mappers, etc.
	 *
	 * @param verboseLoggingEnabled Whether verbose logging should occur.
	 */
	public void setVerboseLoggingEnabled(final boolean verboseLoggingEnabled) {
		this.verboseLoggingEnabled = verboseLoggingEnabled;
	}

	/**
	 * Force a refresh of Remote Configuration values.
	 */
	private static void refreshRemoteConfiguration(Observable observable, Object o) {
	    // Called from the observer on the notifying thread. init sets sInstance before the
	    // background thread that registers the observer starts.
	    sInstance.applyRemoteConfiguration();
	}
}
