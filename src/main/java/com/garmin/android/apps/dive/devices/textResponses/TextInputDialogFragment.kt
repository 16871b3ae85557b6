/*
 * Shows a dialog with one text field for adding or editing a text response. onCreate reads the
 * default text and response id from the fragment arguments. onCreateDialog then prefills the
 * field, chooses an Add or Edit title, and passes the field to a DialogClickListener on the save
 * button; cancel only closes the dialog.
 */
package com.garmin.android.apps.dive.devices.textResponses

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.garmin.android.apps.dive.R
import app.devicescan.prereq.DialogClickListener

class TextInputDialogFragment : DialogFragment() {
  @JvmField var responseUuid: String? = null
  @JvmField var defaultText: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A missing arguments bundle or a missing key both fall back to an empty string, so both
    // fields are non-null after onCreate.
    defaultText = arguments?.getString("EXTRA_DEFAULT_TEXT", "") ?: ""
    responseUuid = arguments?.getString("ResponseUUID", "") ?: ""
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val view = layoutInflater.inflate(R.layout.fragment_dialog_text_input, null)

    val textField = view.findViewById<View>(R.id.edit_text) as EditText
    textField.setText(defaultText)
    // Puts the cursor after the prefilled text; for a 5-character default the selection lands at
    // index 5.
    defaultText?.let { textField.setSelection(it.length) }

    // Empty default text means a new entry and gives the Add title; any other text gives Edit. The
    // soft input is set to always visible so the keyboard appears together with the dialog.
    return AlertDialog.Builder(requireContext())
        .setTitle(if (TextUtils.isEmpty(defaultText)) R.string.HEADING_Add else R.string.HEADING_Edit)
        .setView(view)
        .setPositiveButton(R.string.button_save, DialogClickListener(1, this, textField))
        .setNegativeButton(R.string.button_cancel, null)
        .create()
        .apply { window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE) }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
  }
}
