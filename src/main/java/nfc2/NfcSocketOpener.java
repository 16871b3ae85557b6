/*
 * Guava function used in the NFC connection chain: mode 0 turns the registered link's stream pair
 * into an NfcCapabilityService and installs it on the handler, and any other mode logs a response
 * timeout and yields null.
 */
package nfc2;

import com.google.common.base.Function;

import link.stream.CloseablePair;

import nfc.NfcServiceDispatcher;

// Mode 0 opens the NFC capability service on the registered link; otherwise logs the failed communication
public final class NfcSocketOpener implements Function {
    public final int mode;
    public final NfcServiceHandler service;
    public NfcSocketOpener(NfcServiceHandler client, int mode) {
        this.mode = mode;
        this.service = client;
    }
    @Override
    public final Object apply(Object arg) {
        switch(mode) {
            case 0: {
                CloseablePair input = (CloseablePair)arg;
                NfcCapabilityService socket = new NfcCapabilityService(
                        new NfcServiceDispatcher(service.communicator.gatt.getMacAddress(), input.stream, input.resource, service.session),
                        service.commandId
                );
                // The new socket starts with no capabilities. Storing it on the handler lets later
                // steps and disconnect reach it, and registering it requires deviceManager to be
                // set.
                socket.capabilities = null;
                service.socket = socket;
                service.deviceManager.setGenericCapability(NfcCapabilityService.class, socket);
                return service.socket;
            }
            default: {
                Exception e = (Exception)arg;
                service.logger.error("Failed NFC communication (response timeout)");
                return null;
            }
        }
    }
}
