package app.orientation;

import Hg.B_2;
import Hg.E_2;
import Hg.O_2;

import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel;
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView;

import java.util.List;

/**
 * Takes a list of diver models and launches one coroutine per model on the IO dispatcher in the
 * given scope. It does not wait for them, so updates may finish in any order.
 */
public final class DiverModelFanOutCoroutine extends Ze.i implements if_.n_2 {
    public final TsbRadarContainerView $radarContainer;
    public final B_2 $scope;
    public Object L$0;

    public DiverModelFanOutCoroutine(B_2 coroutineScope, TsbRadarContainerView tsbRadarContainerView, Xe.c_2 continuation) {
        super(2, continuation);
        this.$scope = coroutineScope;
        this.$radarContainer = tsbRadarContainerView;
    }

    @Override
    public final Xe.c_2 create(Object obj, Xe.c_2 continuation) {
        DiverModelFanOutCoroutine diverModelFanOutCoroutine = new DiverModelFanOutCoroutine(this.$scope, this.$radarContainer, continuation);
        // The list argument is kept in L$0 so that invokeSuspend can iterate it.
        diverModelFanOutCoroutine.L$0 = obj;
        return diverModelFanOutCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DiverModelFanOutCoroutine) create((List) obj, (Xe.c_2) obj2)).invokeSuspend(Se.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ye.a_2 coroutineSingletons = Ye.a_2.COROUTINE_SUSPENDED;
        qh.b.a0(obj);
        // An empty list launches nothing.
        for (DiverModel diverModel : (List<DiverModel>) this.L$0) {
            Pg.e mainDispatcher = O_2.a;
            Pg.d ioDispatcher = Pg.d.f;
            DiverUpdateCoroutine diverUpdateCoroutine = new DiverUpdateCoroutine(this.$radarContainer, diverModel, null);
            B_2 coroutineScope = this.$scope;
            E_2.I(coroutineScope, ioDispatcher, null, diverUpdateCoroutine, 2);
        }
        return Se.B_2.a;
    }
}
