// Kinds of CompositionLoader that no file creates; kept out of the build.
package app.adapters

import models.ItemMapper
import models.ItemReader
import models.OtherItem
import writers.ListItemWriter

class CompositionLoaderUnusedRoles(@JvmField val target: Any?, @JvmField val kind: Int) {
    fun read(reader: com.apollographql.apollo.api.internal.ResponseReader): Any {
        return when (kind) {
            1 -> {
                val itemMapper = (target as ItemListMapper).itemMapper
                // When the FIELDS[0] reader yields null, the result falls back to an OtherItem
                // built from the same field.
                reader.readFragment(ItemMapper.FIELDS[0], ItemReader(itemMapper, 22))
                        ?: OtherItem(reader.readString(OtherItem.FIELDS[0]))
            }
            else -> throw IllegalArgumentException("kind")
        }
    }

    fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
        when (kind) {
            0 -> writer.writeList(ItemListData.FIELDS[0], (target as ItemListData).items, ListItemWriter(12))
        }
    }
}
