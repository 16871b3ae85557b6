// Device-protocol stand-in: the session callback that a GFDI session start may be given, which adds its protobuf extensions to the session's registry. No caller in the code hands one over (connect passes null) and which extensions it adds is shown nowhere, so none are invented: a subclass says which.
package app.rensalia.proto

import com.google.protobuf.ExtensionRegistryLite

abstract class GfdiMarkerImpl : GfdiMarker {
    abstract fun registerExtensions(registry: ExtensionRegistryLite)
}
