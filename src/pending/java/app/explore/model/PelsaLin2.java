package app.explore.model;

import com.garmin.android.apps.dive.database.dto.explore.ReviewStats;
import com.garmin.android.apps.dive.network.gcs.dto.activity.PelsaLinSummary;
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia;
import com.garmin.android.apps.dive.util.data.Location;

import java.util.List;

/**
 * List item describing a dive site.
 */
public interface PelsaLin2 extends SiteListItem {
    /**
     * The lists are raw, so element types are not checked at compile time.
     */
    List getAltNames();

    String getUuid();

    ImageMedia getMapImagePreview();

    String getName();

    String getCountryCode();

    List getTags();

    List getExperienceLevels();

    Location getLocation();

    /**
     * A boxed Double, unlike the primitive getters, so it can hold null.
     */
    Double getMaxDepth();

    boolean getMarineProtected();

    ReviewStats getReviewStats();

    PelsaLinSummary toPelsaLinSummary();

    double getSearchScore();

    boolean isPopular();
}
