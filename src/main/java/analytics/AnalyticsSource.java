package analytics;

import java.util.List;

/**
 * An identifiable source of analytics events.
 */
public interface AnalyticsSource {

    /**
     * @return the events of this source
     */
    List getEvents();

    /**
     * Add an AnalyticEvent.
     * @param event the new event to add.
     */
    void addListener(AnalyticEvent event);

    /**
     * @return the id of this source
     */
    String getId();
}
