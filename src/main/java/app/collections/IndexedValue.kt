/*
 * Pairs an element's zero-based position with the element, as IndexingIterator's mode 0 yields.
 */
package app.collections

data class IndexedValue(val index: Int, val value: Any?)
