package app.imagegrid

import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// Collects the view model's picker state into the grid adapter.
class ObservePickerStateBlock(private val activity: MultiImagePickerActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels a rebuild still running for an older state when a newer state
        // arrives.
        activity.mViewModel.availableImagesState.collectLatest(CollectStateContinuation(activity))
    }
}
