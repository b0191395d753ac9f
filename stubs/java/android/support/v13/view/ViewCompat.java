// Stand-in for support-v13's ViewCompat (support-v13 is not served here): the v4 ViewCompat under
// the v13 name, so isLaidOut(View) and the other statics are inherited.
package android.support.v13.view;

public class ViewCompat extends android.support.v4.view.ViewCompat {

    protected ViewCompat() {
    }
}
