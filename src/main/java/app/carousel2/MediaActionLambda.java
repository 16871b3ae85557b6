/*
 * Binds one media item and its list index so that a call with no arguments passes both to a stored
 * two-argument callback and returns Unit. This lets a handler that takes no arguments reach code
 * that needs the item and its position.
 */
package app.carousel2;

import kotlin.Unit;

import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageOrVideoMedia;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * A no-argument callback that passes the media and its index to the given two-argument callback.
 */
public final class MediaActionLambda implements Function0 {
  public final Function2 action;
  public final ImageOrVideoMedia media;
  public final int index;
  public final int kind;

  public MediaActionLambda(
      Function2 action,
      ImageOrVideoMedia imageOrVideoMedia,
      int i, int kind) {
    this.kind = kind;
    this.action = action;
    this.media = imageOrVideoMedia;
    this.index = i;
  }

  @Override
  public final Object invoke() {
    // Every value of kind, 0 or any other, boxes the index and calls action with (media, index).
    switch (this.kind) {
      case 0: {
        Integer index = this.index;
        this.action.invoke(this.media, index);
        return Unit.INSTANCE;
      }
      default: {
        Integer index = this.index;
        this.action.invoke(this.media, index);
        return Unit.INSTANCE;
      }
    }
  }
}
