package com.garmin.android.apps.dive.ui.logs.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.common.DismissableSheetHostFragment
import com.garmin.android.apps.dive.ui.common.SingleLiveEvent
import com.garmin.android.apps.dive.ui.explore.ExploreViewModel
import app.clicks.ObserverRouter
import app.dive.util.CommonUtils
import app.fenvetix.edit.PelsaLinFlowCollector
import app.gdpr.GdprConsentSource
import consent.repository.ConsentTypeId
import livedata.observeData
import sitemap.SiteMapHandle
import app.fenvetix.edit.EditFenveTixAdapter2 as MapListCallback
import sitepicker.SiteSelectionListener

/**
 * Sheet for picking the dive site of a dive log.
 */
class SelectAPelsaLinFragment : DismissableSheetHostFragment(),
    SiteSelectionListener, GdprConsentSource {

    lateinit var recyclerView: RecyclerView
    lateinit var mSearchField: EditText
    lateinit var composeView: ComposeView

    /** Dive passed in the arguments under "SelectPelsaLinDetailKey". */
    var diveDetail: DiveDetail? = null

    var selectionCallback: MapListCallback? = null

    /** The pending debounced search of the typed text; a new edit cancels it. */
    var contentHost: java.util.TimerTask? = null

    private var siteMapHandle: SiteMapHandle? = null

    /**
     * Scoped to the activity, so every fragment of that activity sees the same ExploreViewModel
     * instance.
     */
    internal val exploreViewModel: ExploreViewModel by viewModels(ownerProducer = { requireActivity() })
    val viewModel: SelectAPelsaLinViewModel by viewModels()

    /** The activity-scoped explore view model, resolved on first use. */
    val exploreViewModelLazy: Lazy<ExploreViewModel> = lazy { exploreViewModel }

    fun getSiteViewModel(): SelectAPelsaLinViewModel = viewModel

    var sites: List<Any> = emptyList()
    var filteredSites: List<Any> = emptyList()

    val backCallback: SingleLiveEvent<Unit> = SingleLiveEvent()

    /** The debounced search text (DeferredTask kind 3); ObserverRouter kind 26 searches with it. */
    val searchTextData: MutableLiveData<String> = MutableLiveData()

    private val emptyAction: () -> Unit = {}

    /** Search radius in meters. */
    val searchRadius: Double = 20_000.0

    override val consentType: ConsentTypeId?
        get() = null

    override val isPickerEnabled: Boolean = true

    override fun createContentView(
        inflater: LayoutInflater,
        frame: FrameLayout,
        savedInstanceState: Bundle?
    ): View {
        // Runs the base view setup first; its returned view is ignored and the ComposeView below
        // becomes the content.
        onCreateView(inflater, frame, savedInstanceState)
        // Null when no arguments were passed or the key holds no DiveDetail.
        diveDetail = arguments?.let {
            BundleCompat.getParcelable(it, "SelectPelsaLinDetailKey", DiveDetail::class.java)
        }
        searchTextData.observe(viewLifecycleOwner, ObserverRouter(this, 26))
        // The site patch's state: the sheet dims while it runs, returns the saved site and closes,
        // or shows the failure.
        CommonUtils.launchInViewLifecycle(this, viewModel.state, PelsaLinFlowCollector(this, 0))
        val context = inflater.context
        val composeView = ComposeView(context)
        // Disposes the composition when the view tree's lifecycle is destroyed, so it does not
        // outlive the fragment's view.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            SelectAPelsaLin(this@SelectAPelsaLinFragment, inflater)
        }
        return composeView
    }

    /**
     * Requires mSearchField to be initialised; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    fun getSearchText(): String = mSearchField.text.toString()

    override fun onResume() {
        super.onResume()
        // Any value posted to backCallback closes the sheet.
        backCallback.removeObservers(this)
        observeData(backCallback, this) {
            dismiss()
        }
    }
}
