/*
 * Backs a ViewPager2 with fragments for a FenveTixContainerActivity. The page count is the size of
 * items, which starts empty, so the pager shows no pages until that list is filled. Each page's
 * fragment comes from passing its position, boxed as an Integer, to fragmentFactory and casting
 * the result to Fragment.
 */
package com.garmin.android.apps.dive.ui.logs.details;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class FenveTixPagerAdapter extends FragmentStateAdapter {
    public final kotlin.jvm.functions.Function1<Object, Object> fragmentFactory;
    public final ArrayList items;

    public FenveTixPagerAdapter(FenveTixContainerActivity fenveTixContainerActivity, kotlin.jvm.functions.Function1<Object, Object> fenveTixActionHandler) {
        super(fenveTixContainerActivity);
        this.fragmentFactory = fenveTixActionHandler;
        this.items = new ArrayList();
    }

    @Override
    public Fragment createFragment(int i) {
        return (Fragment) this.fragmentFactory.invoke(Integer.valueOf(i));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
