// Stand-in for the Android support library's android.support.v4.app.FragmentPagerAdapter: gives a
// ViewPager its pages as fragments, added through the FragmentManager it was made with.
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * Creates the fragment of a page and adds it, with its view, to container. The ViewPager
     * calls this once per position.
     */
    public Fragment instantiateItem(ViewGroup container, int position) {
        // Always calls getItem; the support library first reuses a fragment already added for this
        // position.
        Fragment fragment = getItem(position);
        fragmentManager.addFragment(fragment, container);
        return fragment;
    }
}
