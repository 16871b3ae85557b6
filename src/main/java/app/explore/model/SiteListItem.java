/*
 * Marker type that makes list items usable as the composite adapter's recycler models.
 */
package app.explore.model;

import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter;

public interface SiteListItem extends CompositeAdapter.RecyclerModel { }
