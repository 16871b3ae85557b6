package app.lifecycle3;

import app.factory.TimerTaskRunner;

import app.settings5.SettingsAttributeHandler;

import kotlin.jvm.functions.Function0;

/**
 * Keeps a block, its delay in milliseconds and the runner now pending, if any.
 */
public final class DelayedAction extends SettingsAttributeHandler {
   public final long delayMillis;
   public TimerTaskRunner pending;

   public DelayedAction(long delayMillis, Function0 block) {
      super(block);
      this.delayMillis = delayMillis;
   }
}
