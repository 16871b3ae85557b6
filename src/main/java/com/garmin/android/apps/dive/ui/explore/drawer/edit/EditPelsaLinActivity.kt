/*
 * Screen that edits one EditablePelsaLin through a recycler list backed by EditPelsaLinViewModel.
 * onCreate binds the list, takes the snapshot from the intent's site and posts either the
 * saved-state copy or that site to currentSite. A location picker result replaces only the
 * location, and onSaveInstanceState stores the current site and request code so that recreation
 * keeps edits and still accepts results. Edits flow through currentSite, which onResume observes
 * along with saveStatus.
 */
package com.garmin.android.apps.dive.ui.explore.drawer.edit

import com.garmin.android.apps.dive.util.RequestCodeGenerator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.util.data.Coordinates
import app.binding.ConstraintRecyclerBinding2
import dialogs.UnsavedChangesDialog
import app.pelsalin.edit.EditPelsaLinAdapter
import app.pelsalin.edit.EditPelsaLinObserver
import app.auth4.LiveDataObserver
import app.factory.TaskRunnable
import com.garmin.android.apps.dive.util.MenuUtils

/**
 * Edits the EditablePelsaLin passed under "pelsaLinKey". The current site is compared with a
 * snapshot in mOldPelsaLin to detect unsaved changes.
 */
class EditPelsaLinActivity : BaseActivity() {
    /**
     * Assigned in onCreate; recyclerView and anything reading it fail before that.
     */
    lateinit var mBinding: ConstraintRecyclerBinding2
    val recyclerView: RecyclerView get() = mBinding.listView
    val viewModel by viewModels<EditPelsaLinViewModel>()
    lateinit var mListAdapter: EditPelsaLinAdapter

    /**
     * Each instance takes its own code, kept across recreation, and onActivityResult accepts
     * coordinates only when the result carries this code.
     */
    var requestCode = RequestCodeGenerator.nextRequestCode()
        private set

    override fun onCreate(savedBundle: Bundle?) {
        super.onCreate(savedBundle)
        // Keeps the code of the previous instance so a result sent to it still matches; without
        // the key the freshly generated code stays.
        savedBundle?.let { requestCode = it.getInt("EditPelsaLinRequestCodeKey", requestCode) }
        // Inflates the screen layout and binds its recycler view
        val view = setContentLayout(R.layout.activity_edit_dive_site)
        // Throws when the layout lacks the recycler view, so a missing ID fails at startup rather
        // than later.
        val editPelsaLinRecyclerView =
            ViewBindings.findChildViewById<RecyclerView>(view, R.id.edit_dive_site_recycler_view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.edit_dive_site_recycler_view)
                )
        mBinding = ConstraintRecyclerBinding2(view as ConstraintLayout, editPelsaLinRecyclerView, 1)
        title = getString(R.string.edit_dive_site_title)

        listOf(
            EditPelsaLinAdapter.ViewType.AlternateNames,
            EditPelsaLinAdapter.ViewType.Location
        ).forEach {
            // A limit of 0 keeps no recycled holders for these two view types, so their rows are
            // always created anew.
            recyclerView.recycledViewPool.setMaxRecycledViews(it.ordinal, 0)
        }

        // List Adapter
        mListAdapter = EditPelsaLinAdapter(this, this)
        recyclerView.adapter = mListAdapter
        recyclerView.layoutManager = mListAdapter.createLayoutManager(this)
        // A change duration of 0 makes row changes apply without the change animation.
        recyclerView.itemAnimator?.changeDuration = 0

        // Null on first launch, when there is no saved state.
        val oldPelsaLin = savedBundle?.let {
            BundleCompat.getParcelable(it, pelsaLinBundleKey, EditablePelsaLin::class.java)
        }
        val pelsaLin = IntentCompat.getParcelableExtra(intent, "pelsaLinKey", EditablePelsaLin::class.java)

        // The snapshot always comes from the intent, not from saved state, so after recreation
        // back-press still compares against the site first passed in; without the extra nothing is
        // posted and no snapshot is taken.
        pelsaLin?.let {
            viewModel.mOldPelsaLin = it.deepCopy as EditablePelsaLin
            postPelsaLin(oldPelsaLin ?: pelsaLin)
        }
    }

    override fun onResume() {
        super.onResume()
        LiveDataObserver.observeFresh(viewModel.currentSite, this, EditPelsaLinObserver(this, 0))
        LiveDataObserver.observeFresh(viewModel.saveStatus, this, EditPelsaLinObserver(this, 1))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        // Results arriving before any site is set are ignored.
        val currentSite = viewModel.currentSiteValue ?: return
        when (requestCode) {
            this.requestCode -> {
                val coordinates =
                    data?.getParcelableExtra<Coordinates>("LocationPointPelsaLinCoordsKey") ?: return
                val location = coordinates.toLocation() ?: return
                // copy changes only the location, keeping the other edits already made.
                postPelsaLin(currentSite.copy(location = location))
            }

            else -> {}
        }
    }

    fun postPelsaLin(site: EditablePelsaLin) {
        // postValue delivers on the main thread later, so currentSiteValue may still return the
        // previous site right after this call.
        viewModel.currentSite.postValue(site)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == menuItemId) {
            when (item.itemId) {
                menuItemId -> {
                    setComposeVisible(true)
                    // Commits each inline edit view's entry so its text reaches the site before
                    // the posted task runs.
                    mListAdapter.inlineEntry?.let { entry ->
                        val adapter = entry.mAdapter
                        (0..adapter.rows.size).forEach { index ->
                            adapter.findEditViewAt(index)?.commitEntry()
                        }
                    }
                    // post queues the task on the UI thread, so it runs after the commits above.
                    recyclerView.post(TaskRunnable(this, 15))
                }
            }
        } else {
            super.onOptionsItemSelected(item)
        }
        // Returns true for every item, including those passed to super.
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // When no site is set this stores null, and onCreate then falls back to the intent's site.
        outState.putParcelable(pelsaLinBundleKey, viewModel.currentSiteValue)
        outState.putInt("EditPelsaLinRequestCodeKey", requestCode)
        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        // Compares with equals against the snapshot; with no current site, back navigates without
        // asking.
        val hasPendingChanges = viewModel.currentSiteValue?.let { site ->
            site != viewModel.mOldPelsaLin
        } ?: false

        if (hasPendingChanges) {
            // The dialog's callback continues the normal back navigation.
            UnsavedChangesDialog(this) { super.onBackPressed() }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val title = getString(R.string.done)
        MenuUtils.addMenuItem(
            menu = menu,
            context = this,
            itemId = menuItemId,
            itemShortId = 0,
            title = title,
            displayOption = MenuUtils.DisplayOption.Fit
        )
        return true
    }

    companion object {
        val pelsaLinBundleKey = "EditedPelsaLinKey"
        /**
         * Generated once when the class loads, so the same ID serves menu creation and selection
         * for the life of the process.
         */
        val menuItemId = View.generateViewId()
    }
}
