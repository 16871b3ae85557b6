// A stand-in for StfalconImageViewer's ImageViewerDialog (the library is not served on Maven Central): a full-screen dialog fragment that pages through the images of its BuilderData, loading each with the app's image loader.
package com.stfalcon.imageviewer.viewer.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.stfalcon.imageviewer.common.pager.MultiTouchViewPager
import com.stfalcon.imageviewer.viewer.builder.BuilderData

/** The dialog reads its BuilderData from the arguments under "BuilderDataKey". */
open class ImageViewerDialog<T> : DialogFragment() {
    /** Set by the app before the dialog is shown; kept as given. */
    @JvmField
    var h: Boolean = false

    private var viewer: Viewer<T>? = null

    /** The viewer of this dialog (its pages, current position and closing). */
    fun Q(): Viewer<T> = viewer ?: Viewer(this).also { viewer = it }

    /** Replaces the images that the pager shows; before the dialog is shown, the images that it will show. */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun updateImages(images: List<T>) {
        if (context == null) (arguments?.getSerializable(BUILDER_DATA_KEY) as? BuilderData<T>)?.images = images
        else Q().setImages(images)
    }

    /** The minified name of [updateImages] that some callers use. */
    fun X(images: List<T>) = updateImages(images)

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val data = arguments?.getSerializable(BUILDER_DATA_KEY) as? BuilderData<T>
        val dialog = Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        if (data == null) {
            // Nothing to show (e.g. recreated without its arguments): close at once.
            dismissAllowingStateLoss()
            return dialog
        }
        val root = Q()
        root.bind(data)
        (root.parent as? ViewGroup)?.removeView(root)
        dialog.setContentView(root)
        if (!data.shouldStatusBarHide) {
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewer?.data?.onDismissListener?.invoke()
    }

    /** The viewer view inside the dialog: the pager, the overlay, current position and closing. */
    class Viewer<T> internal constructor(
        private val owner: ImageViewerDialog<T>
    ) : FrameLayout(owner.requireContext()) {
        internal var data: BuilderData<T>? = null
        private var pager: MultiTouchViewPager? = null
        private val adapter = ImagesAdapter<T>()

        /** Sees every touch on the viewer (taps); null leaves touches to the pager alone. */
        var gestureDetector: GestureDetectorCompat? = null

        val currentPosition: Int
            get() = pager?.currentItem ?: (data?.startPosition ?: 0)

        internal fun bind(data: BuilderData<T>) {
            this.data = data
            removeAllViews()
            setBackgroundColor(data.backgroundColor)
            val pager = MultiTouchViewPager(context)
            pager.id = View.generateViewId()
            adapter.loader = data.imageLoader
            adapter.images = data.images
            pager.adapter = adapter
            pager.currentItem = data.startPosition.coerceIn(0, maxOf(data.images.size - 1, 0))
            pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    data.imageChangeListener?.invoke(position)
                }
            })
            this.pager = pager
            addView(pager, LayoutParams(-1, -1))
            data.overlayView?.let { overlay ->
                (overlay.parent as? ViewGroup)?.removeView(overlay)
                addView(overlay, LayoutParams(-1, -1))
            }
        }

        override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
            gestureDetector?.onTouchEvent(ev)
            return super.dispatchTouchEvent(ev)
        }

        internal fun setImages(images: List<T>) {
            data?.images = images
            adapter.images = images
        }

        /** Closes the viewer. */
        fun e() {
            owner.dismissAllowingStateLoss()
        }

        /** Whether the current image is zoomed in; the stand-in's pages do not zoom. */
        fun f(): Boolean = false

        /** Scales the current image back to its minimum; the stand-in's pages never zoom, so there is nothing to undo. */
        fun resetScale() {
        }

        /** Replaces the view that the viewer opened from. */
        fun h(imageView: ImageView?) {
            data?.transitionView = imageView
        }

        /** A single tap shows the overlay view when it is hidden and hides it when it shows. */
        fun onSingleTap(event: MotionEvent) {
            data?.overlayView?.let { overlay ->
                overlay.visibility = if (overlay.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }

        /** A double tap asks for a zoom; the stand-in's pages do not zoom, so nothing changes. */
        fun onDoubleTap(event: MotionEvent) {
        }
    }

    internal class ImagesAdapter<T> : PagerAdapter() {
        var loader: ((ImageView, T) -> Unit)? = null
        var images: List<T> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getCount(): Int = images.size

        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(container.context)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            container.addView(imageView, ViewGroup.LayoutParams(-1, -1))
            loader?.invoke(imageView, images[position])
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }

        // Pages are rebuilt after the list changes, so removed images disappear.
        override fun getItemPosition(item: Any): Int = POSITION_NONE
    }

    companion object {
        const val BUILDER_DATA_KEY = "BuilderDataKey"
    }
}
