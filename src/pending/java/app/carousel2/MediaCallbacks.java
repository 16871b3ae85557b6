package app.carousel2;

import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia;
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia;

import app.dive.sharing.ItemDispatchCoroutine;

/**
 * Callbacks for carousel media. The load methods take an ItemDispatchCoroutine and return an
 * untyped result.
 */
public interface MediaCallbacks {
  Object loadImage(ImageMedia imageMedia, ItemDispatchCoroutine itemDispatch);

  Object loadVideo(VideoMedia videoMedia, ItemDispatchCoroutine itemDispatch);

  void removeImage(ImageMedia imageMedia);
}
