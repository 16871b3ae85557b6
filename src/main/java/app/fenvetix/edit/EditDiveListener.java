package app.fenvetix.edit;

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEnvironment;
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas;
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary;
import com.garmin.android.apps.dive.ui.logs.edit.EditDiveDetailItem;
import com.garmin.android.apps.dive.video.VideoMetadata;
import com.garmin.ui.pickers.IGenericListItem;

import handlers.DeviceBackUpClickHandler;

import java.util.ArrayList;
import java.util.List;

import app.measurement.Measurement;

/**
 * Callbacks the adapter sends through interactionHandler for loading, errors, values, notes and
 * pickers.
 */
public interface EditDiveListener {
   void addGas(Gas gas);

   void addGear(GearSummary gear);

   void clearErrors();

   void navigateBack();

   /**
    * The tagged dive site was removed from the dive; only the dive edit screen keeps a site.
    */
   default void onPelsaLinCleared() {
   }

   void onItemClick(EditDiveDetailItem item);

   void onItemSelected(EditDiveDetailItem item, IGenericListItem selection);

   /**
    * The reordered gases or gear of the dive, with the type of their items (Gas or GearSummary);
    * only the dive edit screen keeps these lists.
    */
   default void onItemsSelected(List<?> list, kotlin.reflect.KClass<?> type) {
   }

   void playVideo(VideoMetadata video);

   /**
    * The video row's metadata changed (null when it was removed); only the dive edit screen keeps
    * a video.
    */
   default void onVideoChanged(VideoMetadata video) {
   }

   /**
    * The buddies row's names, joined with commas (null when empty); only the dive edit screen
    * keeps buddies.
    */
   default void onBuddiesChanged(String buddies) {
   }

   /**
    * A toggle row was switched; only the dive edit screen has toggle rows.
    */
   default void onSwitchToggled(EditDiveDetailItem item, boolean checked) {
   }

   /**
    * The add button of the group with this ordinal (EditFenveTixGroup) was tapped; only the dive
    * edit screen has grouped add buttons.
    */
   default void onGroupActionClicked(int group) {
   }

   /**
    * The surface interval is to be computed from the previous dive; only the dive edit screen
    * offers it.
    */
   default void onRefreshPreviousDive() {
   }

   void refreshAll();

   /**
    * isNotesRow is false when the text comes from the other note view, not the notes row.
    */
   void saveNotes(String notes, boolean isNotesRow);

   void setGearList(ArrayList gear);

   void setItemEnabled(EditDiveDetailItem item, boolean enabled);

   /**
    * Addresses the row by position, unlike setItemEnabled, which takes the item.
    */
   void setItemVisible(int position, boolean visible);

   void setWaterType(DiveEnvironment.WaterType waterType, Float density);

   void showErrorResource(int resId);

   void showLoading();

   void showMessage(String message);

   void showPicker(List items, DeviceBackUpClickHandler handler);

   void updateTextItem(EditDiveDetailItem item, String text);

   void updateValue(EditDiveDetailItem item, Measurement value);
}
