/*
 * Edits one text value described by an EditTextData from the launching intent, and hands the
 * result back to the caller. onCreate inflates the layout and sets up the field from that data:
 * title, hint, length filter, input type, starting text with the cursor at the end, byte counter
 * and line limit. onBackPressed is the save step: a valid value goes back under EDIT_TEXT_KEY with
 * RESULT_OK and the screen closes. Otherwise the screen stays open. Both methods are final, so
 * subclasses keep this flow.
 */
package com.garmin.android.apps.dive.ui.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.databinding.ActivityEditTextBinding
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.ui.EditTextData
import edittext.EditTextUtils

open class EditTextActivity : BaseActivity() {

    /**
     * Read lazily on first use, which is setting the title in onCreate; a launch without this
     * extra throws there.
     */
    val editTextData: EditTextData by lazy {
        intent.getParcelableExtra<EditTextData>(EditTextData.EDIT_TEXT_DATA_KEY)
            ?: throw NullPointerException("EDIT_TEXT_DATA_KEY is null")
    }

    /**
     * Set in onCreate, so getEditText throws if called before the layout is built.
     */
    lateinit var mBinding: ActivityEditTextBinding

    fun getEditText(): AppCompatEditText {
        return mBinding.editTextField
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = setContentLayout(R.layout.activity_edit_text)
        val editTextField = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.edit_text_field)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.edit_text_field)
            )
        mBinding = ActivityEditTextBinding(view as LinearLayout, editTextField)

        title = editTextData.title
        getEditText().hint = editTextData.hint

        editTextData.charLimit?.let {
            getEditText().filters = arrayOf(InputFilter.LengthFilter(it))
        }

        // The extra flag is OR-ed into the base input type, so both sets of bits apply.
        getEditText().inputType = editTextData.inputFlag or editTextData.inputType
        getEditText().setText(editTextData.text)
        // Puts the cursor after the last character; empty or null text puts it at 0.
        getEditText().setSelection(getEditText().text?.length ?: 0)

        EditTextUtils.attachCounter(getEditText(), editTextData.byteLimit)

        editTextData.maxLines?.let {
            getEditText().maxLines = it
        }

        // Only single-line fields map the keyboard's Done action to the back path, which returns
        // the text only when it is valid.
        if (editTextData.maxLines == 1) {
            getEditText().setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onBackPressed()
                    true
                } else {
                    false
                }
            }
        }
    }

    final override fun onBackPressed() {
        // If a number field is invalid, the error banner appears only when a message is set.
        // Invalid text in other fields does nothing, and in both cases the screen stays open.
        if (editTextData.isValid(getEditText().text?.toString())) {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra(EDIT_TEXT_KEY, getEditText().text.toString())
            })
            super.onBackPressed()
        } else if (editTextData.isNumberField()) {
            editTextData.outOfRangeErrorMessage?.let { errorMessage ->
                showBanner(ErrorMessageItem(errorMessage))
            }
        }
    }

    companion object {
        const val EDIT_TEXT_KEY = "textFromEditTextKey"
    }
}
