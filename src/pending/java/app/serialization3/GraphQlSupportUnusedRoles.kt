package app.serialization3

// Roles of the merged GraphQlSupport class that no caller uses as their type: the logger, time, availability,
// video-metadata lookup, settings-listener and list-writer roles, the kind-20 nested-list read and shutdown().
// The types they implement (yh.a_2, timing.TimeProvider, feature.Availability, settings.SettingsListener) and
// the writer item classes (model.EntryItem, RecordItem, ResultItem, TextPair) are in no file of the tree.
// Kept out of the build (README, "What stays out"); the lines are as the first commit had them.

import com.google.maps.android.ui.IconGenerator
import adapter.FieldAdapters
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.SystemClock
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
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import app.dispatch3.MultiLinkListener
import device.DeviceSettings
import feature.Availability
import app.keepalive.KeepAliveSession
import kotlinx.coroutines.suspendCancellableCoroutine
import app.settings11.DiveSettingsTransformer
import app.dive.lambdas.GoogleMapAdapter
import app.dive.lambdas.MarkerItem
import app.dive.lambdas.MarkerSpec
import app.video.metadata.MetadataFetchCallback
import app.video.metadata.SuspendingLookup
import com.garmin.android.apps.dive.video.VideoMetadata
import app.dive.helpers.Location4
import model.EntryItem
import app.dive.helpers.Owner2
import app.dive.helpers.ApneaSummary2
import app.dive.helpers.ReviewStats3
import app.dive.helpers.Owner
import app.dive.helpers.GraphVideo
import app.dive.helpers.Stats2
import app.dive.helpers.PreGarminStats
import app.dive.helpers.Location2
import model.RecordItem
import model.ResultItem
import model.TextPair
import navigation.SettingsNavigation
import java.math.BigDecimal
import java.net.URL
import java.util.Collections
import java.util.Enumeration
import com.apollographql.apollo.api.internal.json.ResponseJsonStreamReader
import com.apollographql.apollo.response.OperationResponseParser
import org.joda.time.DateTime
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation.Variables
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import rules.ValueMatchRule
import rules.ValueMatcher
import app.controls.ControlsHelper
import settings.SettingsListener
import timing.TimeProvider
import app.lifecycle3.UnitConversions
import utils.AppUtils

open class GraphQlSupportUnusedRoles(@JvmField val kind: Int) : yh.a_2, TimeProvider, Availability, SuspendingLookup,
    SettingsListener, com.apollographql.apollo.api.internal.ResponseWriter.ListWriter<Any> {
    fun read(listReader: com.apollographql.apollo.api.internal.ResponseReader.ListItemReader): Any {
        when (kind) {
            // Each item is itself a list, read element by element through FieldAdapters(20).
            20 -> return listReader.readList(FieldAdapters(20))
            else -> throw IllegalArgumentException()
        }
    }

    override fun isEnabled(): Boolean =
        true

    /**
     * Suspends until the callback handed to startRequest resumes the continuation; deviceId goes
     * to both the callback and the request.
     */
    override suspend fun fetch(deviceId: String): VideoMetadata? =
        suspendCancellableCoroutine { continuation ->
            ControlsHelper(13, false).startRequest(MetadataFetchCallback(deviceId, continuation, 0), deviceId)
        }

    override fun onSettingsCreated(fragment: SettingsDeviceFragment, settingsViewModel: SettingsViewModel) {
    }

    /**
     * Passes i to SettingsNavigation.showSetting, exactly as onSettingsUpdated does.
     */
    override fun onSettingsChanged(
        fragment: SettingsDeviceFragment,
        settingsViewModel: SettingsViewModel,
        setting: Int,
        i: Int
    ) {
        val settingsConfig = DeviceSettings.config
        SettingsNavigation.showSetting(fragment, settingsViewModel, i)
    }

    override fun getLogger(destinationId: String?): org.slf4j.Logger {
        // destinationId does not affect the result; every caller gets the same logger.
        return Ah.f_2.f
    }

    /**
     * Monotonic time since boot, including deep sleep; unaffected by wall-clock changes, so it
     * suits intervals only.
     */
    override fun getTime(): Long {
        return SystemClock.elapsedRealtime()
    }

    override fun onSettingsUpdated(
        fragment: SettingsDeviceFragment,
        settingsViewModel: SettingsViewModel,
        setting: Int,
        i: Int
    ) {
        val settingsConfig = DeviceSettings.config
        SettingsNavigation.showSetting(fragment, settingsViewModel, i)
    }

    override fun write(items: List<Any>?, listWriter: com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter) {
        when (kind) {
            14 -> {
                // The cast is unchecked; an element of another type throws ClassCastException when
                // the loop reaches it.
                for (entry in items as List<EntryItem>) {
                    // Each element is written as one object, so output order follows input order.
                    listWriter.writeObject(object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
                        override fun marshal(itemWriter: com.apollographql.apollo.api.internal.ResponseWriter) {
                            itemWriter.writeString(EntryItem.RESPONSE_FIELDS[0], entry.typename)
                            itemWriter.writeFragment(entry.fragments.fragment.marshaller())
                        }
                    })
                }
                return
            }
            19 -> {
                for (number in items as List<Double?>) {
                    // Null elements stay null.
                    listWriter.writeDouble(number)
                }
                return
            }
            23 -> {
                for (record in items as List<RecordItem>) {
                    listWriter.writeObject(object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
                        override fun marshal(itemWriter: com.apollographql.apollo.api.internal.ResponseWriter) {
                            itemWriter.writeString(RecordItem.RESPONSE_FIELDS[0], record.typename)
                            itemWriter.writeFragment(record.fragments.fragment.marshaller())
                        }
                    })
                }
                return
            }
            24 -> {
                for (tag in items as List<DiveTag>) {
                    listWriter.writeString(tag.rawValue)
                }
                return
            }
            25 -> {
                for (result in items as List<ResultItem>) {
                    listWriter.writeObject(object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
                        override fun marshal(itemWriter: com.apollographql.apollo.api.internal.ResponseWriter) {
                            itemWriter.writeString(ResultItem.RESPONSE_FIELDS[0], result.typename)
                            itemWriter.writeFragment(result.fragments.fragment.marshaller())
                        }
                    })
                }
                return
            }
            else -> {
                for (pair in items as List<TextPair>) {
                    listWriter.writeObject(object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
                        override fun marshal(itemWriter: com.apollographql.apollo.api.internal.ResponseWriter) {
                            val fields: Array<ResponseField> = TextPair.RESPONSE_FIELDS
                            itemWriter.writeString(fields[0], pair.typename)
                            itemWriter.writeString(fields[1], pair.text)
                        }
                    })
                }
                return
            }
        }
    }

    override fun shutdown() {
    }

}
