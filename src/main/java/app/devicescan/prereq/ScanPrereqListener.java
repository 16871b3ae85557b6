/*
 * Callback for a prerequisite flow: either a cancellation or a `PrereqResolveState` outcome.
 */
package app.devicescan.prereq;

public interface ScanPrereqListener {
    void onCancel();

    void onResolveState(PrereqResolveState prereqResolveState);
}
