/*
 * Abstract pair of yes/no queries on a consent: whether it is granted and whether it is required.
 */
package consent2;

public abstract class ConsentFlags {
   public abstract boolean isGranted();

   public abstract boolean isRequired();
}
