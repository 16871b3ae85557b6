/*
 * Pairs a datatype, returned by getDatatype, with validate, which checks a string against a
 * context node and may throw DatatypeException.
 */
package xml.datatype;

import consumer.ConsumerTunnel;

import app.dive.DatatypeBuilder;

import com.ctc.wstx.shaded.msv.relaxng_datatype.DatatypeException;

public interface ValueValidator {

    ConsumerTunnel getDatatype();
    
    void validate(String value, String contextNode, DatatypeBuilder validationContext) throws DatatypeException;
}
