package com.garmin.android.apps.dive.ui.more.developer;

public final class GlideCacheClearTask implements Runnable {
  public final DevImageOverridesActivity activity;

  public GlideCacheClearTask(DevImageOverridesActivity activity) {
    super();
    this.activity = activity;
  }

  // Clears Glide's disk cache; must not run on the main thread.
  @Override
  public final void run() {
    // Glide throws before anything is cleared when called on the main thread, so the disk cache
    // is then left untouched.
    com.bumptech.glide.Glide.get(this.activity).clearDiskCache();
  }
}
