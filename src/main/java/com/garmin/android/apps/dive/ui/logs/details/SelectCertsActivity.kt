/*
 * Lets the user pick certifications from a loaded gear list, then saves the choice onto a dive or
 * returns it to the caller. onCreate reads the dive detail and starting selection, starts the cert
 * load and shows a Compose list whose toggles edit mSelectedCertIds and rebuild the menu. Done is
 * enabled from the view model's cert and save states. Pressing it patches the dive's gear in the
 * view model scope when a dive detail was passed, otherwise it finishes at once with the selected
 * Gear objects. Flows collected in onCreate keep the list enablement and menu current.
 */
package com.garmin.android.apps.dive.ui.logs.details

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.core.content.IntentCompat
import androidx.lifecycle.viewModelScope
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.util.addMenuItem
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.collectInLifecycle
import com.garmin.android.apps.dive.util.MenuUtils
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class SelectCertsActivity : BaseActivity() {

    /**
     * Obtained with viewModels(), so loaded certs and save state outlive configuration changes.
     */
    val viewModel: SelectCertsViewModel by viewModels()
    private var diveDetail: DiveDetail? = null
    /**
     * Held as Compose state so the list recomposes on each toggle; written to the bundle in
     * onSaveInstanceState.
     */
    lateinit var mSelectedCertIds: MutableState<List<Long>>
    private lateinit var mInitialCertIds: List<Long>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        diveDetail = IntentCompat.getParcelableExtra(intent, "diveDetailKey", DiveDetail::class.java)
        // loadCerts does nothing once a load has started, so calling it on every onCreate fetches
        // once per view model.
        viewModel.loadCerts()

        setTitle(getString(R.string.select_certs_activity_res))

        // Saved state wins over the intent extra so a recreated screen keeps the user's edits;
        // with neither, the selection starts empty.
        val selectedGearIds: List<Long> = savedInstanceState?.getLongArray("GearIdsKey")?.toMutableList()
            ?: intent.getLongArrayExtra("GearIdsKey")?.toMutableList() ?: arrayListOf()
        mSelectedCertIds = mutableStateOf(selectedGearIds)
        // The baseline always comes from the intent and never from saved state, so after
        // recreation Done stays enabled, once the certs are loaded, if the user had changed the
        // selection.
        mInitialCertIds = intent.getLongArrayExtra("GearIdsKey")?.toList() ?: emptyList()

        val composeView = setComposeContent(ActionBarHomeType.Close) {
            SelectCertsView(mSelectedCertIds, viewModel.certs.collectAsState().value) { viewModel.loadCerts() }
        }

        // Reading uiState.value builds the combined flow on first use; each emission enables or
        // disables the list and rebuilds the menu.
        collectInLifecycle(uiState.value, null) { isReady ->
            composeView.isEnabled = isReady
            invalidateOptionsMenu()
        }

        // A completed save closes the screen; a failed save or load asks to retry or cancel.
        collectInLifecycle(viewModel.saveStatus, null, CertsErrorCollector(this, 0))

        // A new certs value can change whether Done is enabled, so the menu is rebuilt.
        collectInLifecycle(viewModel.certs, null) {
            invalidateOptionsMenu()
        }
        collectInLifecycle(viewModel.certs, null, CertsErrorCollector(this, 1))
    }

    // Ready once the certs are loaded and no save is running
    private val uiState = lazy {
        // Emits false while certs have no result, and while a save response is neither complete
        // nor failed.
        combine(
            viewModel.certs,
            viewModel.saveStatus,
        ) { certs, saveStatus ->
            certs?.result != null && (saveStatus == null || saveStatus.isComplete || saveStatus.error != null)
        }
    }

    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    @Composable
    fun SelectCertsView(
        selectedCertIds: MutableState<List<Long>>,
        certsResponse: ServerResponse<List<Gear>>?,
        onRetry: () -> Unit,
    ) {
        LazyColumn {
            // While certs are loading and there is no error, neither branch adds an item and the
            // list is empty.
            val certs = certsResponse?.result
            if (certs != null) {
                items(certs) { cert ->
                    val gearId = cert.gearId
                    // A cert with no name shows an empty label; one with no gearId is listed but
                    // ignores taps.
                    ItemSelectionCard(cert.name ?: "", gearId in selectedCertIds.value, false) {
                        if (gearId != null) {
                            // A new list is assigned so the state sees the change; minus removes
                            // only the first matching id.
                            selectedCertIds.value = if (gearId in selectedCertIds.value) {
                                selectedCertIds.value - gearId
                            } else {
                                selectedCertIds.value + gearId
                            }
                            // Done depends on the selection, so the menu is rebuilt after each
                            // toggle.
                            invalidateOptionsMenu()
                        }
                    }
                }
            } else if (certsResponse?.error != null) {
                item {
                    MessageCard(
                        onClick = onRetry,
                        onClickLabel = stringResource(id = R.string.ui_retry_button_accessibility_label),
                        imageId = R.raw.image_error_base,
                        body = stringResource(R.string.generic_loading_error_message),
                        bodyAccessibilityOverrideId = R.string.generic_loading_error_message_a11y,
                        buttonText = stringResource(R.string.ui_retry_button)
                    )
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val title = getString(R.string.select_certs_activity_title)
        // Readiness is recomputed here from the current flow values with the same rule as uiState,
        // since the menu is rebuilt outside that flow.
        val saveStatus = viewModel.saveState.value
        val isReady = viewModel.certs.value?.result != null &&
            (saveStatus == null || saveStatus.isComplete || saveStatus.error != null)
        // Enabled only when the screen is ready and the selected set differs from the initial
        // set. Order and duplicates are ignored, so [1, 2] against [2, 1] stays disabled.
        menu.addMenuItem(
            this,
            doneMenuItemId,
            0,
            title,
            MenuUtils.DisplayOption.Fit
        ).isEnabled = isReady && mInitialCertIds.toSet() != mSelectedCertIds.value.toSet()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only Done triggers a save; other items, such as the close button, go to the base class.
        if (item.itemId == doneMenuItemId) {
            saveSelection()
        } else {
            super.onOptionsItemSelected(item)
        }
        // Every item is reported as handled, whatever super returned.
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLongArray("GearIdsKey", mSelectedCertIds.value.toLongArray())
    }
    fun saveSelection() {
        // With a dive detail the choice is saved and the saveStatus collector closes the screen;
        // without one, the selection is returned as the result.
        val detail = diveDetail?.asPatchableDetail()
        if (detail != null) {
            // Only loaded certs whose gearId is selected are sent, so selected ids missing from
            // the loaded list are dropped.
            val selectedCerts = viewModel.certs.value?.result?.filter { it.gearId in mSelectedCertIds.value }.orEmpty()
            // Publishing a fresh response before launching makes the save status change at once,
            // before the network call.
            viewModel.saveState.value = ServerResponse()
            viewModel.viewModelScope.launch {
                viewModel.saveState.value = try {
                    detail.syncDiveGear(selectedCerts.toSet())
                    ServerResponse(Unit, isComplete = true)
                } catch (e: Exception) {
                    ServerResponse(null, e)
                }
            }
        } else {
            finishWithSelection()
        }
    }

    fun finishWithSelection() {
        val selectedCerts = viewModel.certs.value?.result?.filter { it.gearId in mSelectedCertIds.value }.orEmpty()
        val selection = Intent().apply {
            // The result carries the full Gear objects, not just their ids.
            putParcelableArrayListExtra("SelectedCertsKey", ArrayList(selectedCerts))
        }
        setResult(RESULT_OK, selection)
        finish()
    }

    companion object {
        /**
         * generateViewId gives an id unique within the process, shared by every instance through
         * the companion.
         */
        private val doneMenuItemId = View.generateViewId()
    }
}
