package app.orientation

import app.json.DescriptorProvider
import app.serial.SerialDescriptorBuilder
import com.skydoves.balloon.c_2

/**
 * Type 17 of SelectorFunction, moved here unchanged: kotlinx-serialization-json's own JSON element
 * descriptor builder copied inline (c_2 is that library's minified lambda class, imported under a
 * wrong package). No file builds a SelectorFunction of type 17. This file stays out of the build.
 */
class SelectorFunctionLibraryCopies(val type: Int) : (Any?) -> Any? {
    override fun invoke(element: Any?): Any? = when (type) {
        17 -> {
            val builder = element as SerialDescriptorBuilder
            // The five element names are added in this fixed order, which sets their indexes in
            // the descriptor.
            builder.element("JsonPrimitive", DescriptorProvider(c_2(14)), emptyList(), false)
            builder.element("JsonNull", DescriptorProvider(c_2(15)), emptyList(), false)
            builder.element("JsonLiteral", DescriptorProvider(c_2(16)), emptyList(), false)
            builder.element("JsonObject", DescriptorProvider(c_2(17)), emptyList(), false)
            builder.element("JsonArray", DescriptorProvider(c_2(18)), emptyList(), false)
            Unit
        }
        else -> null
    }
}
