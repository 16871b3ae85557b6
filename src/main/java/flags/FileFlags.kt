package flags

import java.util.UUID

/** Flags that the app sets on device files. */
object FileFlags {
    /**
     * Marks a file as uploaded by the upload agent; agents skip files that carry it. The value
     * only has to be stable and distinct from other flags, so it is derived from the flag's name.
     */
    @JvmField
    val UPLOADED_TO_GC: UUID = UUID.nameUUIDFromBytes("UPLOADED_TO_GC".toByteArray())
}
