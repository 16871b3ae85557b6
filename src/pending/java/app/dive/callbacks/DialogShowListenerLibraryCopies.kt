package app.dive.callbacks

import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog

/**
 * The else branch of DialogShowListener, moved here unchanged: the image viewer library's own
 * dialog show handler copied inline (ImageViewerDialog's controller fields and the minified
 * classes Of, ie, pe, Kd and D6 are that library's internals). No file builds a DialogShowListener
 * of a kind other than 0. This file stays out of the build.
 */
class DialogShowListenerLibraryCopies(
    private val fragment: DialogFragment,
    private val kind: Int
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        when (kind) {
            else -> {
                val viewer = fragment as ImageViewerDialog<*>
                val controller = viewer.Q()
                val startView = viewer.builderData.k
                val didAnimateOpen = viewer.h
                val transitionContainer = controller.p
                // The transition container is shown and s is hidden until the opening step swaps
                // them back.
                transitionContainer.visibility = View.VISIBLE
                controller.s.visibility = View.GONE
                controller.r = startView

                controller.E?.l(controller.q, controller.G + controller.D)
                val startDrawable = startView?.drawable
                // Only a BitmapDrawable's bitmap is set on the transition image. Other drawables
                // leave q unchanged.
                if (startDrawable is BitmapDrawable) {
                    controller.q.setImageBitmap(startDrawable.bitmap)
                }
                controller.transitionImageAnimator = Of.q_2(startView, controller.q, transitionContainer)

                val swipeListener = ie.b(
                    controller.o,
                    pe.a_2(controller, 2),
                    controller::handleSwipeViewMove,
                    pe.a_2(controller, 3)
                )
                // The same listener is kept in x and attached to m, so touches on m go through it.
                controller.x = swipeListener
                controller.m.setOnTouchListener(swipeListener)
                // Without h, the transition is skipped and the final views are shown at once.
                if (didAnimateOpen) {
                    val transitionAnimator = controller.transitionImageAnimator
                    val padding = controller.j
                    val openBlock = pe.a_2(controller, 1)
                    if (Kd.d.x(transitionAnimator.c as ImageView)) {
                        Kd.d.b(controller.n, 0f, 1f, 200L)
                        controller.k?.let { Kd.d.b(it, 0f, 1f, 200L) }
                        transitionAnimator.a = true
                        transitionAnimator.g()
                        val group = transitionAnimator.e()
                        // The remaining step is posted to group instead of run inline.
                        group.post(D6.a_2(group, transitionAnimator, padding, openBlock))
                    } else {
                        // If the check on the transition image fails, openBlock runs directly
                        // without the fades.
                        openBlock.invoke()
                    }
                } else {
                    transitionContainer.visibility = View.GONE
                    controller.s.visibility = View.VISIBLE
                }
            }
        }
    }
}
