package app.graphql

import app.dive.helpers.ClusterCenter
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Readers of nested response objects that the mappers hand to ResponseReader.readObject.
 */
object FragmentMappers {
    @JvmStatic
    fun readClusterCenter(reader: ResponseReader): ClusterCenter {
        val fields = ClusterCenter.FIELDS
        val typename = reader.readString(fields[0])
        val latitude = reader.readDouble(fields[1])
        val longitude = reader.readDouble(fields[2])
        return ClusterCenter(typename, latitude!!, longitude!!)
    }
}
