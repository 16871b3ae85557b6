/*
 * Datatype library that answers only for the two XML Schema namespace URIs. Both lookup methods
 * resolve a type name through m.c and may throw DatatypeException.
 */
package app.schema;

import C1.m;
import C1.n0_2;
import C1.w0_2;

import app.devicesync.DeviceSyncHandler;

import com.ctc.wstx.shaded.msv.relaxng_datatype.DatatypeException;

import xml.datatype.b;
import xml.datatype.c_2;

public final class XmlSchemaDatatypeLibrary implements b, c_2 {
    @Override
    public final w0_2 c(String typeName) throws DatatypeException {
        return m.c(typeName);
    }

    @Override
    public final y1.a_2 a(String typeName) throws DatatypeException {
        w0_2 datatype = m.c(typeName);
        // The resolved datatype is wrapped in n0_2 and installed as the delegate of a new
        // DeviceSyncHandler, which is returned.
        DeviceSyncHandler handler = new DeviceSyncHandler(9);
        handler.delegate = new n0_2(datatype);
        return handler;
    }

    @Override
    public b b(String namespaceUri) {
        // Any other namespace yields null.
        if (namespaceUri.equals("http://www.w3.org/2001/XMLSchema") || namespaceUri.equals("http://www.w3.org/2001/XMLSchema-datatypes")) {
            return this;
        }
        return null;
    }
}
