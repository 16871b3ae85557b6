/*
 * A search box that publishes the trimmed text through getSearchText after typing pauses for 500
 * ms, as long as the text has at least minCharsToStartSearch characters. It shows the clear button
 * only while there is text. Each text change reposts two reusable Runnables on this view's message
 * queue. The clear button empties the field and hides the keyboard.
 */
package com.garmin.android.apps.dive.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.LiveData
import com.garmin.android.apps.dive.databinding.SearchFieldBinding

class SearchField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * With the default 3, the text "ab" starts no search and cancels any pending one, while "abc"
     * schedules one.
     */
    var minCharsToStartSearch = 3
    private val binding = SearchFieldBinding.inflate(LayoutInflater.from(context), this)
    private val mEditText: EditText
        get() = binding.searchFieldEditText
    private val mClearButton: ImageView
        get() = binding.searchFieldClearButton

    /**
     * Exposed only as LiveData, so callers can observe queries but cannot emit them.
     */
    private val searchText: SingleLiveEvent<String> = SingleLiveEvent()
    fun getSearchText(): LiveData<String> = searchText
    @JvmField
    var keyboardHelper: Runnable? = null
    @JvmField
    var clearHandler: Runnable? = null

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // Clearing fires afterTextChanged, which hides the button and cancels a pending search
        // because the length drops to 0.
        mClearButton.setOnClickListener {
            clearText()
            hideKeyboard()
        }
        mEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        // Returning true for Done consumes that action; other actions are not consumed.
        mEditText.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            return@OnEditorActionListener actionId == EditorInfo.IME_ACTION_DONE
        })

        mEditText.addTextChangedListener(
            afterTextChanged = {
                it?.let { text ->
                    if (keyboardHelper == null) {
                        // Created on the first change and then reused; it reads the captured text
                        // when it runs, not when it is scheduled.
                        keyboardHelper = Runnable { searchText.setValue(text.toString().trim()) }
                    }
                    if (clearHandler == null) {
                        clearHandler = Runnable {
                            mClearButton.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
                        }
                    }
                    // Removing before posting keeps at most one visibility update pending.
                    this.removeCallbacks(clearHandler)
                    this.post(clearHandler)
                    if (text.length >= minCharsToStartSearch) {
                        // Debounce: each keystroke cancels the queued search and restarts the 500
                        // ms delay, so only the last pause emits.
                        this.removeCallbacks(keyboardHelper)
                        this.postDelayed(keyboardHelper, 500)
                    } else {
                        // Dropping below the minimum cancels a queued search, so deleting back to
                        // "ab" within 500 ms of "abc" sends nothing.
                        this.removeCallbacks(keyboardHelper)
                    }
                }
            },
        )
    }

    fun clearText () {
        mEditText.text.clear()
    }

    /**
     * hideSoftInputFromWindow needs the field's window token; focus is cleared first so the field
     * loses its cursor.
     */
    fun hideKeyboard() {
        mEditText.clearFocus()
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(mEditText.windowToken, 0)
    }
}
