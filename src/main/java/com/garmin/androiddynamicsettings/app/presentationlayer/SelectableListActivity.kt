/*
 * Shows a single-choice list supplied by the caller and returns the chosen index. The items,
 * starting index, title and optional header come from intent extras. The adapter tracks the
 * current choice, which is saved across recreation. Back returns RESULT_OK with the new index only
 * when it differs from the launch index.
 */
package com.garmin.androiddynamicsettings.app.presentationlayer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmin.androiddynamicsettings.app.R
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView
import app.settings4.SelectableListAdapter
import com.garmin.androiddynamicsettings.app.presentationlayer.SelectableListAdapter.SelectableItem

class SelectableListActivity : SettingsBaseActivity() {

  private lateinit var adapter: SelectableListAdapter
  private val items by lazy {
    intent.extras?.getParcelableArrayList<SelectableItem>("SelectableListActivity_listKey")
      ?: throw IllegalStateException("SelectableListActivity must have items")
  }
  /**
   * Bundle.getInt returns 0 for an absent key, so this throws only when the intent has no extras
   * at all. Extras that lack the key start the selection at 0.
   */
  private val selectedIndex by lazy {
    intent.extras?.getInt("SelectableListActivity_selectedIndexKey")
      ?: throw IllegalStateException("SelectableListActivity must have selectedIndex")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_selectable_list)
    val headerTextView = findViewById<StyledTextView>(R.id.header)
    val selectableListView = findViewById<RecyclerView>(R.id.selectableList)
    val headerText = intent?.getStringExtra("SelectableListActivity_headerTextKey")
    val title = intent?.getStringExtra("SelectableListActivity_titleKey")
      ?: throw IllegalStateException("SelectableListActivity must have toolBarText")
    setupToolbar(title)

    // After recreation, the adapter's saved choice wins over the launch value. selectedIndex
    // itself stays the launch value, and onBackPressed compares against it.
    val selected = savedInstanceState?.getInt("SelectableListActivity_selectedIndexKey")
      ?: selectedIndex

    adapter = SelectableListAdapter(this, items, selected)
    selectableListView.adapter = adapter
    val linearLayoutManager = LinearLayoutManager(this)
    linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
    selectableListView.layoutManager = linearLayoutManager

    // A null or empty header hides the header view with GONE, which frees its space.
    if (headerText != null && headerText.isNotEmpty()) {
      headerTextView.text = headerText
      headerTextView.visibility = View.VISIBLE
    } else {
      headerTextView.visibility = View.GONE
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    outState.putInt(
      "SelectableListActivity_selectedIndexKey",
      adapter.selectedIndex
    )
    super.onSaveInstanceState(outState)
  }

  override fun onBackPressed() {
    // For example, launched with 2, if the user picks 4, back returns RESULT_OK with 4. If the
    // user picks 2 again, back falls through to the default handling with no result set.
    if (selectedIndex != adapter.selectedIndex) {
      val updateIntent = Intent()
      updateIntent.putExtra(
        "SelectableListActivity_selectedIndexKey",
        adapter.selectedIndex
      )
      setResult(Activity.RESULT_OK, updateIntent)
      finish()
    } else {
      super.onBackPressed()
    }
  }

}
