// Kinds of CompositionLoader that no file creates; kept out of the build.
package app.adapters

import models.ItemMapper
import org.codehaus.stax2.validation.ValidationContext
import org.codehaus.stax2.validation.XMLValidator
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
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

    // Roles of CompositionLoader that copy library internals (a JSON stream reader, stax2, jsoup
    // node visiting, an observer's subscribe) and that no file creates; moved here unchanged.
    override fun a(disposable: De.b) {
        (target as AuthenticationActivity).disposables.a(disposable)
    }

    override fun b(reader: JsonStreamReader): Any? {
        val streamReader = target as JsonStreamReader
        return if (streamReader.jsonReader.A() == 1) {
            streamReader.readList()
        } else {
            val jsonReader = streamReader.jsonReader
            if (jsonReader.A() == 3) {
                streamReader.expectValue(false)
                if (jsonReader.A() == 10) {
                    jsonReader.l()
                    null
                } else {
                    jsonReader.b()
                    val map = streamReader.readMap()
                    jsonReader.e()
                    map
                }
            } else {
                reader.readScalar()
            }
        }
    }

    override fun createValidator(context: ValidationContext): XMLValidator {
        val schemaContext = W1.b(target as M1.r_2)
        return x1.d(this, context, schemaContext)
    }

    override fun getSchemaType(): String = "http://www.w3.org/2001/XMLSchema"

    override fun t(node: Node, depth: Int) {
        if (node is Element) {
            val next = node.v()
            // A space is added only after an element with bit 4 set whose next sibling is text or
            // an element without that bit. Nothing is added when TextNode.L(accum) is true.
            if ((node.i_2.i and 4) != 0 &&
                    (next is TextNode || next is Element && (next.i_2.i and 4) == 0)) {
                val accum = target as StringBuilder
                if (!TextNode.L(accum)) {
                    accum.append(' ')
                }
            }
        }
    }

    override fun w(node: Node, depth: Int) {
        val accum = target as StringBuilder
        if (node is TextNode) {
            Element.K(accum, node)
        } else if (node is Element) {
            // The length check means output never starts with a space. Before an element with bit
            // 4 set, or a br element, at most one space is added.
            if (accum.length > 0 && ((node.i_2.i and 4) != 0 || node.t("br")) && !TextNode.L(accum)) {
                accum.append(' ')
            }
        }
    }
}
