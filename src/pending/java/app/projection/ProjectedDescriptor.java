/*
 * Joins BadgeShadowDrawer and Marker2 and exposes an Item2 through getProjection.
 */
package app.projection;

import app.collections3.Marker2;

import types.BadgeShadowDrawer;
import types.Item2;

public interface ProjectedDescriptor
extends BadgeShadowDrawer,
Marker2 {
    public Item2 getProjection();
}
