/*
 * Computes, by a recursive walk over two Gson trees, the add, remove and replace operations that
 * turn the old tree into the new one. Objects are compared key by key. Arrays are first aligned by
 * an external sequence diff, so elements kept on both sides anchor the inserts and deletions
 * around them, and any other mismatch becomes a replace. Paths are lists of object keys and array
 * indexes, extended one step at a time by calculateIndex and rendered as pointer strings by
 * toJsonPointer. adjustIndexes shifts a path's array indexes by the operations in a range of a
 * patch, and mapChangedPaths records where equal subtrees sit.
 */
package json.diff

import com.google.gson.JsonElement
import diffutils.DiffOptions
import diffutils.DiffResultList
import java.util.AbstractList
import pairing.SettingsHelper

object JsonPatchDiff {

    // Shifts the numeric entries of [path] by the array adds and removes in
    // patch[fromIndex..toIndex] that lie under the same parent path
    @JvmStatic
    fun adjustIndexes(path: ArrayList<Any?>, patch: ArrayList<PatchOperation>, fromIndex: Int, toIndex: Int) {
        // One shift counter per path entry, each starting at zero; if toIndex is below fromIndex,
        // no counter changes and the path is left as it was.
        val shiftArr: ArrayList<Int> = ArrayList<Int>().apply {
            for (i in 0 until path.size) {
                add(0)
            }
        }
        if (fromIndex <= toIndex) {
            var currentIdx: Int = fromIndex
            while (true) {
                val operation = patch[currentIdx]
                if (operation.type == 0 || 1 == operation.type) {
                    val opPath = operation.path
                    if (opPath.size <= path.size) {
                        // Last index up to which both paths agree, at most the parent of opPath's last entry
                        var divergencePoint = -1
                        // For a path of length 1, checkEnd is -1 and divergencePoint stays -1, so
                        // the test below passes and top-level array operations always count.
                        val checkEnd = opPath.size - 2
                        if (checkEnd >= 0) {
                            var i2 = 0
                            // Entries are compared with equals, so an Int index does not match the
                            // String form that this method writes back.
                            while (opPath[i2] == path[i2]) {
                                divergencePoint = i2
                                if (i2 == checkEnd) break
                                i2++
                            }
                        }
                        // The shift applies only when every parent entry matched and the operation
                        // targets an array index; the index value itself is not compared, so an
                        // operation anywhere in that array counts.
                        if (divergencePoint == opPath.size - 2 && opPath[opPath.size - 1] is Int) {
                            val lastIndex = opPath.size - 1
                            if (operation.type == 0) {
                                // An add lowers the entry at that depth by one, and a remove
                                // raises it.
                                shiftArr[lastIndex]--
                            } else if (1 == operation.type) {
                                shiftArr[lastIndex]++
                            }
                        }
                    }
                }
                if (currentIdx == toIndex) break
                currentIdx++
            }
        }
        val length = shiftArr.size - 1
        if (length >= 0) {
            var i4 = 0
            while (true) {
                val offset = shiftArr[i4]
                if (offset != 0) {
                    val lastPathElement = path[i4]
                    // The adjusted entry is stored as a String: for path [a, 3] and one add at [a,
                    // 1], shiftArr is [0, -1] and the path becomes [a, "2"].
                    path[i4] = (lastPathElement.toString().toInt() + offset).toString()
                }
                if (i4 == length) break
                i4++
            }
        }
    }

    /**
     * Returns a new list with key appended and leaves the input untouched, so sibling branches of
     * the recursion can each extend the same parent path.
     */
    @JvmStatic
    fun calculateIndex(list: List<Any?>, key: Any?): ArrayList<Any?> {
        val newList = ArrayList<Any?>()
        newList.addAll(list)
        newList.add(key)
        return newList
    }

