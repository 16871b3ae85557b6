/*
 * Exposes a container's contents as a flat list of packed values.
 */
package codec.packer;

import java.util.List;

public interface ListContainer {
	public List toList();
}
