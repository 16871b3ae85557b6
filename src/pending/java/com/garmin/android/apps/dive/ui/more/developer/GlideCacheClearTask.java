package com.garmin.android.apps.dive.ui.more.developer;

import android.os.Looper;

public final class GlideCacheClearTask implements Runnable {
  public final DevImageOverridesActivity activity;

  public GlideCacheClearTask(DevImageOverridesActivity activity) {
    super();
    this.activity = activity;
  }

  // Clears Glide's disk cache; must not run on the main thread.
  @Override
  public final void run() {
    int defaultIndex = DevImageOverridesActivity.DEFAULT_INDEX;
    com.bumptech.glide.b glide = com.bumptech.glide.b.b(this.activity);
    char[] chars = o1.m.a;
    // Throws before anything is cleared, so a call on the main thread leaves the disk cache
    // untouched.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      throw new IllegalArgumentException("You must call this method on a background thread");
    }
    glide.f.f.a().clear();
  }
}
