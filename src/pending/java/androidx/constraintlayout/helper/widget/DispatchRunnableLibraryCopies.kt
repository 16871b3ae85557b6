package androidx.constraintlayout.helper.widget

import Hg.j0_2
import android.view.View
import androidx.core.util.Consumer
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager
import androidx.paging.LivePagedList
import androidx.room.RoomTrackingLiveData
import androidx.room.`RoomTrackingLiveData$observer$1`
import androidx.window.area.WindowAreaControllerImpl
import androidx.window.area.WindowAreaPresentationSessionCallback
import androidx.window.area.WindowAreaSessionCallback
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi0
import androidx.work.ListenableFutureKt
import com.airbnb.lottie.F_2
import com.airbnb.lottie.y_2
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.firebase.installations.FirebaseInstallations

/**
 * Kinds 0 to 9, 14, 15, 21, 22 and 24 of DispatchRunnable, moved here unchanged: library code
 * copied inline (Carousel, media3's DefaultAnalyticsCollector and DefaultPreloadManager, paging's
 * LivePagedList, room's RoomTrackingLiveData, window's area controller and extension backend,
 * WorkManager's ListenableFutureKt, lottie's internal classes, material's BottomAppBar and
 * CarouselLayoutManager and FirebaseInstallations call those libraries' minified members). No
 * file builds a DispatchRunnable (or a_2) of these kinds; the ones built are 12, 16 and 17. This
 * file stays out of the build.
 */
class DispatchRunnableLibraryCopies(
    val target: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val carousel = target as Carousel
                Carousel.a(carousel)
            }
            1 -> {
                val collector = target as DefaultAnalyticsCollector
                DefaultAnalyticsCollector.R(collector)
            }
            2 -> {
                val manager = target as DefaultPreloadManager
                DefaultPreloadManager.h(manager)
            }
            3 -> {
                val liveData = target as LivePagedList<*, *>
                LivePagedList.a(liveData)
            }
            4 -> {
                val observer = target as RoomTrackingLiveData<*>
                `RoomTrackingLiveData$observer$1`.a(observer)
            }
            5 -> {
                val callback = target as WindowAreaPresentationSessionCallback
                WindowAreaControllerImpl.b(callback)
            }
            6 -> {
                val callback = target as WindowAreaSessionCallback
                WindowAreaControllerImpl.a(callback)
            }
            7 -> {
                val consumer = target as WindowAreaControllerImpl.RearDisplaySessionConsumer
                WindowAreaControllerImpl.RearDisplaySessionConsumer.b(consumer)
            }
            8 -> {
                val consumer = target as Consumer<*>
                ExtensionWindowBackendApi0.a(consumer)
            }
            9 -> {
                val job = target as j0_2
                ListenableFutureKt.e(job)
            }
            14 -> {
                val bitmapTask = target as y_2
                val semaphore = bitmapTask.R
                // Returns before touching the semaphore when no listener is set.
                val listener = bitmapTask.t ?: return
                try {
                    semaphore.acquire()
                    listener.p(bitmapTask.g_2.a())
                } catch (e: InterruptedException) {
                    // ignored
                } finally {
                    semaphore.release()
                }
            }
            15 -> {
                val font = target as F_2
                font.c()
            }
            21 -> {
                val view = target as View
                BottomAppBar.a(view)
            }
            22 -> {
                val manager = target as CarouselLayoutManager
                CarouselLayoutManager.k(manager)
            }
            24 -> {
                val installations = target as FirebaseInstallations
                FirebaseInstallations.d(installations)
            }
        }
    }
}