    // Node kinds: 1 = array, 2 = object
    @JvmStatic
    fun diffNodes(
        operations: ArrayList<PatchOperation>,
        path: AbstractList<Any?>,
        oldNode: JsonElement,
        newNode: JsonElement
    ) {
        // Gson element equality is structural, so identical subtrees produce no operations and the
        // recursion stops there.
        if (oldNode != newNode) {
            val oldKind: Int = NodeKind.getKind(oldNode)
            val newKind: Int = NodeKind.getKind(newNode)
            if (oldKind == 1 && newKind == 1) {
                val oldList = oldNode.asJsonArray
                val newList = newNode.asJsonArray

                val sl1: List<JsonElement> = oldList.toList<JsonElement>()
                val sl2: List<JsonElement> = newList.toList<JsonElement>()
                val diffOptions = DiffOptions(0, false)
                SettingsHelper(sl1, sl2).computeDiff(
                    0,
                    sl1.size,
                    0,
                    sl2.size,
                    diffOptions
                )

                // Elements the diff keeps in both arrays
                val diffIndexes: List<JsonElement> =
                    DiffResultList().apply {
                        items = ArrayList()
                        diffOptions.items.forEach {
                            if (it.type == 0 || 1 == it.type) {

                            } else {
                                items.add(it.value)
                            }
                        }
                    }.items

                // oldIndex and newIndex walk the two arrays and i walks the kept elements; ti is
                // the index in the array as patched so far, which every emitted path uses.
                var oldIndex: Int = 0
                var newIndex: Int = 0
                var ti: Int = 0
                var i: Int = 0
                val oldSize: Int = oldList.size()
                val newSize: Int = newList.size()
                while (i < diffIndexes.size) {
                    val value: JsonElement = diffIndexes[i]
                    val oldNode: JsonElement = oldList[oldIndex]
                    val newNode: JsonElement = newList[newIndex]
                    if (value == oldNode && value == newNode) {
                        oldIndex++
                        newIndex++
                        i++
                    } else if (value == oldNode) {
                        // The kept element is still ahead in the new array, so newNode was
                        // inserted before it: it is added at ti, and the same kept element is
                        // checked again. For old [a, b], new [a, x, b] and kept [a, b], this emits
                        // one add of x at index 1.
                        operations.add(
                            PatchOperation(
                                0,
                                calculateIndex(path, ti),
                                newNode
                            )
                        )
                        ti++
                        newIndex++
                        continue
                    } else if (value == newNode) {
                        // Here oldNode was deleted; ti does not advance because the later elements
                        // slide down into that index.
                        operations.add(
                            PatchOperation(
                                1,
                                calculateIndex(path, ti),
                                oldNode
                            )
                        )
                        oldIndex++
                        continue
                    } else {
                        // Neither side is the kept element, so the pair is treated as one element
                        // changed in place and diffed recursively at ti.
                        diffNodes(
                            operations,
                            calculateIndex(path, ti),
                            oldNode,
                            newNode
                        )
                        oldIndex++
                        newIndex++
                    }
                    ti++
                }
                // Elements after the last kept one are paired off by position and diffed.
                while (oldIndex < oldSize && newIndex < newSize) {
                    diffNodes(
                        operations,
                        calculateIndex(path, ti),
                        oldList[oldIndex],
                        newList[newIndex]
                    )
                    oldIndex++
                    newIndex++
                    ti++
                }
                val newArray = newList.asJsonArray
                // Leftover new elements are appended as adds of deep copies, so the emitted values
                // do not share nodes with newNode.
                while (newIndex < newSize) {
                    operations.add(
                        PatchOperation(
                            0,
                            calculateIndex(path, ti),
                            newArray[newIndex].deepCopy()
                        )
                    )
                    newIndex++
                    ti++
                }
                val oldArray = oldList.asJsonArray
                // Leftover old elements are all removed at the same ti: old [1, 2, 3] against new
                // [1] leaves ti at 1 and emits two removes at index 1.
                while (oldIndex < oldSize) {
                    val currentIndex = calculateIndex(path, ti)
                    val oldNode = oldArray.get(oldIndex)
                    operations.add(
                        PatchOperation(
                            1,
                            currentIndex,
                            oldNode
                        )
                    )
                    oldIndex++
                }
            } else if (oldKind == 2 && newKind == 2) {
                val oldObject = oldNode.asJsonObject
                val newObject = newNode.asJsonObject
                // Keys missing from the new object become removes that carry the old value, and
                // shared keys recurse; keys only in the new object are added afterwards, so adds
                // come last at each object level.
                for ((k, v1) in oldObject.entrySet()) {
                    if (!newObject.has(k)) {
                        val o = oldObject.get(k)
                        operations.add(PatchOperation(1, calculateIndex(path, k), o))
                        continue
                    }

                    diffNodes(
                        operations,
                        calculateIndex(path, k),
                        oldObject.get(k),
                        newObject.get(k)
                    )
                }
                for ((k, e) in newObject.entrySet()) {
                    if (!oldObject.has(k)) {
                        operations.add(
                            PatchOperation(
                                0,
                                calculateIndex(path, k),
                                newObject.get(k)
                            )
                        )
                    }
                }
            } else {
                // Any other pairing of kinds gives one replace of the whole node at this path;
                // PatchOperation copies the path, so the caller's list is not aliased.
                operations.add(PatchOperation(2, path, newNode))
            }
        }
    }

