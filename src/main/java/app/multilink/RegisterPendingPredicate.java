/*
 * Accepts a RegisterResponse unless its status is 2 (PENDING_AUTH). That status is logged and left
 * unmatched, so the handler's future stays open for a later reply.
 */
package app.multilink;

import com.google.common.base.Predicate;

public final class RegisterPendingPredicate implements Predicate
{
    public final int handle;
    public final MultiLinkClient manager;

    public RegisterPendingPredicate(MultiLinkClient manager, int handle)
    {
        this.manager = manager;
        this.handle = handle;
    }

    @Override
    public final boolean apply(Object input)
    {
        boolean matched = true;
        // The cast assumes a RegisterResponse; any other type throws, and onNotification turns
        // that into a failed future.
        if(((RegisterResponse)input).status == 2)
        {
            manager.logger.debug("Register {} pending auth", handle);
            matched = false;
        }
        return matched;
    }
}
