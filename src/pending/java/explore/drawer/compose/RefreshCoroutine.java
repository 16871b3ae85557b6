package explore.drawer.compose;

import app.dive.explore.ExploreRepository;
import app.dive.explore.LaunchSearchHistoryInsert;

/**
 * Launches a search-history task for the given label on the repository's scope.
 */
public final class RefreshCoroutine extends Ze.i implements if_.n_2 {
    public final String label;

    /**
     * Arity 2 matches the two-argument invoke; the label is fixed for the life of each instance.
     */
    public RefreshCoroutine(String label, Xe.c_2 $completion) {
        super(2, $completion);
        this.label = label;
    }

    @Override
    public final Xe.c_2 create(Object value, Xe.c_2 $completion) {
        return new RefreshCoroutine(label, $completion);
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // Each call builds a fresh instance through create, so repeated invocations never share
        // state, and always yields Unit.
        RefreshCoroutine coroutine = (RefreshCoroutine) create(o1, (Xe.c_2) o2);
        Se.B_2 unit = Se.B_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        qh.b.a0(result);

        ExploreRepository repo = ExploreRepository.INSTANCE;
        String label = this.label;
        Hg.E_2.I(ExploreRepository.scope, null, null, new LaunchSearchHistoryInsert(label, null), 3);
        return Se.B_2.a;
    }
}
