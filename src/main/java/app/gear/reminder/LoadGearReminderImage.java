/*
 * Coroutine body that starts an image download for a gear reminder. invoke makes a fresh copy for
 * the given scope and runs it. invokeSuspend asks Glide for the URL as a bitmap and passes in a
 * GearReminderTarget, which shows the notification when the load finishes. The body never
 * suspends: it returns as soon as the request is handed to Glide, and the notification appears
 * later through the target's callbacks.
 */
package app.gear.reminder;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

import android.content.Context;

import app.proxy.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.garmin.android.apps.dive.database.dto.gear.GearServiceReminder;

/** Loads the gear image from the given URL as a bitmap and hands it to a {@link GearReminderTarget}. */
public final class LoadGearReminderImage extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final GearServiceReminder reminder;
    public final String url;

    public LoadGearReminderImage(Context context, String url, GearServiceReminder reminder, Continuation continuation) {
        // Arity 2 matches the two arguments of invoke, the scope and the completion.
        super(2, continuation);
        this.context = context;
        this.url = url;
        this.reminder = reminder;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored, so the copy carries only the context, the URL and the
        // reminder.
        return new LoadGearReminderImage(this.context, this.url, this.reminder, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A new instance is built for each call, so each run starts with its own coroutine state.
        LoadGearReminderImage load = (LoadGearReminderImage) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        load.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        // asBitmap is what guarantees that the resource reaching
        // GearReminderTarget.onResourceReady is a Bitmap.
        RequestBuilder builder = Glide.with(this.context).asBitmap().load(this.url);
        builder.into(new GearReminderTarget(this.context, this.reminder));
        return Unit.INSTANCE;
    }
}
