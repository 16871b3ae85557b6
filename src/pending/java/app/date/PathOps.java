package app.date;

import geometry.Point2;

public interface PathOps {

    /**
     * Only declarations here; expand, normalize and simplify return DateInterval, not Point2.
     */
    DateInterval expand(
            
            Point2 contractionCollapse, 
            
            int compareInGroups);
    
    Point2 intersect(
            Point2 subconcept, 
            Point2 which_pushes_apart_Thee);

    double distance(
            
            Point2 enlarging, 
            Point2 shrinking);

    DateInterval normalize(DateInterval simplified);

    DateInterval simplify(DateInterval simplified);
}
