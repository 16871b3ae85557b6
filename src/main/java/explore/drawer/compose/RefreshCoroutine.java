/*
 * Runs as a coroutine body that never suspends. create copies the label into a fresh instance
 * bound to the given continuation, invoke runs that instance once, and invokeSuspend hands the
 * label to launchSearchHistoryInsertOnScope.
 */
package explore.drawer.compose;

import app.dive.explore.ExploreRepository;
import app.dive.explore.LaunchSearchHistoryInsertKt;

/**
 * Launches a search-history task for the given label on the repository's scope.
 */
public final class RefreshCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String label;

    public RefreshCoroutine(String label, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.label = label;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new RefreshCoroutine(label, completion);
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        RefreshCoroutine coroutine = (RefreshCoroutine) create(o1, (kotlin.coroutines.Continuation) o2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The body completes synchronously, so invoke returns Unit directly instead of a
        // suspension marker.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result passed in is rethrown before any work is done.
        kotlin.ResultKt.throwOnFailure(result);

        // Reading INSTANCE initializes the repository object before the insert is launched.
        ExploreRepository repo = ExploreRepository.INSTANCE;
        String label = this.label;
        LaunchSearchHistoryInsertKt.launchSearchHistoryInsertOnScope(label);
        return kotlin.Unit.INSTANCE;
    }
}
