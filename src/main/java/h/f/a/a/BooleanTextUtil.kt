package h.f.a.a

import com.google.gson.Gson

/**
 * The Gson instance that the GC service APIs read and write their JSON bodies with.
 */
object BooleanTextUtil {
    private val jsonParser = Gson()

    @JvmStatic
    fun getJsonParser(): Gson = jsonParser
}
