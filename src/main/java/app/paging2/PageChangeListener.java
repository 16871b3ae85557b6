package app.paging2;

import androidx.viewpager.widget.ViewPager;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Forwards each ViewPager callback to an optional function, and a null function makes that event a
 * no-op. Int and float arguments are boxed before the call.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final Function3 scrollListener;
    public final Function1 selectedListener;
    public final Function1 stateListener;

    public PageChangeListener(Function3 function3, Function1 function1, Function1 function12) {
        this.scrollListener = function3;
        this.selectedListener = function1;
        this.stateListener = function12;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int i) {
        Function1 function1 = this.stateListener;
        if (function1 != null) {
            function1.invoke(Integer.valueOf(i));
        }
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int i, float f, int i2) {
        Function3 function3 = this.scrollListener;
        if (function3 != null) {
            function3.invoke(Integer.valueOf(i), Float.valueOf(f), Integer.valueOf(i2));
        }
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int i) {
        Function1 function1 = this.selectedListener;
        if (function1 != null) {
            function1.invoke(Integer.valueOf(i));
        }
    }
}
