/*
 * Coroutine body that loads an HTML string into a BilibiliVideoWebPlayer's WebView. create copies
 * the player and the HTML into a new instance for each continuation. invoke builds that instance
 * and runs its body directly, and the body finishes without suspending.
 */
package app.video.web;

import android.webkit.WebView;

public final class LoadHtmlCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BilibiliVideoWebPlayer player;
    public final String html;

    public LoadHtmlCoroutine(BilibiliVideoWebPlayer player, kotlin.coroutines.Continuation continuation, String html) {
        // Arity 2 matches Function2, which takes a coroutine scope and a continuation.
        super(2, continuation);
        this.player = player;
        this.html = html;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new LoadHtmlCoroutine(this.player, continuation, this.html);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        LoadHtmlCoroutine loadHtmlCoroutine = (LoadHtmlCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The body never suspends, so invoke returns Unit and ignores invokeSuspend's return
        // value.
        loadHtmlCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, that exception is rethrown before the
        // WebView is touched.
        kotlin.ResultKt.throwOnFailure(result);
        BilibiliVideoWebPlayer bilibiliVideoWebPlayer = this.player;
        ((WebView) bilibiliVideoWebPlayer.viewToRefresh).setScrollContainer(false);
        ((WebView) bilibiliVideoWebPlayer.viewToRefresh).loadDataWithBaseURL("https://", this.html, "text/html", "utf-8", "");
        return kotlin.Unit.INSTANCE;
    }
}
