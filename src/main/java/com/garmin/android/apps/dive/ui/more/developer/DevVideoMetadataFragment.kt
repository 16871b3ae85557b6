/*
 * Builds the video metadata developer screen. onCreateView inflates the layout, finds six child
 * views and wraps them in a DevVideoMetadataBinding held by bindingObserver. onViewCreated then
 * reads that binding through getBinding and wires the two buttons to DevVideoMetadataClickListener
 * with codes 0 and 1. getBinding is therefore used only after onCreateView has registered the
 * binding. The metadata field starts null and is not set in the code here.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import fragment.binding.FragmentBindingObserver
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.video.VideoMetadata
import app.binding.DevVideoMetadataBinding

import java.io.File

class DevVideoMetadataFragment : Fragment() {
    /**
     * Set in onAttach only when the host implements DevSettingsMarker, as DevVideoActivity does;
     * it stays null for any other host.
     */
    var listener: DevSettingsMarker? = null
    var metadata: VideoMetadata? = null
    val bindingObserver = FragmentBindingObserver()

    /**
     * Casts whatever the observer returns to DevVideoMetadataBinding, so a binding of another type
     * fails here with ClassCastException. The declared return type is still ViewBinding, so
     * callers cast again to reach the views.
     */
    fun getBinding(onBinding: ((ViewBinding) -> Unit)?): ViewBinding =
        bindingObserver.getBinding(onBinding) as DevVideoMetadataBinding

    /**
     * requireContext throws IllegalStateException when the fragment is not attached, so call this
     * only while attached.
     */
    fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DevSettingsMarker) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the layout params of the XML root are not applied. The root
        // must be a LinearLayout for the cast in the binding below.
        val view = inflater.inflate(R.layout.dev_video_metadata_fragment, null, false)
        // Binds the views by hand; the id of the first missing view is reported below
        var missingId = R.id.dev_video_result
        // return@run only leaves this block, so the first missing view skips ahead with missingId
        // still holding its id. When all six views are found, the return inside exits onCreateView
        // itself.
        run {
            val resultText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.dev_video_fetch
            val fetchButton = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@run
            missingId = R.id.dev_video_thumbnail
            val thumbnail = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.dev_video_input
            val input = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@run
            missingId = R.id.dev_video_status
            val statusText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.dev_video_action
            val actionButton = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@run
            val binding = DevVideoMetadataBinding(
                view as LinearLayout, resultText, fetchButton, thumbnail, input, statusText, actionButton
            )
            // Returns the view that bindingObserver.bind hands back, with this fragment passed as
            // the owner of the binding.
            return bindingObserver.bind(binding, this, null)
        }
        // Example: if dev_video_fetch is absent from the layout, missingId still holds
        // R.id.dev_video_fetch and the exception message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The fetch button reads the URL field and fetches its metadata; the action button plays
        // the last fetched video.
        (getBinding(null) as DevVideoMetadataBinding).fetchButton.setOnClickListener(DevVideoMetadataClickListener(this, 0))
        (getBinding(null) as DevVideoMetadataBinding).actionButton.setOnClickListener(DevVideoMetadataClickListener(this, 1))
    }
}
