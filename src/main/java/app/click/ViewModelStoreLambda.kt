/*
 * Returns the ViewModelStore of a lazily resolved ViewModelStoreOwner, reading the Lazy on each
 * invoke so the owner is created on first use.
 */
package app.click

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelStoreLambda(
	val viewModelProducer: Lazy<ViewModelStoreOwner>,
	val kind: Int,
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
	override fun invoke(): ViewModelStore {
		return viewModelProducer.value.viewModelStore
	}
}
