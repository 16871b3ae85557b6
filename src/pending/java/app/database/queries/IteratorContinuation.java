/*
 * Resumption frame for FenveTixNotifier.dispatchToListeners. Besides the result and state label,
 * it has a slot for an iterator. On resume it calls the method again with this frame.
 */
package app.database.queries;

import java.util.Iterator;

public final class IteratorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Iterator iterator;
   public Object result;
   public int label;
   public final FenveTixNotifier owner;

   public IteratorContinuation(FenveTixNotifier owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.dispatchToListeners(this);
   }
}
