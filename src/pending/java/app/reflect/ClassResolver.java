/*
 * Resolves a class identifier to a DeviceBackUpClickHandler.
 */
package app.reflect;

import core.names.ClassIdentifier;

public interface ClassResolver {

    DeviceBackUpClickHandler resolveClassMapping(ClassIdentifier classId);
}
