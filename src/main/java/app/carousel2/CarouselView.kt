package app.carousel2

import android.view.ViewGroup
import androidx.activity.compose.LocalActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.ui.common.carousel.compose.CarouselViewHostFragment

/**
 * Wrapper composable for rendering [CarouselViewHostFragment] in Compose.
 */
@Composable
fun CarouselHostView(
    rowItemKey: String,
    media: List<ImageMedia>,
    listener: MediaCallbacks,
    fullScreenImageFragmentIdentifier: String,
    modifier: Modifier,
) {
    // Without an AppCompatActivity the fragment is never added, so it has no view when the factory
    // asks for one.
    val activity = LocalActivity.current as? AppCompatActivity
    // One fragment per row key, found again by tag after recreation.
    val fragmentTag = "CarouselView-$rowItemKey"

    // Create and manage the fragment
    val fragment: CarouselViewHostFragment = remember(fragmentTag) {
        // Reuses a fragment the manager restored rather than adding a duplicate.
        val existingFragment = activity?.supportFragmentManager
            ?.findFragmentByTag(fragmentTag) as? CarouselViewHostFragment

        existingFragment
            ?: CarouselViewHostFragment().apply {
                // Committing now creates the fragment's view before the factory calls requireView;
                // allowing state loss avoids throwing after state is saved.
                activity?.supportFragmentManager
                    ?.beginTransaction()
                    ?.add(this, fragmentTag)
                    ?.commitNowAllowingStateLoss()
            }
    }

    // Removes the fragment when this row leaves composition or its key changes.
    DisposableEffect(fragment) {
        onDispose {
            val fragmentManager = activity?.supportFragmentManager
            if (fragmentManager != null && !fragmentManager.isDestroyed && fragment.isAdded) {
                fragmentManager.beginTransaction()
                    .remove(fragment)
                    .commitNowAllowingStateLoss()
            }
        }
    }

    // Factory builds the view once; update rebinds it on recomposition, always without a cursor
    // and deletable.
    // Keyed on the fragment, so a new row key builds the view from the new fragment.
    key(fragment) {
        AndroidView(
            factory = { context ->
                // Reuse the fragment's view, detached from any previous parent
                val carouselView = fragment.requireView()
                try {
                    val parent = carouselView.parent

                    if (parent is ViewGroup) {
                        parent.removeView(carouselView)
                    }
                } catch (e: Exception) {
                    // Failures to detach the view are ignored
                }

                carouselView
            },
            modifier = modifier,
            update = { view ->
                fragment.bind(
                    media = media,
                    callbacks = listener,
                    showCursor = false,
                    fullScreenImageFragmentId = fullScreenImageFragmentIdentifier,
                    isDeletable = true,
                )
            }
        )
    }
}
