package app.lifecycle3;

import app.settings5.SettingsAttributeHandler;

import kotlin.jvm.functions.Function0;

/**
 * Wraps the given block and adds nothing to SettingsAttributeHandler.
 */
public final class CropStateOwner extends SettingsAttributeHandler {
   public CropStateOwner(Function0 block) {
      super(block);
   }
}
