/*
 * Checks the launcher's start-up notice, that its OK button opens a store page by ACTION_VIEW, and
 * that the login screen shows three tabs once the notice is out of the way.
 */
package tr.com.pelrino.fta.mhrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import tr.com.pelrino.fta.mhrs.ui.activity.AuthenticationActivity;

public class LauncherTest extends AppTest {

    @Test
    public void noticeOkOpensTheStorePage() {
        // setup() runs the launcher through its lifecycle, so the notice is already the latest
        // dialog when it is read.
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();

        MaterialDialog notice = (MaterialDialog) latestDialog();
        assertTrue(notice.isShowing());
        assertTrue(notice.getContentView().getText().toString().contains("yeni uygulaması"));

        notice.getActionButton(DialogAction.POSITIVE).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // no Play services on this host, so the other store's scheme
        assertEquals("appmarket", store.getData().getScheme());
    }

    @Test
    public void closingTheNoticeShowsTheLoginTabs() {
        AuthenticationActivity activity = launch();
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        // Titles are compared with string resources, so the check holds in whatever language the
        // resources resolve to; the middle tab's title is not checked.
        assertEquals(3, tabs.getTabCount());
        assertEquals(activity.getString(R.string.tab_title_login), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.tab_title_temp_pass), tabs.getTabAt(2).getText().toString());
    }
}
