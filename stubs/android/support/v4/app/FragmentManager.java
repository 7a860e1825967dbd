// Stand-in for the Android support library's android.support.v4.app.FragmentManager: keeps the
// fragments of one activity, runs their lifecycle when they are added and resumes them with it.
package android.support.v4.app;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity activity;
    private final List<Fragment> fragments = new ArrayList<Fragment>();

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Adds the fragment with its view in container: onCreate, onCreateView (the view is added to
     * container), onActivityCreated, and onResume when the activity is already resumed. A fragment
     * added again (to a new activity) goes through its lifecycle again.
     */
    void addFragment(Fragment fragment, ViewGroup container) {
        fragment.activity = activity;
        fragment.resumed = false;
        fragments.add(fragment);
        fragment.onCreate(null);
        fragment.view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        if (fragment.view != null) {
            container.addView(fragment.view);
        }
        fragment.onActivityCreated(null);
        if (activity.resumed) {
            resume(fragment);
        }
    }

    void dispatchResume() {
        // By index: a resumed fragment may add fragments of its own.
        for (int i = 0; i < fragments.size(); i++) {
            resume(fragments.get(i));
        }
    }

    void dispatchPause() {
        for (Fragment fragment : fragments) {
            // Only the flag is cleared, so fragments never get onPause here, unlike the support
            // library, which calls it.
            fragment.resumed = false;
        }
    }

    private void resume(Fragment fragment) {
        if (!fragment.resumed) {
            fragment.resumed = true;
            fragment.onResume();
        }
    }
}
