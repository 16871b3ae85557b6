package tsb;

import com.google.android.material.badge.BadgeDrawable;

/**
 * Suspend block that shows a count on a badge. It never suspends.
 */
public final class BadgeCountUpdater extends Ze.i implements if_.n_2 {
    public int badgeCount;
    public final BadgeDrawable badge;

    public BadgeCountUpdater(BadgeDrawable badge, Xe.c_2 completion) {
        super(2, completion);
        this.badge = badge;
    }

    @Override
    public final Xe.c_2 create(Object value, Xe.c_2 completion) {
        BadgeCountUpdater instance = new BadgeCountUpdater(badge, completion);
        // The count arrives as the value passed to create, so each run works on its own copy.
        instance.badgeCount = ((Number) value).intValue();
        return instance;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int count = ((Number) o).intValue();
        Xe.c_2 completion = (Xe.c_2) o1;
        BadgeCountUpdater instance = (BadgeCountUpdater) create(Integer.valueOf(count), completion);
        Se.B_2 unit = Se.B_2.a;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Ye.a_2 suspended = Ye.a_2.COROUTINE_SUSPENDED;
        qh.b.a0(result);
        int count = this.badgeCount;
        BadgeDrawable badge = this.badge;
        badge.setNumber(count);
        // Zero or negative counts hide the badge. The number is still set, so it is current when
        // the badge shows again.
        badge.setVisible(count > 0);
        return Se.B_2.a;
    }
}
