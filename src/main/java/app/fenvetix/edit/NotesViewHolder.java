/*
 * Row holder whose content is a ComposeView set once in the constructor. bind only records whether
 * the item at the given position is a NotesDiffItem, and PrivacyComposable reads that flag to
 * choose which note view to show.
 */
package app.fenvetix.edit;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;

import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem;

import app.ui.lambda2.ComposeLambda;
import app.adapter.ViewHolderBase;

public final class NotesViewHolder extends ViewHolderBase {
   public final EditFenveTixAdapter adapter;
   /**
    * Stays true until the first bind.
    */
   public boolean isNotesRow = true;

   public NotesViewHolder(EditFenveTixAdapter adapter, ComposeView composeView) {
      super(composeView);
      this.adapter = adapter;
      composeView.setContent((kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(-811253265, true, new ComposeLambda(22, this, adapter)));
   }

   @Override
   public final void bind(int position) {
      IDiffItem item = (IDiffItem)this.adapter.getItem(position);
      this.isNotesRow = item instanceof NotesDiffItem;
   }
}
