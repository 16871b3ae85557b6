/*
 * Implements several Apollo reader interfaces and a device packet listener in one class, with the
 * constructor's kind choosing what the shared entry points do. map turns a response reader into
 * one of several model objects, and the list-item read parses enum raw values. The stream read
 * turns an error object into a parsed error. Every model reader pulls fields by position from that
 * model's field array, so the order of reads must match that array. The companion holds helpers
 * that render map marker bitmaps and build the certifications intent, plus the class that
 * getResourcesByName resolves resources through.
 */
package app.serialization3

import com.google.maps.android.ui.IconGenerator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.type.DiveTag
import com.garmin.android.apps.dive.type.ExperienceLevel
import com.garmin.android.apps.dive.type.MediaAssociatedEntityType
import com.garmin.android.apps.dive.ui.profile.certifications.AllDiverCertificationsActivity
import app.dispatch3.MultiLinkListener
import app.keepalive.KeepAliveSession
import app.settings11.DiveSettingsTransformer
import app.dive.lambdas.GoogleMapAdapter
import app.dive.lambdas.MarkerItem
import app.dive.lambdas.MarkerSpec
import app.dive.helpers.Location4
import app.dive.helpers.Owner2
import app.dive.helpers.ApneaSummary2
import app.dive.helpers.ReviewStats3
import app.dive.helpers.Owner
import app.dive.helpers.GraphVideo
import app.dive.helpers.Stats2
import app.dive.helpers.PreGarminStats
import app.dive.helpers.Location2
import java.net.URL
import java.util.Enumeration
import com.apollographql.apollo.api.internal.json.ResponseJsonStreamReader
import com.apollographql.apollo.response.OperationResponseParser
import org.joda.time.DateTime
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import rules.ValueMatchRule
import rules.ValueMatcher
import app.lifecycle3.UnitConversions
import utils.AppUtils

/**
 * Which value map, read and write handle is chosen by kind, fixed at construction.
 */
