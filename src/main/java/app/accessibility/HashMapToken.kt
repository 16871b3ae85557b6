/*
 * A Gson type token for a nullable map from nullable keys to any values.
 */
package app.accessibility

import com.google.gson.reflect.TypeToken

class HashMapToken : 
    TypeToken<HashMap<String?, Any?>?>()
