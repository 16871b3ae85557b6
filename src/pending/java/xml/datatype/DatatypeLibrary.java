package xml.datatype;

import consumer.ConsumerTunnel;

import com.ctc.wstx.shaded.msv.relaxng_datatype.DatatypeException;

/**
 * Both methods can fail for a given typeName with DatatypeException.
 */
public interface DatatypeLibrary {

    /**
     * Creates a datatype by its name.
     */
    ConsumerTunnel createDatatype(String typeName) throws DatatypeException;

    /**
     * Creates a value validator for the given type.
     */
    ValueValidator createValidator(String typeName) throws DatatypeException;
}
