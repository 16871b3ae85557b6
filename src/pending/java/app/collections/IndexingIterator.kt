/*
 * Wraps another iterator and changes what it yields according to the mode that the chosen
 * constructor sets. Mode 0 pairs each element with a running index. Mode 1 drops the first count
 * elements of a CountedSequence, and mode 2 stops after count elements. All three modes keep their
 * progress in the single remaining counter.
 */
package app.collections

import app.sequences.CountedSequence

/**
 * Mode 0 pairs each element with its index, mode 1 skips the first [remaining] elements,
 * mode 2 yields at most [remaining] elements.
 */
class IndexingIterator : Iterator<Any?> {
    /**
     * Holds the next index in mode 0, the number of elements still to skip in mode 1, and the
     * number of elements still allowed in mode 2.
     */
    private var remaining: Int = 0
    private val iterator: Iterator<*>
    private val mode: Int

    constructor(iterator: Iterator<*>) {
        this.mode = 0
        this.iterator = iterator
    }

    /**
     * The marker value is never read; it only tells this constructor apart from the skipping one.
     */
    constructor(b: CountedSequence, marker: Byte) {
        this.mode = 2
        remaining = b.count
        iterator = b.sequence.iterator()
    }

    constructor(b: CountedSequence) {
        this.mode = 1
        iterator = b.sequence.iterator()
        remaining = b.count
    }

    public override fun hasNext(): Boolean {
        when (mode) {
            0 -> {
                return iterator.hasNext()
            }

            2 -> {
                // The limit is checked first, so after the count is used up the source is no
                // longer queried.
                return remaining > 0 && iterator.hasNext()
            }

            else -> {
                // Skipping happens lazily on the first hasNext or next call; after it, remaining
                // is 0 and later calls read the source directly.
                while (remaining > 0 && iterator.hasNext()) {
                    iterator.next()
                    remaining--
                }

                return iterator.hasNext()
            }
        }
    }

    public override fun next(): Any? {
        when (mode) {
            0 -> {
                val index: Int = remaining
                remaining = index + 1
                // After index Int.MAX_VALUE the counter wraps to a negative value, which is
                // reported as overflow rather than returned.
                if (index < 0) {
                    throw ArithmeticException("Index overflow has happened.")
                }
                return IndexedValue(index, iterator.next())
            }

            2 -> {
                val index: Int = remaining
                // With count 2, the third call throws NoSuchElementException even when the source
                // has more elements.
                if (index != 0) {
                    remaining = index - 1
                    return iterator.next()
                } else {
                    throw NoSuchElementException()
                }
            }

            else -> {
                while (remaining > 0 && iterator.hasNext()) {
                    iterator.next()
                    remaining--
                }

                // With count 2 over a, b, c, d, the first call returns c; a source shorter than
                // the count makes the underlying next throw.
                return iterator.next()
            }
        }
    }
}
