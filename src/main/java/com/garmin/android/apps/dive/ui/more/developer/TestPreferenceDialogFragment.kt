// Written for the developer menu: a developer dialog that its row opens and that no file held, in its plainest form.
package com.garmin.android.apps.dive.ui.more.developer

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Opened from the developer menu; shows its title. */
class TestPreferenceDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setTitle("Test Preference").create()

    companion object {
        @JvmStatic
        fun newInstance(): TestPreferenceDialogFragment = TestPreferenceDialogFragment()
    }
}
