package app.dive.sharing;

import com.garmin.android.apps.dive.video.VideoSource;

// Maps VideoSource ordinals to the case indexes used by switches over VideoSource.
public abstract class VideoSourceMapping {
   public static final int[] $SwitchMap$com$garmin$android$apps$dive$video$VideoSource;

   static {
      int[] map = new int[VideoSource.values().length];
      // NoSuchFieldError is ignored so the map still builds when TikTok is absent at runtime;
      // unmapped ordinals stay 0.
      try {
         map[VideoSource.TikTok.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$garmin$android$apps$dive$video$VideoSource = map;
   }
}
