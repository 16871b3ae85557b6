/*
 * Static helpers for views and graphics: they render a view group offscreen to a bitmap, work out
 * fit or fill scale, build proxy-backed annotation instances and a fixed GdsColors palette, and
 * probe the GPU texture size through a throwaway EGL context. They also handle click listeners,
 * view replacement and visibility. Each function works only on its arguments, and the one piece of
 * shared state is the mutable sharedConfig field.
 */
package app.view2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.opengl.GLES20
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.LifecycleOwner
import app.lifecycle3.CropStateOwner
import app.lifecycle3.DelayedAction
import app.lifecycle3.ResumeObserver
import app.sessionhistory.DispatchingClickListener
import coil3.size.Scale as ScaleMode
import config.SharedConfig
import theme2.GdsColors
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.math.max
import kotlin.math.min

abstract class ViewVisibility {
    companion object {
        /**
         * Starts null and is exposed to Java callers as a plain static field, so anything that
         * reads it must handle null.
         */
        @JvmField
        var sharedConfig: SharedConfig? = null

        @JvmStatic
        fun renderToBitmap(view: ViewGroup, width: Int, height: Int): Bitmap {
            // The order is measure, then layout, then draw. The bitmap is sized from the measured
            // size, so measuring has to come first, and drawing before layout would use stale
            // bounds. The EXACTLY specs ask for exactly width by height, and a resulting size of 0
            // makes createBitmap throw.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )

            val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            view.draw(canvas)

            return bitmap
        }

        @JvmStatic
        fun calculateScale(
            originalWidth: Int,
            originalHeight: Int,
            frameWidth: Int,
            frameHeight: Int,
            scaleMode: ScaleMode
        ): Double {
            // For a 200x100 image in a 100x100 frame, scaleX is 0.5 and scaleY is 1.0. FIT picks
            // 0.5 so the whole image fits, while FILL picks 1.0 so the frame is covered and the
            // overflow falls outside. A zero original dimension gives infinity instead of
            // throwing.
            val scaleX = frameWidth.toDouble() / originalWidth
            val scaleY = frameHeight.toDouble() / originalHeight
            return when (scaleMode) {
                ScaleMode.FIT -> min(scaleX, scaleY)
                ScaleMode.FILL -> max(scaleX, scaleY)
            }
        }

        /** Creates an annotation instance backed by a proxy; hashCode and toString are computed lazily. */
        @JvmStatic
        fun createAnnotationProxy(
            annotationClass: Class<*>,
            values: Map<String, *>,
            methods: List<Method>
        ): Any {
            // Uses the annotation hashCode formula: each member adds 127 times the hash of its
            // name, xor the hash of its value, and Int overflow wraps. lazy computes this once, on
            // the first call.
            val hashCodeLazy = lazy {
                values.entries.sumOf { (name, value) ->
                    (127 * name.hashCode()) xor value.hashCode()
                }
            }
            val toStringLazy = lazy {
                // Produces text such as "@com.example.Ann(a=1, b=x)", in the iteration order of
                // values.
                val begin = "@" + annotationClass.name + "("
                values.entries.joinToString(
                    prefix = begin,
                    separator = ", ",
                    postfix = ")"
                ) { (name, value) ->
                    "$name=$value"
                }
            }
            // Equal to another instance of annotationClass whose members all hold equal values.
            val handler = InvocationHandler { _, method, args ->
                when (method.name) {
                    "annotationType" -> annotationClass
                    "toString" -> toStringLazy.value
                    "hashCode" -> hashCodeLazy.value
                    "equals" -> args?.singleOrNull().let { other ->
                        annotationClass.isInstance(other) &&
                            methods.all { java.util.Objects.deepEquals(values[it.name], it.invoke(other)) }
                    }
                    else -> values[method.name]
                }
            }

            // The returned object implements only annotationClass. Calls not handled by name
            // return values[name], which is null when the key is missing. equals walks methods
            // while hashCode and toString walk values, and deepEquals compares array members by
            // content.
            return Proxy.newProxyInstance(
                annotationClass.classLoader,
                arrayOf(annotationClass),
                handler
            )
        }

        @JvmStatic
        fun createColorScheme(): GdsColors {
            // Each constant is an opaque ARGB value, and several values repeat across locals. All
            // 53 locals are passed to GdsColors.
            val color1 = Color(0xFF252525)
            val color2 = Color(0xFF6C6C6C)
            val color3 = Color(0xFF1976D2)
            val color4 = Color(0xFFFFFFFF)
            val color5 = Color(0xFFFFFFFF)
            val color6 = Color(0xFFD32020)
            val color7 = Color(0xFF007838)
            val color8 = Color(0xFF101010)
            val color9 = Color(0xFF6C6C6C)
            val color10 = Color(0xFFFFFFFF)
            val color11 = Color(0xFF1265C2)
            val color12 = Color(0xFFD32020)
            val color13 = Color(0xFF007838)
            val color14 = Color(0xFFD32020)
            val color15 = Color(0xFFF5BF2A)
            val color16 = Color(0xFFEFEFEF)
            val color17 = Color(0xFFFFFFFF)
            val color18 = Color(0xFFFFFFFF)
            val color19 = Color(0xFFFFFFFF)
            val color20 = Color(0xFFFBFBFB)
            val color21 = Color(0xFFF4F4F4)
            val color22 = Color(0xFF1976D2)
            val color23 = Color(0xFFD8D8D8)
            val color24 = Color(0xFFD32020)
            val color25 = Color(0xFFC3C3C3)
            val color26 = Color(0xFF1265C2)
            val color27 = Color(0xFF6C6C6C)
            val color28 = Color(0xFF007838)
            val color29 = Color(0xFFD32020)
            val color30 = Color(0xFF000000)
            val color31 = Color(0xFF6C6C6C)
            val color32 = Color(0xFFD32020)
            val color33 = Color(0xFFE4E4E4)
            val color34 = Color(0xFFE4E4E4)
            val color35 = Color(0xFFE02C2C)
            val color36 = Color(0xFFF27716)
            val color37 = Color(0xFFFACA48)
            val color38 = Color(0xFF16A544)
            val color39 = Color(0xFF1976D2)
            val color40 = Color(0xFFD42FC2)
            val color41 = Color(0xFF15AABF)
            val color42 = Color(0xFFFD9D39)
            val color43 = Color(0xFFF85454)
            val color44 = Color(0xFF40C35D)
            val color45 = Color(0xFF9370F9)
            val color46 = Color(0xFF94D82D)
            val color47 = Color(0xFF004BA0)
            val color48 = Color(0xFF0B7285)
            val color49 = Color(0xFF4F28C0)
            val color50 = Color(0xFFFFFFFF)
            val color51 = Color(0xFF000000)
            val color52 = Color(0xFF000000)
            val color53 = Color(0xFFFFFFFF)
            // Arguments are positional: color13 goes before color12, and color49 after color51, so
            // keep this order when editing the list.
            // GdsColors takes each color as its packed long.
            return GdsColors(
                color1.value.toLong(), color2.value.toLong(), color3.value.toLong(),
                color4.value.toLong(), color5.value.toLong(), color6.value.toLong(),
                color7.value.toLong(), color8.value.toLong(), color9.value.toLong(),
                color10.value.toLong(), color11.value.toLong(), color13.value.toLong(),
                color12.value.toLong(), color14.value.toLong(), color15.value.toLong(),
                color16.value.toLong(), color17.value.toLong(), color18.value.toLong(),
                color19.value.toLong(), color20.value.toLong(), color21.value.toLong(),
                color22.value.toLong(), color23.value.toLong(), color24.value.toLong(),
                color25.value.toLong(), color26.value.toLong(), color27.value.toLong(),
                color28.value.toLong(), color29.value.toLong(), color30.value.toLong(),
                color31.value.toLong(), color32.value.toLong(), color33.value.toLong(),
                color34.value.toLong(), color35.value.toLong(), color36.value.toLong(),
                color37.value.toLong(), color38.value.toLong(), color39.value.toLong(),
                color40.value.toLong(), color41.value.toLong(), color42.value.toLong(),
                color43.value.toLong(), color44.value.toLong(), color45.value.toLong(),
                color46.value.toLong(), color47.value.toLong(), color48.value.toLong(),
                color50.value.toLong(), color51.value.toLong(), color49.value.toLong(),
                color52.value.toLong(), color53.value.toLong()
            )
        }

        /** Queries the maximum texture size through a temporary pbuffer-backed EGL context. */
        @JvmStatic
        fun getMaxTextureSize(): Int {
            // GL queries need a current context, so a minimal one is built here. The default
            // display is initialized first, with its major and minor version written into
            // version[0] and version[1]. Then one ES2 config that can back a pbuffer surface is
            // chosen.
            val display: EGLDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
            val version = IntArray(2)
            EGL14.eglInitialize(display, version, 0, version, 1)
            val configAttributes = intArrayOf(
                EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER,
                EGL14.EGL_LEVEL, 0,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_NONE
            )
            val configs = arrayOfNulls<EGLConfig>(1)
            val configCount = IntArray(1)
            EGL14.eglChooseConfig(display, configAttributes, 0, configs, 0, 1, configCount, 0)
            // When no config matches, no context can be created, so 0 is returned.
            if (configCount[0] == 0) {
                return 0
            }
            val config = configs[0]
            // A 64x64 pbuffer is enough because nothing is drawn; it only gives the context a
            // surface to be current on.
            val surface: EGLSurface = EGL14.eglCreatePbufferSurface(
                display,
                config,
                intArrayOf(EGL14.EGL_WIDTH, 64, EGL14.EGL_HEIGHT, 64, EGL14.EGL_NONE),
                0
            )
            val contextAttributes = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE)
            val context: EGLContext = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT, contextAttributes, 0)
            EGL14.eglMakeCurrent(display, surface, surface, context)
            val maxSize = IntArray(1)
            // This query works only while the context is current, so it has to sit between the two
            // eglMakeCurrent calls.
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0)
            val noSurface = EGL14.EGL_NO_SURFACE
            // Unbinding comes before destroying, so the surface and context are no longer current
            // when they are released. Terminating then ends the display connection.
            EGL14.eglMakeCurrent(display, noSurface, noSurface, EGL14.EGL_NO_CONTEXT)
            EGL14.eglDestroySurface(display, surface)
            EGL14.eglDestroyContext(display, context)
            EGL14.eglTerminate(display)
            return maxSize[0]
        }

        /** Puts [newView] at the place of [view] in its parent, taking over its id. */
        @JvmStatic
        fun replaceView(view: View, newView: View) {
            // If view has no ViewGroup parent, nothing changes and newView is not added.
            val group = view.parent as? ViewGroup ?: return
            // The index is read before removal so newView takes the same slot among its siblings.
            // It is added with its own layout params or the group's defaults, not with those of
            // view.
            val index = group.indexOfChild(view)
            newView.id = view.id
            group.removeView(view)
            group.addView(newView, index)
        }

        @JvmStatic
        fun setSingleUseClickListener(view: View, action: () -> Any?) {
            val context: Context = view.context
            // The context itself must be a LifecycleOwner, such as an activity; otherwise a plain
            // Exception is thrown before any listener is set.
            val owner = context as? LifecycleOwner
                ?: throw Exception("View context must contain a lifecycle owner to use setSingleUseClickListener")
            // The same wrapped action is both observed on the owner's lifecycle and dispatched by
            // the click listener, and setting the listener replaces any earlier one on view.
            val singleUseAction = CropStateOwner(action)
            owner.lifecycle.addObserver(ResumeObserver(singleUseAction))
            view.setOnClickListener(DispatchingClickListener(singleUseAction, 27))
        }

        @JvmStatic
        fun setDelayedClickListener(view: View, action: () -> Any?) {
            // The action is wrapped with the fixed 250L given to DelayedAction, and this listener
            // replaces any earlier click listener on view.
            val delayedAction = DelayedAction(250L, action)
            view.setOnClickListener(DispatchingClickListener(delayedAction, 28))
        }

        @JvmStatic
        fun setVisibleOrGone(view: View, visible: Boolean) {
            // Uses GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
