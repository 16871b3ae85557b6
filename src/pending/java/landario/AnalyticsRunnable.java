/*
 * Background task that calls JaldaRenUtil.downloadDevicesXml with the owning handler's app context
 * and the SSO service configuration. It ignores any exception, so the run always ends quietly.
 */
package landario;

import android.content.Context;

import app.dive.util3.SsoUtil;

import jaldaren.JaldaRenUtil;

public final class AnalyticsRunnable implements Runnable {
    public final int flag;
    public final HttpProtoRequestHandler owner;

    public AnalyticsRunnable(HttpProtoRequestHandler handler, int i) {
        this.flag = i;
        owner = handler;
    }

    @Override
    public final void run() {
        // Flag 0 and every other flag run the same steps, so the flag does not change behaviour.
        switch (this.flag) {
            case 0:
                try {
                    Context context = owner.appContext;
                    // getClass throws NullPointerException when httpClientHolder is null; the
                    // catch below absorbs it and the download is skipped.
                    owner.httpClientHolder.getClass();
                    SsoUtil helper = SsoUtil.INSTANCE;
                    JaldaRenUtil.downloadDevicesXml(context, SsoUtil.getServiceConfig());
                    return;
                } catch (Exception ignored) {
                    return;
                }
            default:
                try {
                    Context context = owner.appContext;
                    owner.httpClientHolder.getClass();
                    SsoUtil helper = SsoUtil.INSTANCE;
                    JaldaRenUtil.downloadDevicesXml(context, SsoUtil.getServiceConfig());
                    return;
                } catch (Exception ignored1) {
                    return;
                }
        }
    }
}
