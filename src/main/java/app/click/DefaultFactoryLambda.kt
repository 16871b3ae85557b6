/*
 * Chooses the ViewModelProvider.Factory for a view model whose store owner is resolved lazily,
 * preferring the owner's own default factory and otherwise falling back to the fragment's.
 */
package app.click

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DefaultFactoryLambda(
	val fragment: Fragment,
	val viewModelProducer: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
	override fun invoke(): ViewModelProvider.Factory {
		val owner = viewModelProducer.value
		val withDefault = owner as? HasDefaultViewModelProviderFactory
		if (withDefault != null) {
			val factory = withDefault.defaultViewModelProviderFactory
			if (factory != null) {
				return factory
			}
		}
		// Reached when the owner does not implement HasDefaultViewModelProviderFactory or its
		// default factory is null.
		return fragment.defaultViewModelProviderFactory
	}
}
