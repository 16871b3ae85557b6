/*
 * Model contract for list items that also expose a long rank.
 */
package app.explore.model;

public interface ScoredItem extends SiteListItem {
    long getRank();
}
