/*
 * Drives the profile screens end to end under Robolectric: it logs in, reaches the profile, works
 * its tabs and the activities they start, and checks what the local StubServer answers and the
 * messages it records as sent. Each test enters through openProfile or, for an account whose phone
 * and e-mail are unverified, fatmasProfile. It finds a tab's root view with tab, acts with tap and
 * type, and checks text, field errors and MaterialDialog content. Activities a screen starts are
 * not run on their own: the tests take the next started intent, open it themselves, and hand
 * results back with receiveResult where the caller reacts to them. The tall h1200dp qualifier
 * makes list and image views lay out every row, which the child counts below depend on.
 */
package tr.com.pelrino.fta.mhrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stubserver.StubServer;
import tr.com.pelrino.fta.mhrs.data.call.AuthCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.CodeResponse;
import tr.com.pelrino.fta.mhrs.data.model.PassResetInputModel;
import tr.com.pelrino.fta.mhrs.ui.activity.AuthCodeValidatorActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.EmailDetailAddActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.EpostaListActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MainActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.ProfileActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.ProfileEditInfoActivity;
import tr.com.pelrino.fta.mhrs.ui.fragment.AuthLoginFragment;
import tr.com.pelrino.fta.mhrs.ui.fragment.ProfileIdFragment;
import tr.com.pelrino.fta.mhrs.ui.fragment.ProfilePasswordFragment;
import tr.com.pelrino.fta.mhrs.ui.fragment.ProfilePreferenceFragment;
import tr.com.pelrino.fta.mhrs.ui.fragment.ProfileSecurityFragment;

/** Profile: identity, contact details, phone and e-mail verification, password, security, preferences. */
@Config(qualifiers = "h1200dp")
public class ProfileTest extends AppTest {

    @Test
    public void profileShowsTheIdentityAndRefreshesItFromTheRegistry() {
        // The avatar holds the two initials of the stored name, and the header holds the identity
        // number behind a fixed prefix.
        ProfileActivity profile = openProfile(TC, PASSWORD).get();
        assertEquals("AY", text(profile, R.id.txtAvatar));
        assertEquals("TC: " + TC, text(profile, R.id.txtTcNo));
        View info = tab(profile, ProfileIdFragment.class);
        // The info tab fills in after a server reply, so the test waits for one of its late fields
        // before it reads the rest.
        await(() -> "Kişisel".equals(text(info, R.id.txtEmailType)));
        assertEquals("Ahmet", text(info, R.id.txtName));
        assertEquals("Yılmaz", text(info, R.id.txtSurname));
        assertEquals("Ankara", text(info, R.id.txtBirthPlace));
        assertEquals("15.04.1978", text(info, R.id.txtBirthDate));
        assertEquals("Fatma", text(info, R.id.txtMotherName));
        assertEquals("Mehmet", text(info, R.id.txtFatherName));
        assertEquals("ahmet.yilmaz@example.com", text(info, R.id.txtEmail));
        assertEquals("5321234567", text(info, R.id.txtPhone));
        assertEquals("3124567890", text(info, R.id.txtStaticPhone));
        // For this account both approve buttons already carry the approved label; the phone test
        // below shows the same button going back to the unapproved label.
        assertEquals("Onaylandı", text(info, R.id.btnApproveEmail));
        assertEquals("Onaylandı", text(info, R.id.btnApprovePhone));

        // Pulling from the registry ends with a dialog, and the birth place is checked only after
        // its positive button has closed it.
        tap(profile.findViewById(R.id.btnPullInfo));
        awaitDialog("Profil bilgileriniz güncellendi.").getActionButton(DialogAction.POSITIVE).performClick();
        // the registry holds another birth place than the stored record
        assertEquals("Polatlı", text(info, R.id.txtBirthPlace));

        // the toolbar's Up is the way out
        ViewGroup toolbar = profile.findViewById(R.id.toolbar);
        // The Up arrow has no id, so the loop finds it as an ImageButton child of the toolbar and
        // taps each such child.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) tap(toolbar.getChildAt(i));
        // Up starts MainActivity explicitly instead of just finishing the profile.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void newPhoneNumbersReachTheServerAndResetTheVerification() {
        ProfileActivity profile = openProfile(TC, PASSWORD).get();
        View info = tab(profile, ProfileIdFragment.class);
        // The edit intent is kept because receiveResult below must be given the same intent to
        // match the original request.
        tap(info.findViewById(R.id.btnEdit));
        Intent editIntent = nextStarted();
        ProfileEditInfoActivity edit = open(editIntent);
        assertEquals("5321234567", text(edit, R.id.edtPhoneMobile));

        // Three digits fail the local mobile check, so the error shows on the layout and no
        // confirmation dialog opens.
        type(edit.findViewById(R.id.edtPhoneMobile), "123");
        tap(edit.findViewById(R.id.btnUpdate));
        assertEquals("Geçersiz cep telefonu numarası", error(edit, R.id.phoneInputLayout));

        // a leading 0 lets the field take 11 digits
        type(edit.findViewById(R.id.edtPhoneMobile), "05551112233");
        // A valid landline number is also needed for the update to go through.
        type(edit.findViewById(R.id.edtStaticPhoneMobile), "3121112233");
        tap(edit.findViewById(R.id.btnUpdate));
        // The first dialog asks to confirm the update and the second reports success; confirming
        // both lets the edit screen finish.
        awaitDialog("güncellenecek").getActionButton(DialogAction.POSITIVE).performClick();
        awaitDialog("başarıyla güncellendi").getActionButton(DialogAction.POSITIVE).performClick();
        // RESULT_OK is what the profile needs in order to reload after the edit.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // the profile reloads from the server because the new mobile is not verified
        shadowOf(profile).receiveResult(editIntent, Activity.RESULT_OK, null);
        // The mobile is stored without its leading 0: typing 05551112233 is read back as
        // 5551112233.
        await(() -> "5551112233".equals(text(info, R.id.txtPhone)));
        assertEquals("3121112233", text(info, R.id.txtStaticPhone));
        // Changing the mobile puts the approve button back to its unapproved label.
        assertEquals("Onayla", text(info, R.id.btnApprovePhone));
    }

