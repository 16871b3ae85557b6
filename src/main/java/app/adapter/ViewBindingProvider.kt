package app.adapter

import androidx.viewbinding.ViewBinding

/**
 * A view holder that hands out the view binding of its row.
 */
interface ViewBindingProvider {
    fun getBinding(): ViewBinding
}
