/*
 * Keeps a fragment's view binding only while its view lifecycle lives. bind stores it, observes
 * that lifecycle and runs optional setup; getBinding and the property delegate hand it out;
 * ON_DESTROY unregisters and clears it, so later reads throw instead of returning a stale view.
 */
package fragment.binding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

class FragmentBindingObserver : LifecycleObserver {
  /** The binding while the view exists, else null. */
  var binding: ViewBinding? = null
    private set
  /**
   * Set only by bind and read in the error message, so bind must run before getBinding.
   */
  private lateinit var fragmentName: String
  private var lifecycle: Lifecycle? = null

  fun <VB : ViewBinding> bind(
    binding: VB,
    fragment: Fragment,
    configure: (VB.() -> Unit)?
  ): View {
    this.binding = binding
    // The view's lifecycle, which can end while the fragment itself survives.
    this.lifecycle = fragment.viewLifecycleOwner.lifecycle
    lifecycle?.addObserver(this)
    fragmentName = fragment::class.simpleName ?: "N/A"
    configure?.invoke(binding)
    return binding.root
  }

  fun <VB : ViewBinding> getBinding(configure: (VB.() -> Unit)?): VB {
    @Suppress("UNCHECKED_CAST")
    if (binding == null) error("Accessing binding outside of Fragment lifecycle: $fragmentName")

    val binding: VB = binding as VB
    configure?.invoke(binding)
    return binding
  }

  /** Lets a fragment read its binding as a property: `val binding: XBinding by observer`. */
  operator fun <VB : ViewBinding> getValue(thisRef: Any?, property: KProperty<*>): VB = getBinding<VB>(null)

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroyView() {
    lifecycle?.removeObserver(this)
    lifecycle = null
    binding = null
  }
}
