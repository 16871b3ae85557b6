package com.garmin.android.ancs;

import factory.Factory;

/**
 * Each create() builds a new manager, so no instance is shared.
 */
public final class ANCSMessageManagerFactory implements Factory {
   @Override
   public final Object create() {
      return new ANCSMessageManager();
   }
}
