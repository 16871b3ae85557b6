/*
 * Gson TypeToken that keeps Map<String, String>'s type arguments at runtime.
 */
package app.notification2

class StringMapTypeToken : com.google.gson.reflect.TypeToken<Map<String, String>>()
