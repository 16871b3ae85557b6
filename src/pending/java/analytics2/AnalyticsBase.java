/*
 * Base for named analytics components. Each one keeps its name, an empty cache map and a function
 * reference to createClientInfo on the single ClientInfoCreator that all instances share.
 */
package analytics2;

import app.settingssync.FunctionReferenceAdapter;

import java.util.HashMap;

public abstract class AnalyticsBase {
  public static final ClientInfoCreator CLIENT_INFO_SOURCE = new ClientInfoCreator();
  public final String name;
  public final FunctionReferenceAdapter infoMapper;
  public final HashMap cache;

  public AnalyticsBase(String name) {
    this.name = name;
    this.infoMapper =
        new FunctionReferenceAdapter(1, CLIENT_INFO_SOURCE, ClientInfoCreator.class, "createClientInfo", "createClientInfo(Lcom/garmin/net/omtanalytics/OmtClientInfo;)Lcom/garmin/android/lib/garminmobileanalytics/dto/ClientInfo;", 0, 20);
    this.cache = new HashMap();
  }
}
