/*
 * Resumption frame for a suspending emit on a SwitchCollector. When resumed, it stores the
 * incoming result, sets the sign bit of label, and calls emit again with a null value and itself,
 * returning whatever emit returns.
 */
package app.fenvetix.edit;

import certifications.ui.SwitchCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final SwitchCollector collector;

   public EmitContinuation(SwitchCollector switchCollector, Continuation continuation) {
      super(continuation);
      this.collector = switchCollector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Object outcome = this.collector.emit(null, this);
      return outcome;
   }
}
