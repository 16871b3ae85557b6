package app.dive.sharing;

import android.widget.ImageView;

import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia;
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia;

import app.gallery.ItemBinder;
import app.gallery.MediaGalleryListener;
import app.photos.PhotoPageListener;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The click handlers are suspend functions: they take a Continuation and may return the
 * coroutine-suspended marker instead of a finished value.
 */
public interface MediaViewerCallbacks extends PhotoPageListener, MediaGalleryListener, ItemBinder {
  void onPageSelected(int position);

  Object onImageClicked(ImageMedia media, Continuation<? super Unit> continuation);

  Object onVideoClicked(VideoMedia media, Continuation<? super Unit> continuation);

  ImageView getImageViewAt(int position);

  void onDismiss();
}
