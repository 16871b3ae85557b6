package com.garmin.android.ancs;

import factory.InstanceFactory;

/**
 * Each create() builds a new manager with 0, so no instance is shared.
 */
public final class ANCSMessageManagerFactory implements InstanceFactory {
   @Override
   public final Object create() {
      return new ANCSMessageManager(0);
   }
}
