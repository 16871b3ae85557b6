/*
 * Routes values from several flows into TsbLocationFragment, with caseId choosing how each emitted
 * value is handled. Cases 0 and default refresh the drawer content. Case 1 shows the status
 * overlay only on lost signal, and case 2 passes the diver models to the diver filter. emit does
 * its work at once and always returns Unit, so it never suspends.
 */
package app.orientation;

import kotlin.Unit;

import android.location.Location;

import androidx.constraintlayout.widget.ConstraintLayout;


import com.garmin.android.apps.dive.network.tsb.dto.StatusFreshness;
import com.garmin.android.apps.dive.network.tsb.dto.TsbStatus;
import com.garmin.android.apps.dive.ui.profile.devices.DeviceClickListener;
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModelContainer;
import com.garmin.android.apps.dive.ui.tsb.radar.TsbLocationFragment;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import tsb.TsbStatusState;

import views.ViewVisibility;

public final class TsbStatusCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int caseId;
    public final TsbLocationFragment fragment;

    public TsbStatusCollector(TsbLocationFragment tsbLocationFragment, int i) {
        this.caseId = i;
        this.fragment = tsbLocationFragment;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        Object divers = null;
        Unit unit = Unit.INSTANCE;
        // caseId is fixed at construction, so each collector handles exactly one value type. Any
        // id other than 0, 1 or 2 treats the value as a Location.
        switch (this.caseId) {
            case 0:
                TsbStatus tsbStatus = (TsbStatus) obj;
                ReentrantLock reentrantLock = TsbLocationFragment.viewpointLock;
                this.fragment.updateDrawerContent();
                return unit;
            case 1:
                TsbStatusState tsbStatusState = (TsbStatusState) obj;
                TsbLocationFragment tsbLocationFragment = this.fragment;
                ConstraintLayout constraintLayout = tsbLocationFragment.requireBinding(null).overlay.statusLayout;
                boolean z = false;
                // The overlay is visible only when the state is non-null and its freshness is
                // NoSignal. A null state hides it.
                if (tsbStatusState != null && tsbStatusState.freshness == StatusFreshness.NoSignal) {
                    z = true;
                }
                ViewVisibility.setVisible(constraintLayout, z);
                // A new listener is set on every emission, so a click always acts on the most
                // recent state, which may be null.
                tsbLocationFragment.requireBinding(null).overlay.statusContainer.setOnClickListener(new DeviceClickListener(7, tsbStatusState, tsbLocationFragment));
                return unit;
            case 2:
                DiverModelContainer diverModelContainer = (DiverModelContainer) obj;
                TsbLocationFragment tsbLocationFragment2 = this.fragment;
                // A null container passes a null list to filterDivers.
                if (diverModelContainer != null) {
                    divers = diverModelContainer.getModels();
                }
                ReentrantLock reentrantLock2 = TsbLocationFragment.viewpointLock;
                tsbLocationFragment2.filterDivers((List) divers);
                return unit;
            default:
                Location location = (Location) obj;
                ReentrantLock reentrantLock3 = TsbLocationFragment.viewpointLock;
                this.fragment.updateDrawerContent();
                return unit;
        }
    }
}
