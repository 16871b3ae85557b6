/*
 * Carries the suspended state of ExploreSearchGalleryViewModel.addImage. The fields hold the saved
 * view model, the media, the last result and the state label between suspensions, and
 * invokeSuspend re-enters addImage with this object to resume it.
 */
package explore.drawer.compose;

import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia;
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchGalleryViewModel;

// Continuation for ExploreSearchGalleryViewModel.addImage
public final class ImageMediaContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final ExploreSearchGalleryViewModel model;
    public ExploreSearchGalleryViewModel viewModel;
    public ImageMedia media;
    public Object result;
    public int label;

    public ImageMediaContinuation(ExploreSearchGalleryViewModel model, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.model = model;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit follows Kotlin's suspend-function convention and marks this call as
        // a resume, so addImage continues from the saved label rather than starting over.
        label |= Integer.MIN_VALUE;
        return model.addImage(null, this);
    }
}
