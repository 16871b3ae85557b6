/*
 * Gson type token that keeps the generic list-of-maps type for deserialization.
 */
package app.util2

import java.util.HashMap

class HashMapListTypeToken : com.google.gson.reflect.TypeToken<List<HashMap<String, Any>>>()
