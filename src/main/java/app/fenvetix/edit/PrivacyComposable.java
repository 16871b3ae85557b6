/*
 * Compose content for a notes row that chooses, at each composition, between a public note view
 * and a private note view based on the holder's isNotesRow flag. Both views share the notesState
 * passed in. The public branch also gets the adapter's selectingState and the dive's privacy type
 * key, and the private branch gets the adapter's expanded state.
 */
package app.fenvetix.edit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.dive.network.gcs.dto.activity.ConnectPrivacy;
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail;
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment;
import com.garmin.android.apps.dive.ui.divelogs.PrivacyNoteViewsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PrivacyComposable implements Function2 {
   public final NotesViewHolder holder;
   public final MutableState notesState;
   public final EditFenveTixAdapter adapter;

   public PrivacyComposable(NotesViewHolder notesViewHolder, MutableState notesState, EditFenveTixAdapter adapter) {
      this.holder = notesViewHolder;
      this.notesState = notesState;
      this.adapter = adapter;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer composer = (Composer)p1;
      int flags = ((Number)p2).intValue();
      // When the low two bits of the change flags equal 2 and the composer allows skipping, the
      // inputs are unchanged and the previous output is kept.
      if((flags & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1208115686, flags, -1, "com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixAdapter.NotesViewHolder.<anonymous>.<anonymous>.<anonymous> (EditFenveTixAdapter.kt:524)");
         }

         boolean isNotesRow = this.holder.isNotesRow;
         MutableState notesState = this.notesState;
         // Stays null when the adapter has no dive detail or the detail has no ConnectPrivacy, and
         // is then passed to noteView as null.
         EditPrivacyFragment.PrivacyTypeKey privacy = null;
         EditFenveTixAdapter adapter = this.adapter;
         if(isNotesRow) {
            // Each branch opens a replace group with its own key, so a row that switches kind has
            // its composed content replaced instead of reusing the other branch's slots.
            composer.startReplaceGroup(-771647994);
            kotlinx.coroutines.flow.MutableStateFlow selectingState = adapter.selectingState;
            DiveDetail detail = adapter.getDiveDetail();
            if(detail != null) {
               ConnectPrivacy connectPrivacy = detail.getConnectPrivacy();
               if(connectPrivacy != null) {
                  privacy = connectPrivacy.getTypeKey();
               }
            }

            PrivacyNoteViewsKt.noteView(notesState, selectingState, privacy, composer, 0);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(-771524521);
            PrivacyNoteViewsKt.privateNoteView(notesState, adapter.getExpandedState(), null, composer, 384);
            composer.endReplaceGroup();
         }

         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
