package app.sleep.schedule;

import core.Unit;
import coroutine2.intrinsics.CoroutineSingletons;
import coroutine2.impl.SuspendLambda;
import app.binding.SettingsBinding;
import app.proxy.AppUtils;
import coroutine2.Continuation2;
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.CustomSleepScheduleFragment;
import functions2.Function2;

import java.util.Collection;
import java.util.Map;

/**
 * Runs for each emitted map and enables save only while at least one day is selected.
 */
public final class SleepScheduleCollector extends SuspendLambda implements Function2 {
   public final CustomSleepScheduleFragment fragment;

   public SleepScheduleCollector(CustomSleepScheduleFragment fragment, Continuation2 coroutineTask) {
      super(2, coroutineTask);
      this.fragment = fragment;
   }

   @Override
   public Object invokeSuspend(final Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      AppUtils.throwIfFailed(result);
      SettingsBinding binding = (SettingsBinding) this.fragment.bindingHolder.value;
      // A null binding skips the update instead of failing.
      if (binding != null) {
         binding.saveButton.setEnabled(!((Collection) this.fragment.getSelectedDays()).isEmpty());
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Continuation2 create(final Object value, final Continuation2 coroutineTask) {
      SleepScheduleCollector showDetails = new SleepScheduleCollector(this.fragment, coroutineTask);
      Continuation2 create = (Continuation2)showDetails;
      return create;
   }

   @Override
   public final Object invoke(final Object param, final Object continuation) {
      Continuation2 data = (Continuation2)continuation;
      Map newRequest = (Map)param;
      SleepScheduleCollector err = (SleepScheduleCollector)this.create(newRequest, data);
      Unit rawTaskList = Unit.INSTANCE;
      err.invokeSuspend(rawTaskList);
      return rawTaskList;
   }
}
