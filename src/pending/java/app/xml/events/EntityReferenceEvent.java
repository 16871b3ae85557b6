/*
 * Entity reference event built either from a declaration or from a bare name. The name form has no
 * declaration and reports the stored name.
 */
package app.xml.events;

import javax.xml.stream.Location;
import javax.xml.stream.events.EntityDeclaration;

import org.codehaus.stax2.ri.evt.EntityReferenceEventImpl;

public final class EntityReferenceEvent extends EntityReferenceEventImpl {

    public final String name;

    public EntityReferenceEvent(Location loc, u1.a_2 declaration) {
        super(loc, declaration);
        this.name = null;
    }

    public EntityReferenceEvent(Location loc, String name) {
        super(loc, (EntityDeclaration) null);
        this.name = name;
    }

    @Override
    public final String getName() {
        // A null name, as set by the declaration constructor, defers to the superclass lookup.
        return name != null ? name : super.getName();
    }
}
