/*
 * Coroutine body that applies an integer count to a Material BadgeDrawable. invoke builds a fresh
 * instance through create, which stores the count in badgeCount, then runs invokeSuspend on it.
 * invokeSuspend sets the badge number and shows the badge only when the count is positive. It
 * never suspends.
 */
package tsb;

import com.google.android.material.badge.BadgeDrawable;

public final class BadgeCountUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public int badgeCount;
    public final BadgeDrawable badge;

    public BadgeCountUpdater(BadgeDrawable badge, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.badge = badge;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        BadgeCountUpdater instance = new BadgeCountUpdater(badge, completion);
        instance.badgeCount = ((Number) value).intValue();
        return instance;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int count = ((Number) o).intValue();
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) o1;
        BadgeCountUpdater instance = (BadgeCountUpdater) create(Integer.valueOf(count), completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before the badge is touched.
        kotlin.ResultKt.throwOnFailure(result);
        int count = this.badgeCount;
        BadgeDrawable badge = this.badge;
        badge.setNumber(count);
        // Example: a count of 3 shows the badge with 3, while 0 or any negative count hides it.
        badge.setVisible(count > 0);
        return kotlin.Unit.INSTANCE;
    }
}
