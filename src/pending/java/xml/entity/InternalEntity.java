package xml.entity;

import java.io.IOException;
import java.io.Writer;
import java.net.URL;

import javax.xml.stream.XMLResolver;

import app.config.ReaderConfig;
import app.support2.TaggedHolder;
import app.tokens.ConsentAction;
import app.tokens.EventLocation;
import app.tokens.InputSource;

/**
 * Represents internal (not external) entity.
 *<p>
 * Since it's easy enough to lazy-create objects immutable,
 * all these objects are constructed with minimum (and proper)
 * input data and construct derived ones as needed.
 */
public final class InternalEntity extends EntityDeclarationInfo {

    /**
     * Actual contents of the entity
     */
    public final char[] replacementChars;

    /**
     * Passed to ConsentAction on expansion. Its systemId also goes to
     * TaggedHolder.fromUrlAndSystemId with a null URL, so it must be non-null when expand runs.
     */
    public final EventLocation config;

    /**
     * Built lazily on the first getReplacementText call. Null means it has not been built yet.
     */
    public String replacementCache = null;

    public InternalEntity(EventLocation loc, String name, URL baseContext, char[] value,
            EventLocation config) {
        super(loc, name, baseContext);
        replacementChars = value;
        this.config = config;
    }

    @Override
    public boolean isExternal() {
        return false;
    }

    @Override
    public String getReplacementText() {
        if (replacementCache == null) {
            // Zero-length content reuses a literal instead of allocating a new String.
            if (replacementChars.length == 0) {
                replacementCache = "";
            } else {
                replacementCache = new String(replacementChars);
            }
        }
        return replacementCache;
    }

    @Override
    public String getNotationName() {
        return null;
    }

    @Override
    public String getPublicId() {
        return null;
    }

    @Override
    public String getSystemId() {
        return null;
    }

    @Override
    public boolean isParsed() {
        return true;
    }

    @Override
    public int writeReplacementText(Writer w) throws IOException {
        // The return value always equals the number of chars written, the full array length.
        w.write(replacementChars);
        return replacementChars.length;
    }

    @Override
    public char[] getReplacementChars() {
        return replacementChars;
    }

    @Override
    public InputSource expand(InputSource codec, XMLResolver r, ReaderConfig config,
            int inputBufLen) {
        // The array itself is passed on; this method makes no copy of it.
        return new ConsentAction(
                codec, name,
                replacementChars, replacementChars.length, this.config,
                TaggedHolder.fromUrlAndSystemId(null, this.config.systemId));
    }

    /**
     * Writes the entity declaration, escaping '&amp;', '%' and '"' in the value.
     */
    @Override
    public void writeDeclaration(Writer w) throws IOException {
        w.write("<!ENTITY ");
        w.write(name);
        w.write(" \"");
        final char[] ch = replacementChars;
        final int len = ch.length;
        int start = 0;

        // Plain runs are written in one call each. '&' and '%' would start references in an entity
        // value and '"' would end the literal, so these three become character references. For
        // example, a"b%c is written as a&#34;b&#37;c. With an empty value the loop runs once and
        // writes nothing.
        do {
            char c = 0;
            int i = start;

            for (; i < len; ++i) {
                c = ch[i];
                if ((c == '&') || (c == '%') || (c == '"')) {
                    break;
                }
            }
            int segLen = i-start;
            if (segLen > 0) {
                w.write(ch, start, segLen);
            }
            if (i < len) {
                if (c == '&') {
                    w.write("&amp;");
                } else if (c == '%') {
                    w.write("&#37;");
                } else if (c == '"') {
                    w.write("&#34;");
                }
                // Resume after the escaped char. If that char was the last one, start equals len
                // and the loop ends.
                start = i+1;
            } else {
                // No special char remains, and the tail has already been written.
                break;
            }
        } while (start < len);

        w.write("\">");
    }
}
