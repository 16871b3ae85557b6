package app.paging2;

import androidx.viewpager.widget.ViewPager;
import functions2.k;
import functions2.o_2;

/**
 * Forwards each ViewPager callback to an optional function, and a null function makes that event a
 * no-op. Int and float arguments are boxed before the call.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final o_2 scrollListener;
    public final k selectedListener;
    public final k stateListener;

    public PageChangeListener(o_2 function3, k function1, k function12) {
        this.scrollListener = function3;
        this.selectedListener = function1;
        this.stateListener = function12;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int i) {
        k function1 = this.stateListener;
        if (function1 != null) {
            function1.invoke(Integer.valueOf(i));
        }
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int i, float f, int i2) {
        o_2 function3 = this.scrollListener;
        if (function3 != null) {
            function3.invoke(Integer.valueOf(i), Float.valueOf(f), Integer.valueOf(i2));
        }
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int i) {
        k function1 = this.selectedListener;
        if (function1 != null) {
            function1.invoke(Integer.valueOf(i));
        }
    }
}
