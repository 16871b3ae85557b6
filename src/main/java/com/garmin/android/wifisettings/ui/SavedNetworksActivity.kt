/*
 * Shows the network names a device has saved and lets the user open one or add another. The device
 * is read from the launching intent and passed both to the view model and to the screens opened
 * from here. The list comes from the view model's networksState, which the UI collects while it is
 * composed. Returning from the details or add-network screens calls refresh, so the list is loaded
 * again from the device.
 */
package com.garmin.android.wifisettings.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.security.ui.EdgeToEdgeActivity
import com.garmin.android.wifisettings.R
import com.garmin.android.wifisettings.data.DeviceInfo

/**
 * Activity that shows a list of networks that a device is configured to connect to.
 */
class SavedNetworksActivity : EdgeToEdgeActivity() {
    companion object {
        /**
         * The extra key must match the one read in lazyDeviceInfo, or the activity throws on
         * start.
         */
        fun getIntent(context: Context, deviceInfo: DeviceInfo): Intent {
            val intent = Intent(context, SavedNetworksActivity::class.java)
            intent.putExtra("deviceInfo", deviceInfo)
            return intent
        }
    }

    // Get the extended data passed to this activity, ensuring that it is non-null.
    val lazyDeviceInfo: Lazy<DeviceInfo> = lazy {
        // Deferred, so the intent is only read on first use, which is during composition in
        // onCreate. A missing extra fails there with IllegalStateException instead of passing null
        // on.
        intent.getParcelableExtra<DeviceInfo>("deviceInfo")
            ?: throw IllegalStateException("Missing device extra")
    }

    /**
     * The factory runs only when the activity's ViewModelStore has no model yet, so a
     * configuration change reuses the model and its loaded list rather than loading again.
     */
    val viewModel: SavedNetworksViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The cast is unchecked because modelClass is ignored, and this factory is only
                // asked for SavedNetworksViewModel.
                return SavedNetworksViewModel(application, lazyDeviceInfo.value) as T
            }
        }
    }

    /**
     * Load the view for this activity.
     * @param bundle Bundle with the activity's previous state if one was saved.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContent {
            Content(viewModel, lazyDeviceInfo.value)
        }
    }

    /**
     * Builds the UI of the activity.
     * @param model View model providing the saved networks. See [SavedNetworksViewModel].
     * @param info The device whose saved networks are shown.
     */
    @Composable
    fun Content(
        model: SavedNetworksViewModel,
        info: DeviceInfo,
    ) {
        // Holds the name whose details screen is open, so its row stays highlighted while that
        // screen is on top, even if the activity is recreated. Null means nothing is selected.
        val networkName = rememberSaveable { mutableStateOf<String?>(null) }
        // The highlight is cleared on any return from the details screen, but the list is reloaded
        // only when that screen reports RESULT_OK.
        val networkLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { result ->
                networkName.value = null
                if (result.resultCode == RESULT_OK) {
                    // refresh returns without doing anything while an earlier load is still
                    // running.
                    viewModel.refresh(this@SavedNetworksActivity)
                }
            }
        )
        // Unlike the details launcher, this reloads whatever result code the add-network screen
        // returns.
        val addNetworkLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { viewModel.refresh(this@SavedNetworksActivity) }
        )
        Scaffold(
            topBar = {TopBarComponent(stringResource(id = R.string.saved) , onBackClick = {finish()}, true)},
            content = { innerPadding ->
                val networks = model.networksState.collectAsState().value?.getOrNull().orEmpty()
                Column(modifier = Modifier.padding(innerPadding),verticalArrangement = Arrangement.Top) {
                    Button(
                        onClick = {
                            addNetworkLauncher.launch(
                                ScannedNetworksActivity.getIntent(this@SavedNetworksActivity, info)
                            )
                        }
                    ) {
                        Text(stringResource(id = R.string.add_network))
                    }
                    Box(
                        modifier = Modifier.fillMaxHeight(),
                        contentAlignment = Alignment.TopCenter
                    ) {
                        // While loading (null) and after a failure, networks is empty, so both
                        // show as an empty list. selectedIndex example: networks ["A", "B"] with
                        // "B" open gives 1, and a name no longer in the list gives -1, which
                        // matches no row.
                        ListView(
                            modifier = Modifier
                                .background(colorResource(R.color.bg_page))
                                .fillMaxWidth(),
                            list = ArrayList(networks),
                            selectedIndex = networks.indexOf(networkName.value),
                            onItemClick = { name ->
                                networkName.value = name
                                networkLauncher.launch(
                                    NetworkDetailsActivity.getIntent(this@SavedNetworksActivity, info, name)
                                )
                            }
                        )
                    }
                }
            }
        )
    }

    @Composable
    internal fun ListView(
        modifier: Modifier,
        list: ArrayList<String>,
        selectedIndex: Int,
        onItemClick: (String) -> Unit,
    ) {
        // Rows are keyed by position and a click passes the name, not the index. Because indexOf
        // returns the first match, if two entries have the same name, only the first one is
        // highlighted.
        LazyColumn(
            modifier = modifier,
            contentPadding = PaddingValues(bottom = 16.dp),
            content = {
                items(
                    count = list.size,
                    itemContent = { index ->
                        ListItem(
                            headlineContent = { Text(list[index]) },
                            modifier = Modifier.clickable { onItemClick(list[index]) },
                            // Highlight the network whose screen is currently open
                            colors = if (index == selectedIndex) {
                                // secondaryContainer marks the selected row against the default
                                // colors used for the other rows.
                                ListItemDefaults.colors(containerColor = MaterialTheme.colorScheme.secondaryContainer)
                            } else {
                                ListItemDefaults.colors()
                            }
                        )
                    }
                )
            }
        )
    }
}
