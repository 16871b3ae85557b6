/*
 * A suspend lambda bound to a DeveloperActivity. Its run launches DeveloperStartupCoroutine in
 * that activity's lifecycleScope and then completes with Unit without waiting for it.
 */
package com.garmin.android.apps.dive.ui.more.developer;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DeveloperActivityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final DeveloperActivity activity;

  public DeveloperActivityCoroutine(DeveloperActivity activity, Continuation completion) {
    super(2, completion);
    this.activity = activity;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    // The new instance must carry the same activity, since the activity is this lambda's only
    // state; the value argument is ignored.
    return new DeveloperActivityCoroutine(this.activity, completion);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((DeveloperActivityCoroutine)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(result);
    int defaultIndex = DeveloperActivity.DEFAULT_INDEX;
    DeveloperActivity screen = this.activity;
    // The inner coroutine is tied to the activity's lifecycle, not to this lambda's scope. So it
    // keeps running after this lambda completes, and it is cancelled when the activity's lifecycle
    // is destroyed.
    kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(screen), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeveloperStartupCoroutine(screen, null));
    return Unit.INSTANCE;
  }
}
