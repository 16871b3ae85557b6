/*
 * A suspend lambda of arity two whose single run returns AuthenticationHelper.getActiveAccount()
 * as the coroutine's result. It holds no state, so create returns a new instance bound only to the
 * given completion.
 */
package com.garmin.android.apps.dive.ui.more.developer;

import app.util3.AuthenticationHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PlaceholderCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new PlaceholderCoroutine(2, completion);
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    return ((PlaceholderCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows a failed resume result before reading the account, so the account is looked up only
    // on a successful resume.
    kotlin.ResultKt.throwOnFailure(result);
    return AuthenticationHelper.getActiveAccount();
  }

  public PlaceholderCoroutine(int arity, Continuation completion) {
    super(arity, completion);
  }
}
