/*
 * Carries the suspended state of ExploreSearchGalleryViewModel.addVideo. The fields keep the saved
 * view model, the video, the last result and the state label between suspensions, and
 * invokeSuspend re-enters addVideo with this object to resume it.
 */
package explore.drawer.compose;

import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia;
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchGalleryViewModel;

// Continuation for ExploreSearchGalleryViewModel.addVideo
public final class VideoMediaContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final ExploreSearchGalleryViewModel model;
    public ExploreSearchGalleryViewModel viewModel;
    public VideoMedia video;
    public Object result;
    public int label;

    public VideoMediaContinuation(ExploreSearchGalleryViewModel model, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.model = model;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resume under Kotlin's suspend-function convention, so
        // addVideo continues from the saved label rather than starting a new call.
        label |= Integer.MIN_VALUE;
        return model.addVideo(null, this);
    }
}
