/*
 * Links a lifecycle to a CropStateOwner fixed at construction. Once the observer is added to a
 * lifecycle, its ON_RESUME handler stores true in the owner's executed AtomicBoolean, and that
 * write is its only effect.
 */
package app.lifecycle3;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ResumeObserver implements LifecycleObserver {
   public final CropStateOwner owner;

   public ResumeObserver(CropStateOwner owner) {
      this.owner = owner;
   }

   /**
    * Sets the owner's flag on every resume.
    */
   @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
   public final void resume() {
      this.owner.executed.set(true);
   }
}
