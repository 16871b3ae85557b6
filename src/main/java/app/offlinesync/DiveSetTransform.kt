package app.offlinesync

import dive.records.TsbSonarFitRecord

// Modes 0 and 1 remove the record's id from the set, any other mode adds it.
class DiveSetTransform(source: TsbSonarFitRecord, mode: Int) : (Set<Any?>) -> Set<Any?> {
    @JvmField
    val mode: Int = mode

    @JvmField
    val source: TsbSonarFitRecord = source

    override operator fun invoke(set: Set<Any?>): Set<Any?> {
        return when (mode) {
            // Returns a new set either way; removing an absent id or adding a present one gives an
            // equal set.
            0 -> set - source.toRecordId()
            1 -> set - source.toRecordId()
            else -> set + source.toRecordId()
        }
    }
}
