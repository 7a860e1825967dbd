// Stand-in for the Android support library's android.support.v4.app.Fragment (not served under this
// name): a page of a screen with the lifecycle the app overrides. FragmentManager runs it.
package android.support.v4.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity activity;
    View view;
    boolean resumed;

    public Fragment() {
    }

    /** The activity this fragment was added to; null before it is added. */
    public FragmentActivity getActivity() {
        return activity;
    }

    /** The view returned by onCreateView. */
    public View getView() {
        return view;
    }

    public final String getString(int resId) {
        // Before the fragment is added this throws NullPointerException, whereas the support
        // library throws IllegalStateException.
        return activity.getString(resId);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onResume() {
    }
}
