/*
 * Hosts a bottom sheet whose body is a ComposeView that passes the inflater and this fragment to
 * EditBuddiesViewFactory, and serves as the EditDiveListener for that content. Its state lives in
 * the EditFenveTixViewModel inherited from EditFenveTixSheetFragment. diveDetail reads the current
 * detail from that view model, and showMessage stores a changed copy of it back there. Once the
 * view exists, the view model's saveStatusFlow is passed to CommonUtils.launchInViewLifecycle with
 * an ActionCollector bound to this fragment. The dialog also gets a show listener built from this
 * fragment. Most listener callbacks have empty bodies, so calls to them from the content have no
 * effect here.
 */
package com.garmin.android.apps.dive.ui.divelogs

import app.diagnostic.support.ActionCollector
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.dive.callbacks.DialogShowListener
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEnvironment
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.ui.logs.edit.EditDiveDetailItem
import com.garmin.android.apps.dive.video.VideoMetadata
import com.garmin.ui.pickers.IGenericListItem
import app.fenvetix.edit.EditDiveListener
import app.fenvetix.edit.EditFenveTixAdapter
import app.dive.callbacks.EditBuddiesViewFactory
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import app.dive.util.CommonUtils
import app.measurement.Measurement
import handlers.DeviceBackUpClickHandler
import java.util.ArrayList

/**
 * Bottom sheet for editing the buddies of a dive log.
 */
class EditBuddiesFragment : EditFenveTixSheetFragment(), EditDiveListener {

  /**
   * Assigned by the buddies list view that the content builds; reading it before that throws
   * UninitializedPropertyAccessException.
   */
  lateinit var mListAdapter: EditFenveTixAdapter

  /**
   * The detail that the buddies list shows: the view model's current one.
   */
  val diveDetail: DiveDetail?
    get() = viewModel.getCurrentDetail()

  /**
   * Builds the sheet body. DisposeOnViewTreeLifecycleDestroyed ties the composition to the
   * lifecycle owner of the view tree, which for a fragment is its view lifecycle. The composition
   * is therefore disposed when the fragment's view is destroyed, not merely when the view is
   * detached from the window.
   */
  override fun createContentView(
    inflater: LayoutInflater, container: FrameLayout, savedInstanceState: Bundle?
  ): View = ComposeView(inflater.context).apply {
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent {
      EditBuddiesViewFactory(inflater = inflater, fragment = this@EditBuddiesFragment)
    }
  }

  /**
   * Keeps the dialog the superclass builds and only adds a show listener. A Dialog holds a single
   * OnShowListener, so this replaces any listener set on it earlier.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return super.onCreateDialog(savedInstanceState).apply {
      setOnShowListener(DialogShowListener(this@EditBuddiesFragment, 0))
    }
  }

  /**
   * The superclass's onViewCreated runs first. Only after that is the save-status flow passed on,
   * so the view already exists when that work starts.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    CommonUtils.launchInViewLifecycle(this, viewModel.saveStatusFlow, ActionCollector(this, 21))
  }

  /**
   * Does nothing when the view model has no current detail; otherwise the copied detail replaces
   * the current one through setDetail.
   */
  override fun showMessage(message: String?) {
    viewModel.getCurrentDetail()?.let { detail ->
      detail.copy(notes = message)?.apply { viewModel.setDetail(this) }
    }
  }

  // Listener callbacks that this sheet does not handle
  override fun refreshAll() {}

  /**
   * Like the other empty overrides below, this exists only because EditDiveListener declares it;
   * calls from the buddies content are ignored here.
   */
  override fun updateTextItem(row: EditDiveDetailItem?, text: String) {}

  override fun setItemVisible(item: Int, visible: Boolean) {}

  override fun showErrorResource(msgId: Int) {}

  override fun onItemClick(item: EditDiveDetailItem?) {}

  override fun updateValue(row: EditDiveDetailItem, value: Measurement?) {}

  override fun onItemSelected(item: EditDiveDetailItem?, genericListItem: IGenericListItem?) {}

  override fun showLoading() {}

  override fun addGear(gear: GearSummary) {}

  override fun setGearList(gearList: ArrayList<*>?) {}

  override fun addGas(gas: Gas?) {}

  override fun showPicker(diveEnvironmentItems: List<*>?, type: DeviceBackUpClickHandler?) {}

  override fun setWaterType(waterType: DiveEnvironment.WaterType?, value: Float?) {}

  /**
   * Neither the text nor the isAutoSave flag is used, so notes are not saved through this sheet.
   */
  override fun saveNotes(diveNotes: String?, isAutoSave: Boolean) {}

  override fun setItemEnabled(row: EditDiveDetailItem?, enable: Boolean) {}

  override fun playVideo(videoMetadata: VideoMetadata?) {}

  override fun navigateBack() {}

  override fun clearErrors() {}
}
