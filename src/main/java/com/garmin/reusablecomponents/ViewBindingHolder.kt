package com.garmin.reusablecomponents

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A fragment's view binding held for the life of its view: bind stores it and returns its root for
 * onCreateView, requireBinding reads it back while the view exists. [ViewBindingHolderImpl] does
 * the work, so a fragment can implement this by delegation.
 */
interface ViewBindingHolder<T : ViewBinding> {
    fun bind(binding: T, fragment: Fragment, viewBindingAction: ((T) -> Unit)?): View

    fun requireBinding(viewBindingAction: ((T) -> Unit)?): ViewBinding
}
