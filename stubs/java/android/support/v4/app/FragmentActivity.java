// Stand-in for the support library's FragmentActivity, which Glide 3.7.0's with(...) overloads and its instanceof test name: the app uses AndroidX, so no activity is ever one of these.
package android.support.v4.app;

/**
 * Adds nothing to Activity here, while the support library's FragmentActivity hosts fragments
 * through getSupportFragmentManager.
 */
public class FragmentActivity extends android.app.Activity {
}
