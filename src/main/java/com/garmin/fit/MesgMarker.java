/*
 * An empty interface: implementing it adds no methods and only tags the type.
 */
package com.garmin.fit;

public interface MesgMarker {

}
