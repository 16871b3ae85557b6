/*
 * Stores the public and system ids passed in and returns them from their getters. Location, name
 * and base URL go to EntityDeclarationInfo. The replacement methods are final and empty: text and
 * chars are null, and writeReplacementText writes nothing.
 */
package xml.entity;

import java.io.Writer;
import java.net.URL;

import app.tokens.EventLocation;

/**
 * Shared base for external entities: they carry public and system identifiers
 * and have no inline replacement text.
 */
public abstract class ExternalEntityBase extends EntityDeclarationInfo {
    /**
     * May be null; ExternalEntity then writes a SYSTEM declaration instead of a PUBLIC one.
     */
    public final String mPublicId;
    public final String mSystemId;

    public ExternalEntityBase(String name, String publicId, String systemId, URL baseURL,
            EventLocation loc) {
        super(loc, name, baseURL);
        mPublicId = publicId;
        mSystemId = systemId;
    }

    @Override
    public final boolean isExternal() {
        return true;
    }

    @Override
    public final String getReplacementText() {
        return null;
    }

    @Override
    public final String getPublicId() {
        return mPublicId;
    }

    @Override
    public final String getSystemId() {
        return mSystemId;
    }

    @Override
    public final int writeReplacementText(Writer w) {
        return 0;
    }

    @Override
    public final char[] getReplacementChars() {
        return null;
    }
}
