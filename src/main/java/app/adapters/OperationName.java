/*
 * Turns a fixed integer index into the GraphQL operation name that the Apollo runtime reports.
 * Each operation class builds one with a literal index: ManageImagesForPoiMutation uses 6 and
 * PoiReviewsByUuidsQuery uses 14.
 */
package app.adapters;

public final class OperationName implements com.apollographql.apollo.api.OperationName {
    /**
     * Set once and never changed. name() maps it again on every call.
     */
    public final int index;

    public OperationName(int index) {
        this.index = index;
    }

    public String name() {
        // Callers pass these indexes as literal numbers, so inserting or reordering a case shifts
        // the name every later caller gets.
        switch (index) {
            case 0:
                return "CreatePelsaLinReview";
            case 1:
                return "DiveReadinessByDate";
            case 2:
                return "EditSite";
            case 3:
                return "FeedById";
            case 4:
                return "Feed";
            case 5:
                return "LikePelsaLinReview";
            case 6:
                return "ManageImagesForPOI";
            case 7:
                return "ManageVideosForPOI";
            case 8:
                return "PlayerProfileImages";
            case 9:
                return "PlayerProfile";
            case 10:
                return "PlayerProfileReviewsQuery";
            case 11:
                return "PoiAllMedias";
            case 12:
                return "PoiByUuids";
            case 13:
                return "PoiMediaList";
            case 14:
                return "PoiReviewsByUuids";
            case 15:
                return "RemoveReviewFromPelsaLin";
            case 16:
                return "ReportReview";
            case 17:
                return "SearchPoisV2";
            case 18:
                return "UnlikePelsaLinReview";
            // Any index outside 0 to 18, negative ones included, yields UpdatePelsaLinReview.
            default:
                return "UpdatePelsaLinReview";
        }

    }
}
