/*
 * Reports terminal status from EditorActionListener.isEnabled() instead of a constant. transform,
 * fold and walk each pass this object to their argument's visitTerminal and return any result it
 * gives.
 */
package app.dive;

public final class TerminalNode extends AlertTextFormatter {

    public TerminalNode(ActionListener listener) {
        super(listener);
    }

    @Override
    public final boolean isTerminal() {
        return EditorActionListener.isEnabled();
    }

    @Override
    public final ActionListener transform(ApiRequest transformer) {
        return transformer.visitTerminal(this);
    }

    @Override
    public final Object fold(ApiService folder) {
        return folder.visitTerminal(this);
    }

    @Override
    public final void walk(BatteryLevelState walker) {
        walker.visitTerminal(this);
    }
}
