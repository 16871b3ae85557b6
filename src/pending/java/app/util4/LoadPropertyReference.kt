/*
 * Function object that calls `loadProperty` on the given `SectionOwner` with the given property
 * and returns its result.
 */
package app.util4

import app.reflect.SectionOwner
import org.jetbrains.kotlin.metadata.ProtoBuf

/**
 * Unbound reference to [SectionOwner.loadProperty].
 */
object LoadPropertyReference : (SectionOwner, ProtoBuf.Property) -> Any? {
    override fun invoke(p1: SectionOwner, p2: ProtoBuf.Property): Any? =
        p1.loadProperty(p2)
}
