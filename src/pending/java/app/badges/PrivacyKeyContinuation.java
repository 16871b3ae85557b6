/*
 * Carries the suspended state of the view model's privacy update between suspensions and resumes
 * that update through invokeSuspend.
 */
package app.badges;

import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrivacyKeyContinuation extends ContinuationImpl {
    public EditPrivacyFragment.PrivacyTypeKey privacyKey;
    public Object result;
    public int state;
    public final BadgeListViewModel owner;

    public PrivacyKeyContinuation(BadgeListViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.state |= Integer.MIN_VALUE;
        // Re-enters updatePrivacy with a null first argument and this continuation, and returns
        // whatever it returns, either a result or the suspension marker.
        return this.owner.updatePrivacy(null, this);
    }
}
