/*
 * Notation declaration event that also keeps an optional base URL and reports it as the base URI.
 */
package app.xml.events;

import java.net.URL;

import org.codehaus.stax2.ri.evt.NotationDeclarationEventImpl;

import app.tokens.t_2;

public final class NotationDeclarationEvent extends NotationDeclarationEventImpl {

    public final URL baseUrl;

    public NotationDeclarationEvent(String notationName, String publicId, String systemId, URL baseUrl, t_2 loc) {
        super(loc, notationName, publicId, systemId);
        this.baseUrl = baseUrl;
    }

    @Override
    public final String getBaseURI() {
        // With no URL the superclass value is returned; otherwise it returns the URL's external
        // string form.
        return baseUrl == null ? super.getBaseURI() : baseUrl.toExternalForm();
    }
}
