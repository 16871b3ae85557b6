/*
 * Adapts a (handle, data) pair to onDataReceived on the owner, unboxing the handle.
 */
package app.dispatch3;

import java.util.function.BiConsumer;

public final class PacketDispatcher implements BiConsumer {
    public final MultiLinkCommunicator owner;

    public PacketDispatcher(MultiLinkCommunicator communicator) {
        this.owner = communicator;
    }

    @Override
    public final void accept(Object handle, Object data) {
        // A null handle throws NullPointerException on unboxing.
        int handleInt = ((Integer) handle).intValue();
        byte[] payload = (byte[]) data;
        this.owner.onDataReceived(handleInt, payload);
    }
}
