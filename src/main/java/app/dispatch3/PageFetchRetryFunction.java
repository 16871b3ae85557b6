/*
 * Recovery step for a failed or timed-out page request of MultiLinkInfoPageLoader. While retries
 * remain and the loader's urlPath flag is clear, it logs and requests the same page with one fewer
 * retry. Otherwise it fails the loader's overall resultFuture and rethrows.
 */
package app.dispatch3;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PageFetchRetryFunction implements com.google.common.util.concurrent.AsyncFunction {
    public final MultiLinkInfoPageLoader loader;
    /**
     * Starts at 5, so a page is sent at most six times. The retries log the remaining counts 4, 3,
     * 2, 1 and 0, and the call holding 0 fails for good.
     */
    public final int remainingRetries;
    public final MultiLinkProperty property;
    public final ScheduledExecutorService executor;

    public PageFetchRetryFunction(MultiLinkInfoPageLoader multiLinkInfoPageLoader, int i, MultiLinkProperty multiLinkProperty, ScheduledExecutorService scheduledExecutorService) {
        this.loader = multiLinkInfoPageLoader;
        this.remainingRetries = i;
        this.property = multiLinkProperty;
        this.executor = scheduledExecutorService;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        ScheduledExecutorService scheduledExecutorService = this.executor;
        Exception e = (Exception) obj;
        MultiLinkInfoPageLoader multiLinkInfoPageLoader = this.loader;
        boolean z = ((AtomicBoolean) multiLinkInfoPageLoader.urlPath).get();
        org.slf4j.Logger logger = multiLinkInfoPageLoader.logger;
        // A set urlPath flag stops retrying, even when budget remains.
        if (!z) {
            int i = this.remainingRetries;
            if (i != 0) {
                i--;
                logger.warn("Remaining retries " + i + " for page " + this.property);
                return multiLinkInfoPageLoader.requestPage(scheduledExecutorService, i, this.property);
            }
        }
        logger.warn(e.getMessage(), e);
        // Failing resultFuture also fires the completion listener that startAsync registered.
        multiLinkInfoPageLoader.resultFuture.setException(e);
        // Rethrowing fails this page's future with the same exception.
        throw sneakyThrow(e);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
