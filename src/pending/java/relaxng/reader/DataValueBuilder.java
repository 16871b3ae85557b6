/*
 * Parser state for a RELAX NG value element that yields a Pattern. In mode 1 it collects the
 * element's text, including ignorable whitespace, into a StringBuffer. buildValue then resolves
 * the datatype named by the type attribute, parses the text with it and wraps the result in a
 * value pattern. In mode 0 it just returns a Pattern given at construction and passes character
 * data to the parent state.
 */
package relaxng.reader;

import app.dive.DatePickerBlock;
import app.dive.Pattern;
import app.dive.PatternFactory;
import app.dive.support.SchemaReader;
import relaxng.types.ConsumerTunnel;
import relaxng.types.NotAllowedType;

import com.ctc.wstx.shaded.msv.relaxng_datatype.DatatypeException;

import java.io.Serializable;

public final class DataValueBuilder extends ParserState {

   /**
    * 1 means collect text and build a value, and 0 means return a prebuilt pattern. It decides the
    * runtime type of content.
    */
   public final int mode; // holds mode
   /**
    * A StringBuffer in mode 1 and a Pattern in mode 0. Every cast below relies on this pairing.
    */
   public final Serializable content; // holds content

   public DataValueBuilder() {
      super(0);
      this.mode = 1;
      this.content = new StringBuffer();
   }

   public DataValueBuilder(Pattern pattern) {
      super(0);
      this.mode = 0;
      this.content = pattern;
   }

   @Override
   public void characters(char[] ch, int start, int length) {
      switch(this.mode) {
         case 1:
            ((StringBuffer)this.content).append(ch, start, length);
            break;
         case 0:
         default:
            super.characters(ch, start, length);
      }
   }

   @Override
   public void ignorableWhitespace(char[] ch, int start, int length) {
      switch(this.mode) {
         case 1:
            ((StringBuffer)this.content).append(ch, start, length);
            return;
         case 0:
         // Outside mode 1, ignorable whitespace is dropped and not passed to the parent.
         default:
            return;
      }
   }

   @Override
   public final Pattern buildValue() {
      switch(this.mode) {
         case 0:
            return (Pattern)this.content;
         default:
            SchemaReader reader = (SchemaReader)this.context;
            String typeName = this.attributes.getAttribute("type");
            ConsumerTunnel datatype = null;
            // With no type attribute, the token datatype of reader.loadLibrary("") is used. A
            // DatatypeException there prints its stack trace and ends in InternalError, with no
            // error reported through the reader.
            if (typeName == null) {
               try {
                  datatype = reader.loadLibrary("").getDatatype("token");
               } catch (DatatypeException exception) {
                  exception.printStackTrace();
                  throw new InternalError();
               }
            } else {
               // the library of the current datatype namespace is loaded on first use
               try {
                  if (reader.datatypeLibrary == null) {
                     reader.datatypeLibrary = reader.loadLibrary(reader.datatypeLibraryUri);
                  }
                  datatype = reader.datatypeLibrary.getDatatype(typeName);
               } catch (DatatypeException exception) {
                  // An unknown type name is reported and replaced by NotAllowedType.INSTANCE, so
                  // parsing continues and createValue below runs on that type.
                  reader.reportError("RELAXNGReader.UndefinedDataType1", typeName, exception.getMessage());
                  datatype = NotAllowedType.INSTANCE;
               }
               if (reader.datatypeLibraryUri == null) {
                  throw new InternalError("namespace URI is null");
               }
            }

            // The raw, untrimmed text goes to createValue. Only the error message below uses the
            // trimmed text.
            String string = ((StringBuffer)this.content).toString();
            Object value = datatype.createValue(string, reader);
            // A null value means the text is not valid for the datatype. This is reported and
            // yields Pattern.NOT_ALLOWED instead of throwing.
            if (value == null) {
               reader.reportError("RELAXNGReader.BadDataValue", typeName, ((StringBuffer)this.content).toString().trim());
               return Pattern.NOT_ALLOWED;
            } else {
               PatternFactory patternFactory = reader.patternFactory;
               // The datatype and its parsed value are paired in a DatePickerBlock and handed to
               // the reader's shared patternFactory.
               Pattern pattern = patternFactory.createValuePattern(new DatePickerBlock(datatype, value));
               return pattern;
            }
      }
   }
}
