/*
 * Holds the resume state of AlleBexWorker.doWork, and its completion is a CallerContinuation.
 * invokeSuspend stores the resumed value, sets the top bit of flags and calls doWork again with
 * this object.
 */
package app.allebex;

import com.garmin.device.filetransfer.core.background.AlleBexWorker;

import coroutine1.CallerContinuation;

import kotlin.coroutines.Continuation;

public final class DoWorkContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

   public Object result;

   public int flags;

   public AlleBexWorker savedWorker;

   public final AlleBexWorker worker;

   public DoWorkContinuation(AlleBexWorker worker, CallerContinuation completion) {
      super(completion);
      this.worker = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.worker.doWork(this);
   }
}
