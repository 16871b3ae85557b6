/*
 * Resumption frame for SwitchCollector.emit. It keeps the resumed result and state label, then
 * calls emit again with this frame so the collector continues where it suspended.
 */
package app.dive.request;

import certifications.ui.SwitchCollector;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final SwitchCollector flow;

   public EmitContinuation(SwitchCollector flow, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.flow = flow;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.flow.emit(null, this);
   }
}
