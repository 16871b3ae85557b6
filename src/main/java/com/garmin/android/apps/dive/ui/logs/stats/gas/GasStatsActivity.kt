/*
 * Shows the details of one gas taken from the launching intent and lets the user edit it. onCreate
 * reads the required Gas and dive type extras. It fills the header once, from the first gas value,
 * with its name and a letter icon. It then hands the row list to a Compose content. The gas sits
 * in a MutableState, so the edit menu item can open AddGasFragment, and a Gas returned under the
 * "AddGasFragment" result key replaces that state. That replacement redraws the content but not
 * the header views.
 */
package com.garmin.android.apps.dive.ui.logs.stats.gas

import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.divelogs.EditFenveTixSheetFragment
import com.garmin.android.apps.dive.ui.logs.edit.gas.AddGasFragment
import com.garmin.android.apps.dive.util.MenuUtils
import app.dive.sync.OfflineFenveTixManager
import app.ui.gasstats.GasStatsContent
import databinding.ActivityGasStatsBinding
import ui.display.LetterIconHelper
import theme.AppTheme
import app.dive.util3.DeepCopyCache
import com.garmin.android.apps.dive.util.addMenuItem
import views.setVisible

class GasStatsActivity : BaseActivity() {

    companion object {
        const val GAS_KEY = "GasKey"
        const val DIVE_TYPE_KEY = "DiveTypeKey"
    }

    private lateinit var mBinding: ActivityGasStatsBinding
    /**
     * A missing extra reads as 0. The value feeds the icon label (plus one) and the edit
     * fragment's arguments.
     */
    private val gasIndex by lazy { intent.getIntExtra("GasIndexKey", 0) }
    /**
     * Assigned in onCreate before the content is set, so any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gas: MutableState<Gas>
    /**
     * Generated once per instance, so the edit item's id is unique, and onOptionsItemSelected
     * matches on that same value.
     */
    private val menuItemId: Int = View.generateViewId()

    private val gasBinding get() = mBinding.gasStatsGas

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityGasStatsBinding.bind(inflateContentView(R.layout.activity_gas_stats))

        title = getString(R.string.log_tank_details_heading)

        // Without a Gas extra, creation fails with an exception instead of showing an empty
        // screen.
        val gasIntent = IntentCompat.getParcelableExtra(intent, GAS_KEY, Gas::class.java)
            ?: throw IllegalArgumentException("Null gasKey from intent")
        gas = mutableStateOf(gasIntent)

        // The extra holds an enum ordinal. A missing extra gives -1 and getOrNull returns null,
        // and so does an ordinal past the last entry, and either case throws.
        val diveType = DiveType.entries.getOrNull(intent.getIntExtra(DIVE_TYPE_KEY, -1))
            ?: throw Exception("Dive type not found in gas stats!")

        val gasValue = gas.value
        gasBinding.tankName.text = gasValue.gasStatus?.getName(this)
        gasBinding.tankDescription.setVisible(false)
        val tankPic = gasBinding.tankPic
        // Example: bottom gas shows the bottom label string, while any other gas with gasIndex 2
        // shows "3".
        LetterIconHelper.setLetterIcon(
            tankPic,
            (if (gasValue.gasStatus == Gas.GasStatus.BottomGas) tankPic.context.getString(R.string.log_story_tank_bottom) else (gasIndex + 1).toString()))

        gasBinding.stats.statsContainer.setVisible(false)

        // The content reads gas.value, so assigning a fragment result to gas redraws it with the
        // edited gas.
        // GasMode is shown only for CCR dives.
        val rows = ArrayList(GasStatsDataRow.allRows())
        if (diveType != DiveType.CCR) {
            rows.remove(GasStatsDataRow.GasMode)
        }
        mBinding.composeView.setContent {
            AppTheme {
                GasStatsContent(rows, this@GasStatsActivity)
            }
        }

        // The listener is bound to this activity's lifecycle, and its key is the same string used
        // as the tag in show. A result without a Gas leaves the state untouched.
        supportFragmentManager.setFragmentResultListener("AddGasFragment", this) { _, result ->
            BundleCompat.getParcelable(result, GAS_KEY, Gas::class.java)?.let { gas.value = it }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.addMenuItem(this, menuItemId, 0, getString(R.string.edit_description), MenuUtils.DisplayOption.Fit)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            menuItemId -> {
                // Without a DiveDetail extra, the press is consumed and no editor opens.
                val diveDetail = IntentCompat.getParcelableExtra(intent, "DiveDetailKey", DiveDetail::class.java)
                    ?: return true
                val gasIndex = gasIndex

                // From API 33 the typed lookup is used. Older versions use the untyped call with a
                // safe cast, so a value of another type becomes null.
                val offlineDiveState =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getSerializableExtra("OfflineDiveStateKey", OfflineFenveTixManager.OfflineDiveState::class.java)
                    } else {
                        intent.getSerializableExtra("OfflineDiveStateKey") as? OfflineFenveTixManager.OfflineDiveState
                    }

                // Zero, a negative value or a missing extra all become null.
                val timestampInSeconds =
                    intent.getLongExtra("OfflineTimestampKey", 0L)
                        .takeIf { it > 0 }

                // the dive detail is handed to AddGasFragment through the cache
                DeepCopyCache.putCopy(
                    "AddGasActivity+DetailKey",
                    diveDetail
                )

                val addGasFragment = AddGasFragment()

                val args = Bundle().apply {
                    EditFenveTixSheetFragment.putFenveTixArgs(this, null, null, timestampInSeconds)
                    putInt("GasIndexKey", gasIndex)
                    putBoolean("SaveResultKey", true)
                    putSerializable("OfflineDiveStateKey", offlineDiveState)
                    putBoolean("IsEditingFromDetailsPage", false)
                }
                addGasFragment.arguments = args
                addGasFragment.show(supportFragmentManager, "AddGasFragment")
                true
            }
            else -> {
                // Returns true whatever the superclass reports, so every item counts as handled.
                super.onOptionsItemSelected(item)
                true
            }
        }
}
