/*
 * Runs one of four actions for a PelsaLinShareImageSelectorActivity, chosen by the kind given at
 * construction, and returns its result as an Object. Kinds 0 to 2 fetch values the activity needs;
 * any other kind reloads the activity's pages.
 */
package app.dive.sharing;

import androidx.lifecycle.ViewModelProvider;

import com.garmin.android.apps.dive.ui.common.images.PelsaLinShareImageSelectorActivity;
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchGalleryViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShareSelectorAction implements Function0 {
   public final int kind;
   public final PelsaLinShareImageSelectorActivity activity;

   public ShareSelectorAction(PelsaLinShareImageSelectorActivity activity, int kind){
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      Object result;
      PelsaLinShareImageSelectorActivity activity = this.activity;
      // Kind 0 yields the ExploreSearchGalleryViewModel from a ViewModelProvider scoped to the
      // activity, so repeated calls share one instance; kinds 1 and 2 read the site UUID and name
      // from the launching intent.
      switch(this.kind){
         case 0:
            int menuItemId = PelsaLinShareImageSelectorActivity.menuItemId;
            result = new ViewModelProvider(activity).get(ExploreSearchGalleryViewModel.class);
            break;
         case 1:
            int menuItemIdKt = PelsaLinShareImageSelectorActivity.menuItemId;
            String siteUUID = activity.getIntent().getStringExtra("PelsaLinShareCropActivity_pelsaLinUUID");
            // A missing extra is a hard error: the UUID, like the name below, throws
            // IllegalArgumentException instead of returning null.
            if (siteUUID == null) {
               throw new IllegalArgumentException("There is no dive site uuid.");
            }

            result = siteUUID;
            break;
         case 2:
            int midnight = PelsaLinShareImageSelectorActivity.menuItemId;
            String siteName = activity.getIntent().getStringExtra("PelsaLinShareCropActivity_pelsaLinName");
            if (siteName == null) {
               throw new IllegalArgumentException("There is no dive site name.");
            }

            result = siteName;
            break;
         default:
            int instanceMonth = PelsaLinShareImageSelectorActivity.menuItemId;
            // For any kind other than 0, 1 or 2, pages are cleared first, then loaded with false,
            // and Unit is returned.
            activity.getViewModel().clearPages();
            activity.getViewModel().loadPages(false);
            result = Unit.INSTANCE;
      }
      return result;
   }
}
