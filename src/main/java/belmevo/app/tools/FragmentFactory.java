/*
 * Caches the main tab pages in a map keyed by index inside one static instance, so each tab gets
 * the same Fragment object on every switch instead of a new one. Pages are built only when first
 * asked for.
 */
package belmevo.app.tools;

import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import belmevo.app.fragment.HelpFragment;
import belmevo.app.fragment.HistoryFragment;
import belmevo.app.fragment.HomeFragment;
import belmevo.app.fragment.MoreFragment;

/**
 * The main tabs' pages, one instance per index: 0 home, 1 history, 2 help, 3 more.
 */
public class FragmentFactory {
    private static FragmentFactory instance;
    /**
     * getFragment takes no lock, unlike getInstance, so it should be called from one thread, such
     * as the UI thread.
     */
    private Map<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();

    private FragmentFactory() {
    }

    public static synchronized FragmentFactory getInstance() {
        if (instance == null) {
            instance = new FragmentFactory();
        }
        return instance;
    }

    /**
     * An index outside 0 to 3 gives null.
     */
    public Fragment getFragment(int i) {
        Fragment fragment = fragments.get(i);
        if (fragment == null) {
            switch (i) {
                case 0:
                    fragment = new HomeFragment();
                    break;
                case 1:
                    fragment = new HistoryFragment();
                    break;
                case 2:
                    fragment = new HelpFragment();
                    break;
                case 3:
                    fragment = new MoreFragment();
                    break;
                default:
                    // Returning here skips the put, so an invalid index leaves the cache
                    // unchanged.
                    return null;
            }
            // Stored on first use; for example, getFragment(2) builds a HelpFragment once and
            // returns that same object on every later call.
            fragments.put(i, fragment);
        }
        return fragment;
    }
}
