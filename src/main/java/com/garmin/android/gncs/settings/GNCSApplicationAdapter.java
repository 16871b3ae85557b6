package com.garmin.android.gncs.settings;

import app.notification.AppLog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.garmin.android.gncs.GNCSApplicationInfo;
import com.garmin.android.gncs.AppResources;

/**
 * An {@link ArrayAdapter} implementation that populates list rows with {@link AppInfo} objects.
 */
class GNCSApplicationAdapter extends ArrayAdapter<AppInfo> {

    /**
     * Constructor.
     *
     * @param context The current context.
     * @param callback The {@link ItemCallback} to report checkbox changes.
     * @param textColor The {@link ColorRes} for the item text (can be {@code 0} for default).
     * @param disabledTextColor The {@link ColorRes} for the disabled text
     *                          (can be {@code 0} for default).
     * @param switchThumb The {@link DrawableRes} for the {@link SwitchCompat} thumb.
     *                    Set to {@code 0} for none.
     * @param switchTrack The {@link DrawableRes} for the {@link SwitchCompat} track.
     *                    Set to {@code 0} for none.
     * @param switchThumbTint The {@link ColorRes} for the {@link SwitchCompat} thumb tint list.
     *                        Set to {@code 0} for none.
     * @param switchTrackTint The {@link ColorRes} for the {@link SwitchCompat} track tint list.
     *                    Set to {@code 0} for none.
     * @param typeface The new {@link Typeface} to apply to the item text.
     */
    public GNCSApplicationAdapter(@NonNull final Context context,
                                  @Nullable final ItemCallback callback,
                                  @ColorRes final int textColor,
                                  @ColorRes final int disabledTextColor,
                                  @DrawableRes final int switchThumb,
                                  @DrawableRes final int switchTrack,
                                  @ColorRes final int switchThumbTint,
                                  @ColorRes final int switchTrackTint,
                                  @Nullable final Typeface typeface) {
        // The layout given to super is not used for inflation, because getView always builds rows
        // through createView.
        super(context, AppResources.layout.package_item);

        this.context = context;
        this.callback = callback;
        this.textColor = textColor;
        this.disabledTextColor = disabledTextColor;
        this.switchThumb = switchThumb;
        this.switchTrack = switchTrack;
        this.switchThumbTint = switchThumbTint;
        this.switchTrackTint = switchTrackTint;
        this.typeface = typeface;
    }

    /**
     * Helper to create a new list row.
     *
     * @param parent The parent view group for the new row.
     *
     * @return The view created.
     */
    @NonNull
    private View createView(@NonNull final ViewGroup parent) {

        // Inflate a new view.
        final View root = LayoutInflater.from(context).inflate(
                AppResources.layout.package_item, parent, false);

        // Create the view tag holder.
        final ViewTag viewTag = new ViewTag(root,
                root.findViewById(AppResources.IdResources.icon),
                root.findViewById(AppResources.IdResources.text1),
                root.findViewById(AppResources.IdResources.enabled));

        // Set the tag holder on the view for later retrieval.
        root.setTag(viewTag);

        // Clear the listeners before applying our configurations.
        viewTag.root.setOnClickListener(null);
        viewTag.enabled.setOnCheckedChangeListener(null);

        // Configure the view tag holder.
        ViewCompat.setAccessibilityDelegate(viewTag.text, new AccessibilityDelegateCompat() {

            @Override
            public void onInitializeAccessibilityNodeInfo(
                    @NonNull  final View v,
                    @NonNull  final AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(v, info);
                info.setChecked(viewTag.enabled.isChecked());
                info.setCheckable(true);
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
            }
        });

        // Setup the root view container on-click listener.
        viewTag.root.setOnClickListener(v -> {

            // If the view tag doesn't have a package,
            // or the items are disabled, we do nothing here.
            if (viewTag.appInfo == null || !enabled) {
                return;
            }

            // Build the new status and apply it.
            viewTag.appInfo.enabled = !viewTag.appInfo.enabled;
            AppLog.logDebug("GNCSApplicationAdapter.setOnClickListener -> Setting package ["
                    + viewTag.appInfo.packageName + "] to enabled " + viewTag.appInfo.enabled);

            if (callback != null) {
                callback.onItemStateChanged();
            }

            // Save the new status.
            saveAppInfo(viewTag.appInfo);

            // Rebinding runs setChecked with the new value. The checked listener then sees the
            // value already stored and returns, so the change is saved and reported only once.
            notifyDataSetChanged();
        });

        if (switchThumb != 0) {
            viewTag.enabled.setThumbResource(switchThumb);
        }
        if (switchTrack != 0) {
            viewTag.enabled.setTrackResource(switchTrack);
        }

        if (switchThumbTint != 0) {
            viewTag.enabled.
                    setThumbTintList(AppCompatResources.getColorStateList(context, switchThumbTint));
        }
        if (switchTrackTint != 0) {
            viewTag.enabled.
                    setTrackTintList(AppCompatResources.getColorStateList(context, switchTrackTint));
        }
        viewTag.enabled.setOnCheckedChangeListener((button, isChecked) -> {

            // If the view tag doesn't have a package,
            // or the setting didn't change we do nothing here.
            if (viewTag.appInfo == null || viewTag.appInfo.enabled == isChecked) {
                return;
            }

            // Build the new status and apply it.
            viewTag.appInfo.enabled = isChecked;
            AppLog.logDebug("GNCSApplicationAdapter.setOnCheckedChangeListener -> Setting package ["
                    + viewTag.appInfo.packageName + "] to enabled " + viewTag.appInfo.enabled);

            if (callback != null) {
                callback.onItemStateChanged();
            }

            // Save the new status.
            saveAppInfo(viewTag.appInfo);
        });
        return root;
    }

