/*
 * Predicate that accepts every input, so the first reply under a key completes the command.
 */
package app.multilink;

import com.google.common.base.Predicate;

public final class AcceptAllPredicate implements Predicate
{
    @Override
    public final boolean apply(Object input)
    {
        return true;
    }
}