    @Test
    public void smsCodeVerifiesThePhoneAndTheProfileShowsIt() {
        // The controller is kept so the profile can be paused and resumed around the result
        // delivery below.
        ActivityController<ProfileActivity> controller = fatmasProfile();
        View info = tab(controller.get(), ProfileIdFragment.class);
        assertEquals("Onayla", text(info, R.id.btnApprovePhone));

        tap(info.findViewById(R.id.btnApprovePhone));
        Intent codeIntent = nextStarted();
        // getIntExtra falls back to 0 when the extra is missing, so the assertion also fails if
        // the type is not set.
        assertEquals(AuthCodeValidatorActivity.TYPE_APPROVE_PHONE, codeIntent.getIntExtra(AuthCodeValidatorActivity.EXTRA_TYPE, 0));
        AuthCodeValidatorActivity validator = open(codeIntent);
        // The hint names the mobile number on record, which is where the code was sent.
        assertEquals("5443334455 numaralı telefonunuza gönderilen doğrulama kodunu giriniz.", text(validator, R.id.txtCodeInfo));

        // A code the server never sent brings an error dialog, and the validator stays open for
        // another try.
        type(validator.findViewById(R.id.edtCode), "000000");
        tap(validator.findViewById(R.id.btnVerify));
        awaitDialog("Doğrulama kodu hatalı").dismiss();
        assertFalse(validator.isFinishing());

        // lastCode takes the code from the latest SMS, which is the one sent when the validator
        // opened.
        type(validator.findViewById(R.id.edtCode), lastCode());
        tap(validator.findViewById(R.id.btnVerify));
        // On a correct code the validator finishes on its own with RESULT_OK.
        await(validator::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(validator).getResultCode());

        // The result is delivered between pause and resume, the order the platform uses when an
        // activity comes back to the front; the test then waits for the approved label.
        controller.pause();
        shadowOf(controller.get()).receiveResult(codeIntent, Activity.RESULT_OK, null);
        controller.resume();
        await(() -> "Onaylandı".equals(text(info, R.id.btnApprovePhone)));
        // The approved button is disabled, so a verified phone cannot start another verification.
        assertFalse(info.findViewById(R.id.btnApprovePhone).isEnabled());
    }

