/*
 * Creates an ItemValue session from a source, a name and two section requests.
 */
package app.reflect;

import model.SourceKey;
import types.ItemValue;
import types.SectionRequest;

public interface SessionFactory {

    ItemValue createSession(SourceKey source, String name, SectionRequest request, SectionRequest secondRequest);
}