open class GraphQlSupport(@JvmField val kind: Int) : MultiLinkListener, ResponseJsonStreamReader.ObjectReader<Any?>, com.apollographql.apollo.api.internal.ResponseFieldMapper<Any>, com.apollographql.apollo.api.internal.ResponseReader.ListReader<Any> {
    /**
     * A null value gives null; otherwise the object is read as an error with a message, locations
     * and custom attributes.
     */
    override fun read(streamReader: ResponseJsonStreamReader): Any? =
        streamReader.nextObject(true, object : ResponseJsonStreamReader.ObjectReader<Any?> {
            // The whole error object is first collected into a map, so parseError receives all of
            // its keys together rather than reading them from the stream one at a time.
            override fun read(reader: ResponseJsonStreamReader): Any? =
                OperationResponseParser.parseError(reader.toMap())
        })

    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): Any {
        // Any kind other than 15, 16, 17, 21, 22 and 26 reads a ReviewStats3.
        when (kind) {
            // Reads index 0 as a string and index 1 as a custom scalar cast to Long, so a null
            // scalar stays null.
            15 -> {
                val fields: Array<ResponseField> = ApneaSummary2.`$responseFields`
                val typename = reader.readString(fields.get(0))
                val value = reader.readCustomType(fields.get(1) as CustomTypeField) as Long?
                return ApneaSummary2(typename, value)
            }
            16 -> return readLocation(reader)
            17 -> return readPoint(reader)
            21 -> return readPairWithId(reader)
            22 -> return readDiveMedia(reader)
            26 -> return readMediaLink(reader)
            else -> return readMeasure(reader)
        }
    }

    /**
     * Status updates are ignored; only onPacket reacts to device traffic.
     */
    override fun onStatus(i: Int) {}

    /**
     * On the first call with no class set, the shared loaderClass is fixed to this class, so later
     * calls on any instance use the same loader. A null class loader falls back to the system
     * loader. The result wraps at most the one URL found by getResource, which is null when the
     * name is absent.
     */
    open fun getResourcesByName(name: String?): Enumeration<*> {
        var ownerClass: Class<*>? = loaderClass
        if (ownerClass == null) {
            ownerClass = GraphQlSupport::class.java
            loaderClass = GraphQlSupport::class.java
        }
        val classLoader: ClassLoader? = ownerClass.classLoader
        val resource: URL? = if (classLoader == null) {
            ClassLoader.getSystemResource(name)
        } else {
            classLoader.getResource(name)
        }
        return SingleUrlEnumeration(resource)
    }

    /**
     * Only inspects the first two bytes and never replies; it just logs. For example, [0, x] is
     * accepted silently, [2, 0] logs nothing, [2, 5] logs an enable failure, [7, 0] logs an
     * unexpected request, and a one-byte frame is rejected as too short.
     */
    override fun onPacket(messageId: Int, data: ByteArray) {
        try {
            if (data.size < 2) {
                KeepAliveSession.LOG.warn(
                    "Invalid KeepAlive message size:" + AppUtils.toHexString(
                        data
                    )
                )
                return
            }
            // data[0] is the message type; type 2 carries the enable result in data[1]
            val type = data[0]
            if (type != 0.toByte()) {
                if (type == 2.toByte()) {
                    if (data[1] != 0.toByte()) {
                        KeepAliveSession.LOG.error("Failed to enable KeepAlive:" + AppUtils.toHexString(data))
                    }
                } else {
                    KeepAliveSession.LOG.warn("Unexpected device KeepAlive request:" + AppUtils.toHexString(data))
                }
            }
        } catch (th: Throwable) {
            // Any exception while reading or logging is caught here, so a bad frame never escapes
            // to the caller.
            KeepAliveSession.LOG.error("Failed to parse KeepAlive data:" + AppUtils.toHexString(data), th)
        }
    }

    /**
     * Resolves through Class.forName, which throws ClassNotFoundException when no class has that
     * name.
     */
    @Throws(ClassNotFoundException::class)
    open fun loadClassByName(str: String?): Class<*> {
        return Class.forName(str)
    }

    /**
     * Only kind 18 yields DiveTag. Every other kind, including ones that map handles, falls
     * through to ExperienceLevel.
     */
    override fun read(listReader: com.apollographql.apollo.api.internal.ResponseReader.ListItemReader): Any {
        when (kind) {
            // Kind 24 in write writes DiveTag.rawValue, the form parsed here.
            18 -> return DiveTag.fromRawValue(listReader.readString())
            else -> return ExperienceLevel.fromRawValue(listReader.readString())
        }
    }

    /**
     * Field indices are positional: these reads and GraphVideo.FIELDS must change
     * together.
     */
    fun readDiveMedia(reader: com.apollographql.apollo.api.internal.ResponseReader): GraphVideo {
        val fields: Array<ResponseField> = GraphVideo.FIELDS
        val typename = reader.readString(fields.get(0))
        val id = reader.readString(fields.get(1))
        val dateTime = reader.readCustomType(fields.get(2) as CustomTypeField) as DateTime?
        var type: MediaAssociatedEntityType? = null
        // The entity type is parsed only when the raw string is present. A missing value leaves
        // type null instead of passing null to fromRawValue.
        val rawEntityType = reader.readString(fields.get(3))
        if (rawEntityType != null) {
            type = MediaAssociatedEntityType.fromRawValue(rawEntityType)
        }
        val entityId = reader.readString(fields.get(4))
        val title = reader.readString(fields.get(5))
        // The nested object at index 6 is handed to readSiteTag, which reads it with its own
        // nested reader.
        val details: Owner? = reader.readObject(fields.get(6)) { nested ->
            DiveSettingsTransformer.readSiteTag(nested)
        }
        // Indices 7 to 11 are read inside the argument list. Kotlin evaluates arguments left to
        // right, so the reader still sees them in index order.
        return GraphVideo(
            typename, id, dateTime, type, entityId, title, details, reader.readCustomType(
                fields.get(
                    7
                ) as CustomTypeField
            ) as Long?, reader.readString(
                fields.get(8)
            ), reader.readString(fields.get(9)), reader.readString(fields.get(10)), reader.readString(fields.get(11))
        )
    }

    /**
     * Used by map for kind 26. The two ids are custom scalars cast to Long, and the nested object
     * at index 3 is read by readDoubleRecord.
     */
    fun readMediaLink(reader: com.apollographql.apollo.api.internal.ResponseReader): Stats2 {
        val fields: Array<ResponseField> = Stats2.FIELDS
        val typename = reader.readString(fields.get(0))
        val firstId = reader.readCustomType(fields.get(1) as CustomTypeField) as Long?
        val secondId = reader.readCustomType(fields.get(2) as CustomTypeField) as Long?
        val target: PreGarminStats? = reader.readObject(fields.get(3)) { nested ->
            DiveSettingsTransformer.readDoubleRecord(nested)
        }
        return Stats2(typename, firstId, secondId, target)
    }

    companion object {
        /**
         * Shared by all instances and set lazily by getResourcesByName. Once set, it stays fixed
         * for the life of the class.
         */
        @JvmField
        var loaderClass: Class<*>? = null

        /**
         * Takes one of two paths. With a blank or null title, it returns the icon alone, adding an
         * oval drop shadow only when withShadow is set and the spec has no selectedDrawable. With
         * a title, it builds a label with the icon above outlined text and renders it through
         * IconGenerator.
         */
        @JvmStatic
        fun renderIcon(
            context: Context,
            item: MarkerItem,
            withShadow: Boolean
        ): Bitmap {
            var maxWidth: Int
            val cachedWidth = GoogleMapAdapter.sharedCache
            val drawable: Drawable = item.getIcon()
            // Bounds are set to the intrinsic size so that drawing into the bitmap created below
            // at that same size fills it exactly. styleLabel relies on these bounds too.
            drawable.setBounds(
                0,
                0,
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight()
            )
            val spec: MarkerSpec = item.markerSpec
            val title: String? = spec.title
            if (title == null || title.isBlank()) {
                val intrinsicWidth = drawable.getIntrinsicWidth()
                val intrinsicHeight = drawable.getIntrinsicHeight()
                val bitmapNew = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
                drawable.draw(Canvas(bitmapNew))
                return if (!withShadow || spec.selectedDrawable != null) {
                    bitmapNew
                } else {
                    // Draw the icon above an oval drop shadow
                    val height = bitmapNew.getHeight() + 13.0f
                    val width: Float = 0.0f + bitmapNew.getWidth()
                    val shadowRect = RectF()
                    shadowRect.set(0.0f, 13.0f, width, height)
                    shadowRect.inset(5.0f, 5.0f)
                    val iconRect = RectF(
                        0.0f,
                        0.0f,
                        bitmapNew.getWidth().toFloat(),
                        bitmapNew.getHeight().toFloat()
                    )
                    val paint = Paint()
                    paint.setAntiAlias(true)
                    paint.setDither(true)
                    // The shadow paint copies the anti-alias and dither settings, then adds its
                    // own colour.
                    val shadowPaint = Paint(paint)
                    val shadowColor = -0x777778
                    shadowPaint.setColor(shadowColor)
                    // Blurs with radius 10 and shifts 1 pixel down in the same colour, which
                    // softens the oval's edge.
                    shadowPaint.setShadowLayer(10.0f, 0.0f, 1.0f, shadowColor)
                    val shadowed = Bitmap.createBitmap(
                        width.toInt(),
                        height.toInt(),
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(shadowed)
                    canvas.drawOval(shadowRect, shadowPaint)
                    // The oval is drawn first so the icon paints over it.
                    canvas.drawBitmap(bitmapNew, null, iconRect, paint)
                    shadowed
                }
            } else {
                // The label width is worked out once and cached in GoogleMapAdapter.sharedCache.
                // Unit 1 in applyDimension is dip, so on a density-2.0 screen 100 dp becomes 200
                // px, and that value is reused by every later call.
                if (cachedWidth != null) {
                    maxWidth = cachedWidth.toInt()
                } else {
                    maxWidth = TypedValue.applyDimension(1, 100.0f, context.getResources().getDisplayMetrics())
                        .toInt()
                    GoogleMapAdapter.sharedCache = maxWidth
                }
                // This first view draws only a 2 dp stroke outline. Because it is added to the
                // frame first, it sits underneath.
                val textView = TextView(context)
                styleLabel(textView, item, maxWidth)
                textView.setTextColor(ContextCompat.getColor(context, R.color.orange_shadow))
                textView.getPaint().setStrokeWidth(
                    UnitConversions.dpToPx(
                        2,
                        context
                    ).toFloat()
                )
                textView.getPaint().setStyle(Paint.Style.STROKE)
                // The second view has the same text and icon with a solid fill, added last so it
                // is drawn over the outline and leaves the outline visible as a border.
                val textView2 = TextView(context)
                styleLabel(textView2, item, maxWidth)
                textView2.setTextColor(ContextCompat.getColor(context, R.color.white_solid))
                val frameLayout: ViewGroup = FrameLayout(context)
                frameLayout.addView(textView)
                frameLayout.addView(textView2)
                val generator = IconGenerator(context)
                // With no background, the generated bitmap holds only the text and icon.
                generator.setBackground(null as Drawable?)
                generator.setContentView(frameLayout)
                return generator.makeIcon()
            }
        }

        @JvmStatic
        fun checkFieldResolved(t: Any?, field: ResponseField) {
            // Throws only when the field is not optional and the value is null; a non-null value
            // always passes.
            if (!field.optional && t == null) {
                // For example, a mandatory field whose response name is id fails with "Mandatory
                // response field `id` resolved with null value".
                throw NullPointerException(
                    "Mandatory response field `" + field.responseName + "` resolved with null value"
                )
            }
        }

        @JvmStatic
        fun styleLabel(
            textView: TextView,
            item: MarkerItem,
            maxWidth: Int
        ) {
            // Both label views in renderIcon are styled through this method, so they stay the same
            // size and line up exactly in the frame.
            textView.setText(item.markerSpec.title)
            textView.setTextSize(12.0f)
            textView.setPaintFlags(1)
            textView.setTypeface(Typeface.DEFAULT_BOLD)
            textView.setGravity(1)
            // setCompoundDrawables uses the drawable's current bounds. renderIcon sets them before
            // calling here, and both views share the same drawable instance.
            textView.setCompoundDrawables(null, item.getIcon(), null, null)
            // Titles wider than maxWidth wrap onto more lines rather than widening the marker.
            textView.setMaxWidth(maxWidth)
        }

        @JvmStatic
        fun createCertificationsIntent(
            context: Context, diveDetail: DiveDetail?, isViewingCert: Long?
        ): Intent {
            val intent = Intent(context, AllDiverCertificationsActivity::class.java)
            // A null diveDetail puts a null extra under DiveDetailKey rather than leaving the key
            // out.
            intent.putExtra("DiveDetailKey", diveDetail?.withoutRecords)
            intent.putExtra("isViewingCertKey", isViewingCert)
            return intent
        }

        @JvmStatic
        @JvmOverloads
        fun createCertificationsIntent(
            context: Context, diveDetail: DiveDetail? = null
        ): Intent {
            // @JvmOverloads also gives Java callers a context-only form. Both forms reach the
            // three-argument builder with a null isViewingCert.
            return createCertificationsIntent(context, diveDetail, null)
        }

        @JvmStatic
        fun readLocation(reader: com.apollographql.apollo.api.internal.ResponseReader): Location4 {
            val fields: Array<ResponseField> = Location4.FIELDS
            val sz = reader.readString(fields.get(0))
            val dbl = reader.readDouble(fields.get(1))
            val dbl2 = reader.readDouble(fields.get(2))
            // The two double fields are forced non-null with !!, so a null reading throws
            // NullPointerException instead of building a partial Location4.
            return Location4(sz, dbl!!, dbl2!!)
        }

        @JvmStatic
        fun readPoint(reader: com.apollographql.apollo.api.internal.ResponseReader): Location2 {
            val fields: Array<ResponseField> = Location2.FIELDS
            val sz = reader.readString(fields.get(0))
            val dbl = reader.readDouble(fields.get(1))
            val dbl2 = reader.readDouble(fields.get(2))
            // Same layout and null rule as readLocation, but it builds a Location2.
            return Location2(sz, dbl!!, dbl2!!)
        }

        @JvmStatic
        fun readPairWithId(reader: com.apollographql.apollo.api.internal.ResponseReader): Owner2 {
            val fields: Array<ResponseField> = Owner2.FIELDS
            val sz = reader.readString(fields.get(0))
            val sz2 = reader.readString(fields.get(1))
            // The third field is a custom scalar cast to Long, so a missing value passes through
            // as null.
            val l = reader.readCustomType(fields.get(2) as CustomTypeField) as Long?
            return Owner2(sz, sz2, l)
        }

        @JvmStatic
        fun readMeasure(reader: com.apollographql.apollo.api.internal.ResponseReader): ReviewStats3 {
            val fields: Array<ResponseField> = ReviewStats3.FIELDS
            val sz = reader.readString(fields.get(0))
            val dbl = reader.readDouble(fields.get(1))
            val l = reader.readCustomType(fields.get(2) as CustomTypeField) as Long?
            return ReviewStats3(sz, dbl!!, l)
        }

        @JvmStatic
        fun newProductNumberField(log: Collection<Any>): ValueMatchRule {
            // Each call builds a new rule around the given collection, with the fixed name
            // "ProductNumber" and zero values for the matcher index and the long argument.
            return ValueMatchRule(ValueMatcher(log, 0), 0L, "ProductNumber")
        }
    }
}
