/*
 * Tells the image picker's grid how many columns each adapter item covers.
 */
package app.imagegrid;

import androidx.recyclerview.widget.GridLayoutManager;

import app.alert.HeaderRowModel;
import app.alert.SpacerModel;
import app.recycler.FullSpanModel;

import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity;
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerIntents;
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter;

public final class ImageGridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final MultiImagePickerActivity activity;
    public final int spanCount;

    public ImageGridSpanSizeLookup(MultiImagePickerActivity activity, int spanCount) {
        super();
        this.activity = activity;
        this.spanCount = spanCount;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        MultiImagePickerIntents multiImagePickerIntents = MultiImagePickerActivity.Companion;
        CompositeAdapter.RecyclerModel item = this.activity.getAdapter().getItem(position);
        // Full-span, header, spacer and limited-photos items take the whole row, which is the span
        // count passed in and must match the grid's own. Every other item takes one column, and so
        // does a null item, because instanceof is false for null.
        if ((item instanceof FullSpanModel) || (item instanceof HeaderRowModel) || (item instanceof SpacerModel) || (item instanceof LimitedPhotosItem)) {
            return this.spanCount;
        }
        return 1;
    }
}
