/*
 * Screen that lists string options grouped into titled sections and returns the chosen key.
 * onCreate reads the title, initial key, sections and deselect flag from intent extras and gives
 * them to SectionedSelectionAdapter. The adapter's dismissCallback calls submitSelection. The
 * result carries the adapter's selectedKey under the same extra name that was used for input.
 */
package com.garmin.android.apps.dive.ui.common

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.R
import app.binding.LinearRecyclerBinding
import com.garmin.android.apps.dive.ui.BaseActivity

/**
 * A generic activite for selecting from one of multiple sections
 */
open class SectionedSelectionActivity : BaseActivity() {

    private lateinit var mBinding: LinearRecyclerBinding
    private lateinit var mSelectionAdapter: SectionedSelectionAdapter

    fun getSelectionAdapter(): SectionedSelectionAdapter {
        return mSelectionAdapter
    }

    /**
     * Open so subclasses can change the rule; a null or empty key leaves the screen open.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    open fun submitSelection() {
        // Only return once something is selected
        if (getSelectionAdapter().selectedKey.isNullOrEmpty()) {
            return
        }

        returnSelection()
    }

    /**
     * Return Activity selection
     */
    private fun returnSelection() {
        val resultIntent = Intent()
        // The key is read from the adapter at this moment, so it reflects the user's latest
        // choice.
        resultIntent.putExtra("SelectedStringKey", getSelectionAdapter().selectedKey)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Closes the screen and leaves the result as the caller set it.
     */
    fun closeSelection() {
        finish()
    }

    /**
     * Back always finishes with RESULT_OK and the current key, which may be null, unlike
     * submitSelection.
     */
    override fun onBackPressed() {
        returnSelection()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = setContentLayout(R.layout.linear_recycler)
        mBinding = LinearRecyclerBinding.bind(view)

        title = intent.getStringExtra("TitleKey")
        val selectedKey: String? = intent.getStringExtra("SelectedStringKey")
        // Elements that are not a Section are dropped, and a missing array throws, so callers must
        // always supply SectionsKey.
        val sections: List<Section> =
            intent.getParcelableArrayExtra("SectionsKey")?.mapNotNull { it as? Section }
            ?: throw IllegalArgumentException("Sections must not be null")
        val canDeselect =
            intent.getBooleanExtra("CanDeselectKey", false)

        mSelectionAdapter =
            SectionedSelectionAdapter(this, ArrayList(sections), selectedKey, canDeselect)

        mBinding.recyclerView.apply {
            adapter = mSelectionAdapter
            // The adapter supplies its own layout manager, which is set before scrollToSelected
            // runs.
            layoutManager = getSelectionAdapter().createLayoutManager(this@SectionedSelectionActivity)
            getSelectionAdapter().scrollToSelected()
            getSelectionAdapter().dismissCallback = {
                submitSelection()
            }
        }
    }

    /**
     * Parcel order is title then selectables, and createFromParcel must read them in the same
     * order as writeToParcel writes them.
     */
    data class Section(val title: String, val selectables: List<String>) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Section> {
            override fun createFromParcel(parcel: Parcel): Section {
                var title: String = ""
                // A null string read from the parcel leaves the title empty rather than failing.
                parcel.readString()?.also {
                    title = it
                }
                val selectables = arrayListOf<String>()
                parcel.readStringList(selectables)
                return Section(title, selectables)
            }

            override fun newArray(size: Int): Array<Section?> {
                return arrayOfNulls(size)
            }

        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeStringList(selectables)
        }

        override fun describeContents(): Int {
            return 0
        }
    }
}
