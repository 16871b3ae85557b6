package com.garmin.android.apps.dive.ui.common

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.usertextinput.UserTextInputType
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineEditType
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineTextEntry
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView
import com.garmin.android.apps.dive.databinding.ActivityLargeListSelectionBinding
import app.util6.TypeUtils
import app.clicks.TextInputConfig
import views.setVisible

/**
 * Lets the user pick one string from sectioned lists, or type a custom value when an input type is
 * passed in, and returns the choice as the activity result.
 */
@StabilityInferred(parameters = 0)
class LargeListSelectionActivity : BaseActivity() {

  private lateinit var mBinding: ActivityLargeListSelectionBinding
  lateinit var mSelectionAdapter: SectionedSelectionAdapter

  /**
   * The input type passed by its ordinal; a missing or unknown extra gives null.
   */
  val userTextInputType: UserTextInputType? by lazy { LargeListSelectionAction(this, 0).invoke() as UserTextInputType? }

  /** Whether the custom entry is offered; off unless the caller asks for it. */
  val isCustomOtherEnabled: Boolean by lazy { LargeListSelectionAction(this, 1).invoke() as Boolean }

  /**
   * True when the custom entry, not a list row, holds the choice; finishWithResult then returns
   * the typed text.
   */
  @set:JvmName("setCheckmarkVisibleProperty")
  var checkmarkVisible = false
  /**
   * Set when a known option replaced the custom text, so the next search text update is skipped.
   */
  var pendingDeselect = false

  val customOtherCaption: TextView
    get() = mBinding.largeListCustomOtherCaption
  val customOtherEntry: MultiInLineTextEntry
    get() = mBinding.largeListCustomOtherEntry
  val recyclerView: FastScrollRecyclerView
    get() = mBinding.largeListRecyclerView
  val searchField: SearchField
    get() = mBinding.largeListSearchField
  val noResultsText: TextView
    get() = mBinding.largeListNoResults

  /**
   * Only the first saved value counts because the entry allows one; null when nothing is saved.
   */
  private fun customOtherValue(): String? = customOtherEntry.savedValues.firstOrNull()?.toString()

  /** The custom text the user saved in the entry, or null. */
  val savedCustomText: String?
    get() = customOtherValue()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Bind the layout's views; the first one that is missing fails with its resource name.
    val root = setContentLayout(R.layout.activity_large_list_selection)
    fun missingView(id: Int) =
      NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    val caption = ViewBindings.findChildViewById<TextView>(root, R.id.large_list_custom_other_caption) ?: throw missingView(R.id.large_list_custom_other_caption)
    val entry = ViewBindings.findChildViewById<MultiInLineTextEntry>(root, R.id.large_list_custom_other_entry)
      ?: throw missingView(R.id.large_list_custom_other_entry)
    val textView = ViewBindings.findChildViewById<TextView>(root, R.id.large_list_no_results) ?: throw missingView(R.id.large_list_no_results)
    val list = ViewBindings.findChildViewById<FastScrollRecyclerView>(root, R.id.large_list_recycler_view)
      ?: throw missingView(R.id.large_list_recycler_view)
    val search = ViewBindings.findChildViewById<SearchField>(root, R.id.large_list_search_field) ?: throw missingView(R.id.large_list_search_field)
    mBinding = ActivityLargeListSelectionBinding(root as LinearLayout, caption, entry, textView, list, search)

    title = intent.getStringExtra("TitleKey")
    val selectedItem = intent.getStringExtra("SelectedStringKey")
    val sections = (intent.getParcelableArrayExtra("SectionsKey") ?: throw Exception("Sections must not be null"))
      .filterIsInstance<SectionedSelectionActivity.Section>()
    val canDeselect = intent.getBooleanExtra("CanDeselectKey", false)

    // A selected item that matches no row in any section, ignoring case, counts as a custom value.
    // A null selection also matches nothing and lands here.
    val customOtherSelected =
      sections.none { section -> section.selectables.any { it.equals(selectedItem, ignoreCase = true) } }
    val selectedValue = if (customOtherSelected) null else selectedItem

    mSelectionAdapter = SectionedSelectionAdapter(this, ArrayList(sections), selectedValue, canDeselect)

