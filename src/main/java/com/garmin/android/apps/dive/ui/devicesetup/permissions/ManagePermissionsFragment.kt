/*
 * Lists the permission groups that are still not allowed and offers to manage or skip them, or
 * shows a completion state once the list is empty. onAttach binds the parent fragment as the
 * listener, and onViewCreated looks up the views and wires the adapter to groupList. onResume
 * re-checks the groups and refreshes the list in place. updateContent switches the views between
 * the two states and runs at the end of both of those steps.
 */
package com.garmin.android.apps.dive.ui.devicesetup.permissions

import app.devicesetup.ManagePermissionsClickListener
import app.devicesetup.PermissionGroupAdapter
import listeners.ManagePermissionsListener
import app.dive.util3.AppLogger
import app.dive.util.CommonUtils
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.util.permissions.PermissionGroup
import com.garmin.android.gncs.GNCSListenerService

class ManagePermissionsFragment() : Fragment(R.layout.activity_manage_permissions) {

    lateinit var explanationTextView: TextView
    lateinit var checkImageView: ImageView
    lateinit var recyclerView: RecyclerView
    lateinit var managePermissionsButton: TextView
    lateinit var skipButton: TextView

    private lateinit var recyclerAdapter: PermissionGroupAdapter
    var manageListener: ManagePermissionsListener? = null
    /**
     * Shared by reference with the adapter and with the list the caller passed in, so the in-place
     * updates in onResume reach both; when the parent passes its blockedGroups, that list is
     * changed too.
     */
    private var groupList = ArrayList<PermissionGroup>()

    /**
     * The list is kept only in this field, not in arguments, so an instance built through the
     * no-argument constructor starts with an empty list.
     */
    constructor(groupList: ArrayList<PermissionGroup>) : this() {
        this.groupList = groupList
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A null parent ends in IllegalAccessException; a parent of another type fails the cast
        // with ClassCastException.
        manageListener = parentFragment as ManagePermissionsListener?
            ?: throw IllegalAccessException(
                "Consuming fragment must implement ManagePermissionsListener"
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.debug2(TAG, "onViewCreated: ${groupList.size} permissions")
        explanationTextView = view.findViewById(R.id.explanation_text)
        checkImageView = view.findViewById(R.id.check_image)
        recyclerView = view.findViewById(R.id.permissions_recyclerview)
        managePermissionsButton = view.findViewById(R.id.manage_permissions_button)
        skipButton = view.findViewById(R.id.skip_permissions_button)

        recyclerAdapter = PermissionGroupAdapter(requireContext(), groupList)
        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Index 0 marks the skip action; updateContent gives the main button index 1 or 2.
        skipButton.setOnClickListener(ManagePermissionsClickListener(this, 0))

        updateContent()
    }

    /**
     * Update the views based on the status of our permission groups.
     */
    private fun updateContent() {
        // An empty list means nothing is left to manage, so the main button becomes a plain OK.
        if (groupList.isEmpty()) {
            explanationTextView.text = getString(R.string.list_modification_complete)
            checkImageView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            skipButton.visibility = View.GONE
            managePermissionsButton.text = getString(R.string.ok)
            managePermissionsButton.setOnClickListener(
                ManagePermissionsClickListener(this, 1)
            )
        } else {
            explanationTextView.text =
                getString(R.string.permissions_not_allowed, DiveApp.getAppName())
            checkImageView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            skipButton.visibility = View.VISIBLE
            managePermissionsButton.text = getString(R.string.manage_permissions)
            managePermissionsButton.setOnClickListener(
                ManagePermissionsClickListener(this, 2)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        val permissionsToDisplay =
            CommonUtils.getDeniedPermissions(requireContext(), groupList)
        // Only the counts are compared. With three groups shown and one granted outside the app,
        // getDeniedPermissions returns two, so the list is replaced in place and the adapter
        // redrawn; a change that keeps the count leaves the list as it was.
        if (groupList.size != permissionsToDisplay.size) {
            groupList.clear()
            groupList.addAll(permissionsToDisplay)
            recyclerAdapter.notifyDataSetChanged()
            GNCSListenerService.refreshPhoneCallListener()
        }
        // Called on every resume, after onViewCreated has set the views, so a list emptied above
        // switches the screen to the completion state.
        updateContent()
    }

    companion object {
        private const val TAG = "ManagePermissionsFragment"
    }
}
