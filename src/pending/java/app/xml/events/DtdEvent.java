package app.xml.events;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.Location;

import org.codehaus.stax2.ri.evt.DTDEventImpl;

import t1.o_2;

/**
 * DTD event that keeps its own reference to the declarations so entity and notation lists can be
 * built from them on demand.
 */
public final class DtdEvent extends DTDEventImpl {

    public final o_2 declarations;

    /**
     * Null until the first getEntities call. A list assigned here from outside is returned as is
     * and no copy is made.
     */
    public ArrayList entities = null;
    public ArrayList notations = null;

    public DtdEvent(Location location, String publicId, String systemId, String baseUri, String docType, o_2 declarations) {
        super(location, publicId, systemId, baseUri, docType, declarations);
        this.declarations = declarations;
    }

    /**
     * No declarations are kept, so getEntities and getNotations always return null for events
     * built this way.
     */
    public DtdEvent(Location location, String docType) {
        super(location, docType);
        this.declarations = null;
    }

    /**
     * Returns the entities of the DTD declarations, copied on first use.
     *
     * @return the entity list, or null if this event has no DTD declarations.
     */
    @Override
    public final List getEntities() {
        // Copied once and cached, so later changes to the declarations' entity list are not seen
        // here.
        if (this.entities == null && declarations != null) {
            this.entities = new ArrayList<>(declarations.b());
        }

        return this.entities;
    }

    /**
     * Returns the notations of the DTD declarations, copied on first use.
     *
     * @return the notation list, or null if this event has no DTD declarations.
     */
    @Override
    public final List getNotations() {
        // Cached the same way as entities, so each list is copied at most once.
        if (this.notations == null && declarations != null) {
            this.notations = new ArrayList<>(declarations.c());
        }

        return this.notations;
    }
}
