/*
 * Clears Glide's in-memory image cache, then sets the app-wide default night mode from inside a
 * coroutine body. create returns a fresh task for each completion, and invoke runs that task at
 * once with Unit, so the body finishes without suspending and returns Unit.
 */
package app.dive.util3;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import app.adapters.AppHelpers;
import app.proxy.AppUtils;
import com.garmin.android.apps.dive.DiveApp;
import com.garmin.android.apps.dive.ui.more.settings.NightMode;

public final class NightModeInitTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   @Override
   public final kotlin.coroutines.Continuation 
   create(Object scope, kotlin.coroutines.Continuation completion) {
      return new NightModeInitTask(2, completion);
   }

   @Override
   public final Object 
   invoke(Object scope, Object completion) {
      return ((NightModeInitTask)create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object
   invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons ch = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      AppUtils.throwIfFailed(result);
      Context context = DiveApp.appContext;
      // Glide requires clearMemory to run on the main thread, so this task must be dispatched on
      // that thread.
      com.bumptech.glide.Glide.get(AppHelpers.getAppContext()).clearMemory();
      NightMode.Companion.getClass();
      // -1 lets the app follow the system night mode
      AppCompatDelegate.setDefaultNightMode(-1);
      return kotlin.Unit.INSTANCE;
   }

   /**
    * The arity is passed in by the caller; create always passes 2, matching the scope and
    * completion parameters of invoke.
    */
   public NightModeInitTask(int arity, kotlin.coroutines.Continuation completion) {
      super(arity, completion);
   }
}
