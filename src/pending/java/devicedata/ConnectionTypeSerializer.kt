// Plugin-internal helpers of kotlinx.serialization are called directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package devicedata

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

// Creates the serializer of [ConnectionType], with an annotation on each entry.
object ConnectionTypeSerializer : () -> KSerializer<ConnectionType> {
  /**
   * The name array and the annotation array are positional: index i belongs to values()[i], so
   * reordering the enum shifts both.
   */
  override fun invoke(): KSerializer<ConnectionType> = createAnnotatedEnumSerializer(
    "J9.d",
    ConnectionType.values(),
    arrayOf("LOW_ENERGY", "CLASSIC"),
    arrayOf(
      arrayOf(EntryNames(arrayOf("low_energy"))),
      arrayOf(EntryNames(arrayOf("classic")))
    )
  )
}
