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
import lifecycleutil.observeWithLifecycle
import listutil.asList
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
   * A missing extra falls back to UNKNOWN, which turns the custom entry off.
   */
  val userTextInputType: UserTextInputType by lazy {
    intent.parcelableCompat(SectionedSelectionActivity.ExtraKeys.USER_TEXT_INPUT_TYPE_KEY) ?: UserTextInputType.UNKNOWN
  }

  val isCustomOtherEnabled by lazy { userTextInputType != UserTextInputType.UNKNOWN }

  /**
   * True when the custom entry, not a list row, holds the choice; finishWithResult then returns
   * the typed text.
   */
  var checkmarkVisible = false
  /**
   * Set when the adapter dismisses through deselection, so the result carries an explicit null
   * selection.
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

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Bind the layout's views; the first one that is missing fails with its resource name.
    val root = setContentLayout(2131558487)
    fun missingView(id: Int) =
      NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    val caption = ViewBindings.findChildViewById<TextView>(root, 2131363003) ?: throw missingView(2131363003)
    val entry = ViewBindings.findChildViewById<MultiInLineTextEntry>(root, 2131363004)
      ?: throw missingView(2131363004)
    val textView = ViewBindings.findChildViewById<TextView>(root, 2131363005) ?: throw missingView(2131363005)
    val list = ViewBindings.findChildViewById<FastScrollRecyclerView>(root, 2131363006)
      ?: throw missingView(2131363006)
    val search = ViewBindings.findChildViewById<SearchField>(root, 2131363007) ?: throw missingView(2131363007)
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
    mSelectionAdapter.selectionListener = { dismissSelection() }
    mSelectionAdapter.dismissCallback = {
      pendingDeselect = true
      dismissSelection()
    }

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

      // Editing the custom entry clears the list selection and shows its checkmark. Completing a
      // valid entry dismisses the screen at once.
      customOtherEntry.setup(
        initValues = customValue.asList(),
        editType = MultiInLineEditType.Text,
        labelHint = getString(R.string.custom),
        labelText = getString(R.string.custom_other_hint),
        maxEntries = 1,
        textInputConfig = TextInputConfig(
          maxChars = 100,
          userTextInputType = userTextInputType,
        ),
        canModify = true,
        customOtherEntryListener = {
          if (customOtherEntry.isCompletedAndValid()) {
            dismissSelection()
          }
        },
        callback = {
          mSelectionAdapter.selectedKey = null
          setCheckmarkVisible(true)
        },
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
      val entryAdapter = customOtherEntry.mAdapter
      // Commit pending text in every row; the range includes the index equal to the size.
      for (position in 0..entryAdapter.entries.size) {
        entryAdapter.getEntryHolder(position)?.commitEntry()
      }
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
      mSelectionAdapter.selectedPosition?.let { mSelectionAdapter.notifyItemChanged(it) }
      mSelectionAdapter.selectedPosition = null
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
    observeWithLifecycle(searchField.getSearchText(), this) {
      mSelectionAdapter.filter(it)
    }
  }

  private fun finishWithResult() {
    val resultIntent = Intent()

    // A checked custom entry with blank text cancels instead of returning an empty string.
    if (checkmarkVisible) {
      val resultText = customOtherValue()
      if (resultText.isNullOrEmpty()) {
        setResult(RESULT_CANCELED)
      } else {
        resultIntent.putExtra(SectionedSelectionActivity.ExtraKeys.SELECTED_KEY, resultText)
        if (userTextInputType != UserTextInputType.UNKNOWN) {
          resultIntent.putExtra(SectionedSelectionActivity.ExtraKeys.USER_TEXT_INPUT_TYPE_KEY, userTextInputType)
        }
        setResult(RESULT_OK, resultIntent)
      }
    } else if (pendingDeselect) {
      // An explicit null tells the caller the previous selection was removed.
      resultIntent.putExtra(SectionedSelectionActivity.ExtraKeys.SELECTED_KEY, null as String?)
      setResult(RESULT_OK, resultIntent)
    } else {
      // selectedKey may be null here, and the result is still RESULT_OK.
      mSelectionAdapter.selectedKey.let {
        resultIntent.putExtra(SectionedSelectionActivity.ExtraKeys.SELECTED_KEY, it)
        if (userTextInputType != UserTextInputType.UNKNOWN) {
          resultIntent.putExtra(SectionedSelectionActivity.ExtraKeys.USER_TEXT_INPUT_TYPE_KEY, userTextInputType)
        }
        setResult(RESULT_OK, resultIntent)
      }
    }

    finish()
  }
}
