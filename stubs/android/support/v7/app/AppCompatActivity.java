// Stand-in for the Android support library's android.support.v7.app.AppCompatActivity: here just a
// FragmentActivity (no AppCompat theme or action bar).
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Has no getSupportActionBar, unlike the AppCompat class.
 */
public class AppCompatActivity extends FragmentActivity {
}
