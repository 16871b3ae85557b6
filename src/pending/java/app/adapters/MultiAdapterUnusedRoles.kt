// Kinds of MultiAdapter that no file creates; kept out of the build.
package app.adapters

import fragments.EntryListFragment
import fragments.EntryListWriter
import fragments.FragmentMarshaller

class MultiAdapterUnusedRoles(@JvmField val delegate: Any?, @JvmField val kind: Int) {
    fun marshal(objectWriter: ResponseWriter) {
        when (kind) {
            9 -> {
                val delegate = delegate as BaseNodeResult
                val kproperty1 = BaseNodeResult.responseFields[0]
                objectWriter.writeString(kproperty1, delegate.typename)
                val prop = delegate.fragments.baseFragment
                FragmentMarshaller(prop, 0).writeFields(objectWriter)
            }

            11 -> {
                val delegate = delegate as EntryListNode
                val kproperty1 = EntryListNode.responseFields[0]
                objectWriter.writeString(kproperty1, delegate.typename)
                val prop = delegate.fragments.entryListFragment
                val kproperty1Arr = EntryListFragment.responseFields
                objectWriter.writeString(kproperty1Arr[0], prop.typename)
                objectWriter.writeList(kproperty1Arr[1], prop.entries, EntryListWriter(3))
            }

            13 -> {
                val delegate = delegate as BaseNodeItem
                val kproperty1 = BaseNodeItem.responseFields[0]
                objectWriter.writeString(kproperty1, delegate.typename)
                val prop = delegate.fragments.baseFragment
                FragmentMarshaller(prop, 0).writeFields(objectWriter)
            }
        }

    }
}
