package app.auth.ui;

import android.webkit.WebView;

import app.auth3.AccountState;

/**
 * Host side of the auth screen, covering WebView page events plus progress, background-slide and
 * auth-state control.
 */
public interface AuthViewCallbacks {
    boolean isSignedIn();

    boolean isAuthenticated();

    void cancel();

    void dismiss();

    void finishAuth();

    void hideProgress();

    void retry();

    void setContinueAction(AuthState authState);

    void setBackgroundIndex(int backgroundIndex);

    void showProgress();

    AccountState getSession();

    void onPageFinished(WebView webView, String url, String ssoHost);

    void onPageStarted(WebView webView, String url, String ssoHost);

    /** A resource load in the web page (OAuthWebViewClient.onLoadResource); the hosts look in its URL for the ticket. */
    void onLoadWebViewResource(WebView webView, String url, String ssoHost);

    int getBackgroundIndex();

    void setAuthState(AuthState authState);

    void reload();
}
