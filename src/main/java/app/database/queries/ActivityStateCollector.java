/*
 * Holds one process-wide state flow that starts at null and lets an activity collect it. Writers
 * push values into the mutable flow, while readers get only its read-only view. collectState hands
 * that view, the STARTED lifecycle state and a collector built for the activity to
 * collectInLifecycle.
 */
package app.database.queries;


import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import androidx.lifecycle.Lifecycle;

import com.garmin.android.apps.dive.ui.BaseActivity;
import com.garmin.android.apps.dive.ui.FlowLifecycleKtKt;
import com.garmin.android.apps.dive.ui.explore.ExploreFlowCollector2;

import app.dive.util3.CoroutineScopeFactory;

public abstract class ActivityStateCollector {
   public static final MutableStateFlow activityStateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
   /**
    * A supervisor job keeps a failing child coroutine from cancelling the other coroutines in this
    * scope.
    */
   public static final kotlinx.coroutines.CoroutineScope scope = CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorKt.SupervisorJob(null));
   public static final StateFlow stateFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(ActivityStateCollector.activityStateFlow);

   public static void collectState(BaseActivity activity) {
      Lifecycle.State state = Lifecycle.State.STARTED;
      ExploreFlowCollector2 collector = new ExploreFlowCollector2(activity, 13);
      FlowLifecycleKtKt.collectInLifecycle(activity, stateFlow, state, collector);
   }
}
