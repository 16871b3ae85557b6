package app.carousel2;

import Se.B_2;

import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageOrVideoMedia;

import functions2.a_2;
import functions2.n_2;

/**
 * A no-argument callback that passes the media and its index to the given two-argument callback.
 */
public final class MediaActionLambda implements a_2 {
  public final n_2 action;
  public final ImageOrVideoMedia media;
  public final int index;
  public final int kind;

  public MediaActionLambda(
      n_2 action,
      ImageOrVideoMedia imageOrVideoMedia,
      int i, int kind) {
    this.kind = kind;
    this.action = action;
    this.media = imageOrVideoMedia;
    this.index = i;
  }

  @Override
  public final Object invoke() {
    // Both branches make the same call, so kind does not change behavior. In each, the index is
    // boxed to Integer before it is passed on.
    switch (this.kind) {
      case 0: {
        n_2 action = (n_2) this.action;
        ImageOrVideoMedia media = (ImageOrVideoMedia) this.media;
        Integer index = this.index;
        action.invoke(media, index);
        return B_2.a;
      }
      default: {
        n_2 action = (n_2) this.action;
        ImageOrVideoMedia media = (ImageOrVideoMedia) this.media;
        Integer index = this.index;
        action.invoke(media, index);
        return B_2.a;
      }
    }
  }
}
