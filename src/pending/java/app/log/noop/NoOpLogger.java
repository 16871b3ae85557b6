/*
 * Acts as a shared do-nothing DatatypeLibrary and ValueValidator: both datatype lookups return
 * ConsumerTunnels.NONE for any typeId, createValidator hands back the singleton itself, and
 * validate accepts every input without doing anything.
 */
package app.log.noop;

import app.dive.DatatypeBuilder;
import app.tunnel.ConsumerTunnel;
import app.tunnel.ConsumerTunnels;

import xml.datatype.DatatypeLibrary;
import xml.datatype.ValueValidator;

public final class NoOpLogger implements DatatypeLibrary, ValueValidator {
    public static final NoOpLogger INSTANCE = new NoOpLogger();

    @Override
    public final ConsumerTunnel createDatatype(String typeId) {
        return ConsumerTunnels.NONE;
    }

    @Override
    public final ConsumerTunnel getDatatype() {
        return ConsumerTunnels.NONE;
    }

    @Override
    public final ValueValidator createValidator(String rules) {
        return this;
    }

    @Override
    public final void validate(String data, String trimmed, DatatypeBuilder typeInfo) {
    }
}
