package binding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 * Holds a fragment's view binding while its view exists: bind stores the binding and returns its
 * root for onCreateView, and the binding is dropped when the fragment's view is destroyed.
 */
class ViewBindingHolder<T : ViewBinding> {
    var binding: T? = null
        private set

    fun bind(binding: T, fragment: Fragment, onBind: ((T) -> Unit)?): View {
        this.binding = binding
        fragment.viewLifecycleOwnerLiveData.observeForever(object : Observer<androidx.lifecycle.LifecycleOwner?> {
            override fun onChanged(value: androidx.lifecycle.LifecycleOwner?) {
                if (value != null) {
                    fragment.viewLifecycleOwnerLiveData.removeObserver(this)
                    value.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
                            this@ViewBindingHolder.binding = null
                        }
                    })
                }
            }
        })
        onBind?.invoke(binding)
        return binding.root
    }

    /**
     * Lets a fragment read the binding as a delegated property; reading it while the fragment has
     * no view throws.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T =
        checkNotNull(binding) { "${property.name} is read outside the fragment's view lifecycle" }
}
