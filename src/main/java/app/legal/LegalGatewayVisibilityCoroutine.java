/*
 * Each call to invoke builds a fresh instance through create, stores the incoming state in event
 * and runs invokeSuspend once. The body has no suspension point, so every event is handled
 * completely in that single run. The chosen visibility is 8, View.GONE, for a
 * ConnectedMeteredState and 0, View.VISIBLE, for anything else.
 */
package app.legal;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.view.View;

import app.clicks.DeferredNotifyRunnable;
import app.connectivity.ConnectedMeteredState;
import app.connectivity.ConnectivityState;
import app.proxy.AppUtils;

import kotlin.coroutines.Continuation;

import com.garmin.android.lib.legal.LegalGatewayActivity;

import kotlin.jvm.functions.Function2;

/**
 * Hides the activity's locale button while the connectivity state is a ConnectedMeteredState
 * and shows it otherwise.
 */
public final class LegalGatewayVisibilityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * This field is set only by create. invokeSuspend casts it to ConnectivityState, so it must
    * hold that type when the body runs.
    */
   public Object event;
   public final LegalGatewayActivity activity;

   public LegalGatewayVisibilityCoroutine(LegalGatewayActivity activity, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      LegalGatewayVisibilityCoroutine coroutine = new LegalGatewayVisibilityCoroutine(this.activity, continuation);
      coroutine.event = value;
      return coroutine;
   }

   @Override
   public final Object invoke(Object state, Object continuation) {
      // The result of invokeSuspend is discarded and Unit is returned directly. That is consistent
      // because the body always returns Unit.
      LegalGatewayVisibilityCoroutine coroutine = (LegalGatewayVisibilityCoroutine)this.create((ConnectivityState)state, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      AppUtils.throwIfFailed(result);
      int visibility;
      if ((ConnectivityState)this.event instanceof ConnectedMeteredState) {
         visibility = 8;
      } else {
         visibility = 0;
      }

      View button = this.activity.legalLocaleButton;
      // If the button field is null, no visibility change is made. Otherwise a
      // DeferredNotifyRunnable, carrying the button, the chosen visibility and the value 2, is
      // posted to run later on the button's UI thread rather than being applied inline.
      if (button != null) {
         button.post(new DeferredNotifyRunnable(button, visibility, 2));
      }

      return Unit.INSTANCE;
   }
}
