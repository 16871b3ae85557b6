/*
 * A ChipClickAction that also implements BatteryCount. It is built with a null value and linked to
 * an owning EditorActionListener and a parent ScopedElement. Its TypeFactory uses kind 0, so
 * factory.create makes plain ChipClickAction instances. getListener returns the listener field
 * inherited from the superclass.
 */
package model;

import app.dive.ActionListener;
import app.dive.BatteryCount;
import app.dive.ChipClickAction;
import app.dive.EditorActionListener;

import java.util.HashMap;

public final class ScopedElement extends ChipClickAction implements BatteryCount {
    public final EditorActionListener owner;
    public final ScopedElement parent;
    public final TypeFactory factory;

    public ScopedElement(EditorActionListener owner, ScopedElement parent) {
        super(null);
        this.factory = new TypeFactory(0);
        new HashMap();
        this.owner = owner;
        this.parent = parent;
    }

    @Override
    public final EditorActionListener getOwner() {
        return this.owner;
    }

    @Override
    public final ActionListener getListener() {
        return this.listener;
    }
}
