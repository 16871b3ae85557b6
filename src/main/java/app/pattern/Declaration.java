/*
 * Serializable base holding a label and a SerialTag array; the constructor stores the array
 * reference as given and does not copy it.
 */
package app.pattern;

import java.io.Serializable;

public abstract class Declaration implements Serializable {
   public final String label;
   public final SerialTag[] parts;
   public Declaration(String label, SerialTag[] parameters) {
      this.label = label;
      this.parts = parameters;
   }
}
