/*
 * Parsed external entity. Its expansion is handed to BytesReader.resolveEntity together with its
 * name, ids, resolver and config. Its declaration is written from its public and system ids.
 */
package xml.entity;

import java.io.IOException;
import java.io.Writer;
import java.net.URL;

import javax.xml.stream.XMLResolver;

import app.config.ReaderConfig;
import app.tokens.EventLocation;
import app.tokens.InputSource;
import app.util4.BytesReader;

/**
 * Concrete external parsed entity, backed by a system (and optional public) identifier.
 */
public final class ExternalEntity extends ExternalEntityBase {

    public ExternalEntity(String name, String publicId, String systemId, URL baseURL,
            EventLocation loc) {
        super(name, publicId, systemId, baseURL, loc);
    }

    @Override
    public InputSource expand(InputSource codec, XMLResolver r,
            ReaderConfig config, int inputBufLen) {
        // A buffer length of 0 becomes 256; any other value passes through unchanged, so 4000
        // stays 4000.
        int extra = (inputBufLen == 0) ? 256 : inputBufLen;
        return BytesReader.resolveEntity(codec,
                context, name, getPublicId(), getSystemId(), r, config, extra);
    }

    @Override
    public boolean isParsed() {
        return true;
    }

    @Override
    public void writeDeclaration(Writer w) throws IOException {
        w.write("<!ENTITY ");
        w.write(name);

        // With a public id the output is <!ENTITY n PUBLIC "p" "s">, otherwise <!ENTITY n SYSTEM
        // "s">. Both ids are written exactly as stored.
        String pubId = getPublicId();
        if (pubId != null) {
            w.write(" PUBLIC \"");
            w.write(pubId);
            w.write("\" ");
        } else {
            w.write(" SYSTEM ");
        }
        w.write('"');
        w.write(getSystemId());
        w.write("\">");
    }

    @Override
    public String getNotationName() {
        return null;
    }
}
