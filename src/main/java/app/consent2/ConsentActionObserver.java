/*
 * Adapts an androidx Observer to a one-argument Kotlin function, so one class can serve three
 * different subscriptions. The int given at construction picks the subscription. On the two
 * parent-action paths the event is delivered at most once. The first call that finds the event
 * unconsumed marks it consumed and passes its inner ConsentParentAction on. Any later call with
 * the same event object is only logged. Every path returns Unit.INSTANCE.
 */
package app.consent2;

import kotlin.Unit;

import androidx.lifecycle.Observer;

import app.consent.ui.ConsentEvent;
import app.consent.ui.ConsentParentAction;
import app.consent.ui.ConsentParentActionEvent;
import app.ui.helper.DiveUtils;

// Forwards consent events to an observer; the branch selects which event kind is handled.
public final class ConsentActionObserver implements kotlin.jvm.functions.Function1 {
    /**
     * 0 handles the showDeviceUploadConsent event, 1 a ConsentEvent, and any other value the
     * showConsent event.
     */
    public final int branch;

    /**
     * Receives the unwrapped ConsentParentAction on branch 0 and the default branch, but the
     * ConsentEvent itself on branch 1.
     */
    public final Observer observer;

    public ConsentActionObserver(Observer observer, int branch) {
        this.branch = branch;
        this.observer = observer;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (branch) {
            case 0: {
                // A non-null argument of another type throws ClassCastException here; a null
                // argument passes the cast and is only logged.
                ConsentParentActionEvent event = (ConsentParentActionEvent) obj;
                // Concatenating a null event yields text ending in "= null", so msg is never null
                // and never blank at this point.
                String msg = "parentAction showDeviceUploadConsent = " + event;
                // The debug line is skipped when the tag or the message is blank.
                if (!kotlin.text.StringsKt.isBlank("ConsentFeatureViewModel") && msg != null && !kotlin.text.StringsKt.isBlank(msg)) {
                    DiveUtils.getRollingFileLogger("GConsentLib").debug("ConsentFeatureViewModel - ".concat(msg));
                }
                // The event is marked consumed before onChanged runs, so if onChanged leads back
                // here with the same event, that event is not delivered a second time.
                if (event != null && !event.getConsumed()) {
                    event.setConsumed(true);
                    ConsentParentAction action = event.getConsentParentAction();
                    observer.onChanged(action);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ConsentEvent alert = (ConsentEvent) obj;
                // A null ConsentEvent is dropped without any log line, unlike a null parent-action
                // event.
                if (alert != null) {
                    observer.onChanged(alert);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Matches branch 0 step by step; only the log text differs.
                ConsentParentActionEvent event = (ConsentParentActionEvent) obj;
                String msg = "parentAction showConsent = " + event;
                if (!kotlin.text.StringsKt.isBlank("ConsentFeatureViewModel") && msg != null && !kotlin.text.StringsKt.isBlank(msg)) {
                    DiveUtils.getRollingFileLogger("GConsentLib").debug("ConsentFeatureViewModel - ".concat(msg));
                }
                if (event != null && !event.getConsumed()) {
                    event.setConsumed(true);
                    ConsentParentAction action = event.getConsentParentAction();
                    observer.onChanged(action);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
