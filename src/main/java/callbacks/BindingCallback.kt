package callbacks

import androidx.viewbinding.ViewBinding

/** Configures a fragment's view binding when the binding is read. */
typealias BindingCallback = (ViewBinding) -> Unit
