/*
 * Contract for building a ShimHandler from a context and a communicator.
 */
package device.multilink;

import android.content.Context;

import app.dispatch3.MultiLinkCommunicator;

public interface ShimFactory {
    ShimHandler createShim(Context context, MultiLinkCommunicator selected);
}
