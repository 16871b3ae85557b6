/*
 * Shows a bottom-sheet dialog holding a three-column grid of avatars. onCreateView inflates the
 * layout and keeps its views in binding, then onViewCreated wires the dismiss button and the
 * adapter and launches AvatarLoader on the main dispatcher to fill that adapter. onDestroyView
 * cancels any running loads and drops the binding, so view access is only valid between these two
 * calls.
 */
package com.garmin.photo.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.AvatarAdapter
import app.ui.AvatarLoader
import app.ui.BottomSheetShowListener
import app.ui.UriSelectionListener
import app.binding.LayoutBinding
import app.ui.avatar.AvatarImageProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The fragment responsible for displaying the list of avatars to the user
 */
class AvatarSelectionSheetFragment : BottomSheetDialogFragment(), CoroutineScope {

    /**
     * Set only in onCreateView and cleared in onDestroyView; the !! uses in onViewCreated rely on
     * onCreateView having returned normally first.
     */
    private var binding: LayoutBinding? = null
    /**
     * Prefers the parent fragment over the hosting activity, and yields null when neither
     * implements AvatarImageProvider.
     */
    val photoSelectionDelegate: AvatarImageProvider?
        get() = if (parentFragment != null && parentFragment is AvatarImageProvider)
            parentFragment as AvatarImageProvider
        else if (activity != null && activity is AvatarImageProvider) {
            activity as AvatarImageProvider
        } else {
            null
        }

    // Launch future tasks on Main.
    private val scope = Job()
    /**
     * Main plus this fragment's own Job, so every coroutine launched here runs on the UI thread
     * and can be cancelled as a group.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + scope

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener(BottomSheetShowListener(this, 0))
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_avatar_selection_sheet, null, false)
        // missingId always names the view being looked up, so the exception reports whichever
        // required child was absent.
        var missingId = R.id.avatar_sheet_dismiss
        val dismiss = ViewBindings.findChildViewById<ImageButton>(view, R.id.avatar_sheet_dismiss)
        if (dismiss != null) {
            missingId = R.id.avatar_sheet_list
            val avatarList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.avatar_sheet_list)
            if (avatarList != null) {
                // The cast requires the inflated layout's root element to be a LinearLayout.
                val root = view as LinearLayout
                binding = LayoutBinding(root, dismiss, avatarList, 21)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // cancelChildren stops running loads but leaves the Job itself active, so a recreated view
        // can launch again.
        scope.cancelChildren()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a UriSelectionListener parent the sheet stays empty, with no adapter, no dismiss
        // handler and no loading.
        val uriSelectionListener = parentFragment as? UriSelectionListener ?: return
        val adapter = AvatarAdapter(this, layoutInflater, uriSelectionListener)

        (binding!!.second as ImageButton).setOnClickListener { dismiss() }
        val avatarList = binding!!.first as RecyclerView
        avatarList.adapter = adapter
        avatarList.layoutManager = GridLayoutManager(context, 3)

        launch { AvatarLoader(this@AvatarSelectionSheetFragment, adapter).run() }
    }
}
