/*
 * Adapts ViewPager page-change callbacks to three Kotlin function objects. Scroll progress goes to
 * a three-argument function, while page selection and scroll-state changes each go to a
 * one-argument function. Any of the three may be null, and that event is then dropped silently.
 * Primitive callback values are boxed before each call.
 */
package app.paging2;

import androidx.viewpager.widget.ViewPager;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final Function3 scrollListener;
    public final Function1 selectedListener;
    public final Function1 stateListener;

    /**
     * Pass null for any listener whose events should be ignored.
     */
    public PageChangeListener(Function3 scrollListener, Function1 selectedListener, Function1 stateListener) {
        this.scrollListener = scrollListener;
        this.selectedListener = selectedListener;
        this.stateListener = stateListener;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int state) {
        // The field is read into a local so the null check and the call use the same reference.
        Function1 listener = this.stateListener;
        if (listener != null) {
            listener.invoke(Integer.valueOf(state));
        }
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Function3 listener = this.scrollListener;
        if (listener != null) {
            // Passes the arguments in the order position, offset fraction, pixel offset, boxed as
            // Integer, Float and Integer.
            listener.invoke(Integer.valueOf(position), Float.valueOf(positionOffset), Integer.valueOf(positionOffsetPixels));
        }
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int position) {
        Function1 listener = this.selectedListener;
        if (listener != null) {
            // Receives the index of the newly selected page.
            listener.invoke(Integer.valueOf(position));
        }
    }
}
