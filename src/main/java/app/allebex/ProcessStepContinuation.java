package app.allebex;

import kotlin.coroutines.Continuation;

/**
 * Resume state for awaitSyncStart on the given coordinator, kept across each suspension.
 */
public final class ProcessStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

   public Object result;

   public int flags;

   public SyncCoordinator savedState;

   public final SyncCoordinator processor;

   public ProcessStepContinuation(SyncCoordinator processor, Continuation completion) {
      super(completion);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The top bit tells awaitSyncStart to reuse this object when it resumes.
      this.flags |= Integer.MIN_VALUE;
      return this.processor.awaitSyncStart(this);
   }
}
