/*
 * Holds the credential and the endpoint URL. The constructor drops one trailing slash from baseUrl
 * before appending the path, so base "x/" with language "en" gives
 * "x/system-service/remoteConfig/en".
 */
package app.remoteconfig;

import java.text.MessageFormat;

import org.slf4j.Logger;
import oauth.OAuth1Credential;

public final class RemoteConfigRequest {
    public static final Logger logger = RemoteConfigUtil.getLogger("RemoteConfigRequest");
    public final OAuth1Credential appInfo;
    public final String url;

    public RemoteConfigRequest(String baseUrl, String languageCode, OAuth1Credential appInfo) {
        this.url = baseUrl.replaceAll("/$", "") + MessageFormat.format("/system-service/remoteConfig/{0}", languageCode);
        this.appInfo = appInfo;
    }
}
