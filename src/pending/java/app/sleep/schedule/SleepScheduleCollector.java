/*
 * A suspend lambda of two arguments that enables the custom sleep schedule's save button exactly
 * when the fragment's selected days are non-empty. invoke builds a fresh instance bound to the
 * same fragment through create, then runs its body at once with Unit.
 */
package app.sleep.schedule;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.binding.SettingsBinding;
import app.proxy.AppUtils;
import kotlin.coroutines.Continuation;
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.CustomSleepScheduleFragment;
import kotlin.jvm.functions.Function2;

import java.util.Collection;
import java.util.Map;

public final class SleepScheduleCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public final CustomSleepScheduleFragment fragment;

   public SleepScheduleCollector(CustomSleepScheduleFragment fragment, Continuation coroutineTask) {
      super(2, coroutineTask);
      this.fragment = fragment;
   }

   @Override
   public Object invokeSuspend(final Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the resumed result holds a failure, before any view is touched.
      kotlin.ResultKt.throwOnFailure(result);
      SettingsBinding binding = (SettingsBinding) this.fragment.bindingHolder.value;
      // When the binding holder has no value, the button is left unchanged.
      if (binding != null) {
         // An empty selection disables the button, and any selected day enables it.
         binding.saveButton.setEnabled(!((Collection) this.fragment.getSelectedDays()).isEmpty());
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(final Object value, final Continuation coroutineTask) {
      SleepScheduleCollector showDetails = new SleepScheduleCollector(this.fragment, coroutineTask);
      Continuation create = (Continuation)showDetails;
      return create;
   }

   @Override
   public final Object invoke(final Object param, final Object continuation) {
      Continuation data = (Continuation)continuation;
      // The map argument reaches create but is never read; only the fragment's state decides the
      // outcome.
      Map newRequest = (Map)param;
      SleepScheduleCollector err = (SleepScheduleCollector)this.create(newRequest, data);
      Unit rawTaskList = Unit.INSTANCE;
      // The body never suspends, so its result is discarded and Unit is returned directly.
      err.invokeSuspend(rawTaskList);
      return rawTaskList;
   }
}
