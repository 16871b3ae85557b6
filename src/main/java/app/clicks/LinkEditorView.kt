/*
 * Edits one link entry in a list and, once it is unbound, shows it as a preview row. A host wires
 * it up through the EntriesHelperCallback setters. bindEntry then switches to the text field, and
 * stopEditing either hands the held preview or the trimmed text to the saved callback or, when the
 * text is empty, calls the removed callback. unbindEntry turns a value back into the preview row:
 * a VideoMetadata is shown directly, while a String starts a fetch in the main-thread scope and
 * flags loading. Whether the entry row is visible is the shared state that the companion helpers
 * read to tell edit mode from preview mode.
 */
package app.clicks

import com.garmin.android.apps.dive.R

import android.animation.LayoutTransition
import kotlinx.coroutines.launch
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.devicesetup.pairing.ViewBindingHolder
import app.dive.util3.CoroutineScopeFactory
import app.factory.TaskRunnable
import app.factory.TimerTaskRunner
import app.handler.MultiRoleHandler
import app.util6.TypeUtils
import com.bumptech.glide.Glide
import com.garmin.android.apps.dive.video.VideoMetadata
import views.ViewVisibility

/**
 * Built only through the three-argument constructor. The setters below must run before bindEntry,
 * stopEditing or saveValue, since those read lateinit fields.
 */
class LinkEditorView : ConstraintLayout, EntriesHelperCallback{
    /**
     * Holds the inflated children by position. The getters below cast first through tenth, so the
     * order passed to ViewBindingHolder in the constructor must match them or a ClassCastException
     * follows.
     */
    val binding: ViewBindingHolder
    private val clearButton : ImageView get() = binding.first as ImageView
    private val editErrorButton : ImageView get() = binding.second as ImageView
    private val editTextView : EditText get() = binding.third as EditText
    private val newEntryRow : ConstraintLayout get() = binding.fourth as ConstraintLayout
    private val previewErrorButton : ImageView get() = binding.fifth as ImageView
    private val previewRow: ConstraintLayout get() = binding.sixth as ConstraintLayout
    private val linkSourceView : TextView get() = binding.seventh as TextView
    private val linkSubtitleView : TextView get() = binding.eighth as TextView
    private val linkThumbnail : ImageView get() = binding.ninth as ImageView
    private val linkTitle : TextView get() = binding.tenth as TextView

