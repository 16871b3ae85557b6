package app.legal;

import stdlib.Unit;

import coroutineintrinsics.CoroutineSingletons;

import coroutinejvm.SuspendLambda;

import android.view.View;

import app.clicks.DeferredNotifyRunnable;
import app.connectivity.ConnectedMeteredState;
import app.connectivity.ConnectivityState;
import app.proxy.AppUtils;

import coroutine2.Continuation2;

import com.garmin.android.lib.legal.LegalGatewayActivity;

import functions2.Function2;

/**
 * Hides the activity's locale button while the connectivity state is a ConnectedMeteredState
 * and shows it otherwise.
 */
public final class LegalGatewayVisibilityCoroutine extends SuspendLambda implements Function2 {
   public Object event;
   public final LegalGatewayActivity activity;

   public LegalGatewayVisibilityCoroutine(LegalGatewayActivity activity, Continuation2 continuation) {
      super(2, continuation);
      this.activity = activity;
   }

   @Override
   public final Continuation2 create(Object value, Continuation2 continuation) {
      LegalGatewayVisibilityCoroutine coroutine = new LegalGatewayVisibilityCoroutine(this.activity, continuation);
      coroutine.event = value;
      return coroutine;
   }

   @Override
   public final Object invoke(Object state, Object continuation) {
      LegalGatewayVisibilityCoroutine coroutine = (LegalGatewayVisibilityCoroutine)this.create((ConnectivityState)state, (Continuation2)continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      AppUtils.throwIfFailed(result);
      int visibility;
      // 8 is View.GONE and 0 is View.VISIBLE, so the button takes no layout space while metered.
      if ((ConnectivityState)this.event instanceof ConnectedMeteredState) {
         visibility = 8;
      } else {
         visibility = 0;
      }

      View button = this.activity.legalLocaleButton;
      // Until the button exists, the update for this value is dropped rather than queued.
      if (button != null) {
         // Posting runs the change on the view's UI thread, whichever thread collected the state.
         button.post(new DeferredNotifyRunnable(button, visibility, 2));
      }

      return Unit.INSTANCE;
   }
}
