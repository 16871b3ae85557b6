/*
 * Keeps a fragment's view binding only while the fragment's view lifecycle lasts. Call bind first:
 * it stores the binding, observes the view lifecycle and returns the root view. requireBinding
 * then runs actions on that binding, or throws once ON_DESTROY has cleared it.
 */
package com.garmin.reusablecomponents

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding

internal class ViewBindingHolderImpl<T : ViewBinding>: LifecycleObserver {

    private var binding: T? = null

    private lateinit var fragmentName: String

    private var lifecycle: Lifecycle? = null

    fun bind(binding: T, fragment: Fragment, viewBindingAction: ((T) -> Unit)?): View {
        this.binding = binding
        // The view lifecycle owner is used, so the binding is dropped when the view is destroyed,
        // even if the fragment itself lives on.
        lifecycle = fragment.viewLifecycleOwner.lifecycle
        lifecycle?.addObserver(this)
        fragmentName = fragment::class.simpleName ?: "N/A"
        viewBindingAction?.invoke(binding)
        return this.binding!!.root
    }

    fun requireBinding(viewBindingAction: ((T) -> Unit)?): ViewBinding {
        return binding?.apply {
            viewBindingAction?.invoke(this)
        } ?: throw IllegalStateException("Accessing binding outside of Fragment lifecycle: $fragmentName")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyView() {
        // Unregistering first lets a later bind attach to the new view lifecycle without a
        // duplicate observer.
        lifecycle?.removeObserver(this)
        lifecycle = null
        binding = null
    }
}
