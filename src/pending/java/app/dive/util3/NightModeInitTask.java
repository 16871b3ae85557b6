package app.dive.util3;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import app.adapters.AppHelpers;
import app.proxy.AppUtils;
import com.garmin.android.apps.dive.DiveApp;
import com.garmin.android.apps.dive.ui.more.settings.NightMode;

/**
 * Coroutine step taking two arguments that finishes without ever suspending.
 */
public final class NightModeInitTask extends Ze.i implements if_.n_2 {
   @Override
   public final Xe.c_2 
   create(Object scope, Xe.c_2 completion) {
      return new NightModeInitTask(2, completion);
   }

   @Override
   public final Object 
   invoke(Object scope, Object completion) {
      // Each invoke builds a fresh instance, so no state carries over between runs.
      return ((NightModeInitTask)create((Hg.B_2)scope, (Xe.c_2)completion)).invokeSuspend(Se.B_2.a);
   }

   @Override
   public final Object
   invokeSuspend(Object result) {
      Ye.a_2 ch = Ye.a_2.COROUTINE_SUSPENDED;
      // Checked before any side effect so a failed incoming result stops the step.
      AppUtils.throwIfFailed(result);
      Context context = DiveApp.appContext;
      com.bumptech.glide.b.b(AppHelpers.getAppContext()).a();
      NightMode.Companion.getClass();
      // -1 lets the app follow the system night mode
      AppCompatDelegate.setDefaultNightMode(-1);
      return Se.B_2.a;
   }

   public NightModeInitTask(int arity, Xe.c_2 completion) {
      super(arity, completion);
   }
}
