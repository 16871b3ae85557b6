/*
 * Holds one step of a JSON diff: an operation code, a target path, a value and a secondary path.
 * The first constructor records a value, and the second leaves it as JSON null.
 */
package json.diff

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import java.util.AbstractList

class PatchOperation {
    @JvmField
    val auxPath: Any
    @JvmField
    val path: ArrayList<out Any?>
    // 0 = add, 1 = remove, 2 = replace
    @JvmField
    val type: Int
    @JvmField
    val value: JsonElement

    constructor(num: Int, list: AbstractList<Any?>, jsonElem: JsonElement) {
        this.type = num
        this.path = ArrayList(list)
        this.auxPath = emptyList<Any?>()
        this.value = jsonElem
    }

    /**
     * The third argument is copied into path, while the second is kept uncopied as auxPath.
     */
    constructor(num: Int, toPath: ArrayList<Any?>, fromPath: List<Any?>) {
        this.type = num
        this.path = ArrayList(fromPath)
        this.auxPath = toPath
        this.value = JsonNull.INSTANCE
    }
}
