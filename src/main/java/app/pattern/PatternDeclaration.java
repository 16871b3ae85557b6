/*
 * A final Declaration that passes its label and tag array unchanged to the base constructor.
 */
package app.pattern;

public final class PatternDeclaration extends Declaration {
   public PatternDeclaration(String s, SerialTag[] parameters) {
      super(s, parameters);
   }
}
