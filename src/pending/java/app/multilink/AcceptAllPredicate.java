package app.multilink;

import Nc.q_2;

/**
 * Lets any response that reaches its handler through, with no status check.
 */
public final class AcceptAllPredicate implements q_2
{
    @Override
    public final boolean apply(Object input)
    {
        return true;
    }
}