    recyclerView.adapter = mSelectionAdapter
    recyclerView.layoutManager = mSelectionAdapter.createLayoutManager(this)
    val enableFastScroll = intent.getBooleanExtra("EnableFastScrollKey", false)
    recyclerView.setFastScrollEnabled(enableFastScroll)
    // The adapter reports after each update whether nothing is left to show.
    mSelectionAdapter.selectionListener = { CommonActionHandler(this, 3).invoke(it) }
    // A picked row dismisses the screen; a row tap that cleared the selection does not.
    mSelectionAdapter.dismissCallback = { LargeListSelectionAction(this, 2).invoke() }

    // Returning false hides the keyboard without consuming the touch, so the list still scrolls.
    recyclerView.setOnTouchListener { _, _ ->
      searchField.hideKeyboard()
      false
    }

    if (isCustomOtherEnabled) {
      val customValue = if (customOtherSelected) selectedItem else null
      searchField.minCharsToStartSearch = 0
      customOtherCaption.text = getString(R.string.custom_other).uppercase(TypeUtils.resolveChineseLocale(this))
      customOtherCaption.setVisible(!customValue.isNullOrEmpty())

      // Editing the custom entry clears the list selection and shows its checkmark. A saved entry
      // that names a list row selects that row instead; either way the screen is dismissed.
      customOtherEntry.setup(
        entries = listOfNotNull(customValue),
        type = MultiInLineEditType.Text,
        addLabel = getString(R.string.custom),
        hint = getString(R.string.custom_other_hint),
        inputLines = 1,
        inlineData = TextInputConfig(
          maxChars = 100,
          userTextInputType = userTextInputType,
        ),
        allowAdd = true,
        allowDelete = true,
        showAddRow = true,
        editAction = {
          mSelectionAdapter.selectedKey = null
          setCheckmarkVisible(true)
        },
        valueCallback = { LargeListSelectionAction(this, 4).invoke() },
      )

      // A preset custom value starts checked, so dismissing without changes returns it again.
      if (customValue != null) {
        setCheckmarkVisible(true)
      }
    } else {
      customOtherCaption.setVisible(false)
      customOtherEntry.setVisible(false)
    }

    mSelectionAdapter.scrollToSelected()
  }

  /**
   * Row picks, custom entry completion, deselection and back all end here, so the result is always
   * set before finishing.
   */
  fun dismissSelection() {
    val onDismissed = { finishWithResult() }
    searchField.hideKeyboard()

    if (isCustomOtherEnabled) {
      // Commit pending text in every row that is still being edited.
      customOtherEntry.mAdapter.finishEditing()
    }

    // Posting to the entry's RecyclerView runs the finish on a later message-queue pass, after the
    // commits above.
    if (isCustomOtherEnabled) {
      customOtherEntry.mAdapter.mRecyclerView.post {
        onDismissed()
      }
    } else {
      onDismissed()
    }
  }

  /**
   * Showing the checkmark moves the choice to the custom entry: the list selection is cleared and
   * the old row is redrawn.
   */
  fun setCheckmarkVisible(visible: Boolean) {
    checkmarkVisible = visible
    if (visible) {
      mSelectionAdapter.selectedKey = null
      // Notify before clearing the position, because it is needed to redraw the previously
      // selected row.
      mSelectionAdapter.highlightPosition?.let { mSelectionAdapter.notifyItemChanged(it) }
      mSelectionAdapter.highlightPosition = null
    }
    customOtherEntry.setCheckmarkVisibility(visible)
  }

  /**
   * Back returns the current choice instead of cancelling.
   */
  override fun onBackPressed() {
    dismissSelection()
  }

  override fun onResume() {
    super.onResume()
    // Each search text refilters the list; the observer skips one update after pendingDeselect.
    // The observer of an earlier resume is removed first, so only one stays registered.
    searchField.getSearchText().removeObservers(this)
    searchField.getSearchText().observe(this, TargetObserver(this, 1))
  }

  /**
   * Returns the custom text when its checkmark shows, else the selected row, as RESULT_OK.
   */
  private fun finishWithResult() {
    LargeListSelectionAction(this, 5).invoke()
  }
}
