package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's FragmentActivity: the code uses no fragment, so a plain
 * Activity.
 */
public class FragmentActivity extends Activity {
}
