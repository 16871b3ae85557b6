package app.video.web;

import android.webkit.WebView;

/**
 * Coroutine body that loads the given HTML into the player's WebView. It has no suspension point.
 */
public final class LoadHtmlCoroutine extends Ze.i implements if_.n_2 {
    public final BilibiliVideoWebPlayer player;
    public final String html;

    public LoadHtmlCoroutine(BilibiliVideoWebPlayer player, Xe.c_2 continuation, String html) {
        super(2, continuation);
        this.player = player;
        this.html = html;
    }

    @Override
    public final Xe.c_2 create(Object value, Xe.c_2 continuation) {
        return new LoadHtmlCoroutine(this.player, continuation, this.html);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the body at once on a fresh copy and returns Se.B_2.a, whatever the body returns.
        LoadHtmlCoroutine loadHtmlCoroutine = (LoadHtmlCoroutine) create((Hg.B_2) scope, (Xe.c_2) continuation);
        Se.B_2 unit = Se.B_2.a;
        loadHtmlCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Ye.a_2 suspended = Ye.a_2.COROUTINE_SUSPENDED;
        qh.b.a0(result);
        BilibiliVideoWebPlayer bilibiliVideoWebPlayer = this.player;
        ((WebView) bilibiliVideoWebPlayer.viewToRefresh).setScrollContainer(false);
        ((WebView) bilibiliVideoWebPlayer.viewToRefresh).loadDataWithBaseURL("https://", this.html, "text/html", "utf-8", "");
        return Se.B_2.a;
    }
}
