package app.devicesetup.pairing

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.asLiveData
import androidx.viewbinding.ViewBinding
import app.charclass.TaggedDelegate
import app.clicks.LinkEditorView
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import app.dive.util3.CoroutineScopeFactory
import app.accessibility.RtsLogger
import com.apollographql.apollo.api.Input
import status.PairingStatus
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.type.ElevenFieldKey
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDevice
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import com.garmin.welnonix.app.baseviews.views.StyledTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import settings.WelriTecFormatter
import sites.TaggedDiveSiteLoader

/**
 * Untyped slot holder: each constructor fixes kind and decides what owner and the ten numbered
 * slots hold, so readers must cast to match the constructor that built it.
 */
class ViewBindingHolder private constructor(
    val kind: Int,
) : ViewBinding {

    var owner: Any? = null
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    var fourth: Any? = null
    var fifth: Any? = null
    var sixth: Any? = null
    var seventh: Any? = null
    var eighth: Any? = null
    var ninth: Any? = null
    var tenth: Any? = null

    /**
     * Every slot stays null for kind 2.
     */
    constructor() : this(kind = 2)

    constructor(
        viewGroup: ViewGroup,
        firstView: View,
        secondView: View,
        thirdView: View,
        fourthView: View,
        fifthView: View,
        sixthView: View,
        seventhView: View,
        eighthView: View,
        ninthView: View,
        tenthView: View,
        kind: Int,
    ) : this(kind = kind) {
        owner = viewGroup
        first = firstView
        second = secondView
        third = thirdView
        fourth = fourthView
        fifth = fifthView
        sixth = sixthView
        seventh = seventhView
        eighth = eighthView
        ninth = ninthView
        tenth = tenthView
    }

    constructor(scope: CoroutineScope, diveDetail: DiveDetail?, miniDiveIndex: Int?) : this(kind = 3) {
        owner = scope

        second = miniDiveIndex

        val siteLoader = TaggedDiveSiteLoader()
        third = siteLoader

        val taggedDelegate = TaggedDelegate(25, false)
        fourth = taggedDelegate

        // A null diveDetail starts the flow at null rather than at a response.
        val flowHolder = MutableStateFlow<ServerResponse<DiveDetail>?>(if (diveDetail != null) ServerResponse(diveDetail) else null)
        first = flowHolder

        // eighth is a read-only view of the flow in first, so writes through first show up in
        // eighth.
        eighth = flowHolder.asStateFlow()

        ninth = siteLoader.taggedPelsaLin
    }

    constructor(currentDevice: DisplayedDevice) : this(kind = 0) {
        owner = currentDevice

        // third below aliases this same flow, so first and third always hold the same value.
        val firstFlow = MutableStateFlow<Any?>(null)
        first = firstFlow

        val secondFlow = MutableStateFlow<Any?>(null)
        second = secondFlow

        // reset() cancels and replaces this scope.
        fifth = CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorJob())

        third = firstFlow
        seventh = secondFlow.asLiveData()
    }

    constructor(
        fragment: SettingsDeviceFragment,
        formatter: WelriTecFormatter?,
        settingsViewModel: SettingsViewModel,
        settingsPreferenceMap: Map<*, *>?,
    ) : this(kind = 1) {
        owner = fragment
        first = formatter
        second = settingsViewModel
        third = settingsPreferenceMap
        fourth = RtsLogger("SingleNumberPicker")
        fifth = fragment.requireContext()
        sixth = ArrayList<Any?>()
    }

    /** Kind 1: the settings screen that opened the number picker, held in owner. */
    val fragment: SettingsDeviceFragment
        get() = owner as SettingsDeviceFragment

    /** Kind 1: the row's formatter, held in first. */
    val settingItem: WelriTecFormatter
        get() = first as WelriTecFormatter

    /** Kind 1: the settings view model, held in second. */
    val settingsViewModel: SettingsViewModel
        get() = second as SettingsViewModel

    /** Kind 1: the row's attribute map, held in third. */
    @Suppress("UNCHECKED_CAST")
    val settingAttributes: Map<String, Any?>
        get() = third as Map<String, Any?>

    /** Kind 1: the picker's logger, held in fourth. */
    val logger: RtsLogger
        get() = fourth as RtsLogger

    /** Kind 1: the fragment's context, held in fifth. */
    val context: Context
        get() = fifth as Context

    /** Kind 1: the real value behind each picker index, held in sixth. */
    @Suppress("UNCHECKED_CAST")
    val values: ArrayList<Int>
        get() = sixth as ArrayList<Int>

    /** Kind 1: the dialog's view, held in seventh. */
    var view: View?
        get() = seventh as View?
        set(value) { seventh = value }

    /** Kind 1: the container of the number column, held in eighth. */
    var numberView: View?
        get() = eighth as View?
        set(value) { eighth = value }

    /** Kind 1: the number column, held in ninth. */
    var numberPicker: NumberPicker
        get() = ninth as NumberPicker
        set(value) { ninth = value }

    /** Kind 1: the unit label beside the number column, held in tenth. */
    var numberPickerUnit: StyledTextView?
        get() = tenth as StyledTextView?
        set(value) { tenth = value }

    /**
     * Kind 3: the server detail response held in first.
     */
    @Suppress("UNCHECKED_CAST")
    val detailState: MutableStateFlow<ServerResponse<DiveDetail>?>
        get() = first as MutableStateFlow<ServerResponse<DiveDetail>?>

    /**
     * Kind 3: the read-only view of [detailState] held in eighth.
     */
    @Suppress("UNCHECKED_CAST")
    val detailHolder: StateFlow<ServerResponse<DiveDetail>?>
        get() = eighth as StateFlow<ServerResponse<DiveDetail>?>

    /**
     * Kind 3: the loader of the dive's tagged dive site, held in third.
     */
    val pelsaLinHandler: TaggedDiveSiteLoader
        get() = third as TaggedDiveSiteLoader

    /**
     * Any kind other than 4 to 7 expects owner to be a TitleSubtitleRow; another owner type makes
     * the cast throw.
     */
    override fun getRoot(): View {
        return when (kind) {
            4 -> owner as ScrollView
            5 -> owner as ScrollView
            6 -> owner as ConstraintLayout
            7 -> owner as LinkEditorView
            else -> owner as TitleSubtitleRow
        }
    }

    /**
     * Clears both state flows, ends any running pairing session and replaces the coroutine scope.
     */
    fun reset() {
        // This assumes the kind 0 layout: first and second are MutableStateFlows and fifth a
        // CoroutineScope; other layouts throw ClassCastException.
        val firstFlow = first as MutableStateFlow<Any?>
        firstFlow.value = null

        val secondFlow = second as MutableStateFlow<Any?>
        secondFlow.value = null

        // The pairing flag is cleared and the session stopped only when one exists; fourth is
        // nulled either way.
        val session = fourth as PairingSession?
        if (session != null) {
            PairingStatus.isPairing = false
            session.stop()
            AppLogger.d("BlePairingCoordinator", "endPairing")
        }
        fourth = null

        val scope = fifth as CoroutineScope
        // Cancelling first ends coroutines launched in the old scope; later launches go to the
        // fresh one.
        scope.cancel(null)

        fifth = CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorJob())
    }

    /**
     * Packs the eleven held values into an ElevenFieldKey.
     */
    fun toElevenFieldKey(): ElevenFieldKey {
        // Every slot, owner included, must be a non-null Input; a null slot or another type
        // throws.
        return ElevenFieldKey(
            owner as Input<Any?>,
            first as Input<Any?>,
            second as Input<Any?>,
            third as Input<Any?>,
            fourth as Input<Any?>,
            fifth as Input<Any?>,
            sixth as Input<Any?>,
            seventh as Input<Any?>,
            eighth as Input<Any?>,
            ninth as Input<Any?>,
            tenth as Input<Any?>
        )
    }
}