    // The preview fetched in this scope is shown on the row: the scope runs on the main thread.
    val scope = CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Main)
    /**
     * Posted true when a String value starts a preview fetch in unbindEntry, and exposed to hosts
     * through getValues.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Set from the action passed to bindEntry or unbindEntry, and null whenever that action is not
     * an InlineVideoConfig.
     */
    var pendingValue: InlineVideoConfig? = null
    /**
     * The scheme-normalized form of the last String that unbindEntry handed to the preview fetch.
     */
    var normalizedUrl: String? = null
    var timerTaskRunner: TimerTaskRunner? = null
    /**
     * One shared watcher instance, so bindEntry can detach it before setting text and attach it
     * again without stacking duplicates.
     */
    private val textWatcher = TextWatcherDispatcher(this, 1)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.multi_value_link_entry_view, this)
        // Fails with the resource name of the first required child view that is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
        val clearButtonView = requireChild<ImageView>(R.id.link_edit_clear_button)
        val editErrorButtonView = requireChild<ImageView>(R.id.link_edit_error_button)
        val editTextInput = requireChild<EditText>(R.id.link_edit_text_input)
        val newEntryRowView = requireChild<ConstraintLayout>(R.id.link_new_entry_row)
        val previewErrorButtonView = requireChild<ImageView>(R.id.link_preview_error_button)
        // Looked up only so that construction fails early if the container is missing; it is not
        // kept in the binding.
        requireChild<LinearLayout>(R.id.link_preview_text_container)
        val previewRowView = requireChild<ConstraintLayout>(R.id.link_preview_row)
        val linkSourceText = requireChild<TextView>(R.id.link_source_text)
        val linkSubtitleText = requireChild<TextView>(R.id.link_subtitle_text)
        val linkThumbnailView = requireChild<ImageView>(R.id.link_thumbnail)
        val linkTitleText = requireChild<TextView>(R.id.link_title_text)
        binding = ViewBindingHolder(
            this,
            clearButtonView,
            editErrorButtonView,
            editTextInput,
            newEntryRowView,
            previewErrorButtonView,
            previewRowView,
            linkSourceText,
            linkSubtitleText,
            linkThumbnailView,
            linkTitleText,
            7
        )
        // Set here so each instance fills its parent's width and wraps its height.
        layoutParams = ConstraintLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // Needs the layout to give the preview row a LayoutTransition; if the row has none, this
        // call throws a NullPointerException.
        previewRow.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        editErrorButton.setOnClickListener(EntryClickListener(this, 1))
        previewErrorButton.setOnClickListener(EntryClickListener(this, 2))
    }

    // entries helper implementation
    @set:JvmName("setPreviewProperty")
    var preview: VideoMetadata? = null
    // Private, so that the interface's setters below (and getEntriesHelper) are the only accessors.
    private lateinit var recyclerView: RecyclerView
    private lateinit var entriesHelper: EntriesHelper
    private lateinit var placeholderText: String
    private lateinit var valueSaved : (Any) -> Unit
    private var showCharacterCountUnderEntry = false
    private var showCharacterCountInEntry = false
    private lateinit var startedEditing: () -> Unit
    private lateinit var valueRemoved: () -> Unit
    private var suggestions: List<String> = listOf()

    override fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun setEntriesHelper(entriesHelper: EntriesHelper) {
        this.entriesHelper = entriesHelper
    }

    fun getEntriesHelper(): EntriesHelper = entriesHelper

    override fun setPlaceholderText(str: String) {
        placeholderText = str
    }

    /**
     * The cast is unchecked, so the function must accept both a VideoMetadata and a String, the
     * two kinds saveValue passes. A narrower function throws ClassCastException only when it is
     * invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setValueSaved(function1: Function1<*, *>) {
        valueSaved = function1 as (Any) -> Unit
    }

    override fun setShowCharacterCountUnderEntry(z: Boolean) {
        showCharacterCountUnderEntry = z
    }

    override fun setShowCharacterCountInEntry(z: Boolean) {
        showCharacterCountInEntry = z
    }

    @Suppress("UNCHECKED_CAST")
    override fun setStartedEditing(function0: Function0<*>) {
        startedEditing = function0 as () -> Unit
    }

    /**
     * Invoked by stopEditing when the trimmed text is empty.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setValueRemoved(function0: Function0<*>) {
        valueRemoved = function0 as () -> Unit
    }

    override fun setSuggestions(list: List<*>) {
        // Drops any non-String element, so a list such as ["a", 1] keeps only "a".
        suggestions = list.filterIsInstance<String>()
    }

    /**
     * Exposes the loading flag rather than any entry values.
     */
    override fun getValues(): LiveData<Boolean> = loading
    override fun setCheckmarkVisibility(visible: Boolean) {}

    override fun getTotalBytes(): Int = 0

    override fun clearEntries() {}

    /**
     * Only drops focus and hides the keyboard; saving is left to stopEditing.
     */
    override fun commitEntry() {
        editTextView.clearFocus()
        hideKeyboard()
    }

    /**
     * Enters edit mode. A non-String value leaves the field empty, and a non-InlineVideoConfig action
     * leaves pendingValue null.
     */
    override fun bindEntry(value: Any?, action: InlineData?) {
        // Runs the startedEditing callback first, so setStartedEditing must already have been
        // called.
        startedEditing()
        pendingValue = action as? InlineVideoConfig
        // Clearing the preview makes isEditing false and makes saveValue fall back to the typed
        // text.
        preview = null
        // The watcher is detached while the initial text is set, so that programmatic change does
        // not reach it. It is attached again further down.
        editTextView.removeTextChangedListener(textWatcher)
        editTextView.setText(value as? String)
        updateClearButton()
        with(editTextView) {
            setSingleLine(true)
            imeOptions = EditorInfo.IME_ACTION_DONE
            setOnEditorActionListener(EditorActionListener(this@LinkEditorView, 1))
            hint = placeholderText
        }
        clearButton.setOnClickListener(EntryClickListener(this, 3))
        editTextView.addTextChangedListener(textWatcher)
        editTextView.onFocusChangeListener = DispatchingFocusListener(this, 1)
        ViewVisibility.setVisible(newEntryRow, true)
        ViewVisibility.setVisible(previewRow, false)
        editTextView.requestFocus()
        // Queued with post so it runs on the UI thread after the current work, once focus has been
        // requested.
        editTextView.post(TaskRunnable(this@LinkEditorView, 2))
    }

    /**
     * True only while a VideoMetadata preview is held: bindEntry clears it, and unbindEntry sets
     * it only for a VideoMetadata value.
     */
    override fun isEditing(): Boolean = preview != null


    override fun unbindEntry(value: Any, action: InlineData?) {
        pendingValue = action as? InlineVideoConfig
        // Any value other than VideoMetadata or String returns early, before the entry row is
        // hidden, so both rows keep their visibility.
        when (value) {
            is VideoMetadata -> {
                preview = value
                setPreview(preview)
            }
            is String -> {
                // Clears every preview field first, then shows the raw text as the title.
                setPreview(null)
                // Both the normalized URL and the raw text go to the fetch, and the normalized one
                // is also kept in normalizedUrl.
                val url = TypeUtils.normalizeUrlScheme(value)
                normalizedUrl = url
                loading.postValue(true)
                scope.launch { launchVideoPreview(url, value) }
                linkTitle.text = value
                ViewVisibility.setVisible(linkTitle, true)
                ViewVisibility.setVisible(previewRow, true)
                // Replaces the click listener that setPreview just installed with one that carries
                // the raw text.
                previewRow.setOnClickListener(
                    DispatchingClickListener2(
                        0,
                        this,
                        value
                    )
                )
            }
            else -> return
        }
        ViewVisibility.setVisible(newEntryRow, false)
    }

    override fun stopEditing() {
        // The focus listener is detached first, so later focus changes no longer reach it.
        editTextView.onFocusChangeListener = null
        // The text is trimmed, so input of only spaces calls valueRemoved, while any other text
        // goes to saveValue.
        if (editText.isEmpty()) valueRemoved() else saveValue()
    }

    /**
     * Edit mode is read from the entry row's visibility: bindEntry shows the row, and both
     * unbindEntry branches hide it.
     */
    private val editing get() = newEntryRow.visibility == View.VISIBLE

    /**
     * Static helpers that give callers outside the class access to its private views and state.
     */
    companion object {
        @JvmStatic fun showKeyboard(view: LinkEditorView) {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view.editTextView, InputMethodManager.SHOW_IMPLICIT)
        }

        @JvmStatic fun hideErrorButtons(view: LinkEditorView) { ViewVisibility.setVisible(view.editErrorButton, false); ViewVisibility.setVisible(view.previewErrorButton, false) }
        @JvmStatic fun readEditText(view: LinkEditorView) = view.editText
        @JvmStatic fun isEditing(view: LinkEditorView) = view.editing
        @JvmStatic fun getPreviewRow(view: LinkEditorView) = view.previewRow
        @JvmStatic fun applyPreview(view: LinkEditorView, preview: VideoMetadata?) = view.setPreview(preview)
        /**
         * The edit error button is always shown, while the preview error button and the preview
         * row appear only when the entry row is hidden.
         */
        @JvmStatic fun updateErrorButtons(view: LinkEditorView) {
            ViewVisibility.setVisible(view.editErrorButton, true)
            ViewVisibility.setVisible(view.previewErrorButton, !view.editing)
            ViewVisibility.setVisible(view.previewRow, !view.editing)
        }

        @JvmStatic fun clearEditText(view: LinkEditorView) {
            view.editTextView.text.clear()
        }
    }

    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editTextView.windowToken, 0)
    }

    fun updateClearButton() {
        // Uses the untrimmed text, so a field holding only "  " shows the clear button even though
        // stopEditing treats it as empty.
        ViewVisibility.setVisible(clearButton, editTextView.text.toString().isNotEmpty())
    }

    /**
     * A held preview wins over the typed text. With no preview, the trimmed text is saved, so "
     * a.com " saves "a.com".
     */
    fun saveValue() {
        val saved = valueSaved
        val value: Any = preview ?: editText
        saved(value)
    }

    /**
     * Passes the delete-link title and message strings to MultiRoleHandler.
     */
    fun showDiscardDialog() {
        val context = context
        MultiRoleHandler(
            context,
            null,
            getContext().getString(R.string.delete_link_title),
            getContext().getString(R.string.delete_link_message),
            null
        )
    }

    /**
     * Each text or image view is shown only when its field is non-null, so a null preview hides
     * all four. The row itself is always shown, both error buttons are hidden, and its click
     * listener is reset.
     */
    private fun setPreview(preview: VideoMetadata?) {
        ViewVisibility.setVisible(linkThumbnail, preview?.thumbnailUrl != null)
        Glide.with(this).load(preview?.thumbnailUrl).into(linkThumbnail)
        ViewVisibility.setVisible(linkSourceView, preview?.videoSource?.displayName != null)
        linkSourceView.text = preview?.videoSource?.displayName
        ViewVisibility.setVisible(linkTitle, preview?.title != null)
        linkTitle.text = preview?.title
        ViewVisibility.setVisible(linkSubtitleView, preview?.description != null)
        linkSubtitleView.text = preview?.description
        previewRow.setOnClickListener(EntryClickListener(this, 0))
        ViewVisibility.setVisible(previewRow, true)
        ViewVisibility.setVisible(editErrorButton, false)
        ViewVisibility.setVisible(previewErrorButton, false)
    }

    /**
     * Trimmed text shared by stopEditing, saveValue and readEditText.
     */
    private val editText get() = editTextView.text.toString().trim()
}
