/*
 * Robolectric tests of the password recovery flows: the reset link by e-mail, the SMS code, the
 * identity and security answer route, following a reset link, an expired link and an unknown
 * citizen. They use the AuthFlowTest helpers to launch the app, type into fields, read field
 * errors, await dialogs by title and read the messages the stub server sent. The e-mail link is
 * followed from the last message, and the SMS code is cut from its end. Every successful route
 * ends in setNewPassword, then assertLogsIn restarts the app and logs in with the new password.
 * Each check of the new password therefore depends on the stub server state that the flow left
 * behind.
 */
package tr.com.pelrino.fta.mhrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;

import java.time.Duration;

import org.junit.Test;

import stubserver.StubServer;
import tr.com.pelrino.fta.mhrs.ui.activity.AuthCodeValidatorActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AuthForgotPassActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AuthResetPassActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AuthResetPassWithIdActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AuthenticationActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MainActivity;
import tr.com.pelrino.fta.mhrs.ui.fragment.AuthLoginFragment;

public class PasswordResetTest extends AuthFlowTest {

    @Test
    public void forgotPasswordByEmailSendsTheResetLink() {
        Activity screen = forgotPassword();
        type(screen, R.id.edtTcNo, TC);
        type(screen, R.id.edtEmail, "ahmet.yilmaz@example");
        screen.findViewById(R.id.btnLogin).performClick();
        // The address "ahmet.yilmaz@example" fails the e-mail check, so the field shows the
        // invalid-mail error.
        assertEquals(string(R.string.error_invalid_mail), error(screen, R.id.edtEmail));

        type(screen, R.id.edtEmail, "ahmet.yilmaz@example.com");
        // The looper runs before the click, so the corrected text is taken in.
        idle();
        screen.findViewById(R.id.btnLogin).performClick();
        awaitDialog(R.string.dialog_title_info);
        assertEquals("Parola yenileme bağlantısı ahmet.yilmaz@example.com adresine gönderilmiştir.", dialogText());
        // The stub server records the e-mail it sent, starting with "EPOSTA" and the address.
        assertTrue(lastMessage().startsWith("EPOSTA ahmet.yilmaz@example.com: Parolanızı yenilemek için"));
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void forgotPasswordBySmsCodeLeadsToANewPassword() throws Exception {
        Activity screen = forgotPassword();
        // The SMS button switches the form from the e-mail field to the phone field.
        screen.findViewById(R.id.btnSMS).performClick();
        type(screen, R.id.edtTcNo, TC);
        type(screen, R.id.edtPhone, "4321234567");
        idle();
        screen.findViewById(R.id.btnLogin).performClick();
        // The ten-digit number "4321234567" is rejected, while "05321234567" is accepted below.
        assertEquals(string(R.string.error_invalid_phone), error(screen, R.id.edtPhone));

        type(screen, R.id.edtPhone, "05321234567");
        idle();
        screen.findViewById(R.id.btnLogin).performClick();
        Activity code = open(nextStarted());
        assertEquals(AuthCodeValidatorActivity.class, code.getClass());
        assertEquals("05321234567 numaralı telefonunuza gönderilen doğrulama kodunu giriniz.", text(code, R.id.txtCodeInfo));
        idle();
        // After one idle the countdown shows 179 seconds.
        assertEquals("Kalan süre: 179 saniye", text(code, R.id.txtTimeLeft));

        // A wrong code that surely differs from the real one: "111111" if the sent code is
        // "000000", otherwise "000000".
        type(code, R.id.edtCode, smsCode().equals("000000") ? "111111" : "000000");
        code.findViewById(R.id.btnVerify).performClick();
        awaitDialog(R.string.error_basic);
        assertEquals("Doğrulama kodu hatalı veya süresi dolmuştur.", dialogText());
        dialog().dismiss();
        // Advancing the looper three minutes runs the countdown out, so the text shows the code as
        // expired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals(string(R.string.auth_code_expired), text(code, R.id.txtTimeLeft));

        code.findViewById(R.id.btnSendAgain).performClick();
        // Sending again restarts the countdown at 179 seconds.
        await(() -> text(code, R.id.txtTimeLeft).equals("Kalan süre: 179 saniye"));
        // Two messages now exist, the first code and the new one, and smsCode reads the newer.
        assertEquals(2, StubServer.start().sentMessages().size());
        type(code, R.id.edtCode, smsCode());
        code.findViewById(R.id.btnVerify).performClick();
        Intent reset = nextStarted();
        // The reset screen is told it was reached by SMS.
        assertEquals(AuthResetPassActivity.TYPE_SMS, reset.getIntExtra(AuthResetPassActivity.EXTRA_TYPE, 0));
        setNewPassword(open(reset), "Sms123456");
        assertLogsIn("Sms123456");
    }

    @Test
    public void resetWithIdentityAndSecurityAnswer() throws Exception {
        // offered when the e-mail does not match
        Activity screen = forgotPassword();
        type(screen, R.id.edtTcNo, TC);
        type(screen, R.id.edtEmail, "baska@example.com");
        screen.findViewById(R.id.btnLogin).performClick();
        // A mismatched e-mail brings an untitled dialog that asks whether to reset with identity
        // data and the security question.
        await(() -> dialogTitle().isEmpty() && latestDialog().isShowing()
                && dialogText().endsWith("Şifrenizi kimlik bilgileriniz ve güvenlik sorunuzla yenilemek ister misiniz?"));
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        Activity identity = open(nextStarted());
        assertEquals(AuthResetPassWithIdActivity.class, identity.getClass());
        RecyclerView images = identity.findViewById(R.id.recyclerView);
        // The security images load into the list's adapter, which stays null until then.
        await(() -> images.getAdapter() != null);

        identity.findViewById(R.id.btnContinue).performClick();
        // Submitting empty marks both the identity number and the birthday as missing.
        assertEquals(string(R.string.error_tc_empty), error(identity, R.id.textInputTcNo));
        assertEquals(string(R.string.error_select_birthday), error(identity, R.id.btnBirthday));
        type(identity, R.id.edtTcNo, TC);
        type(identity, R.id.edtName, "Ahmet");
        type(identity, R.id.edtSurname, "Yılmaz");
        idle();
        identity.findViewById(R.id.btnBirthday).performClick();
        DatePickerDialog birthday = (DatePickerDialog) latestDialog();
        // DatePickerDialog months are zero-based, so 3 is April and the date is 15 April 1978.
        birthday.updateDate(1978, 3, 15);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        identity.findViewById(R.id.btnContinue).performClick();
        await(() -> identity.findViewById(R.id.containerSecondPart).getVisibility() == View.VISIBLE);
        assertEquals("İlk evcil hayvanınızın adı nedir?", text(identity, R.id.txtSecurityQuestion));

        // the right answer with the wrong image
        type(identity, R.id.edtSecretAnswer, "Pamuk");
        // With the right answer, image 1 is refused and image 2 below is accepted.
        row(images, 1).performClick();
        idle();
        identity.findViewById(R.id.btnContinue).performClick();
        awaitDialog(R.string.error_basic);
        assertEquals("Güvenlik sorusunun cevabı veya seçtiğiniz güvenlik resmi hatalıdır.", dialogText());
        dialog().dismiss();

        row(images, 2).performClick();
        idle();
        identity.findViewById(R.id.btnContinue).performClick();
        Intent reset = nextStarted();
        // The reset screen is told it was reached by identity data.
        assertEquals(AuthResetPassActivity.TYPE_ID_INFO, reset.getIntExtra(AuthResetPassActivity.EXTRA_TYPE, 0));
        setNewPassword(open(reset), "Kimlik123");
        assertLogsIn("Kimlik123");
    }

    @Test
    public void resetLinkSetsANewPassword() throws Exception {
        Activity screen = forgotPassword();
        type(screen, R.id.edtTcNo, TC);
        type(screen, R.id.edtEmail, "a.yilmaz@example.org");
        screen.findViewById(R.id.btnLogin).performClick();
        awaitDialog(R.string.dialog_title_info);
        // follow opens the link in the last e-mail, and the link's URI stays on the reset screen's
        // intent.
        Activity reset = follow(lastMessage());
        Uri mail = reset.getIntent().getData();
        // The countdown text is empty until the link has been checked.
        await(() -> ((TextView) reset.findViewById(R.id.txtTimeLeft)).length() > 0);
        assertTrue(text(reset, R.id.txtTimeLeft).startsWith("Kalan süre: "));
        type(reset, R.id.edtPwd, "Yeni12345");
        type(reset, R.id.edtPwdRepeat, "Yeni1234");
        reset.findViewById(R.id.btnReset).performClick();
        // Passwords that differ show the mismatch error on the password layout.
        assertEquals(string(R.string.error_pass_does_not_match), error(reset, R.id.passInputLayout));
        idle();
        setNewPassword(reset, "Yeni12345");
        // The link's "i" parameter is what reaches the stub server as hastaKey in its parolaYenile
        // request.
        assertEquals(mail.getQueryParameter("i"), StubServer.start().lastQuery("parolaYenile").get("hastaKey"));
        assertLogsIn("Yeni12345");
    }

    @Test
    public void expiredResetLinkGoesBackToForgotPassword() {
        launch();
        // The stub server does not accept this link, so the app reports it as expired or invalid.
        follow("mhrs://parola?k=gecersiz&i=30451287");
        awaitDialog(R.string.error_basic);
        assertEquals("Parola yenileme bağlantısının süresi dolmuş veya bağlantı geçersizdir.", dialogText());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the error sends the user to the forgot-password screen.
        assertEquals(AuthForgotPassActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void unknownCitizenIsSentToSignUp() {
        Activity screen = forgotPassword();
        type(screen, R.id.edtTcNo, "17777786808");
        type(screen, R.id.edtEmail, "emre@example.com");
        screen.findViewById(R.id.btnLogin).performClick();
        awaitDialog(R.string.dialog_title_warning);
        assertEquals("Sistem kaydınız bulunamamıştır. Lütfen üye olunuz.", dialogText());
        // Confirming the warning opens the authentication screen for sign-up.
        dialog().getActionButton(DialogAction.POSITIVE).performClick();

        AuthenticationActivity signUp = open(nextStarted());
        // The authentication screen opens its own dialog, which is dismissed so the later checks
        // are not blocked.
        latestDialog().dismiss();
        // The login fragment instance is static, so the test waits until it belongs to the new
        // screen.
        await(() -> AuthLoginFragment.getInstance() != null && AuthLoginFragment.getInstance().getActivity() == signUp);
        // The pager is on item 1, the page after the login tab.
        assertEquals(1, ((ViewPager) signUp.findViewById(R.id.viewPager)).getCurrentItem());
    }

    /** Opens the forgot-password screen from the login tab's link. */
    private static Activity forgotPassword() {
        launch();
        // The forgot-password link sits in the login fragment that the launched screen holds.
        AuthLoginFragment.getInstance().getView().findViewById(R.id.btnForgotPass).performClick();
        Activity screen = open(nextStarted());
        idle();
        return screen;
    }

    private static void setNewPassword(Activity reset, String password) {
        type(reset, R.id.edtPwd, password);
        type(reset, R.id.edtPwdRepeat, password);
        reset.findViewById(R.id.btnReset).performClick();
        // A successful reset shows the updated-password message, and confirming it returns to the
        // authentication screen.
        awaitDialog(R.string.dialog_title_successful);
        assertEquals(string(R.string.info_updated_password), dialogText());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(AuthenticationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private void assertLogsIn(String password) throws Exception {
        restart();
        // login returns the intent started after login, which must be the main screen if the new
        // password works.
        assertEquals(MainActivity.class.getName(), login(TC, password).getComponent().getClassName());
    }

    private static String smsCode() {
        // The SMS ends with the six-character code, so a message ending in "482913" gives
        // "482913".
        return lastMessage().substring(lastMessage().length() - 6);
    }

    /**
     * Reads text from a screen by id, for screens outside the main screen helpers.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
