/*
 * Completes a service registration: applied to the MultiLinkService that registerService produced,
 * it installs an ImageSelectionBinding carrying the owning shim and ids as the channel's callback,
 * and copies the channel's reliable flag into the shim's mlrEnabled.
 */
package device.multilink;

import callbacks.ImageSelectionBinding;

import app.dispatch3.MultiLinkService;

import com.google.common.base.Function;

import java.util.UUID;

/**
 * MultiLink Service registration callback
 */
public final class MultiLinkRegistrationCallback implements Function<Object, Object> {

    public final MultiLinkLegacyShim owner;
    public final Integer serviceId;
    public final UUID serviceUuid;
    public final UUID characteristicUuid;

    public MultiLinkRegistrationCallback(MultiLinkLegacyShim owner, Integer serviceId,
                                         UUID serviceUuid, UUID characteristicUuid) {
        this.owner = owner;
        this.serviceId = serviceId;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
    }

    @Override
    public Object apply(Object o) {
        // A result that is not a MultiLinkService fails with ClassCastException, which fails the
        // transformed future.
        MultiLinkService channel = (MultiLinkService) o;

        channel.setCallback(new ImageSelectionBinding(
                owner, serviceId, serviceUuid, characteristicUuid));
        owner.mlrEnabled = channel.getInfo().reliable;
        return null;
    }
}
