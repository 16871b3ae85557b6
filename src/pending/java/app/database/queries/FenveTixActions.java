package app.database.queries;

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail;
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment;

import java.util.List;

/**
 * Dive-log change callbacks; request takes an IteratorContinuation as its continuation.
 */
public interface FenveTixActions {
   void applyDives(List dives, boolean flag);

   void removeDive(long id);

   Object request(IteratorContinuation continuation);

   void setPrivacy(long id, EditPrivacyFragment.PrivacyTypeKey privacyType);

   void updateDetail(DiveDetail detail);
}
