/*
 * Coroutine body that returns a display name chosen by onboarding type: the device record's name
 * for Intro, and the GCM activity type's name for anything else. create copies the captured type
 * and record with a new completion; invoke runs that copy at once and returns its name without
 * suspending.
 */
package norvefen;

import app.input.ActivityType;

import com.garmin.android.apps.dive.database.dto.DeviceRecord;
import com.garmin.android.apps.dive.ui.home.onboarding.DiveOnboardingType;

import java.io.Serializable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Resolves the name shown for an onboarding step.
 */
public final class OnboardingTitleResolver extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Typed Serializable but compared by reference with DiveOnboardingType.Intro, so only that
     * exact enum constant selects the device name.
     */
    public final Serializable type;

    public final DeviceRecord record;

    public OnboardingTitleResolver(Serializable type, DeviceRecord record, Continuation completion) {
        super(2, completion);
        this.type = type;
        this.record = record;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new OnboardingTitleResolver(type, record, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((OnboardingTitleResolver) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Any other value, including null, gives the activity name; record is read only for Intro,
        // so it may be null for other types.
        if (type == DiveOnboardingType.Intro) {
            return record.getDisplayName();
        } else {
            return ActivityType.GCM.getDisplayName();
        }
    }
}