    /**
     * Helper to create and persist a GNCSApplicationInfo.
     *
     * @param appInfo the appInfo to be persisted.
     */
    private void saveAppInfo(
            final AppInfo appInfo) {
        // Only the package name and enabled flag are persisted; the icon and display name are not.
        final GNCSApplicationInfo settings = new GNCSApplicationInfo(appInfo.packageName,
                appInfo.enabled);
        GNCSSettings.getInstance().save(settings);
    }

    @NonNull
    @Override
    public View getView(int position,
                        @Nullable
                                View convertView,
                        @NonNull
                                ViewGroup parent) {

        // If the convert view is null, create it.
        if (convertView == null) {
            // Rows are recycled, so every view state is set again below rather than relying on
            // what the row showed before.
            convertView = createView(parent);
        }

        // Retrieve the tag from the view.
        final ViewTag viewTag = (ViewTag)convertView.getTag();

        // Applied on every bind, so recycled rows always keep the custom typeface.
        if (typeface != null) {
            viewTag.text.setTypeface(typeface);
        }

        // Check to see if this adapter has no items.
        if (getCount() == 0) {

            // Remove the icon view.
            viewTag.icon.setVisibility(View.GONE);

            // Set the row text to the no-apps message.
            viewTag.text.setText(context.getString(AppResources.string.no_apps_in_category));

            // Set the text color if a selector was provided in our constructor.
            if (textColor != 0) {
                viewTag.text.setTextColor(ContextCompat.getColor(context, textColor));
            }

            // Remove the enabled view and clean the view tag.
            viewTag.enabled.setVisibility(View.GONE);
            viewTag.appInfo = null;
        } else {

            // We are showing an {@link AppInfo} row.
            viewTag.appInfo = getItem(position);

            if (viewTag.appInfo != null) {

                if (viewTag.appInfo.icon == null) {

                    // Don't have an icon to display for the row.
                    viewTag.icon.setVisibility(View.GONE);
                } else {
                    viewTag.icon.setImageDrawable(viewTag.appInfo.icon);
                    viewTag.icon.setVisibility(View.VISIBLE);
                }

                // This is the adapter-wide flag from setEnabled, not the package's own enabled
                // state.
                viewTag.text.setEnabled(enabled);
                viewTag.text.setText(viewTag.appInfo.displayName);

                // Set the text color if a selector was provided in our constructor.
                if (enabled) {
                    if (textColor != 0) {
                        viewTag.text.setTextColor(ContextCompat.getColor(context, textColor));
                    }
                } else {
                    if (disabledTextColor != 0) {
                        viewTag.text.setTextColor(ContextCompat.getColor(context, disabledTextColor));
                    }
                }

                viewTag.enabled.setEnabled(enabled);
                // If this changes the switch, the checked listener fires. appInfo already holds
                // this value, so the listener returns without a callback or save.
                viewTag.enabled.setChecked(viewTag.appInfo.enabled);
            }
        }

        // Ensure that the view is cleared and leave the enabled view visible.
        convertView.setBackgroundColor(0);
        viewTag.enabled.setVisibility(View.VISIBLE);

        return convertView;
    }

    /**
     * Sets the enable state of all the items in this adapter.
     *
     * @param enabled If true, enables the items.
     */
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
        // Rebinds the visible rows so the text colour and switch state follow the new flag.
        notifyDataSetChanged();
    }

    /**
     * Interface <code>ItemCallback</code> defines a callback to report a change in a list item state
     */
    public interface ItemCallback {

        /**
         * Callback to report the list item has changed its state.
         */
        void onItemStateChanged();
    }

    /**
     * Static {@link ViewTag} container class to avoid {@link View#findViewById(int)} calls.
     */
    public static class ViewTag {

        @NonNull
        final View root;

        @NonNull
        final ImageView icon;

        @NonNull
        final TextView text;

        @NonNull
        final SwitchCompat enabled;

        /**
         * Null when the row shows no package; both listeners treat null as "do nothing".
         */
        @Nullable
        AppInfo appInfo;

        private ViewTag(@NonNull final View root,
                        @NonNull final ImageView icon,
                        @NonNull final TextView text,
                        @NonNull final SwitchCompat enabled) {
            this.root = root;
            this.icon = icon;
            this.text = text;
            this.enabled = enabled;
        }
    }

    //region: Private Members

    @ColorRes
    private final int textColor;

    @ColorRes
    private final int disabledTextColor;

    @NonNull
    private final Context context;

    @Nullable
    private final ItemCallback callback;

    @DrawableRes
    private final int switchThumb;

    @DrawableRes
    private final int switchTrack;

    @ColorRes
    private final int switchThumbTint;

    @ColorRes
    private final int switchTrackTint;

    @Nullable
    private final Typeface typeface;

    /**
     * Items start enabled until setEnabled(false) is called.
     */
    private boolean enabled = true;

    //endregion
}
