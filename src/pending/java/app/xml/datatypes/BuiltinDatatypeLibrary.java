/*
 * Resolves built-in XML datatype names to datatype objects and validators. The shared BUILTIN
 * instance, kind 0, knows only string and token; any other kind knows ID, IDREF and IDREFS. Method
 * a looks the name up through c and wraps the result in a DelegatingHandler, so both accept the
 * same names and raise the same errors.
 */
package app.xml.datatypes;

import app.xml.types.ActivityLambda2;
import app.xml.types.AlertTextFormatter;
import app.xml.types.ConsumerTunnel;
import app.xml.types.DatePickerBlock;
import app.xml.types.EditorActionListener;
import app.xml.types.HeartRateChartType;
import com.ctc.wstx.shaded.msv.relaxng_datatype.DatatypeException;
import pairing.DelegatingHandler;
import xml.datatype.ValueValidator;

public final class BuiltinDatatypeLibrary implements y1.b {
    public static final BuiltinDatatypeLibrary BUILTIN;

    static {
        BuiltinDatatypeLibrary lib = new BuiltinDatatypeLibrary(0);
        BUILTIN = lib;
    }

    public final int kind;

    public BuiltinDatatypeLibrary(int kind) {
        this.kind = kind;
    }

    @Override
    public ValueValidator a(String typeName) throws DatatypeException {
        switch (kind) {
        case 0: {
            ConsumerTunnel datatype = this.c(typeName);
            return new DelegatingHandler(datatype, 16);
        }
        default: {
            ConsumerTunnel datatype = this.c(typeName);
            return new DelegatingHandler(datatype, 16);
        }
        }
    }

    @Override
    public ConsumerTunnel c(String typeName) throws DatatypeException {
        switch (kind) {
        case 0: {
            // Names match case-sensitively; a null name throws NullPointerException from the
            // string switch, and an unknown name throws DatatypeException carrying that name.
            switch (typeName) {
            case "string":
                return HeartRateChartType.STRING;
            case "token":
                return ActivityLambda2.TOKEN;
            default:
                throw new DatatypeException("undefined built-in type:" + typeName);
            }
        }
        default: {
            switch (typeName) {
            case "ID":
                return DatePickerBlock.ID;
            case "IDREF":
                return AlertTextFormatter.IDREF;
            case "IDREFS":
                // IDREFS comes from a create call rather than from a shared constant field like
                // the other names.
                return EditorActionListener.create("IDREFS");
            default:
                throw new DatatypeException("undefined built-in type:" + typeName);
            }
        }
        }
    }
}
