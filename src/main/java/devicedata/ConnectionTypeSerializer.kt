// Plugin-internal helpers of kotlinx.serialization are called directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package devicedata

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer
import kotlinx.serialization.json.JsonNames

// Creates the serializer of [ConnectionType], with an annotation on each entry.
@OptIn(ExperimentalSerializationApi::class)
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
      arrayOf(JsonNames("low_energy")),
      arrayOf(JsonNames("classic"))
    ),
    null
  )
}
