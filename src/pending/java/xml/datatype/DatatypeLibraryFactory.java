package xml.datatype;

public interface DatatypeLibraryFactory {
    /**
     * Creates a datatype library for the namespace URI.
     */
    DatatypeLibrary createLibrary(String namespaceUri);
}
