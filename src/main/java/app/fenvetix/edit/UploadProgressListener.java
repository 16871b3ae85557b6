/*
 * Upload progress callback that turns each byte count into a fraction and posts it, as in-progress
 * ProgressInfo, to a carousel image's LiveData.
 */
package app.fenvetix.edit;

import androidx.lifecycle.MutableLiveData;

import com.garmin.android.apps.dive.network.request.ProgressRequestBody;
import com.garmin.android.apps.dive.ui.common.CarouselLocalImage;
import com.garmin.android.apps.dive.ui.common.ProgressInfo;
import com.garmin.android.apps.dive.ui.common.ProgressState;

public final class UploadProgressListener implements ProgressRequestBody.Listener {
   public final CarouselLocalImage progressTarget;

   public UploadProgressListener(CarouselLocalImage progressTarget) {
      this.progressTarget = progressTarget;
   }

   @Override
   public final void onRequestProgress(long bytesWritten, long contentLength) {
      // Fraction written, for example 512 of 2048 bytes gives 0.25. The division is in double, so
      // a zero length gives Infinity, or NaN when nothing was written.
      double progress = (double)bytesWritten / contentLength * 1.0;
      ProgressInfo progressInfo = new ProgressInfo(ProgressState.InProgress, (float)progress);
      CarouselLocalImage target = this.progressTarget;
      if(target != null) {
         MutableLiveData liveData = target.getLiveData();
         if(liveData != null) {
            // postValue can be called from any thread.
            liveData.postValue(progressInfo);
         }
      }
   }
}
