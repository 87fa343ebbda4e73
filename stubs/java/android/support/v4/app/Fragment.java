// Stand-in for the support library's Fragment, which Glide 3.7.0's with(...) overloads name: the app uses AndroidX, so nothing is ever one of these.
package android.support.v4.app;

/**
 * Has no members here; the support library's Fragment carries a full fragment lifecycle.
 */
public class Fragment {
}
