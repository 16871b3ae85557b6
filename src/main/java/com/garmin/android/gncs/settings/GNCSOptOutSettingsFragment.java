/*
 * Shows a settings screen where the user turns notification forwarding on or off per application,
 * plus one switch that sets every application at once. When the fragment resumes, it loads the
 * installed apps asynchronously and fills the adapter in onAppListReceived. It also syncs the
 * notification access row and starts a one-second poll of the listener service's connection state,
 * which onPause stops. The adapter's per-item callback and the bulk switch listener both keep the
 * bulk switch matching the items. A shared ignore flag stops a programmatic switch change from
 * being saved as a user choice. Optional fragment arguments restyle the text, switches and
 * progress indicator.
 */
package com.garmin.android.gncs.settings;

import app.notification.AppLog;

import kotlin.Unit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.garmin.android.gncs.AppResources;
import com.garmin.android.gncs.GNCSApplicationInfo;
import com.garmin.android.gncs.GNCSListenerService;
import com.garmin.android.gncs.SmartNotificationsUtil;
import com.garmin.android.gncs.utils.FontCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Presents the user with a list of applications and allows the user to toggle each list item to
 * allow/disallow notifications for the corresponding application.
 */
public class GNCSOptOutSettingsFragment extends Fragment implements GNCSApplicationAdapter.ItemCallback
{
    /**
     * Keys for the optional fragment arguments that onCreateView reads; newInstance writes only
     * the hide-instructions key and the two progress indicator keys.
     */
    public static final String EXTRA_HIDE_INSTRUCTIONS = "hideInstructions";
    public static final String EXTRA_PROGRESS_INDICATOR_RESOURCE_ID = "progressIndicatorResourceId";
    public static final String EXTRA_PROGRESS_INDICATOR_TINT_ID = "progressIndicatorTintId";
    public static final String EXTRA_SWITCH_THUMB_RESOURCE_ID = "switchThumbResourceId";
    public static final String EXTRA_SWITCH_THUMB_TINT_ID = "switchThumbTintId";
    public static final String EXTRA_SWITCH_TRACK_RESOURCE_ID = "switchTrackResourceId";
    public static final String EXTRA_SWITCH_TRACK_TINT_ID = "switchTrackTintId";
    public static final String EXTRA_TEXT_COLOR = "textColor";
    public static final String EXTRA_DISABLED_TEXT_COLOR = "disabledTextColor";
    public static final String EXTRA_TEXT_FONT = "textFont";