    @Test
    public void codeScreenWantsACodeAndSendsANewOneOnRequest() {
        View info = tab(fatmasProfile().get(), ProfileIdFragment.class);
        tap(info.findViewById(R.id.btnApprovePhone));
        AuthCodeValidatorActivity validator = open(nextStarted());
        // The first code is kept to show below that a resend makes it invalid.
        String first = lastCode();

        // An empty code gives a field error at once, with no request and no dialog.
        tap(validator.findViewById(R.id.btnVerify));
        assertEquals("Doğrulama kodunu giriniz", error(validator, R.id.codeInputLayout));

        tap(validator.findViewById(R.id.btnSendAgain));
        // Two messages are expected: one sent when the validator opened and one from the resend.
        // This relies on the list starting empty in each test, as the zero count at the end of the
        // e-mail form test also shows.
        await(() -> StubServer.start().sentMessages().size() == 2);
        // The resend goes to the same mobile as the first SMS.
        assertTrue(StubServer.start().sentMessages().get(1).startsWith("SMS 5443334455:"));

        // only the new code counts
        type(validator.findViewById(R.id.edtCode), first);
        tap(validator.findViewById(R.id.btnVerify));
        awaitDialog("Doğrulama kodu hatalı").dismiss();
        type(validator.findViewById(R.id.edtCode), lastCode());
        tap(validator.findViewById(R.id.btnVerify));
        await(validator::isFinishing);
    }

    @Test
    public void approveSendsTheEmailVerificationLink() {
        View info = tab(fatmasProfile().get(), ProfileIdFragment.class);
        assertEquals("Onayla", text(info, R.id.btnApproveEmail));

        // The dialog that names the address appears once the server has accepted the request to
        // send the link.
        tap(info.findViewById(R.id.btnApproveEmail));
        awaitDialog("Doğrulama bağlantısı fatma.sahin@example.com adresine gönderilmiştir.");
        List<String> sent = StubServer.start().sentMessages();
        // A mail entry begins with its kind and recipient, and the link it carries follows the
        // colon.
        assertTrue(sent.get(sent.size() - 1).startsWith("EPOSTA fatma.sahin@example.com:"));
        // the mailed link opens the app, which confirms the address
        follow(sent.get(sent.size() - 1));
        awaitDialog("fatma.sahin@example.com e-posta adresiniz doğrulanmıştır.");
    }

    @Test
    public void newPasswordWorksAtTheNextLogin() {
        ProfileActivity profile = openProfile(TC, PASSWORD).get();
        View form = tab(profile, ProfilePasswordFragment.class);
        // The server, not the form, rejects a wrong current password, and it answers with a
        // dialog.
        type(form.findViewById(R.id.edtOldPwd), "Yanlis123");
        type(form.findViewById(R.id.edtPwd), "Yeni12345");
        type(form.findViewById(R.id.edtPwdRepeat), "Yeni12345");
        tap(form.findViewById(R.id.btnChange));
        awaitDialog("Mevcut parolanızı hatalı girdiniz.").dismiss();

        // Only the current password is typed again, which relies on the rejection leaving both
        // new-password fields filled.
        type(form.findViewById(R.id.edtOldPwd), PASSWORD);
        tap(form.findViewById(R.id.btnChange));
        // A successful change empties the fields and reports through a snackbar on the activity,
        // not through a dialog.
        await(() -> text(form, R.id.edtPwd).isEmpty());
        assertEquals("", text(form, R.id.edtOldPwd));
        assertEquals(profile.getString(R.string.info_updated_password), text(profile, R.id.snackbar_text));

        // The app is started again from its login screen; the old password now fails and the new
        // one logs in.
        launch();
        // The login fragment is reached through its static getInstance rather than by searching
        // the activity's fragments.
        View login = AuthLoginFragment.getInstance().getView();
        type(login.findViewById(R.id.edtTcNo), TC);
        type(login.findViewById(R.id.edtPass), PASSWORD);
        tap(login.findViewById(R.id.btnLogin));
        awaitDialog("parolanız hatalıdır");
        assertEquals(MainActivity.class.getName(), login(TC, "Yeni12345").getComponent().getClassName());
    }

