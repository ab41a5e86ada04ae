/*
 * Builds the three tabs of the main pager. Each page is a fragment made fresh from a class list,
 * and each title comes from a string resource at the same index in a parallel array.
 * FragmentStatePagerAdapter decides when pages are created, saved and destroyed, and this adapter
 * records the live fragment for each position in between.
 */
package com.telrira.adherearm.ui.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.telrira.adherearm.R;
import com.telrira.adherearm.ui.presentation.main.tabs.help.HelpFragment;
import com.telrira.adherearm.ui.presentation.main.tabs.history.HistoryFragment;
import com.telrira.adherearm.ui.presentation.main.tabs.tablets.TabletsFragment;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Title string ids matched by index to FRAGMENTS, so entry i labels the page built from
     * FRAGMENTS entry i.
     */
    private static final int[] TITLES = {
            R.string.tab_label_tablets,
            R.string.tab_label_history,
            R.string.tab_label_help,
    };

    /**
     * The corresponding fragment classes.
     * Please keep the order same.
     */
    private static final List<Class<? extends Fragment>> FRAGMENTS = new ArrayList<>();

    static {
        FRAGMENTS.add(TabletsFragment.class);
        FRAGMENTS.add(HistoryFragment.class);
        FRAGMENTS.add(HelpFragment.class);
    }

    private final Context mContext;

    /**
     * Maps a page position to its currently attached fragment; filled in instantiateItem and
     * cleared in destroyItem.
     */
    private final SparseArray<Fragment> mFragmentInstances = new SparseArray<>();

    public MainPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Creates the fragment by class name through reflection, so each listed class needs a
        // public no-argument constructor.
        return Fragment.instantiate(mContext, FRAGMENTS.get(position).getName());
    }

    @Override
    public int getCount() {
        // The page count comes from FRAGMENTS only, so TITLES must have at least as many entries
        // or getPageTitle would index past its end.
        return FRAGMENTS.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getString(TITLES[position]);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment restored from saved state instead of calling
        // getItem, so the map records whatever instance is actually attached.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mFragmentInstances.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mFragmentInstances.remove(position);
        super.destroyItem(container, position, object);
    }

}
