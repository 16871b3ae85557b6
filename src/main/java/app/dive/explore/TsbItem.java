/*
 * Read-only view of an item that exposes a label, a tag and an integer count.
 */
package app.dive.explore;

public interface TsbItem {
   String getLabel();

   String getTag();

   int getCount();
}
