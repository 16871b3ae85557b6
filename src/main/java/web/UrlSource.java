/*
 * Integer provider that also exposes a URL string.
 */
package web;

import app.common.provider.IntegerProvider;

public interface UrlSource extends IntegerProvider {
    String getUrl();
}
