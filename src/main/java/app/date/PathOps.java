/*
 * Declares operations over kotlinx LocalDate values and DateInterval, with no implementation here:
 * some combine two dates into a date or a double, others turn one interval into another.
 */
package app.date;

import kotlinx.datetime.LocalDate;

public interface PathOps {

    /**
     * Only declarations here; expand, normalize and simplify return DateInterval, not LocalDate.
     */
    DateInterval expand(
            
            LocalDate contractionCollapse, 
            
            int compareInGroups);
    
    LocalDate intersect(
            LocalDate subconcept, 
            LocalDate which_pushes_apart_Thee);

    double distance(
            
            LocalDate enlarging, 
            LocalDate shrinking);

    DateInterval normalize(DateInterval simplified);

    DateInterval simplify(DateInterval simplified);
}
