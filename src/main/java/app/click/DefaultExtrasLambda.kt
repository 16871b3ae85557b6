/*
 * Supplies CreationExtras for a view model from a lazily resolved ViewModelStoreOwner: the owner's
 * default extras when it implements HasDefaultViewModelProviderFactory, otherwise
 * CreationExtras.Empty, so owners without defaults still yield a value.
 */
package app.click

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DefaultExtrasLambda(
	val viewModelProducer: Lazy<ViewModelStoreOwner>,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
	override fun invoke(): CreationExtras {
		val owner = viewModelProducer.value
		val withDefault = owner as? HasDefaultViewModelProviderFactory
		return if (withDefault != null) withDefault.defaultViewModelCreationExtras else CreationExtras.Empty
	}
}
