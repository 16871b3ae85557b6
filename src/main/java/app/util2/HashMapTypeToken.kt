/*
 * Gson type token that keeps the generic map type for deserialization.
 */
package app.util2

import java.util.HashMap

class HashMapTypeToken : com.google.gson.reflect.TypeToken<HashMap<String, Any>>()
