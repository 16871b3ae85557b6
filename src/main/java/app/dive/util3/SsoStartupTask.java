/*
 * Opens the startup screen unless the app is in the background. It asks ForegroundTracker for the
 * current state and logs the decision under the SSOUtil tag. When the app is in the foreground it
 * builds the intent through DiveUtils and starts it from the application context. create returns a
 * fresh task per completion, and invoke runs it at once with Unit, so nothing suspends.
 */
package app.dive.util3;

import android.content.Context;
import android.content.Intent;

import app.adapters.AppHelpers;
import app.background.ForegroundTracker;
import app.proxy.AppUtils;
import com.garmin.android.apps.dive.DiveApp;
import com.garmin.android.apps.dive.onboarding.OnboardingNetworkHandler;
import com.garmin.android.apps.dive.ui.StartupActivity;
import utils.DiveUtils;

public final class SsoStartupTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   @Override
   public final kotlin.coroutines.Continuation 
   create(Object scope, kotlin.coroutines.Continuation completion) {
      return new SsoStartupTask(2, completion);
   }

   @Override
   public final Object
   invoke(Object scope, Object completion) {
      return ((SsoStartupTask)create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object
   invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      AppUtils.throwIfFailed(result);
      SsoUtil environment = SsoUtil.instance;
      Context appContext = DiveApp.appContext;
      Context context = AppHelpers.getAppContext();
      // This is read when the task runs, not when it is scheduled, so if the app moves to the
      // background in between, the launch is skipped.
      boolean inBackground = ForegroundTracker.getInstance().isInBackground();
      if (inBackground) {
         AppLogger.info2("SSOUtil", "NOT launching 'StartupActivity', app is in the background");
      } else {
         AppLogger.info2("SSOUtil", "launching 'StartupActivity'...");
         OnboardingNetworkHandler handler = StartupActivity.Companion.getOnboardingNetworkHandler();
         Intent intent = DiveUtils.launchStartupActivity(context);
         // This starts from the application context rather than an activity, and Android requires
         // FLAG_ACTIVITY_NEW_TASK on intents started that way.
         context.startActivity(intent);
      }

      return kotlin.Unit.INSTANCE;
   }

   public SsoStartupTask(int arity, kotlin.coroutines.Continuation completion) {
      super(arity, completion);
   }
}
