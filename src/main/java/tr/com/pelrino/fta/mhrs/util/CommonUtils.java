package tr.com.pelrino.fta.mhrs.util;

import android.content.Context;
import android.support.v7.widget.Toolbar;

import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;

public class CommonUtils {

    /**
     * Makes the toolbar the activity's action bar with the Up arrow shown. BaseActivity closes the
     * screen when Up is pressed.
     */
    public static void setupToolbar(BaseActivity activity, Toolbar toolbar) {
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Converts pixels to density-independent pixels, rounded. For example 42 px at density 3 gives
     * 14.
     */
    public static int pxToDp(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
