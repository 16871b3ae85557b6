/*
 * A suspend lambda of arity two that, when run, starts ClearTsbDatabaseTask in TsbRepository's own
 * coroutine scope and finishes at once with Unit.
 */
package com.garmin.android.apps.dive.ui.more.developer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.tsb.ClearTsbDatabaseTask;
import app.tsb.TsbRepository;

public final class LaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  @Override
  public final Continuation create(Object value, Continuation completion) {
    // Builds a fresh instance per run; the value argument is ignored because the lambda captures
    // no state.
    return new LaunchCoroutine(2, completion);
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    return ((LaunchCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(result);
    TsbRepository repository = TsbRepository.INSTANCE;
    ClearTsbDatabaseTask task = new ClearTsbDatabaseTask();
    // Launched in the repository's tsbScope, not the caller's scope, so the clear's job belongs to
    // that scope and is not cancelled when the caller is; this coroutine does not wait for it.
    kotlinx.coroutines.BuildersKt.launch(repository.getTsbScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2) task);
    return Unit.INSTANCE;
  }

  public LaunchCoroutine(int arity, Continuation completion) {
    super(arity, completion);
  }
}
