/*
 * Suspend-state frame for the collector's emit. Each resumption stores the result, flags the label
 * and re-enters emit with a null value and this continuation.
 */
package app.dive.events;

import certifications.ui.SwitchCollector;

import continuation.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
        public EmitContinuation(SwitchCollector collector, Continuation continuation2) {
            super(continuation2);
            this.collector = collector;
        }

        public Object result;
        public final SwitchCollector collector;
        public int label;

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // The sign bit set on label is the marker emit can check to tell a resumption from a
            // fresh call.
            this.label |= Integer.MIN_VALUE;
            return this.collector.emit(null, this);
        }
    }