    /**
     * Built in onCreateView and shared by the list view, onAppListReceived and
     * updateNotificationServiceStatus, so those two must not run before the view exists.
     */
    private GNCSApplicationAdapter adapter;
    /**
     * Working copy of the loaded apps; the bulk switch edits its enabled flags in place, and
     * areAllEnabled reads it to decide the bulk switch's state.
     */
    private final List<AppInfo> appInfoList = new ArrayList<>();
    private SwitchCompat allApplicationsSwitch;
    private View allApplicationsToggleContainer;
    /**
     * Set just before a programmatic setChecked on the bulk switch and cleared by the listener it
     * fires, so the next checked-change event is treated as internal rather than as a user toggle.
     */
    private boolean ignoreAllApplicationsToggle = false;
    private ListView listView;
    private View notificationAccess;
    private View notificationAccessHint;
    private SwitchCompat notificationAccessSwitch;
    private ProgressBar progressBar;
    private Context appContext;
    /**
     * Last connection state the poller saw; a redraw happens only when the live state differs from
     * it.
     */
    private boolean isNotificationServiceConnected = false;
    /**
     * Bound to the main looper, so the status checker runs on the UI thread and can touch views
     * directly.
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    
    private final Runnable notificationStatusChecker = new Runnable()
    {
        @Override
        public void run()
        {
            // Rescheduling happens only inside this check, so once the fragment is detached the
            // polling loop ends by itself.
            if (getActivity() != null)
            {
                final boolean isConnected = GNCSListenerService.isServiceConnected();
                if (isNotificationServiceConnected != isConnected)
                {
                    // Redraws before storing the new state; the stored value is used only for the
                    // next comparison.
                    updateNotificationServiceStatus();
                    isNotificationServiceConnected = isConnected;
                }

                // Reposts itself every 1000 ms; onPause removes the pending post.
                mainThreadHandler.postDelayed(this, 1000);
            }
        }
    };
    
    
    public static final Fragment newInstance()
    {
        // The default instance has no arguments, so the instructions stay visible and the default
        // styling is used.
        return newInstance(false, -1, -1);
    }
    public static final Fragment newInstance(boolean hideInstructions, @IdRes int progressIndicatorResourceId, @ColorRes int progressIndicatorTintId)
    {
        AppLog.logDebug("GNCSOptOutSettingsFragment.newInstance -> New Instance of fragment created. ");

        Fragment fragment;
        // Arguments are created only when hiding instructions, so with false the two progress
        // indicator ids are not stored. onCreateView checks only that the hide key is present, not
        // its byte value.
        if (hideInstructions) {
            Bundle bundle = new Bundle(3);
            bundle.putByte(EXTRA_HIDE_INSTRUCTIONS, (byte)0);
            bundle.putInt(EXTRA_PROGRESS_INDICATOR_RESOURCE_ID, progressIndicatorResourceId);
            bundle.putInt(EXTRA_PROGRESS_INDICATOR_TINT_ID, progressIndicatorTintId);
            fragment = new GNCSOptOutSettingsFragment();
            fragment.setArguments(bundle);
        } else {
            fragment = new GNCSOptOutSettingsFragment();
        }
        return fragment;
    }

    private final CompoundButton.OnCheckedChangeListener allApplicationsSwitchListener = new CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
        {
            // A programmatic change from onAppListReceived or onItemStateChanged; the items
            // already hold the right states, so clearing the flag is the only work.
            if (ignoreAllApplicationsToggle)
            {
                // Items have changed and this is our attempt to update the state of
                // the switch; simply reset and do nothing. Applications are already
                // updated.
                ignoreAllApplicationsToggle = false;
            }
            else
            {
                // The user clicked the switch or tapped the row for this switch,
                // enabling or disabling all applications. Update all applications
                // and synchronize the list view.
                AppLog.logDebug("GNCSOptOutSettingsFragment.OnCheckedChangeListener -> Ignoring all applications.");
                // Example: three apps loaded and the user turns the switch off, so each AppInfo
                // becomes disabled and three disabled GNCSApplicationInfo entries are saved
                // together before the list is redrawn.
                final GNCSApplicationAdapter adapter = (GNCSApplicationAdapter) listView.getAdapter();
                if (adapter != null)
                {
                    final List<GNCSApplicationInfo> applications = new ArrayList<>(appInfoList.size());
                    for (final AppInfo info : appInfoList)
                    {
                        // Writing to appInfoList keeps areAllEnabled consistent with what was just
                        // saved, without reloading.
                        info.enabled = isChecked; // update original list for when we re-query
                        applications.add(new GNCSApplicationInfo(info.packageName, isChecked));
                    }

                    GNCSSettings.getInstance().save(applications);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    /** Runs the all-applications switch handling for a listener that stands outside the fragment. */
    public static void onAllApplicationsToggled(final GNCSOptOutSettingsFragment fragment, final CompoundButton buttonView, final boolean isChecked)
    {
        // Calls the same listener instance, so the ignore flag is honoured exactly as for a real
        // switch event.
        fragment.allApplicationsSwitchListener.onCheckedChanged(buttonView, isChecked);
    }

    void openNotificationAccessSettings(final View view)
    {
        // Opens the system screen where the user grants or revokes notification listener access.
        startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
    }
    
    void showTerminatedDialogFromView(final View view)
    {
        showNotificationAccessTerminatedDialog();
    }

    void toggleAllApplicationsSwitch(final View view)
    {
        // Flipping the switch fires its checked-change listener, so tapping the row has the same
        // effect as tapping the switch.
        allApplicationsSwitch.setChecked(!allApplicationsSwitch.isChecked());
    }

    /**
     * Returns whether or not all applications in the list are enabled.
     * 
     * @return true if all applications are enabled; false otherwise
     */
    private boolean areAllEnabled()
    {
        // An empty list returns true, so with no apps loaded the bulk switch is shown as on.
        for (final AppInfo info : appInfoList)
        {
            if (info.enabled == false)
            {
                return false;
            }
        }
        return true;
    }

