/*
 * Glide target that turns an image load into a gear reminder notification. Whatever the outcome,
 * the notifier gets this target's context and reminder, together with the loaded bitmap on success
 * and null otherwise. Both fields are set only in the constructor, so each target serves a single
 * reminder.
 */
package app.gear.reminder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.garmin.android.apps.dive.database.dto.gear.GearServiceReminder;
import com.garmin.android.apps.dive.managers.gear.GearReminderNotifier;

/** Shows the gear reminder notification once the gear image has loaded, or without an image when the load is cleared. */
final public class GearReminderTarget extends CustomTarget {
    public final Context context;
    public final GearServiceReminder reminder;

    public GearReminderTarget(Context context, GearServiceReminder reminder) {
        this.context = context;
        this.reminder = reminder;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        GearReminderNotifier.INSTANCE.showNotification(this.context, this.reminder, null);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        // A failed load, for example from an unreachable URL, shows the notification without an
        // image rather than dropping it.
        GearReminderNotifier.INSTANCE.showNotification(this.context, this.reminder, null);
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        // This cast relies on the request being made with asBitmap. A request for any other
        // resource type would throw ClassCastException here.
        GearReminderNotifier.INSTANCE.showNotification(this.context, this.reminder, (Bitmap) resource);
    }
}
