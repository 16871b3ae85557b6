/*
 * Exposes SectionOwner::loadFunction as a function value that maps an owner and a
 * ProtoBuf.Function to a SimpleFunctionDescriptor.
 */
package app.metadata.reflect

import app.reflect.SectionOwner
import org.jetbrains.kotlin.descriptors.SimpleFunctionDescriptor
import org.jetbrains.kotlin.metadata.ProtoBuf

class LoadFunctionReference {
    companion object {
        val loadFunctionRef: (SectionOwner, ProtoBuf.Function) -> SimpleFunctionDescriptor = SectionOwner::loadFunction
    }
}
