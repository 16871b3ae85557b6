// A stand-in for the handle that StfalconImageViewer gives back when it shows its dialog (the library is not served on Maven Central): it holds the shown viewer dialog.
package app.launcher

import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog

class ImageViewerHandle<T>(val viewer: ImageViewerDialog<T>)
