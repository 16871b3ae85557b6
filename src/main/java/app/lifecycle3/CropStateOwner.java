package app.lifecycle3;

import kotlin.jvm.functions.Function0;

/**
 * Wraps the given block and adds nothing to SingleInvocationAction.
 */
public final class CropStateOwner extends SingleInvocationAction {
   public CropStateOwner(Function0 block) {
      super(block);
   }
}
