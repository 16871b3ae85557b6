/*
 * Adds no members; it only makes a subtype of ExtendedCollection.
 */
package app.collections3;

public interface ExtendedList extends ExtendedCollection {

}
