/*
 * Tests ApiResponseHandler's handling of server answers, transport failures and an expired
 * session. For answer handling, answers are built in memory from JSON and passed straight to
 * isSuccessful or isSuccessfulWithInfo. For the session and network cases, a real
 * FeedbackTopicListActivity runs against the stub server after it is reset or stopped, or after
 * the device is taken offline. Dialogs are read through latestDialog and snackbars through their
 * text view. shown() closes each dialog, so the next check cannot pass on a dialog left over from
 * the one before.
 */
package tr.com.pelrino.fta.mhrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;
import stubserver.StubServer;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.ui.activity.AuthenticationActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.FeedbackTopicListActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.NotificationActivity;

/** Common server-response and session handling (J55). */
@SuppressWarnings("unchecked")
public class ApiResponseHandlerTest extends AppTest {

    /**
     * Returns null until a snackbar is on screen, which lets await poll for it.
     */
    private static String snackbar(Activity activity) {
        TextView text = activity.findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, any check that reads getActiveNetworkInfo sees the device as
        // offline for the rest of this test.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** An answer of the server: one message in the list named, or none. */
    private static Response<BaseAPIResponse<Object>> answer(boolean successful, String list, String message) {
        // Every list starts empty. For example, answer(false, "errorList", "X") replaces
        // "errorList":[] with "errorList":["X"]. The message is inserted without escaping, so it
        // must contain no double quote.
        String json = "{\"response\":{\"successful\":" + successful + "},\"errorList\":[],\"warningList\":[],"
                + "\"infoList\":[],\"params\":{}}";
        if (list != null) json = json.replace("\"" + list + "\":[]", "\"" + list + "\":[\"" + message + "\"]");
        // The TypeToken keeps the generic type, so Gson builds a BaseAPIResponse<Object> rather
        // than a raw type.
        return Response.success(new Gson().<BaseAPIResponse<Object>>fromJson(json,
                new TypeToken<BaseAPIResponse<Object>>() {}.getType()));
    }

    /** The dialog showing now, as "title / content"; it is closed. */
    private static String shown() {
        MaterialDialog dialog = (MaterialDialog) latestDialog();
        // Fails when no dialog is up, so each check also proves that a dialog was shown.
        assertTrue(dialog.isShowing());
        String text = dialog.getTitleView().getText() + " / " + dialog.getContentView().getText();
        // Dismissing the dialog keeps it from satisfying the next check.
        dialog.dismiss();
        return text;
    }

    @Test
    public void anExpiredSessionLeadsBackToTheLoginScreen() {
        login(TC, PASSWORD);
        // the server forgets every session
        StubServer.start().reset();
        // Opening the screen sends a request with a session the server no longer knows.
        Robolectric.buildActivity(FeedbackTopicListActivity.class).setup();
        await(() -> latestDialog().isShowing());
        MaterialDialog dialog = (MaterialDialog) latestDialog();
        assertTrue(dialog.getContentView().getText().toString().contains("tekrar giriş yapınız"));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent next = nextStarted();
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        // With CLEAR_TASK, the login screen replaces the whole task, so back cannot return to
        // screens of the old session.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void anUnreachableServerNoInternetOrATimeoutShowsASnackbar() {
        login(TC, PASSWORD);
        StubServer.stop();
        FeedbackTopicListActivity unreachable = Robolectric.buildActivity(FeedbackTopicListActivity.class).setup().get();
        // The failed request shows the unknown-host text.
        await(() -> snackbar(unreachable) != null);
        assertEquals(unreachable.getString(R.string.error_unkown_host), snackbar(unreachable));

        // parseThrowable is called directly with a timeout exception, so the timeout text is
        // checked without a slow call.
        ApiResponseHandler.with(unreachable).parseThrowable(unreachable.findViewById(R.id.recyclerView), new SocketTimeoutException());
        await(() -> unreachable.getString(R.string.error_timeout).equals(snackbar(unreachable)));

        offline();
        // A new screen opened while offline shows the no-internet text instead of the unknown-host
        // one.
        FeedbackTopicListActivity noInternet = Robolectric.buildActivity(FeedbackTopicListActivity.class).setup().get();
        await(() -> snackbar(noInternet) != null);
        assertEquals(noInternet.getString(R.string.error_no_internet_connection), snackbar(noInternet));
    }

    @Test
    public void failedAnswersShowTheirDialogs() {
        Activity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        String error = screen.getString(R.string.error_basic);

        assertTrue(ApiResponseHandler.with(screen).isSuccessful(answer(true, null, null)));
        // A successful answer with empty lists shows no dialog.
        assertFalse(latestDialog() != null && latestDialog().isShowing());

        // Failed answers: errorList uses the error_basic title, warningList and infoList their own
        // titles, and an answer with all lists empty falls back to error_general.
        assertFalse(ApiResponseHandler.with(screen).isSuccessful(answer(false, "errorList", "Randevu bulunamadı.")));
        assertEquals(error + " / Randevu bulunamadı.", shown());
        ApiResponseHandler.with(screen).isSuccessful(answer(false, "warningList", "Hekimin uygun randevusu yok."));
        assertEquals(screen.getString(R.string.dialog_title_warning) + " / Hekimin uygun randevusu yok.", shown());
        ApiResponseHandler.with(screen).isSuccessful(answer(false, "infoList", "Talebiniz alınmıştır."));
        assertEquals(screen.getString(R.string.dialog_title_info) + " / Talebiniz alınmıştır.", shown());
        ApiResponseHandler.with(screen).isSuccessful(answer(false, null, null));
        assertEquals(error + " / " + screen.getString(R.string.error_general), shown());
        // isSuccessfulWithInfo shows infoList even when the answer is successful.
        ApiResponseHandler.with(screen).isSuccessfulWithInfo(answer(true, "infoList", "Randevunuz iptal edilmiştir."));
        assertEquals(screen.getString(R.string.dialog_title_info) + " / Randevunuz iptal edilmiştir.", shown());

        // HTTP failure: the server-side text, or no internet when offline
        Response<BaseAPIResponse<Object>> broken = Response.error(500, ResponseBody.create(MediaType.parse("application/json"), "{}"));
        // Response.error carries no body(), so there is no message list and error_server_side is
        // shown. Once offline, the same response is reported as no internet.
        ApiResponseHandler.with(screen).isSuccessful(broken);
        assertEquals(error + " / " + screen.getString(R.string.error_server_side), shown());
        offline();
        ApiResponseHandler.with(screen).isSuccessful(broken);
        assertEquals(error + " / " + screen.getString(R.string.error_no_internet_connection), shown());

        // a clinic needing advanced expertise: OK closes the screen
        ApiResponseHandler.with(screen).isSuccessful(answer(false, "errorList", "This clinic which requires advanced expertise needs a referral."));
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // isFinishing is true right after the click because finish() has been called, although the
        // activity is not yet destroyed.
        assertTrue(screen.isFinishing());
    }
}
