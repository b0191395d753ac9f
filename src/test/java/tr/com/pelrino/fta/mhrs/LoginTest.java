/*
 * Drives the authentication screens against the stub server: a plain login, routing by account
 * state, form validation, repeated wrong passwords, the transition city picker, switching
 * language, the e-mail confirmation link and the fingerprint login. After each login the user
 * model from AuthUtils shows who is signed in, and StubServer's lastQuery shows what a named
 * request sent, so assertions check both the next screen and the request. restart() separates
 * logins within one test, and because AuthLoginFragment.getInstance() is static, the language and
 * fingerprint tests wait until it belongs to the newest launcher before reading it.
 */
package tr.com.pelrino.fta.mhrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stubserver.StubServer;
import tr.com.pelrino.fta.mhrs.data.call.AuthCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.ui.activity.AuthForgotPassActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AuthenticationActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.DogrulamaHatirlatmaActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.InfoListActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MainActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MemberAgreementMainActivity;
import tr.com.pelrino.fta.mhrs.ui.fragment.AuthLoginFragment;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class LoginTest extends AuthFlowTest {

    /**
     * login returns the intent for the next screen; a successful login stores a user model with a
     * non-empty token.
     */
    @Test
    public void loginOpensTheMainScreen() {
        Intent next = login(TC, PASSWORD);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Ahmet", AuthUtils.getUserModel().ad);
        assertTrue(AuthUtils.getUserModel().token.length() > 0);
    }

    @Test
    public void loginRoutesByWhatTheAccountNeeds() throws Exception {
        // a pending location change, the privacy policy not accepted, unverified phone and e-mail
        assertEquals(InfoListActivity.class.getName(), login("26197306992", "Ayse12345").getComponent().getClassName());
        // Each account is logged in after restart(), and each lands on a different screen for its
        // own pending state.
        restart();
        assertEquals(MemberAgreementMainActivity.class.getName(), login("52393849902", "Mehmet123").getComponent().getClassName());
        restart();
        assertEquals(DogrulamaHatirlatmaActivity.class.getName(), login("79893557250", "Fatma1234").getComponent().getClassName());
        // The user model is set even when the login routes to the verification reminder instead of
        // the main screen.
        assertEquals("Fatma", AuthUtils.getUserModel().ad);
    }

    @Test
    public void loginFormShowsEveryErrorAndSendsNothing() {
        launch();
        View form = AuthLoginFragment.getInstance().getView();
        ((TextView) form.findViewById(R.id.edtPass)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(string(R.string.error_tc_empty), error(form, R.id.edtTcNo));
        assertEquals(string(R.string.error_tc_pass), error(form, R.id.edtPass));

        // Ten digits give the length error.
        type(form, R.id.edtTcNo, "4477127826");
        form.findViewById(R.id.btnLogin).performClick();
        assertEquals(string(R.string.error_tc_lenght), error(form, R.id.edtTcNo));

        // Eleven digits pass the length check but are still rejected as invalid.
        type(form, R.id.edtTcNo, "44771278269");
        idle();
        form.findViewById(R.id.btnLogin).performClick();
        assertEquals(string(R.string.error_tc_invalid), error(form, R.id.edtTcNo));
        // No login request reached the stub during any of the three refused attempts.
        assertNull(StubServer.start().lastQuery("vatandasGiris"));
    }

    @Test
    public void wrongPasswordShowsTheErrorAndTheThirdOffersAReset() {
        launch();
        View form = AuthLoginFragment.getInstance().getView();
        type(form, R.id.edtTcNo, TC);
        type(form, R.id.edtPass, "Yanlis123");
        // i takes 1 and 2, so two wrong attempts each show the generic error dialog, dismissed
        // before the next click.
        for (int i = 1; i < 3; i++) {
            form.findViewById(R.id.btnLogin).performClick();
            awaitDialog(R.string.error_basic);
            assertEquals("T.C. Kimlik Numaranız veya parolanız hatalıdır.", dialogText());
            dialog().dismiss();
        }
        // errorCode 100: forgot password or continue
        form.findViewById(R.id.btnLogin).performClick();
        // The third wrong attempt shows a warning instead: the negative button offers to continue
        // and the positive one opens the forgotten-password screen.
        MaterialDialog reset = awaitDialog(R.string.dialog_title_warning);
        assertTrue(dialogText().startsWith("Parolanızı 3 kez hatalı girdiniz."));
        assertEquals(string(R.string.btn_continue_fiil), reset.getActionButton(DialogAction.NEGATIVE).getText().toString());
        reset.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(AuthForgotPassActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Opens the city picker from the login form, checks the letter headers, a city that only shows
     * a redirect notice and the search filter, then checks that the chosen city's id is sent with
     * the login.
     */
    @Test
    public void transitionCityIsSearchedChosenAndSentWithTheLogin() {
        launch();
        View form = AuthLoginFragment.getInstance().getView();
        assertEquals(View.VISIBLE, form.findViewById(R.id.textInputIl).getVisibility());
        form.findViewById(R.id.edtIl).performClick();
        Activity cities = open(nextStarted());
        RecyclerView list = cities.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() > 0);
        // Position 0 is a letter header with its own title view, so cities start at position 1.
        assertEquals("A", textAt(list, 0, R.id.txtTitle));
        assertEquals("Adana", textAt(list, 1, R.id.txtCityName));

        // a city that moved to the new app only shows the server's redirect notice
        row(list, 1).performClick();
        assertTrue(dialogText().startsWith("Seçtiğiniz ilde randevu"));
        dialog().dismiss();

        // The search item is expanded before its view gets a query; filtering leaves one row.
        MenuItem search = ((Toolbar) cities.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("ank", false);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Ankara", textAt(list, 0, R.id.txtCityName));
        row(list, 0).performClick();
        // Choosing a city finishes the picker and writes the name into the form's city field.
        assertTrue(cities.isFinishing());
        assertEquals("Ankara", ((TextView) form.findViewById(R.id.edtIl)).getText().toString());

        type(form, R.id.edtTcNo, TC);
        type(form, R.id.edtPass, PASSWORD);
        form.findViewById(R.id.btnLogin).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The login request carries the chosen city's id, "6" here, as mhrsIlId.
        assertEquals("6", StubServer.start().lastQuery("vatandasGiris").get("mhrsIlId"));
    }

    @Test
    public void languageChoiceRestartsTheScreenInThatLanguage() {
        launch();
        // The first launch asks for parameters with dil set to "tr".
        assertEquals("tr", StubServer.start().lastQuery("findParametre").get("dil"));
        ((Spinner) AuthLoginFragment.getInstance().getView().findViewById(R.id.spLanguage)).setSelection(1);
        // Picking spinner position 1 restarts AuthenticationActivity instead of changing text in
        // place.
        Intent restart = nextStarted();
        assertEquals(AuthenticationActivity.class.getName(), restart.getComponent().getClassName());

        AuthenticationActivity english = open(restart);
        // Each new launcher shows the start notice again, so it is dismissed before the login
        // fragment is read.
        latestDialog().dismiss();
        // getInstance() is static and can still point at the previous launcher, so the wait checks
        // that it belongs to this activity.
        await(() -> AuthLoginFragment.getInstance() != null && AuthLoginFragment.getInstance().getActivity() == english);
        assertEquals("Log In", ((TabLayout) english.findViewById(R.id.tablayout)).getTabAt(0).getText().toString());
        assertEquals("English", ((Spinner) AuthLoginFragment.getInstance().getView().findViewById(R.id.spLanguage))
                .getSelectedItem().toString());
        // the call the new screen made
        assertEquals("en", StubServer.start().lastQuery("findParametre").get("dil"));

        ((Spinner) AuthLoginFragment.getInstance().getView().findViewById(R.id.spLanguage)).setSelection(3);
        // Position 3 yields the Russian tab title in the same way.
        AuthenticationActivity russian = open(nextStarted());
        latestDialog().dismiss();
        await(() -> AuthLoginFragment.getInstance() != null && AuthLoginFragment.getInstance().getActivity() == russian);
        assertEquals("Вход", ((TabLayout) russian.findViewById(R.id.tablayout)).getTabAt(0).getText().toString());
    }

    @Test
    public void emailLinkConfirmsTheAddress() {
        login("79893557250", "Fatma1234");
        // A one-element array lets the anonymous callback record the response while the variable
        // itself stays effectively final.
        boolean[] sent = new boolean[1];
        AuthCalls.sendApprovementEmail(RuntimeEnvironment.getApplication(), "fatma.sahin@example.com", "1",
                new Callback<BaseAPIResponse<Object>>() {
                    @Override
                    public void onResponse(Call<BaseAPIResponse<Object>> call, Response<BaseAPIResponse<Object>> response) {
                        sent[0] = true;
                    }

                    @Override
                    public void onFailure(Call<BaseAPIResponse<Object>> call, Throwable t) {
                    }
                });
        await(() -> sent[0]);
        // The link in the last message is followed; its "k" query parameter must reach the stub as
        // dogrulamaKodu.
        Uri mail = follow(lastMessage()).getIntent().getData();
        await(() -> dialogTitle().equals(string(R.string.dialog_title_info)) && dialogText().contains("doğrulanmıştır"));
        assertEquals("fatma.sahin@example.com e-posta adresiniz doğrulanmıştır.", dialogText());
        assertEquals(mail.getQueryParameter("k"), StubServer.start().lastQuery("ePostaDogrulama").get("dogrulamaKodu"));
    }

    /** J13: once a member has logged in, the launcher's fingerprint button logs that member in again. */
    @Test
    public void fingerprintButtonLogsTheDeviceAccountIn() throws Exception {
        // Hardware, an enrolled fingerprint and a secure keyguard are all set before the first
        // login.
        ShadowFingerprintManager finger = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        finger.setIsHardwareDetected(true);
        finger.setHasEnrolledFingerprints(true);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        login(TC, PASSWORD);
        restart();

        ActivityController<AuthenticationActivity> launcher = Robolectric.buildActivity(AuthenticationActivity.class).setup();
        latestDialog().dismiss();
        await(() -> AuthLoginFragment.getInstance() != null && AuthLoginFragment.getInstance().getView() != null);
        // The fingerprint button is read only after the launcher passes through onResume again.
        launcher.pause().resume();
        View button = AuthLoginFragment.getInstance().getView().findViewById(R.id.btnFingerprint);
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        TextView status = awaitDialog(R.string.sign_in_with_fingerprint).getCustomView().findViewById(R.id.fingerprint_status);
        // A failed read only updates the status text inside the dialog; the following success logs
        // in the stored account, whose tcNo equals TC.
        finger.authenticationFails();
        assertEquals(string(R.string.fingerprint_not_recognized), status.getText().toString());
        finger.authenticationSucceeds();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(TC, AuthUtils.getUserModel().tcNo);
    }
}
