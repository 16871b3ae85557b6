package app.lifecycle3;

import app.factory.TimerTaskRunner;

import kotlin.jvm.functions.Function0;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps a block, its delay in milliseconds and the runner now pending, if any.
 */
public final class DelayedAction extends SingleInvocationAction {
   public final long delayMillis;
   public TimerTaskRunner pending;
   /** Armed when no run happened within the last delay; a click runs the block only while armed. */
   public final AtomicBoolean executed = new AtomicBoolean(true);
   public final Function0 action;

   public DelayedAction(long delayMillis, Function0 block) {
      super(block);
      this.delayMillis = delayMillis;
      this.action = block;
   }
}
