/*
 * Suspend function of two ints that returns the index to move to: the current index plus one when
 * the target exceeds threshold, kept within the list's bounds.
 */
package dive.ui.layout;

import app.proxy.AppUtils;
import kotlin.jvm.functions.Function3;
import kotlinx.collections.immutable.ImmutableList;

public final class ClampedIndexLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function3<Object, Object, Object, Object> {

    public final float threshold;
    public final ImmutableList items;
    public int currentIndex;
    public int targetIndex;

    public ClampedIndexLambda(float threshold, ImmutableList items, kotlin.coroutines.Continuation completion) {
        super(3, completion);
        this.threshold = threshold;
        this.items = items;
    }

    @Override
    public final Object invoke(Object currentArg, Object targetArg, Object completionArg) {
        int current = ((Number) currentArg).intValue();
        int target = ((Number) targetArg).intValue();
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) completionArg;
        // A fresh instance per call, so separate calls never share currentIndex and targetIndex.
        ClampedIndexLambda clampedIndexLambda = new ClampedIndexLambda(threshold, items, completion);
        clampedIndexLambda.currentIndex = current;
        clampedIndexLambda.targetIndex = target;
        return clampedIndexLambda.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        int lastIndex = items.size() - 1;
        int index = currentIndex;
        // The int target is widened to float for the comparison; a target equal to threshold does
        // not advance.
        if (targetIndex > threshold) {
            index++;
        }
        // With 5 items, current 4, target 10 and threshold 3 give 5, clamped to 4; current 2 with
        // target 1 stays 2. With an empty list the bounds are 0 and -1, and coerceIn throws
        // IllegalArgumentException.
        return new Integer(kotlin.ranges.RangesKt.coerceIn(index, 0, lastIndex));
    }
}
