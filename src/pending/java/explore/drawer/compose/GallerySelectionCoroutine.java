/*
 * Coroutine body that removes one selected image from the image viewer of the detail fragment's
 * gallery fragment. It never suspends: create copies the fragment and selection into a fresh
 * instance, invoke runs that instance once with Unit, and the work happens inside invokeSuspend.
 */
package explore.drawer.compose;

import app.dive.sharing.FullScreenImageData;
import app.dive.sharing.FullScreenImageHelper;
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchDetailFragment;
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchGalleryFragment;

public final class GallerySelectionCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ExploreSearchDetailFragment detailFragment;
    public final FullScreenImageData selection;

    public GallerySelectionCoroutine(ExploreSearchDetailFragment fragment, FullScreenImageData selection, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.detailFragment = fragment;
        this.selection = selection;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation $completion) {
        return new GallerySelectionCoroutine(detailFragment, selection, $completion);
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        GallerySelectionCoroutine coroutine = (GallerySelectionCoroutine) create(o1, (kotlin.coroutines.Continuation) o2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result passed in is rethrown before the viewer is touched.
        kotlin.ResultKt.throwOnFailure(result);
        ExploreSearchGalleryFragment galleryFragment = detailFragment.getGalleryFragment();
        // No gallery fragment, or a gallery fragment whose viewer is null, makes this a no-op that
        // still completes with Unit.
        if (galleryFragment != null) {
            FullScreenImageHelper imageHelper = galleryFragment.imageViewer;
            if (imageHelper != null) {
                // Passes the same selection object the coroutine was created with.
                imageHelper.removeImage(selection);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
