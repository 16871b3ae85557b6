package app.gear.list

import app.dive.helpers.ListItemData
import fragments.FragmentMarshaller
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation.Variables
import response.MapResponseWriter

/**
 * Apollo 2 response-writer code that R8 had merged into DiveHelper: a list writer over a
 * generated list item, its fragment marshaller and a map-backed response writer, none of which is in
 * the tree. Moved here unchanged; no app file calls it. This file stays out of the build.
 */
internal object DiveHelperLibraryCopies {
    override fun writeList(list: List<ListItemData>, writer: MapResponseWriter) {
        for (item in list) {
            // Each item gets its own writer sharing the parent's variables and adapters, and its
            // map is then added to the parent's list.
            var c = MapResponseWriter(writer.variables as Variables, writer.scalarAdapters as ScalarTypeAdapters)
            c.writeString(ListItemData.RESPONSE_FIELDS[0], item.typename)
            val fragment = item.fragments.fragment
            if (fragment != null) {
                FragmentMarshaller(fragment, 0).marshal(c)
            }
            (writer.data as ArrayList<Any?>).add(c.data as LinkedHashMap<*, *>)
        }
    }
}
