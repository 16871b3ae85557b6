/*
 * Continuation object for GfdiSessionManager.onDataReceived. When resumed it stores the incoming
 * value in mixedState, sets the top bit of value, and calls onDataReceived again with six null
 * arguments and itself as the continuation.
 */
package app.rensalia.proto;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import gfdi.session.SessionEntry;

import java.util.ArrayList;

public final class ConfigSyncContinuation extends ContinuationImpl {
    public Object stateA;
    public Object stateB;
    public Object stateC;
    public Object stateD;
    public Object stateE;
    public Object stateF;
    public Object stateG;
    public Object stateH;
    public Object stateI;
    public ConnectionHandler handler;
    public ArrayList firstList;
    public SessionEntry entry;
    public ArrayList secondList;
    public Object mixedState;
    public int value;
    public final GfdiSessionManager sessionManager;

    public ConfigSyncContinuation(GfdiSessionManager sessionManager, ContinuationImpl continuation) {
        super(continuation);
        this.sessionManager = sessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.mixedState = obj;
        // OR with Integer.MIN_VALUE sets only bit 31, so the lower bits of value stay as they
        // were.
        this.value |= Integer.MIN_VALUE;
        return this.sessionManager.onDataReceived(null, null, null, null, null, null, this);
    }
}
