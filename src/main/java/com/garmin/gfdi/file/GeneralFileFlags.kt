/*
 * Names the permission and attribute bits of a file flags value and decodes a mask into the set of
 * flags that are present.
 */
package com.garmin.gfdi.file

enum class GeneralFileFlags(val rawValue: Int) {
    READ(1 shl 7),
    WRITE(1 shl 6),
    ERASE(1 shl 5),
    ARCHIVE(1 shl 4),
    APPEND(1 shl 3),
    CRYPTO(1 shl 2);

    companion object {
        /**
         * Tests each flag's bit against the mask. Bits 0 and 1 and anything above bit 7 match no
         * flag and are dropped, so 0xA0 yields READ and ERASE.
         */
        fun fromBitmask(bitmask: Int): Set<GeneralFileFlags> {
            val returnedSet = mutableSetOf<GeneralFileFlags>()
            with(bitmask) {
                for (flag in values()) {
                    if (and(flag.rawValue) != 0) {
                        returnedSet.add(flag)
                    }
                }
            }
            return returnedSet
        }
    }
}
