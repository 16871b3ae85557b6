/*
 * Builds the lazily created parts of the multi-image picker, choosing what to build by kind. Kind
 * 0 finds the RecyclerView, 1 builds a photo grid delegate, 2 a limited-photos delegate, 3 the
 * adapter that combines the delegates, and 4 the grid layout manager. Kind 5 returns the images
 * passed in, and any other value returns the selection limit. Case 3 reads the activity's
 * selectionAdapter and resultsView lazies, so those must yield a PhotoGridDelegate and a
 * LimitedPhotosDelegate.
 */
package app.imagegrid;

import android.util.TypedValue;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemDelegate;
import app.adapter.ReorderableAdapter;
import app.ui.adapters2.BindingFactory;

import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity;
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerIntents;

import java.util.List;

public final class ImagePickerProvider implements kotlin.jvm.functions.Function0 {
    public final MultiImagePickerActivity activity;
    public final int kind;

    public ImagePickerProvider(MultiImagePickerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                MultiImagePickerIntents multiImagePickerIntents = MultiImagePickerActivity.Companion;
                return (RecyclerView) this.activity.findViewById(2131363271);
            case 1:
                MultiImagePickerIntents multiImagePickerIntents2 = MultiImagePickerActivity.Companion;
                // The delegate reports picks back to the activity through a PickerResultCallback
                // of kind 1.
                PickerResultCallback callback = new PickerResultCallback(this.activity, 1);
                return new PhotoGridDelegate(this.activity, callback);
            case 2:
                MultiImagePickerIntents multiImagePickerIntents3 = MultiImagePickerActivity.Companion;
                return new LimitedPhotosDelegate(this.activity);
            case 3:
                BindingFactory bindingFactory = this.activity.permissionRequestHolder;
                PhotoGridDelegate photoGridDelegate = (PhotoGridDelegate) this.activity.selectionAdapter.getValue();
                LimitedPhotosDelegate limitedPhotosDelegate = (LimitedPhotosDelegate) this.activity.resultsView.getValue();
                // The adapter gets six delegates in this order: the three permission request
                // holders, the picker adapter holder, then the photo grid delegate and the
                // limited-photos delegate.
                List listOfNotNullVarargs = kotlin.collections.CollectionsKt.listOf(new ItemDelegate[]{bindingFactory, this.activity.permissionRequestHolder7, this.activity.permissionRequestHolder8, this.activity.pickerAdapterHolder, photoGridDelegate, limitedPhotosDelegate});
                return new ReorderableAdapter(this.activity, listOfNotNullVarargs, null);
            case 4:
                MultiImagePickerIntents multiImagePickerIntents4 = MultiImagePickerActivity.Companion;
                // Unit 1 is density-independent pixels, so each column targets 93 dp. On a 1080 px
                // wide screen at density 3.0 that is 279 px, giving a ratio of about 3.87 before
                // kf.b.P is applied.
                float applyDimension = TypedValue.applyDimension(1, 93.0f, this.activity.getResources().getDisplayMetrics());
                int roundFloatToInt = kf.b.P(((float) this.activity.getResources().getDisplayMetrics().widthPixels) / applyDimension);
                // At least one column is kept, so a screen narrower than one cell still gets a
                // working grid.
                int spanCount = roundFloatToInt >= 1 ? roundFloatToInt : 1;
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this.activity, spanCount);
                gridLayoutManager.setSpanSizeLookup(new ImageGridSpanSizeLookup(this.activity, spanCount));
                return gridLayoutManager;
            case 5:
                MultiImagePickerIntents multiImagePickerIntents5 = MultiImagePickerActivity.Companion;
                Object parcelableArrayListExtra = this.activity.getIntent().getParcelableArrayListExtra("ExistingImagesKey");
                // A missing extra yields an empty list instead of null.
                return parcelableArrayListExtra == null ? kotlin.collections.CollectionsKt.emptyList() : parcelableArrayListExtra;
            default:
                MultiImagePickerIntents multiImagePickerIntents6 = MultiImagePickerActivity.Companion;
                // Defaults to 10 when the intent lacks MaxSelectedImagesKey.
                return Integer.valueOf(this.activity.getIntent().getIntExtra("MaxSelectedImagesKey", 10));
        }
    }
}
