/*
 * Combines a proceed flag, a wifi server response and a wifi-enabled flag into a single
 * ServerResponse for the connected step. invoke copies the three inputs into a fresh lambda and
 * runs its body at once, without suspending.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb;

import kotlin.Unit;

import app.dive.util3.CoroutineScopeFactory;
import app.dive.util3.ServerResponse;
import app.proxy.AppUtils;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function4;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class TsbWifiResultCombinerLambda extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
   public boolean canProceed;
   public Boolean wifiEnabled;
   public ServerResponse wifiResource;

   public TsbWifiResultCombinerLambda(int arity, Continuation continuation) {
      super(arity, continuation);
   }

   @Override
   public final Object invoke(Object canProceed, Object wifiResource, Object wifiEnabled, Object continuation) {
      boolean proceed = (Boolean)canProceed;
      TsbWifiResultCombinerLambda lambda = new TsbWifiResultCombinerLambda(4, (Continuation)continuation);
      lambda.canProceed = proceed;
      lambda.wifiResource = (ServerResponse)wifiResource;
      lambda.wifiEnabled = (Boolean)wifiEnabled;
      return lambda.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      boolean canProceed = this.canProceed;
      ServerResponse wifiResource = this.wifiResource;
      Boolean wifiEnabled = this.wifiEnabled;
      ServerResponse combined = null;
      // When proceeding is not allowed, the result is null rather than a response.
      if (canProceed) {
         // A null enabled flag or a failed wifi response gives a response with no result, no error
         // and every flag false.
         if (wifiEnabled != null && !CoroutineScopeFactory.isFailed(wifiResource)) {
            // When a WifiResult is present, it is paired with the enabled flag and the third flag
            // is set to true; for example, a result with wifi enabled gives Result(result, true).
            if ((wifiResource != null ? (TsbConnectedViewModel.WifiResult)wifiResource.getResult() : null) != null) {
               combined = new ServerResponse(new TsbConnectedStep.Result((TsbConnectedViewModel.WifiResult)wifiResource.getResult(), wifiEnabled.booleanValue()), null, true, false, false);
            } else if (wifiResource != null) {
               // Without a result, the error is carried over and the third flag is true only if
               // that error is non-null; a null wifi response that is not failed returns null.
               combined = new ServerResponse(null, wifiResource.getError(), wifiResource.getError() != null, false, false);
            }
         } else {
            combined = new ServerResponse(null, null, false, false, false);
         }
      }

      return combined;
   }
}
