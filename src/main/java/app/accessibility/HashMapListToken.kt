/*
 * A Gson type token for a nullable list of nullable string-keyed maps.
 */
package app.accessibility

import com.google.gson.reflect.TypeToken

class HashMapListToken : 
    TypeToken<List<HashMap<String?, Any?>?>?>()
