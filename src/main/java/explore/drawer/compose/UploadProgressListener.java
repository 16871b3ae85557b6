/*
 * Turns upload byte counts into a fraction and posts it, as in-progress state, to the live data of
 * one carousel image.
 */
package explore.drawer.compose;

import com.garmin.android.apps.dive.network.request.ProgressRequestBody;
import com.garmin.android.apps.dive.ui.common.CarouselLocalImage;
import com.garmin.android.apps.dive.ui.common.ProgressInfo;
import com.garmin.android.apps.dive.ui.common.ProgressState;

public final class UploadProgressListener implements ProgressRequestBody.Listener {
   public final CarouselLocalImage image;

   public UploadProgressListener(CarouselLocalImage image) {
      this.image = image;
   }

   @Override
   public final void onRequestProgress(long bytesWritten, long contentLength) {
      double progress = (double)bytesWritten;
      double total = (double)contentLength;
      // For example 250 of 1000 bytes gives 0.25, narrowed to float for ProgressInfo.
      progress /= total;
      progress *= 1.0D;
      ProgressInfo info = new ProgressInfo(ProgressState.InProgress, (float)progress);
      // postValue lets the progress callback come from a thread other than the main thread.
      this.image.getLiveData().postValue(info);
   }
}
