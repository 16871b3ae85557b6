/*
 * Holds the resume state of AlleBexWorker.runSyncs between suspensions, with savedState and
 * savedWorker as fields for values kept across them. invokeSuspend records the resumed value, sets
 * the top bit of flags and re-enters runSyncs with a null first argument.
 */
package app.allebex;

import com.garmin.device.filetransfer.core.background.AlleBexWorker;

import kotlin.coroutines.Continuation;

public final class TransferWorkerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

   public Object result;

   public int flags;

   public SyncFinishTracker savedState;

   public AlleBexWorker savedWorker;

   public final AlleBexWorker worker;

   public TransferWorkerContinuation(AlleBexWorker worker, Continuation completion) {
      super(completion);
      this.worker = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.worker.runSyncs(null, this);
   }
}
