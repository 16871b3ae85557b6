/*
 * Holds the resume state of SyncFinishTracker.waitForIdle between suspensions. invokeSuspend
 * stores the resumed value, sets the top bit of flags, and calls waitForIdle again with this same
 * object.
 */
package app.allebex;

import kotlin.coroutines.Continuation;

public final class ProcessContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

   public Object result;

   public int flags;

   public SyncFinishTracker savedState;

   public final SyncFinishTracker processor;

   public ProcessContinuation(SyncFinishTracker processor, Continuation completion) {
      super(completion);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.processor.waitForIdle(this);
   }
}
