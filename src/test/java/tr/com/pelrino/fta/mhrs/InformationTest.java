/*
 * Covers announcements, feedback, the about screen, and two screens started with no extras, all
 * reached after login except those last two. openFromDrawer is shared navigation: it scrolls the
 * drawer until a row's text matches and then waits for the action bar title, so callers pass both
 * the row text and the title they expect. Stub server state is read back to check what feedback
 * was posted, and reflection drives the pull-to-refresh listener.
 */
package tr.com.pelrino.fta.mhrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import tr.com.pelrino.fta.mhrs.ui.activity.AnnouncementDetailActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.FeedbackActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.FeedbackTopicListActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MainActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.NotificationActivity;

/** Announcements (J49), feedback (J50), about (J51), and the screens that nothing opens. */
public class InformationTest extends AppTest {

    /** Taps the drawer row whose text starts with the title and waits for its screen's title. */
    static void openFromDrawer(MainActivity main, String title, String screenTitle) {
        // The drawer list is found as a sibling of the navigation header under the same parent,
        // not by its own id from the activity root.
        RecyclerView drawer = ((ViewGroup) main.findViewById(R.id.navigationHeader).getParent()).findViewById(R.id.recyclerView);
        for (int i = 0; i < drawer.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and the main looper idled so its holder gets bound;
            // findViewHolderForAdapterPosition returns null for positions that are not laid out.
            drawer.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = drawer.findViewHolderForAdapterPosition(i).itemView;
            // Rows match by prefix and the first match wins; if none matches nothing is clicked
            // and only the title wait below decides the outcome.
            if (((TextView) row.findViewById(R.id.item)).getText().toString().startsWith(title)) {
                row.performClick();
                break;
            }
        }
        // String.valueOf turns a null title into "null" instead of throwing, so the wait keeps
        // polling until the title is set.
        await(() -> screenTitle.equals(String.valueOf(main.getSupportActionBar().getTitle())));
    }

    private static String rowTitle(RecyclerView list, int position) {
        // getChildAt indexes laid-out children, so this equals the adapter position only while the
        // list sits at its top.
        return ((TextView) list.getChildAt(position).findViewById(R.id.txtTitle)).getText().toString();
    }

    /**
     * Opens announcements from the drawer, checks the first row's title, its share intent, and
     * that a refresh reloads the same three items.
     */
    @Test
    public void announcementsAreListedSharedAndRefreshed() throws Exception {
        MainActivity main = open(login(TC, PASSWORD));
        openFromDrawer(main, "Duyurular", "Duyurular");
        RecyclerView list = main.findViewById(R.id.contentFrame).findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() == 3);
        assertEquals("Randevularınıza zamanında gelin", rowTitle(list, 0));

        list.getChildAt(0).findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share subject is the row title behind a fixed prefix, and the text carries the
        // announcement body.
        assertEquals("Hastane Randevusu - Randevularınıza zamanında gelin", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("en az 15 dakika önce"));

        // pull to refresh: the list is loaded again, not appended
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefresh);
        // The refresh listener is read from the layout's private field and called directly, as a
        // pull would; setting refreshing true first means the wait below ends only when the screen
        // clears it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        await(() -> !swipe.isRefreshing());
        assertEquals(3, list.getAdapter().getItemCount());
    }

    /**
     * Picks a feedback topic and checks that a blank message is refused while a real one is posted
     * with topic, name and message.
     */
    @Test
    public void feedbackIsSentToTheServer() {
        login(TC, PASSWORD);
        // The topic list is built directly with Robolectric rather than reached through the app;
        // it shows five topics and the fourth, index 3, is chosen.
        FeedbackTopicListActivity topics = Robolectric.buildActivity(FeedbackTopicListActivity.class).setup().get();
        RecyclerView list = topics.findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() == 5);
        list.getChildAt(3).performClick();
        FeedbackActivity feedback = open(nextStarted());
        assertEquals("Uygulama hatası", ((TextView) feedback.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("AY", ((TextView) feedback.findViewById(R.id.txtAvatar)).getText().toString());

        // only spaces: refused before anything is sent
        TextView message = feedback.findViewById(R.id.edtMessage);
        message.setText("   ");
        shadowOf(feedback).clickMenuItem(R.id.action_send);
        assertEquals("Mesajınızı giriniz", ((TextInputLayout) feedback.findViewById(R.id.textInputMessage)).getError().toString());
        // The stub's record of feedback posts is read through StubServer.start(); it stays empty
        // after the blank attempt.
        assertTrue(StubServer.start().feedback().isEmpty());

        message.setText("Randevu ekranı açılmıyor.");
        shadowOf(feedback).clickMenuItem(R.id.action_send);
        // A successful send starts the main screen and shows a thank-you toast; the posted body
        // uses the keys "konu", "ad" and "mesaj".
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Mesajınız alınmıştır. İlginiz için teşekkür ederiz.", ShadowToast.getTextOfLatestToast());
        Map<String, Object> sent = StubServer.start().feedback().get(0);
        assertEquals("Uygulama hatası", sent.get("konu"));
        assertEquals("Ahmet", sent.get("ad"));
        // The message is sent with device details appended after a blank line, so only its start
        // is compared.
        assertTrue(((String) sent.get("mesaj")).startsWith("Randevu ekranı açılmıyor.\n\nCihaz Bilgileri:"));
    }

    /**
     * Opens the about screen and checks the version line, the logo, and where the rate, share and
     * feedback buttons lead.
     */
    @Test
    public void aboutShowsTheVersionAndOffersFeedbackRatingAndSharing() {
        MainActivity main = open(login(TC, PASSWORD));
        openFromDrawer(main, "Hakkında", "Hakkında");
        assertEquals("Sürüm 7.0.6", ((TextView) main.findViewById(R.id.txtVersion)).getText().toString());
        ImageView logo = main.findViewById(R.id.imgLogo);
        // The logo drawable is set asynchronously, so the test waits before touching the buttons.
        await(() -> logo.getDrawable() != null);

        // ButterKnife takes one click per main-looper turn
        main.findViewById(R.id.btnRateApp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=tr.com.pelrino.fta.mhrs",
                shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.btnShareApp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing wraps a text intent in a chooser; the shared text ends with the same store link.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("details?id=tr.com.pelrino.fta.mhrs"));
        main.findViewById(R.id.btnFeedback).performClick();
        assertEquals(FeedbackTopicListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Starts the announcement detail and notification screens with no extras: the detail still
     * shows its title view and can share, and the notification list shows its empty state with the
     * progress bar gone.
     */
    @Test
    public void announcementDetailAndNotificationScreensWorkWhenStarted() {
        // Storage write permission is granted before the detail screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AnnouncementDetailActivity detail = Robolectric.buildActivity(AnnouncementDetailActivity.class).setup().get();
        assertNotNull(detail.findViewById(R.id.txtTitle));
        shadowOf(detail).clickMenuItem(R.id.action_share);
        assertEquals(Intent.ACTION_SEND, shadowOf(detail).getNextStartedActivity().getAction());

        NotificationActivity notifications = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        assertEquals(0, ((RecyclerView) notifications.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, notifications.findViewById(R.id.containerEmptyList).getVisibility());
        assertEquals(notifications.getString(R.string.no_notification), ((TextView) notifications.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, notifications.findViewById(R.id.progressBar).getVisibility());
    }
}
