package app.xmlname;

import java.io.Serializable;

/**
 * Defines a namespace-qualified name.
 * <p>
 * Instances of this class are immutable.
 */
public final class QualifiedName implements Serializable {

    /**
     * Creates a namespace-qualified name with the specified namespace URI and local name components.
     *
     * @param namespaceUri The namespace URI component of the qualified name.
     * @param localName The local name component of the qualified name.
     */
    public QualifiedName(String namespaceUri, String localName) {

        // Both components are required; rejecting null here lets equals, hashCode and toString use
        // them without null checks.
        if (namespaceUri == null) {
            throw new InternalError("namespace URI is null");
        }

        if (localName == null) {
            throw new InternalError("local name is null");
        }

        this.namespaceUri = namespaceUri;
        this.localName = localName;
    }


    /**
     * The namespace URI component of this qualified name.
     */
    public final String namespaceUri;

    /**
     * The local name component of this qualified name.
     */
    public final String localName;


    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof QualifiedName)) {
            return false;
        }

        QualifiedName qName = (QualifiedName) object;
        return namespaceUri.equals(qName.namespaceUri) && localName.equals(qName.localName);
    }

    @Override
    public final int hashCode() {
        // XOR makes swapped components hash alike, e.g. ("a","b") and ("b","a"); equals still
        // tells them apart.
        return namespaceUri.hashCode() ^ localName.hashCode();
    }

    @Override
    public final String toString() {
        // Brace notation, e.g. namespace "urn:x" and local name "item" give "{urn:x}item".
        return "{" + namespaceUri + "}" + localName;
    }

}
