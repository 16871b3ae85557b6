/*
 * Computes a Boolean for the fragment from a connect-state response and a wifi-state response;
 * invoke seeds a fresh lambda with each pair and runs its body at once, without suspending.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb;

import kotlin.Unit;

import app.dive.util3.CoroutineScopeFactory;
import app.dive.util3.ServerResponse;
import app.proxy.AppUtils;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function3;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class TsbConnectToWifiReadyLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public ServerResponse connectState;
   public ServerResponse wifiState;
   public final TsbConnectToWifiFragment fragment;

   public TsbConnectToWifiReadyLambda(TsbConnectToWifiFragment fragment, Continuation continuation) {
      super(3, continuation);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object connectState, Object wifiState, Object continuation) {
      // Building a new instance on every call keeps the two response fields of one combination
      // apart from any other.
      TsbConnectToWifiReadyLambda lambda = new TsbConnectToWifiReadyLambda(this.fragment, (Continuation)continuation);
      lambda.connectState = (ServerResponse)connectState;
      lambda.wifiState = (ServerResponse)wifiState;
      return lambda.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      ServerResponse connectState = this.connectState;
      ServerResponse wifiState = this.wifiState;
      boolean ready;
      // Without network info the answer is false. With it, the answer is true unless the connect
      // state is complete and the wifi state is not failed, so a complete connect plus a
      // non-failed wifi state gives false.
      if (this.fragment.getNetworkInfo() != null) {
         ready = true;
         if (connectState != null && connectState.isComplete() && !CoroutineScopeFactory.isFailed(wifiState)) {
            ready = false;
         }
      } else {
         ready = false;
      }

      return ready;
   }
}