    /**
     * Records, for each subtree that is equal in both trees, the path where it sits, descending
     * only through keys and indexes present on both sides with the same kind.
     */
    @JvmStatic
    fun mapChangedPaths(
        map: HashMap<JsonElement, List<Any?>>,
        path: List<Any?>,
        oldNode: JsonElement,
        newNode: JsonElement
    ) {
        if (oldNode == newNode) {
            // JsonElement hashes structurally, so equal subtrees at different paths share one key,
            // and the last one visited keeps its path.
            map[newNode] = path
            return
        }
        val oldKind: Int = NodeKind.getKind(oldNode)
        // When the kinds differ, or both are neither array nor object, nothing is recorded for
        // this subtree.
        if (oldKind == NodeKind.getKind(newNode)) {
            if (oldKind == 2) {
                val jsonObject = oldNode.asJsonObject
                val jsonObject2 = newNode.asJsonObject
                for ((k, v) in jsonObject.entrySet()) {
                    if (jsonObject2.has(k)) {
                        mapChangedPaths(
                            map,
                            calculateIndex(path, k),
                            jsonObject.get(k),
                            jsonObject2.get(k)
                        )
                    }
                }
                return
            }
            if (oldKind == 1) {
                val jsonArray = oldNode.asJsonArray
                val jsonArray2 = newNode.asJsonArray
                // Only indexes present in both arrays are visited: for sizes 5 and 3, indexes 0 to
                // 2 are compared, and an empty array ends the walk at once.
                val length = Math.min(jsonArray.size(), jsonArray2.size()) - 1
                if (length < 0) {
                    return
                }
                var i: Int = 0
                while (true) {
                    mapChangedPaths(
                        map,
                        calculateIndex(
                            path,
                            i
                        ),
                        jsonArray.get(i),
                        jsonArray2.get(i)
                    )
                    if (i == length) {
                        return
                    }
                    i++
                }
            }
        }
    }

    /**
     * Each entry is prefixed with a slash and escaped by turning ~ into ~0 before / into ~1;
     * replacing / first would turn the new ~1 into ~01. For [a/b, 0] the result is /a~1b/0, and an
     * empty list yields no segments.
     */
    @JvmStatic
    fun toJsonPointer(list: List<Any?>): String {
        return StringBuilder().apply {
            val size: Int = list.size - 1
            if (size < 0) {
                return@apply
            }
            var i: Int = 0
            while (true) {
                append('/')
                append(
                    list[i].toString().replace("~".toRegex(), "~0")
                        .replace("/".toRegex(), "~1")
                )
                if (i == size) {
                    break
                }
                i++
            }
        }.toString()
    }
}
