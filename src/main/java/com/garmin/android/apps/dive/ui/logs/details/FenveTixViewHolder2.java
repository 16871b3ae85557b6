/*
 * Compose-backed list row whose kind picks both its content and what its state flow holds. Kind 1
 * shows photo share buttons and holds whether more images may be added. Kind 2 shows tagged
 * content and holds the row's selection flag. Any other kind shows badges and holds the badge
 * list. The constructor sets the content once and hands it the holder and adapter, and each bind
 * pushes the current value into state.
 */
package com.garmin.android.apps.dive.ui.logs.details;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail;
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia;
import com.garmin.android.apps.dive.network.gcs.dto.activity.Media;
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem;

import java.util.List;

final public class FenveTixViewHolder2 extends app.adapter.ViewHolderBase implements PhotoShareButtonsModel {
	final public int kind;
	final public FenveTixAdapter adapter;
	/**
	 * Created in the constructor with a starting value per kind (TRUE, FALSE or null) and set
	 * again on every bind.
	 */
	final public kotlinx.coroutines.flow.MutableStateFlow state;
	
	public FenveTixViewHolder2(FenveTixAdapter adapter, ComposeView view, int kind) {
		super(view);
		this.kind = kind;
		this.adapter = adapter;
		// The constructor switches on 1, 2 and default, while bind switches on 0, 1 and default.
		// Kind 0 therefore reaches this default branch here and case 0 in bind, so it shows badges
		// in both places.
		switch(kind) {
		case 1:
			state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.TRUE);
			view.setContent((kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(-316624790, true,
					(kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit>) (composer, changed) -> {
						new PhotoShareButtonsContent(this, adapter).Content(composer, 0);
						return kotlin.Unit.INSTANCE;
					}));
			break;
		case 2:
			state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
			view.setContent((kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(-553861817, true,
					(kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit>) (composer, changed) -> {
						new TaggedPelsaLinContent(this, adapter).invoke(composer, 0);
						return kotlin.Unit.INSTANCE;
					}));
			break;
		default:
			state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
			view.setContent((kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(-560576880, true,
					(kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit>) (composer, changed) -> {
						BadgesComposableKt.BadgesComposable(this, adapter, composer, 0);
						return kotlin.Unit.INSTANCE;
					}));
			break;
		}
		
	}
	
	/**
	 * The state as a flag: whether photos can be added (kind 1) or the tagged site is selected
	 * (kind 2).
	 */
	@Override
	@SuppressWarnings("unchecked")
	public kotlinx.coroutines.flow.StateFlow<Boolean> getEnabled() {
		return (kotlinx.coroutines.flow.StateFlow<Boolean>) state;
	}

	@Override
	final public void bind(int position) {
		switch(kind) {
		case 0: {
			// Badges are read from the adapter's current dive detail state. While that state is
			// null, null is published.
			FenveTixData value = adapter.getDiveDetailState().getValue();
			List badges = value != null ? value.getBadges() : null;
			state.setValue(badges);
			return;
		}
		case 1: {
			FenveTixData value = adapter.getDiveDetailState().getValue();
			DiveDetail detail;
			Media media;
			List<ImageMedia> images;
			int imageCount;
			// A null anywhere along the chain of state, detail, media and image list counts as
			// zero images.
			if (value != null && (detail = value.getDetail()) != null && (media = detail.getMedia()) != null
					&& (images = media.getImages()) != null) {
				imageCount = images.size();
			} else {
				imageCount = 0;
			}
			
			// For example, 9 images gives true, 10 or more gives false, and a missing list gives
			// true.
			Boolean canAddImages = imageCount < 10;
			state.setValue(canAddImages);
			return;
		}
		default: {
			// A row of this kind must hold a SelectionDiffItem at its position. Any other item, or
			// null, throws IllegalStateException.
			IDiffItem item = (IDiffItem)adapter.getItem(position);
			SelectionDiffItem selectionItem;
			if (item instanceof SelectionDiffItem) {
				selectionItem = (SelectionDiffItem)item;
			} else {
				selectionItem = null;
			}
			
			if (selectionItem == null) {
				throw new IllegalStateException("Invalid row type.");
			}
			
			Boolean selected = selectionItem.getSelected();
			state.setValue(selected);
			return;
		}
		}
	}
}
