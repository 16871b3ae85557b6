/*
 * Shows a unit's session history in a list, lets the user enter a select mode to pick sessions,
 * and asks for confirmation before deleting them. onCreate binds the views, restores selection
 * state from the saved bundle, fills the adapter, launches fetchSessionHistoryLauncher on
 * Dispatchers.Default and observes the view model's two live data fields. The adapter's
 * isPlaceholderShown flag serves as the select-mode flag: it decides whether the menu is empty,
 * which home icon shows and what the home button does. Selected ids and that flag survive
 * recreation through the saved bundle, while the session list lives in the view model.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb.sessionHistory

import kotlinx.coroutines.Dispatchers
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.IntentCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.callbacks2.CallbackDispatcher
import app.chips.DiffItemCallback
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import com.garmin.android.apps.dive.ui.tsb.NestedTsbActivity
import com.garmin.android.apps.dive.ui.tsb.TsbBottomNavBar
import com.garmin.android.apps.dive.util.MenuUtils
import databinding.ActivityTsbSessionHistoryBinding
import app.dialog.DialogClickHandler
import views.setVisible
import dialogs.DialogFactory
import kotlinx.coroutines.launch
import livedata.observeData
import app.sessionhistory.ActivityLambda
import app.sessionhistory.DispatchingClickListener
import app.sessionhistory.DispatchingObserver
import app.sessionhistory.ItemViewHolder
import app.sessionhistory.fetchSessionHistoryLauncher
import app.sessionhistory.SessionHistoryAdapter
import app.sessionhistory.SettingsItemViewHolder
import com.garmin.android.apps.dive.util.addMenuItem

class TsbSessionHistoryActivity : NestedTsbActivity() {
    /** The unit whose sessions are shown, handed over in the "TsbKey" extra by the TSB screen. */
    val tsb: Tsb by lazy {
        // Throwing here means a screen opened without the extra fails on first access to tsb, not
        // later with a null unit.
        IntentCompat.getParcelableExtra(intent, "TsbKey", Tsb::class.java)
            ?: throw IllegalStateException("TSB can not be null")
    }

    /**
     * Built on first access through the activity's ViewModelProvider, so it outlives a rotation and
     * is cleared, with its scope, when the screen finishes.
     */
    val viewModel: SessionHistoryViewModel by lazy {
        ActivityLambda(this, 1)() as SessionHistoryViewModel
    }

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: SessionHistoryAdapter
    /**
     * Set once in onCreate, and bottomNavBar reads it, so that getter must not run before the
     * binding is built.
     */
    lateinit var mBinding: ActivityTsbSessionHistoryBinding

    companion object {
        /**
         * Both ids are generated once when the class loads, so they do not clash with layout ids;
         * onOptionsItemSelected matches on them.
         */
        val selectMenuId = View.generateViewId()
        val deleteMenuId = View.generateViewId()
        /**
         * Bundle keys written in onSaveInstanceState and read back in onCreate.
         */
        private const val KEY_SELECTIONS = "SelectionsKey"
        private const val KEY_IS_SELECTING = "IsSelectingKey"
    }

    override val bottomNavBar: TsbBottomNavBar
        get() = mBinding.sessionHistoryBottomNavBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentLayout(R.layout.activity_tsb_session_history)

        // Binds the views one by one; the first missing one is reported
        var missingId = R.id.session_history_bottom_nav_bar
        // run returns null at the first failed lookup, and missingId still holds that view's id.
        // For example, if the selection button is absent, missingId is
        // session_history_selection_button when the exception is thrown.
        mBinding = run {
            val bottomNavBar = ViewBindings.findChildViewById<TsbBottomNavBar>(view, missingId) ?: return@run null
            missingId = R.id.session_history_selection_bar
            val selectionBar = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run null
            missingId = R.id.session_history_selection_button
            val button = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@run null
            missingId = R.id.session_history_selection_title
            val titleView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = R.id.tsb_session_history_list
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run null
            // The root is cast to ConstraintLayout, so a layout with a different root type throws
            // ClassCastException here.
            ActivityTsbSessionHistoryBinding(
                view as ConstraintLayout,
                bottomNavBar,
                selectionBar,
                button,
                titleView,
                recyclerView
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        title = getString(R.string.session_history_name)

        mAdapter = SessionHistoryAdapter(this, DiffItemCallback())
        // Starts empty, so a fresh screen counts zero selections; it is replaced below when state
        // is restored.
        mAdapter.selectedIds = mutableSetOf()

        if (savedInstanceState != null) {
            // getBoolean gives false when the key is absent, so the screen then starts outside
            // select mode; the flag is set before updateList submits rows.
            mAdapter.isPlaceholderShown = savedInstanceState.getBoolean(KEY_IS_SELECTING)
            // A missing list falls back to an empty set, and the ids become a mutable set so later
            // clear() calls work on it.
            mAdapter.selectedIds =
                savedInstanceState.getIntegerArrayList(KEY_SELECTIONS)?.toMutableSet()
                    ?: mutableSetOf()

            // Needed to adjust the menu for select mode if necessary
            if (mAdapter.isPlaceholderShown) {
                invalidateOptionsMenu()
                title = getString(R.string.select_sessions)

                mBinding.selectionBar.apply {
                    setVisible(true)
                }
                updateTitleCount()

                // While selecting, home shows a close icon, and onOptionsItemSelected checks the
                // same flag to cancel selection instead of going back.
                applyHomeIcon(ActionBarHomeType.Close)
            }
        }
        // Shows the placeholder rows until the view model has a session list.
        updateList()

        // Refreshes the count text whether or not select mode was restored.
        updateTitleCount()

        mAdapter.actionHandler = ActivityLambda(this, 0)

        mBinding.button.setOnClickListener(DispatchingClickListener(this, 0))

        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.layoutManager = mAdapter.createLayoutManager(this)

        val model = viewModel
        // The coroutine runs off the main thread on Dispatchers.Default and is cancelled with
        // viewModelScope when the view model is cleared.
        model.viewModelScope.launch(Dispatchers.Default) { model.fetchSessionHistoryLauncher() }

        // Observers are registered once per activity instance.
        observeData(viewModel.sessionList, this, DispatchingObserver(this, 0))
        observeData(viewModel.sessionStatus, this, DispatchingObserver(this, 1))

        // When integerValue is null the bottom nav bar is hidden; otherwise it is shown with that
        // item selected and a selection callback attached.
        val navItemId = integerValue
        if (navItemId != null) {
            mBinding.sessionHistoryBottomNavBar.setVisible(true)
            mBinding.sessionHistoryBottomNavBar.setSelectedItemId(navItemId.toInt())

            mBinding.sessionHistoryBottomNavBar.setOnItemSelected(CallbackDispatcher(this, 13))
        } else {
            mBinding.sessionHistoryBottomNavBar.setVisible(false)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // A null value or null result means no list yet, which leaves the menu empty.
        val sessionList = viewModel.sessionList.value?.result as List<*>?

        if (mAdapter.isPlaceholderShown || sessionList == null || sessionList.isEmpty()) {
            // Menu should be empty in select mode, for the placeholder list or for an empty list
            return true
        }

        // Reached only with a non-empty list outside select mode, so select and delete appear only
        // when there is something to act on.
        menu.addMenuItem(
            this,
            selectMenuId,
            0,
            getString(R.string.select_sessions),
            MenuUtils.DisplayOption.Overflow
        )

        menu.addMenuItem(
            this,
            deleteMenuId,
            1,
            getString(R.string.delete_sessions),
            MenuUtils.DisplayOption.Overflow
        )

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // While selecting, home cancels the selection: the flag is cleared, the selections are
            // dropped and the rows are redrawn, then the title, back icon and full menu are
            // restored.
            android.R.id.home -> {
                if (mAdapter.isPlaceholderShown) {
                    // Select mode is cancelled
                    mAdapter.isPlaceholderShown = false
                    mAdapter.selectedIds.clear()
                    // Rebinds every row, because the list itself did not change; only the flag and
                    // the selection set did.
                    mAdapter.notifyDataSetChanged()
                    mBinding.selectionBar.setVisible(false)
                    title = getString(R.string.session_history_name)
                    applyHomeIcon(ActionBarHomeType.Back)
                    invalidateOptionsMenu()
                } else {
                    onBackPressed()
                }
            }

            selectMenuId -> {
                // Select mode is enabled
                mAdapter.isPlaceholderShown = true
                // Same reason as on cancel: submitList would see an unchanged list, so the rows
                // are rebound to show the new mode.
                mAdapter.notifyDataSetChanged()
                invalidateOptionsMenu()
                title = getString(R.string.select_sessions)

                mBinding.selectionBar.apply {
                    setVisible(true)
                }
                updateTitleCount()

                applyHomeIcon(ActionBarHomeType.Close)
            }

            deleteMenuId -> {
                // Confirms deletion
                DialogFactory.createBuilder(this)
                    .setTitle(getString(R.string.delete_sessions_title))
                    .setMessage(getString(R.string.delete_selected_sessions))
                    .setPositiveButton(getString(R.string.delete), DialogClickHandler(this, 9))
                    .setNegativeButton(getString(R.string.cancel), null)
                    .show()
            }

            else -> super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Picks rows from the view model's current response in three cases: no list gives placeholder
     * rows, an empty list gives one SettingsItemViewHolder row, and otherwise the sessions with
     * null entries removed.
     */
    fun updateList() {
        val sessionList = viewModel.sessionList.value?.result as List<*>?

        if (sessionList == null) {
            // Placeholder rows until the sessions are available
            mAdapter.submitList((0..4).map { ItemViewHolder() })
        } else if (sessionList.isEmpty()) {
            mAdapter.submitList(listOf(SettingsItemViewHolder()))
        } else {
            // filterNotNull gives submitList a new list instance on every call.
            mAdapter.submitList(sessionList.filterNotNull())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The set is copied into an ArrayList because a Bundle stores integer lists, not sets; the
        // order is lost, but onCreate rebuilds a set anyway.
        outState.putIntegerArrayList(KEY_SELECTIONS, ArrayList(mAdapter.selectedIds))
        outState.putBoolean(KEY_IS_SELECTING, mAdapter.isPlaceholderShown)
        super.onSaveInstanceState(outState)
    }

    fun updateTitleCount() {
        // Fills the format string with the size of selectedIds; call it after each change to the
        // selection so the count stays current.
        mBinding.titleView.text = getString(R.string.selected_sessions, mAdapter.selectedIds.size.toString())
    }
}
