/*
 * Reads a dive detail, an offline dive state and an offline timestamp from fragment arguments
 * written by putFenveTixArgs. In onCreate it seeds the fragment-scoped EditFenveTixViewModel from
 * them, and subclasses reach that shared state through viewModel.
 */
package com.garmin.android.apps.dive.ui.divelogs

import android.os.Build
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import app.ui.selection.IntentExtras
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.common.DismissableSheetHostFragment
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixViewModel
import app.dive.sync.OfflineFenveTixManager.OfflineDiveState
import consent.repository.ConsentTypeId
import app.gdpr.GdprConsentSource

/**
 * Base for edit sheets that read the arguments written by putFenveTixArgs and share one
 * EditFenveTixViewModel per fragment.
 */
abstract class EditFenveTixSheetFragment : DismissableSheetHostFragment(), GdprConsentSource {
  private val viewModelDelegate = viewModels<EditFenveTixViewModel>()

  /**
   * Null when there are no arguments or the key is missing. BundleCompat chooses the class-checked
   * getter on newer API levels.
   */
  val diveDetailArgument: DiveDetail?
    get() = arguments?.let { BundleCompat.getParcelable(it, DIVE_DETAIL_KEY, DiveDetail::class.java) }

  @Suppress("DEPRECATION")
  fun getOfflineDiveState(): OfflineDiveState? {
    // From API 33 (TIRAMISU) the state comes from IntentExtras.offlineDiveStateFromBundle. Below
    // that, the deprecated getSerializable is read, and the safe cast yields null for a missing
    // key or a value of another type.
    val args = arguments ?: return null
    return when {
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> IntentExtras.offlineDiveStateFromBundle(args) as OfflineDiveState?
      else -> args.getSerializable(OFFLINE_DIVE_STATE_KEY) as? OfflineDiveState
    }
  }

  /**
   * Runs on every creation, including recreation after a configuration change, so the draft and
   * the current detail are set again from the arguments each time. Bundle.getLong returns 0 for a
   * missing key. When putFenveTixArgs got a null timestamp, the filter drops that 0 and diveId is
   * left unchanged.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    diveDetailArgument?.let {
      viewModel.saveDraft(it)
      viewModel.setDetail(it)
    }
    // Only positive timestamps are meaningful
    arguments?.getLong(OFFLINE_TIMESTAMP_KEY)?.takeIf { it > 0 }?.let { timestamp ->
      viewModel.diveId = timestamp
    }
  }

  val viewModel: EditFenveTixViewModel
    get() = viewModelDelegate.value

  val dismissable: Boolean = true

  override val consentType: ConsentTypeId?
    get() = null

  companion object {
    /**
     * The keys are private and prefixed with the class name, so within this class only
     * putFenveTixArgs writes them and the readers above consume them.
     */
    private const val DIVE_DETAIL_KEY = "EditFenveTixSheetFragment_DiveDetailKey"
    private const val OFFLINE_DIVE_STATE_KEY = "EditFenveTixSheetFragment_OfflineDiveStateKey"
    private const val OFFLINE_TIMESTAMP_KEY = "EditFenveTixSheetFragment_OfflineTimestampKey"

    /**
     * Null values are skipped rather than stored, so their keys stay absent. The readers above
     * then get null, or 0 for the timestamp, which onCreate ignores.
     */
    @JvmStatic
    fun putFenveTixArgs(bundle: Bundle, diveDetail: DiveDetail?, offlineDiveState: OfflineDiveState?, offlineTimestamp: Long?) {
      diveDetail?.let { bundle.putParcelable(DIVE_DETAIL_KEY, it) }
      offlineDiveState?.let { bundle.putSerializable(OFFLINE_DIVE_STATE_KEY, it) }
      offlineTimestamp?.let { bundle.putLong(OFFLINE_TIMESTAMP_KEY, it) }
    }
  }
}
