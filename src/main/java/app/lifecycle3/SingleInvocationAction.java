package app.lifecycle3;

import kotlin.jvm.functions.Function0;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A block and the flag that arms it: a click runs the block only when it flips executed from true
 * to false (DispatchingClickListener kinds 27 and 28).
 */
public class SingleInvocationAction {
   public final AtomicBoolean executed = new AtomicBoolean(true);
   public final Function0 action;

   public SingleInvocationAction(Function0 block) {
      this.action = block;
   }
}
