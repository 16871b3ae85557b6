/*
 * Lazily supplies one of three values from a CropImageActivity, chosen by the number it was built
 * with. Label 0 returns the activity's crop progress bar, label 1 returns the Configuration
 * parcelable stored under "configuration" in the launching intent, and any other label returns the
 * Uri stored under "ImageUriKey".
 */
package app.ui;

import android.net.Uri;
import android.widget.ProgressBar;

import com.garmin.android.apps.dive.R;
import com.garmin.photo.ui.CropImageActivity;

public final class CropExtraProvider implements kotlin.jvm.functions.Function0 {
   public final int label;
   public final CropImageActivity activity;

   public CropExtraProvider(CropImageActivity activity, int label) {
      this.label = label;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      CropImageActivity activity = this.activity;
      // Each call looks the value up again; nothing is cached here.
      switch(this.label) {
         case 0:
            int menuItemId = CropImageActivity.$stable;
            return (ProgressBar)activity.findViewById(R.id.crop_image_progress);
         case 1:
            menuItemId = CropImageActivity.$stable;
            CropImageActivity.Configuration configuration = (CropImageActivity.Configuration)activity.getIntent().getParcelableExtra("configuration");
            // A missing extra fails with an IllegalStateException instead of returning null, so
            // callers can rely on a non-null result.
            if (configuration == null) {
               throw new IllegalStateException("Config is missing.");
            } else {
               return configuration;
            }
         default:
            menuItemId = CropImageActivity.$stable;
            Uri imageUri = (Uri)activity.getIntent().getParcelableExtra("ImageUriKey");
            // For example, starting the activity without the image URI extra makes this branch
            // throw "Image URI is required."
            if (imageUri == null) {
               throw new IllegalStateException("Image URI is required.");
            } else {
               return imageUri;
            }
      }
   }
}