    private Unit onAppListReceived(final List<AppInfo> appList) {
        // The loader calls back after an asynchronous load; a detached or finishing host means the
        // views may be gone, so the result is dropped.
        final Activity activity = getActivity();
        if (activity != null && activity.isFinishing() == false) {
            // Replaced rather than appended, since every resume reloads the full list.
            appInfoList.clear();
            appInfoList.addAll(appList);
            allApplicationsToggleContainer.setVisibility(View.VISIBLE);
            // The spinner is hidden and the bulk row shown only once data arrives.
            progressBar.setVisibility(View.GONE);
            adapter.clear();
            adapter.addAll(appInfoList);

            final boolean wasChecked = allApplicationsSwitch.isChecked();
            final boolean allEnabled = areAllEnabled();
            // Suppresses the listener whenever the checked state will change. That change always
            // fires the callback, which then clears the flag, so the already-loaded states are not
            // written back as a bulk change.
            ignoreAllApplicationsToggle = allEnabled != wasChecked;
            allApplicationsSwitch.setChecked(allEnabled);
        }
        // Returned for the Kotlin loader callback's Unit-returning signature.
        return null;
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        // The application context is kept for resource lookups and service checks instead of the
        // activity.
        appContext = context.getApplicationContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Runs once when the fragment is created, before any view exists.
        SmartNotificationsUtil.notifyNotificationAccessRequired(getActivity(), true, true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        AppLog.logDebug("GNCSOptOutSettingsFragment.OnCreateView -> Creating view ");
        @SuppressWarnings("ConstantConditions")
        final View fragmentView = inflater.inflate(AppResources.layout.fragment_gncs_settings, container, false);

        listView = (ListView) fragmentView.findViewById(AppResources.IdResources.app_list);
        progressBar = (ProgressBar) fragmentView.findViewById(AppResources.IdResources.loading_spinner);

        notificationAccess = fragmentView.findViewById(AppResources.IdResources.notification_access);
        // Tapping the access row sends the user to system settings rather than toggling the
        // switch, whose state only reflects the status.
        notificationAccess.setOnClickListener(v -> openNotificationAccessSettings(v));

        notificationAccessHint = fragmentView.findViewById(AppResources.IdResources.notification_access_hint);
        // The hint is visible only when access is granted but the service is not connected;
        // tapping it explains this and offers settings.
        notificationAccessHint.setOnClickListener(v -> showTerminatedDialogFromView(v));

        notificationAccessSwitch = (SwitchCompat) fragmentView.findViewById(AppResources.IdResources.service_state);

        allApplicationsSwitch = (SwitchCompat) fragmentView.findViewById(AppResources.IdResources.all_applications_toggle_switch);
        // The listener is attached before any load, so later programmatic setChecked calls reach
        // it and must go through the ignore flag.
        allApplicationsSwitch.setOnCheckedChangeListener(this.allApplicationsSwitchListener);

        allApplicationsToggleContainer = fragmentView.findViewById(AppResources.IdResources.all_applications_toggle_container);
        // The whole row acts as a tap target for the bulk switch.
        allApplicationsToggleContainer.setOnClickListener(v -> toggleAllApplicationsSwitch(v));

        ColorStateList switchThumbTintList = null, switchTrackTintList = null;
        Typeface textTypeface = null;
        // Zero means "not supplied" for every id and colour here; the adapter gets these same
        // values, including zeros, when there are no arguments.
        int bundleTextColor = 0, disabledTextColor = 0, bundleSwitchThumbResourceId = 0, bundleSwitchTrackResourceId = 0, bundleSwitchThumbTintId = 0, bundleSwitchTrackTintId = 0, bundleProgressIndicatorTintId = 0;
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            bundleTextColor = bundle.getInt(EXTRA_TEXT_COLOR, 0);
            String bundleTextFont = bundle.getString(EXTRA_TEXT_FONT, "");
            disabledTextColor = bundle.getInt(EXTRA_DISABLED_TEXT_COLOR, 0);
            bundleSwitchThumbResourceId = bundle.getInt(EXTRA_SWITCH_THUMB_RESOURCE_ID, 0);
            bundleSwitchTrackResourceId = bundle.getInt(EXTRA_SWITCH_TRACK_RESOURCE_ID, 0);
            bundleSwitchThumbTintId = bundle.getInt(EXTRA_SWITCH_THUMB_TINT_ID, 0);
            bundleSwitchTrackTintId = bundle.getInt(EXTRA_SWITCH_TRACK_TINT_ID, 0);
            bundleProgressIndicatorTintId = bundle.getInt(EXTRA_PROGRESS_INDICATOR_TINT_ID, 0);

            // An empty or absent font name leaves the default typeface in place.
            if (!bundleTextFont.isEmpty()) {
                textTypeface = FontCache.getTypeface(bundleTextFont, requireContext());

            }
            TextView instructions = (TextView) fragmentView.findViewById(AppResources.IdResources.instructions);
            // Only the key's presence matters; any stored value hides the instructions.
            instructions.setVisibility(bundle.containsKey(EXTRA_HIDE_INSTRUCTIONS) ? View.GONE : View.VISIBLE);
            
            TextView notificationAccessTextView = (TextView) fragmentView.findViewById(AppResources.IdResources.notification_access_text);
            TextView allApplicationsTextView = (TextView) fragmentView.findViewById(AppResources.IdResources.all_applications_text_view);
            if (textTypeface != null) {
                notificationAccessTextView.setTypeface(textTypeface);
                allApplicationsTextView.setTypeface(textTypeface);
                instructions.setTypeface(textTypeface);
            }
            // Switch styling is applied to both switches here and passed to the adapter, so the
            // list rows match.
            if (bundleSwitchThumbResourceId != 0) {
                notificationAccessSwitch.setThumbResource(bundleSwitchThumbResourceId);
                allApplicationsSwitch.setThumbResource(bundleSwitchThumbResourceId);
            }
            if (bundleSwitchTrackResourceId != 0) {
                notificationAccessSwitch.setTrackResource(bundleSwitchTrackResourceId);
                allApplicationsSwitch.setTrackResource(bundleSwitchTrackResourceId);
            }
            if (bundleSwitchThumbTintId != 0) {
                // Colour state lists are resolved through AppCompatResources with the application
                // context.
                switchThumbTintList = AppCompatResources.getColorStateList(appContext, bundleSwitchThumbTintId); 
                notificationAccessSwitch.setThumbTintList(switchThumbTintList);
                allApplicationsSwitch.setThumbTintList(switchThumbTintList);
            }
            if (bundleSwitchTrackTintId != 0) {
                switchTrackTintList = AppCompatResources.getColorStateList(appContext, bundleSwitchTrackTintId); 
                notificationAccessSwitch.setTrackTintList(switchTrackTintList);
                allApplicationsSwitch.setTrackTintList(switchTrackTintList);
            }
            int progressIndicatorId = bundle.getInt(EXTRA_PROGRESS_INDICATOR_RESOURCE_ID, 0);
            if (progressIndicatorId != 0) {
                // Replaces the spinner drawable before any tint is applied, so a supplied tint
                // colours the new drawable.
                progressBar.setIndeterminateDrawable(ResourcesCompat.getDrawable(getResources(), progressIndicatorId, null));
            }
            if (bundleProgressIndicatorTintId != 0) {
                progressBar.setIndeterminateTintList(AppCompatResources.getColorStateList(appContext, bundleProgressIndicatorTintId));
            }
        }

        // Passing this registers the fragment as the item callback, so row toggles reach
        // onItemStateChanged.
        adapter = new GNCSApplicationAdapter(requireActivity(), this, bundleTextColor, disabledTextColor, bundleSwitchThumbResourceId, bundleSwitchTrackResourceId, bundleSwitchThumbTintId, bundleSwitchTrackTintId, textTypeface);

        listView.setAdapter(adapter);
        listView.setOnKeyListener((v, keyCode, event) -> {
            // Only Enter's down event performs a click on the selected row; Enter's up event and
            // other keys return false, so the list handles them as usual.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    final View selectedView = listView.getSelectedView();
                    // Returns false when no row is selected, leaving the key unconsumed.
                    return selectedView != null && selectedView.performClick();
                }
            }
            return false;
        });
        return fragmentView;
    }

    private static void finishActivityOnDialogOk(final Activity hostActivity, final DialogInterface unusedDialog, final int unusedWhich)
    {
        // Closes the host activity, because the screen is unusable without notification access.
        hostActivity.finish();
    }

    @Override
    public void onItemStateChanged()
    {
        // Called after a single row is toggled; only the bulk switch may need to follow.
        final boolean areAllEnabled = areAllEnabled();
        final boolean wasChecked = allApplicationsSwitch.isChecked();
        // Example: all three apps on and the switch checked, then one is turned off. areAllEnabled
        // is false and wasChecked is true, so the switch is unchecked without disabling the other
        // two.
        if (wasChecked != areAllEnabled)
        {
            // The switch no longer matches the items; ignore the resulting callback
            // and update checked status.
            ignoreAllApplicationsToggle = true;
            allApplicationsSwitch.setChecked(areAllEnabled);
        }
    }

    private void openSettingsAndDismiss(DialogInterface dialog, int which)
    {
        // Same destination as tapping the access row, followed by closing the dialog.
        startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
        dialog.dismiss();
    }

    private static void dismissDialog(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        
        // Stops the pending status poll; onResume starts a fresh one, so at most one is queued.
        mainThreadHandler.removeCallbacks(notificationStatusChecker);
    }

    private void showNotificationAccessNotAllowedDialog()
    {
        final Activity activity = getActivity();
        if (activity != null && activity.isFinishing() == false)
        {
            // Not cancelable, so the only way out is OK, which finishes the activity.
            new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle("Notification Access Not Allowed")
                    .setMessage("Unfortunately, notification access is not allowed on this device due to system limitations.")
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> finishActivityOnDialogOk(activity, dialog, which))
                    .show();
        }
    }

    private void showNotificationAccessTerminatedDialog()
    {
        final Activity activity = getActivity();
        if (activity != null && activity.isFinishing() == false)
        {
            // Cancelable with Back, unlike the not-allowed dialog; the user can stay on this
            // screen.
            new AlertDialog.Builder(activity)
                    .setMessage(AppResources.string.notification_access_terminated_popup_message)
                    .setPositiveButton(AppResources.string.open_settings, (dialog, which) -> openSettingsAndDismiss(dialog, which))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> dismissDialog(dialog, which))
                    .show();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // When access is not allowed, nothing is loaded and no poll starts; only the blocking
        // dialog is shown.
        if (GNCSListenerService.isNotificationAccessAllowed(appContext) == false)
        {
            // notification access is not allowed on this device
            showNotificationAccessNotAllowedDialog();
        }
        else
        {
            // Update application info and reset all applications toggle.
            progressBar.setVisibility(View.VISIBLE);

            AppLog.logDebug("GNCSOptOutSettingsFragment -> Loading application list ");

            // Asynchronous; the list and bulk switch update when onAppListReceived runs, and the
            // spinner stays until then.
            AppListLoaderKt.loadApps(appContext, appList -> onAppListReceived(appList));

            // update the notification access state
            updateNotificationServiceStatus();
            
            // update our notification service connected status and start the checker
            this.isNotificationServiceConnected = GNCSListenerService.isServiceConnected();
            // The connected state is seeded just before, so the first tick redraws only if the
            // state changed after this point.
            mainThreadHandler.postDelayed(notificationStatusChecker, 1000);
        }
    }

    /**
     * Maps three states onto the views: granted and connected, granted but not connected, and not
     * granted. The second still leaves the app list usable.
     */
    private void updateNotificationServiceStatus()
    {
        final boolean isAccessAllowed = SmartNotificationsUtil.isNotificationAccessEnabled(appContext);
        final boolean isServiceConnected = GNCSListenerService.isServiceConnected();
        // Connection is checked together with access; being connected without access falls into
        // the last branch and disables the list.
        if(isAccessAllowed && isServiceConnected)
        {
            // connected and permissioned
            notificationAccessSwitch.setChecked(true);
            notificationAccessHint.setVisibility(View.GONE);

            // make sure things are enabled
            allApplicationsToggleContainer.setEnabled(true);
            allApplicationsSwitch.setEnabled(true);
            // The adapter keeps its own enabled state, so list rows follow the same rule as the
            // bulk switch.
            adapter.setEnabled(true);
        }
        else if(isAccessAllowed)
        {
            // not connected but permissioned
            notificationAccessSwitch.setChecked(false);
            // The hint is shown only in this branch, pointing the user to the terminated-access
            // dialog.
            notificationAccessHint.setVisibility(View.VISIBLE);

            // we can toggle applications even though the service is not running, so
            // make sure those are enabled
            allApplicationsToggleContainer.setEnabled(true);
            allApplicationsSwitch.setEnabled(true);
            adapter.setEnabled(true);
        }
        else
        {
            // not connected and not permissioned
            notificationAccessSwitch.setChecked(false);
            notificationAccessHint.setVisibility(View.GONE);

            // disable the app list in this case
            allApplicationsToggleContainer.setEnabled(false);
            allApplicationsSwitch.setEnabled(false);
            // With access not granted, neither the bulk row, its switch nor the rows accept
            // changes, though their checked states stay as loaded.
            adapter.setEnabled(false);
        }
    }

}
