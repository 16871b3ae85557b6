package app.database.queries;

import Hg.E_2;

import Kg.F0_2;
import Kg.o0_2;

import androidx.lifecycle.Lifecycle;

import com.garmin.android.apps.dive.ui.BaseActivity;
import com.garmin.android.apps.dive.ui.FlowLifecycleKt;
import com.garmin.android.apps.dive.ui.explore.ExploreFlowCollector2;

import app.dive.util3.P0_2;

public abstract class ActivityStateCollector {
   public static final F0_2 activityStateFlow = Kg.t_2.c(null);
   public static final Ng.d scope = P0_2.d(E_2.e());
   /**
    * Must stay declared after activityStateFlow; static fields initialise in order.
    */
   public static final o0_2 stateFlow = new o0_2(ActivityStateCollector.activityStateFlow);

   /**
    * Ties collection to the activity's lifecycle at STARTED; each call makes a new collector.
    */
   public static void collectState(BaseActivity activity) {
      Lifecycle.State state = Lifecycle.State.STARTED;
      ExploreFlowCollector2 collector = new ExploreFlowCollector2(activity, 13);
      FlowLifecycleKt.collectOnLifecycle(activity, stateFlow, state, collector);
   }
}
