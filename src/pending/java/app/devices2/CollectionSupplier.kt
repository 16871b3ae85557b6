package app.devices2

import app.registry.ComponentRegistry
import app.snapshot.RegistrySnapshot
import app.sync.SynchronizedComponent
import com.bumptech.glide.CommonFunctions

internal class CollectionSupplier(
    private val registry: ComponentRegistry,
    private val receiver: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // receiver picks the source: 0 and 3 spread all components into CommonFunctions.I and CommonFunctions.V, 1 and 2 read
        // sets, and any other value returns a RegistrySnapshot.
        return when (receiver) {
            0 -> CommonFunctions.I(*registry.components.toTypedArray())
            1 -> {
                // The first synchronized component supplies the set; otherwise the registry's fallback is used
                val component = registry.components.firstOrNull { it is SynchronizedComponent }
                if (component is SynchronizedComponent) {
                    // Items are read while holding the component's own lock.
                    synchronized(component.lock) { component.items }
                } else {
                    registry.fallbackSet.value
                }
            }
            2 -> registry.cachedSet.value
            3 -> CommonFunctions.V(*registry.components.toTypedArray())
            else -> RegistrySnapshot(registry)
        }
    }
}
