// Stand-in for the Android support library's android.support.v4.app.FragmentActivity: an Activity
// with a FragmentManager that resumes its fragments after the activity resumes.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    /**
     * Unlike the support library, this keeps no fragment state across recreation.
     */
    private final FragmentManager fragmentManager = new FragmentManager(this);
    boolean resumed;

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        resumed = true;
        fragmentManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        resumed = false;
        fragmentManager.dispatchPause();
        super.onPause();
    }
}