    @Test
    public void passwordFormChecksEachField() {
        ProfileActivity profile = openProfile(TC, PASSWORD).get();
        View form = tab(profile, ProfilePasswordFragment.class);
        // With all three fields empty, each one gets its own error in a single pass, so the check
        // does not stop at the first failure.
        tap(form.findViewById(R.id.btnChange));
        assertEquals("Mevcut şifrenizi giriniz", error(form, R.id.oldPassInputLayout));
        assertEquals("Yeni şifrenizi giriniz", error(form, R.id.passInputLayout));
        assertEquals("Yeni şifrenizi tekrar giriniz", error(form, R.id.passRepeatInputLayout));

        type(form.findViewById(R.id.edtOldPwd), PASSWORD);
        // A three-character password fails the length rule on both new fields, and the old field's
        // error from the last pass is cleared.
        type(form.findViewById(R.id.edtPwd), "Ab1");
        type(form.findViewById(R.id.edtPwdRepeat), "Ab1");
        tap(form.findViewById(R.id.btnChange));
        assertEquals(profile.getString(R.string.error_lenght_pass), error(form, R.id.passInputLayout));
        assertEquals(profile.getString(R.string.error_lenght_pass), error(form, R.id.passRepeatInputLayout));
        assertNull(error(form, R.id.oldPassInputLayout));

        type(form.findViewById(R.id.edtPwd), "Yeni12345");
        // A mismatch is shown only on the first new field, and the repeat field's length error is
        // cleared.
        type(form.findViewById(R.id.edtPwdRepeat), "Yeni12346");
        tap(form.findViewById(R.id.btnChange));
        assertEquals("Şifreler uyuşmuyor", error(form, R.id.passInputLayout));
        assertNull(error(form, R.id.passRepeatInputLayout));
        // No dialog is showing, so the form made no request that got an answer.
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void newSecurityQuestionAndImageServeThePasswordReset() {
        ProfileActivity profile = openProfile(TC, PASSWORD).get();
        View form = tab(profile, ProfileSecurityFragment.class);
        Spinner questions = form.findViewById(R.id.spinner);
        RecyclerView images = form.findViewById(R.id.recyclerView);
        // The spinner has 7 entries: a placeholder at position 0 and, as the next test shows, a
        // write-your-own question at position 6. The grid shows 9 images.
        await(() -> questions.getCount() == 7 && images.getChildCount() == 9);
        assertEquals("Lütfen seçiniz", questions.getSelectedItem().toString());

        questions.setSelection(2);
        // The always-true condition gives queued work one pass so the spinner's selection listener
        // can run.
        await(() -> true);
        // Position 2 of the spinner is the question that the reset request below sends as id "2".
        assertEquals("Annenizin kızlık soyadı nedir?", questions.getSelectedItem().toString());
        type(form.findViewById(R.id.edtSecretAnswer), "Kaya");
        // Child 6 is the seventh image, which the reset request below names as image id 7.
        tap(images.getChildAt(6));
        tap(form.findViewById(R.id.btnChange));
        // The save empties the answer field, and the test waits on that before it checks the
        // snackbar.
        await(() -> text(form, R.id.edtSecretAnswer).isEmpty());
        assertEquals(profile.getString(R.string.info_updated_security_info), text(profile, R.id.snackbar_text));

        // the forgot-password form now takes question 2, its answer and image 7
        PassResetInputModel reset = new PassResetInputModel();
        // The reset request is made directly through AuthCalls with the same question, answer and
        // image, to show the server kept them.
        reset.tcNo = TC;
        reset.name = "Ahmet";
        reset.surname = "Yılmaz";
        reset.birthday = "15/04/1978";
        reset.securityQuestionId = "2";
        reset.securityQuestionAnswer = "Kaya";
        reset.securityImageId = 7;
        // The one-slot array lets the anonymous callback store a result that the await lambda can
        // read: null means no answer yet, and empty means the reset failed.
        String[] key = new String[1];
        AuthCalls.resetPassWithIdInfo(profile, reset, new Callback<BaseAPIResponse<CodeResponse>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<CodeResponse>> call, Response<BaseAPIResponse<CodeResponse>> response) {
                // Only a successful response yields the verification code; an unsuccessful one
                // stores an empty string, so the assertion below fails.
                key[0] = response.body().responseResult.successful ? response.body().responseResult.result.verificationCode : "";
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<CodeResponse>> call, Throwable t) {
                key[0] = "";
            }
        });
        await(() -> key[0] != null);
        assertFalse(key[0].isEmpty());
    }

    @Test
    public void securityFormWantsQuestionAnswerAndImage() {
        ProfileActivity profile = openProfile(TC, PASSWORD).get();
        View form = tab(profile, ProfileSecurityFragment.class);
        Spinner questions = form.findViewById(R.id.spinner);
        await(() -> questions.getCount() == 7);
        EditText custom = form.findViewById(R.id.edtCustomSecurityQuestion);
        EditText answer = form.findViewById(R.id.edtSecretAnswer);

        // An empty form gives two different kinds of error: an error on the answer field and, for
        // the missing image, a snackbar.
        tap(form.findViewById(R.id.btnChange));
        assertEquals("Güvenlik sorusunun cevabını giriniz", answer.getError().toString());
        assertEquals(profile.getString(R.string.error_empty_security_image), text(profile, R.id.snackbar_text));

        // the last entry lets the user write a question
        questions.setSelection(6);
        // Choosing the last entry reveals the field for a question of the user's own.
        await(() -> custom.getVisibility() == View.VISIBLE);
        type(answer, "Çalıkuşu");
        tap(form.findViewById(R.id.btnChange));
        // The empty custom question is reported, and the answer is still filled because no save
        // went through.
        assertEquals("Güvenlik sorunuzu yazınız", custom.getError().toString());
        // nothing was sent
        assertEquals("Çalıkuşu", answer.getText().toString());
    }

    @Test
    public void contactFormChecksTheNumbers() {
        ProfileActivity profile = openProfile(TC, PASSWORD).get();
        tap(tab(profile, ProfileIdFragment.class).findViewById(R.id.btnEdit));
        ProfileEditInfoActivity edit = open(nextStarted());

        // Both numbers emptied gives the empty-phone error on each layout.
        type(edit.findViewById(R.id.edtPhoneMobile), "");
        type(edit.findViewById(R.id.edtStaticPhoneMobile), "");
        tap(edit.findViewById(R.id.btnUpdate));
        assertEquals(edit.getString(R.string.error_empty_phone), error(edit, R.id.phoneInputLayout));
        assertEquals(edit.getString(R.string.error_empty_phone), error(edit, R.id.staticPhoneInputLayout));

        // a landline alone must be a landline number
        type(edit.findViewById(R.id.edtStaticPhoneMobile), "5321234567");
        // With the mobile empty, the mobile gets no error, so a landline alone is allowed, but it
        // must not be a mobile-style number.
        tap(edit.findViewById(R.id.btnUpdate));
        assertNull(error(edit, R.id.phoneInputLayout));
        assertEquals(edit.getString(R.string.error_invalid_phone), error(edit, R.id.staticPhoneInputLayout));

        // with a mobile number, only the mobile is checked
        type(edit.findViewById(R.id.edtPhoneMobile), "4321234567");
        // Once a mobile is given, only it is checked: a number starting with 4 fails as a mobile,
        // and the landline's error is cleared.
        tap(edit.findViewById(R.id.btnUpdate));
        assertEquals("Geçersiz cep telefonu numarası", error(edit, R.id.phoneInputLayout));
        assertNull(error(edit, R.id.staticPhoneInputLayout));
        assertFalse(latestDialog().isShowing());

        // A valid landline with an empty mobile passes the checks and reaches the confirmation
        // dialog.
        type(edit.findViewById(R.id.edtStaticPhoneMobile), "3121112233");
        type(edit.findViewById(R.id.edtPhoneMobile), "");
        tap(edit.findViewById(R.id.btnUpdate));
        // The negative button cancels, and the edit screen stays open.
        awaitDialog("güncellenecek").getActionButton(DialogAction.NEGATIVE).performClick();
        await(() -> true);
        assertFalse(edit.isFinishing());
    }

    @Test
    public void preferencesFollowTheBoxesAndTheServer() {
        ProfileActivity profile = openProfile(TC, PASSWORD).get();
        View form = tab(profile, ProfilePreferenceFragment.class);
        CheckBox sms = form.findViewById(R.id.cbSMS);
        CheckBox ivr = form.findViewById(R.id.cbIVR);
        CheckBox email = form.findViewById(R.id.cbEposta);
        CheckBox none = form.findViewById(R.id.cbNot);
        // The boxes fill in from the server; for this account SMS and e-mail are on and IVR and
        // none are off.
        await(sms::isChecked);
        assertTrue(email.isChecked());
        assertFalse(ivr.isChecked());
        assertFalse(none.isChecked());
        // The SMS warning starts with an asterisk and is visible only while SMS is ticked; the IVR
        // warning stays invisible until IVR is ticked.
        assertTrue(text(form, R.id.txtSmsUyari).startsWith("*"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.txtSmsUyari).getVisibility());
        assertEquals(View.INVISIBLE, form.findViewById(R.id.txtIvrUyari).getVisibility());

        // ticking IVR shows its warning; "none" clears SMS and IVR and leaves e-mail
        tap(ivr);
        assertEquals(View.VISIBLE, form.findViewById(R.id.txtIvrUyari).getVisibility());
        // Ticking none clears SMS and IVR and hides the SMS warning, but leaves e-mail ticked.
        tap(none);
        assertFalse(sms.isChecked());
        assertFalse(ivr.isChecked());
        assertTrue(email.isChecked());
        assertEquals(View.INVISIBLE, form.findViewById(R.id.txtSmsUyari).getVisibility());

        // The save must be confirmed in its dialog before a reopened profile can read the choice
        // back.
        tap(form.findViewById(R.id.btnTercihKaydet));
        awaitDialog("* Bilgilendirme tercihleriniz kaydedilmiştir.").getActionButton(DialogAction.POSITIVE).performClick();

        // the profile opened again reads the saved choice back
        ProfileActivity reopened = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The reopened activity is built without an intent, so the ticked none box comes from the
        // server, not from the first activity.
        View again = tab(reopened, ProfilePreferenceFragment.class);
        CheckBox none2 = again.findViewById(R.id.cbNot);
        await(none2::isChecked);
        assertFalse(((CheckBox) again.findViewById(R.id.cbSMS)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.cbEposta)).isChecked());

        // Ticking SMS clears none, so none and SMS cannot both be ticked.
        tap(again.findViewById(R.id.cbSMS));
        assertFalse(none2.isChecked());
    }

    @Test
    public void emailAddressesAreAddedMadePrimaryDeletedAndEdited() {
        ProfileActivity profile = openProfile(TC, PASSWORD).get();
        // The e-mail edit action on the info tab starts the address list, which the test opens
        // itself.
        tap(tab(profile, ProfileIdFragment.class).findViewById(R.id.action_email_edit));
        EpostaListActivity list = open(nextStarted());
        // The first row is the primary address: its delete button is hidden, and only the other
        // rows offer to be made primary.
        await(() -> rows(list).size() == 2);
        assertEquals(Arrays.asList("ahmet.yilmaz@example.com", "a.yilmaz@example.org"), addresses(list));
        assertEquals("Birincil e-posta adresi", text(rows(list).get(0), R.id.txtEmailBirincilDurum));
        assertEquals(View.INVISIBLE, rows(list).get(0).findViewById(R.id.btnEmailDelete).getVisibility());
        assertEquals(View.VISIBLE, rows(list).get(1).findViewById(R.id.txtClickBirincilYap).getVisibility());

        tap(list.findViewById(R.id.btnEpostaEkle));
        EmailDetailAddActivity add = open(nextStarted());
        Spinner types = add.findViewById(R.id.spinnerEmailTypeDetail);
        await(() -> types.getCount() == 4);
        // The typed address mixes upper case with Turkish letters; it is stored in lower case with
        // Ş and ı turned to s and i, as the following assertions show.
        type(add.findViewById(R.id.edtEmail), "Yeni.Şahıs@Ornek.com");
        // Spinner position 2 is the type the list row shows after the save; the spinner's 4
        // entries fill in from the server.
        types.setSelection(2);
        await(() -> true);
        tap(add.findViewById(R.id.btnEmailApprove));
        awaitDialog("E-posta adresiniz kaydedilmiştir").getActionButton(DialogAction.POSITIVE).performClick();
        List<String> sent = StubServer.start().sentMessages();
        // Saving an address sends a mail to its stored lower-case form.
        assertTrue(sent.get(sent.size() - 1).startsWith("EPOSTA yeni.sahis@ornek.com:"));

        // After the save dialog a fresh list is started, and the test opens it.
        EpostaListActivity list2 = open(nextStarted());
        await(() -> rows(list2).size() == 3);
        assertEquals("yeni.sahis@ornek.com", text(rows(list2).get(2), R.id.txtEmailAdress));
        assertEquals("İş", text(rows(list2).get(2), R.id.txtEmailType));
        // three is the most
        assertEquals(View.INVISIBLE, list2.findViewById(R.id.btnEpostaEkle).getVisibility());

        // Making the third row primary restarts the list, and its dialog appears on the new list.
        tap(rows(list2).get(2).findViewById(R.id.txtClickBirincilYap));
        EpostaListActivity list3 = open(nextStarted());
        awaitDialog("birincil e-posta adresiniz olarak belirlenmiştir").getActionButton(DialogAction.POSITIVE).performClick();
        // The new primary moves to the top and the others keep their order: rows A, B, N become N,
        // A, B.
        await(() -> addresses(list3).indexOf("yeni.sahis@ornek.com") == 0);

        // The third row is now the former second address, and its deletion is confirmed before the
        // list restarts.
        tap(rows(list3).get(2).findViewById(R.id.btnEmailDelete));
        awaitDialog("silmek istediğinize emin misiniz").getActionButton(DialogAction.POSITIVE).performClick();
        EpostaListActivity list4 = open(nextStarted());
        awaitDialog("a.yilmaz@example.org e-posta adresiniz silinmiştir").getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> addresses(list4).equals(Arrays.asList("yeni.sahis@ornek.com", "ahmet.yilmaz@example.com")));

        // Tapping a row opens the detail screen filled with that address and its type.
        tap(rows(list4).get(1));
        EmailDetailAddActivity edit = open(nextStarted());
        Spinner editTypes = edit.findViewById(R.id.spinnerEmailTypeDetail);
        await(() -> editTypes.getCount() == 4);
        assertEquals("ahmet.yilmaz@example.com", text(edit, R.id.edtEmail));
        assertEquals("Kişisel", editTypes.getSelectedItem().toString());
        type(edit.findViewById(R.id.edtEmail), "ahmet@ornek.com");
        tap(edit.findViewById(R.id.btnEmailApprove));
        awaitDialog("kaydedilmiştir").getActionButton(DialogAction.POSITIVE).performClick();
        EpostaListActivity list5 = open(nextStarted());
        // The edited address stays in its place in the list and is not moved to the end.
        await(() -> addresses(list5).equals(Arrays.asList("yeni.sahis@ornek.com", "ahmet@ornek.com")));
    }

    @Test
    public void emailFormChecksAddressAndTypeAndAsksBeforeDroppingChanges() {
        ProfileActivity profile = openProfile(TC, PASSWORD).get();
        tap(tab(profile, ProfileIdFragment.class).findViewById(R.id.action_email_edit));
        EpostaListActivity list = open(nextStarted());
        await(() -> rows(list).size() == 2);
        tap(list.findViewById(R.id.btnEpostaEkle));
        EmailDetailAddActivity add;
        // while the server holds its answer, a tap before the types have come means no type chosen
        synchronized (StubServer.start()) {
            // The lock is held only while the types are missing; the steps inside need no server
            // reply to finish.
            add = open(nextStarted());
            type(add.findViewById(R.id.edtEmail), "yeni@ornek.com");
            tap(add.findViewById(R.id.btnEmailApprove));
            awaitDialog(add.getString(R.string.error_please_empty_mail_type)).dismiss();
            // The address is emptied before the lock is released, so the checks below start from
            // an empty field.
            type(add.findViewById(R.id.edtEmail), "");
        }
        Spinner types = add.findViewById(R.id.spinnerEmailTypeDetail);
        // Once the lock is released, the types arrive and the spinner fills.
        await(() -> types.getCount() == 4);

        // The checks run in this order: an empty address first, then a missing type, then the
        // address format.
        tap(add.findViewById(R.id.btnEmailApprove));
        awaitDialog(add.getString(R.string.error_please_empty_mail)).dismiss();
        type(add.findViewById(R.id.edtEmail), "yeni@ornek");
        tap(add.findViewById(R.id.btnEmailApprove));
        awaitDialog(add.getString(R.string.error_please_empty_mail_type)).dismiss();
        types.setSelection(1);
        await(() -> true);
        tap(add.findViewById(R.id.btnEmailApprove));
        awaitDialog(add.getString(R.string.error_invalid_mail)).dismiss();

        type(add.findViewById(R.id.edtEmail), "yeni@ornek.com");
        // Closing with an unsaved address asks first, and the negative button keeps the screen
        // open.
        tap(add.findViewById(R.id.btnClose));
        awaitDialog(add.getString(R.string.eposta_guncelleme_cikis_uyarisi)).getActionButton(DialogAction.NEGATIVE).performClick();
        await(() -> true);
        assertFalse(add.isFinishing());
        // nothing was saved
        assertEquals(0, StubServer.start().sentMessages().size());
    }

    /** Logs in, opens the main screen and taps the drawer header, which opens the profile. */
    private static ActivityController<ProfileActivity> openProfile(String tc, String password) {
        // The result of login is opened as MainActivity, whose header tap then starts the profile.
        MainActivity main = open(login(tc, password));
        tap(main.findViewById(R.id.navigationHeader));
        // The profile is built from the intent the header tap started, so it gets the extras the
        // app passes.
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class, nextStarted()).setup();
        // One pass lets the work queued during setup run before a test reads the tabs.
        await(() -> true);
        return controller;
    }

    /** Fatma's phone and e-mail are unverified: her login opens the reminder, whose "verify now" opens the profile. */
    private static ActivityController<ProfileActivity> fatmasProfile() {
        Activity reminder = open(login("79893557250", "Fatma1234"));
        // the login also starts the (empty) info list under the reminder
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // Draining first makes nextStarted below return the intent from the reminder's button, not
        // one the login queued.
        tap(reminder.findViewById(R.id.btnSimdiDogrula));
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class, nextStarted()).setup();
        await(() -> true);
        return controller;
    }

    /**
     * The first fragment of the given class on the activity's platform fragment manager supplies
     * the view; if none matches, the test fails with an AssertionError naming the class.
     */
    private static View tab(Activity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getFragmentManager().getFragments())
            if (type.isInstance(fragment)) return fragment.getView();
        throw new AssertionError(type.getSimpleName());
    }

    /**
     * Only children the RecyclerView has laid out are returned, so the tall screen qualifier is
     * what makes every row appear.
     */
    private static List<View> rows(Activity list) {
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) rows.add(recycler.getChildAt(i));
        return rows;
    }

    /**
     * The addresses come back in the order the rows are shown, which the primary and delete checks
     * compare against.
     */
    private static List<String> addresses(Activity list) {
        List<String> addresses = new ArrayList<>();
        for (View row : rows(list)) addresses.add(text(row, R.id.txtEmailAdress));
        return addresses;
    }

    /** A tap, then a pass of the looper, as between two taps of a user. */
    private static void tap(View view) {
        view.performClick();
        await(() -> true);
    }

    /** Types into an emptied field key by key, so its watchers see each key. */
    private static void type(TextView field, String text) {
        // setText("") empties the field first; each later append fires the field's watchers for
        // that one character. An empty string just leaves the field empty, and the field must be
        // an EditText despite the TextView parameter.
        field.setText("");
        for (char c : text.toCharArray()) ((EditText) field).getText().append(c);
    }

    private static String text(Object root, int id) {
        // The root may be an Activity or a View; a missing id fails the test at assertNotNull
        // instead of with a NullPointerException.
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        assertNotNull(view);
        return ((TextView) view).getText().toString();
    }

    /**
     * A missing error comes back as null rather than an empty string, which lets the tests use
     * assertNull; the id must name a TextInputLayout.
     */
    private static String error(Object root, int id) {
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        CharSequence error = ((TextInputLayout) view).getError();
        return error == null ? null : error.toString();
    }

    private static MaterialDialog awaitDialog(String text) {
        // The wait ends only on a MaterialDialog that is showing, has a content view, and whose
        // content contains the given text, so callers can pass just part of the message.
        await(() -> latestDialog() instanceof MaterialDialog && latestDialog().isShowing()
                && ((MaterialDialog) latestDialog()).getContentView() != null
                && ((MaterialDialog) latestDialog()).getContentView().getText().toString().contains(text));
        return (MaterialDialog) latestDialog();
    }

    /** The code in the latest SMS of the stand-in server. */
    private static String lastCode() {
        List<String> sent = StubServer.start().sentMessages();
        String sms = sent.get(sent.size() - 1);
        // The code is whatever follows the last space, so a message ending in " 123456" gives
        // "123456".
        return sms.substring(sms.lastIndexOf(' ') + 1);
    }
}
