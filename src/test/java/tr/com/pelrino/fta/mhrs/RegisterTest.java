/*
 * Robolectric tests of the sign-up form on the launcher's tab at index 1 and of the
 * temporary-password form on the tab at index 2. Each test launches AuthenticationActivity, fills
 * fields through AuthFlowTest's helpers, clicks a button and checks field errors, dialog texts or
 * the next started intent. Step one must pass a RegistrationModel to AuthRegisterActivity. Step
 * two fills that screen and checks both what the stub server received and that the new member can
 * then log in. The later logins rely on the stub server still holding the member or the SMS that
 * an earlier step of the same test produced.
 */
package tr.com.pelrino.fta.mhrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;

import java.util.Map;

import org.junit.Test;
import org.parceler.Parcels;

import stubserver.StubServer;
import tr.com.pelrino.fta.mhrs.data.model.RegistrationModel;
import tr.com.pelrino.fta.mhrs.ui.activity.AuthForgotPassActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AuthRegisterActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AuthenticationActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.DogrulamaHatirlatmaActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MainActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MemberAgreementActivity;

public class RegisterTest extends AuthFlowTest {

    @Test
    public void registerStepOneChecksTheIdentityAndShowsTheTerms() {
        // The form is taken from the launcher's tab at index 1 and located through the
        // membership-agreement checkbox it contains.
        View form = tab(launch(), 1, R.id.cbUyelikSozlesmesi);
        // A click while the agreement box is unticked shows the membership dialog instead of
        // validating the fields.
        form.findViewById(R.id.btnContinue).performClick();
        assertEquals(string(R.string.dialog_content_member_ship), dialogText());
        dialog().dismiss();

        ((CheckBox) form.findViewById(R.id.cbUyelikSozlesmesi)).setChecked(true);
        idle();
        form.findViewById(R.id.btnContinue).performClick();
        // One click sets all three errors at once, so validation marks every empty field rather
        // than stopping at the first one.
        assertEquals(string(R.string.error_tc_empty), error(form, R.id.edtTcNo));
        assertEquals(string(R.string.error_name_empty), error(form, R.id.edtName));
        assertEquals(string(R.string.error_surname_empty), error(form, R.id.edtSurname));

        // The name and surname are typed in lower case, yet the model handed to step two holds
        // "Emre" and "Çelik", so the Turkish Ç is capitalised as well.
        type(form, R.id.edtTcNo, "17777786808");
        type(form, R.id.edtName, "emre");
        type(form, R.id.edtSurname, "çelik");
        idle();
        form.findViewById(R.id.btnContinue).performClick();
        Intent next = nextStarted();
        assertEquals(AuthRegisterActivity.class.getName(), next.getComponent().getClassName());
        // The model travels as a Parceler parcel under the extra key registration_model, which is
        // why it must be unwrapped with Parcels.unwrap.
        RegistrationModel model = Parcels.unwrap(next.getParcelableExtra("registration_model"));
        assertEquals("Emre Çelik", model.name + " " + model.surname);

        // The agreement screen fills its texts asynchronously, so the test waits until detail view
        // 4 has text before it reads detail view 0.
        form.findViewById(R.id.txtTermsOfAgreement).performClick();
        Activity terms = open(nextStarted());
        assertEquals(MemberAgreementActivity.class, terms.getClass());
        await(() -> ((TextView) terms.findViewById(R.id.txtMemberAgreementDetail4)).length() > 0);
        assertTrue(((TextView) terms.findViewById(R.id.txtMemberAgreementDetail0)).getText().toString()
                .startsWith("Bu uygulama, randevu işlemlerinizi"));
    }

    @Test
    public void registerStepOneRefusesMembersAndWrongNames() {
        View form = tab(launch(), 1, R.id.cbUyelikSozlesmesi);
        ((CheckBox) form.findViewById(R.id.cbUyelikSozlesmesi)).setChecked(true);
        // The identity check refuses this combination of ID number, name and surname and shows the
        // "doesn't match" warning.
        type(form, R.id.edtTcNo, "98183655308");
        type(form, R.id.edtName, "Selin");
        type(form, R.id.edtSurname, "Aslan");
        form.findViewById(R.id.btnContinue).performClick();
        awaitDialog(R.string.dialog_title_warning);
        assertEquals(string(R.string.error_tc_doesnt_match), dialogText());
        dialog().dismiss();

        // TC belongs to a member who already exists, so step one refuses it, and the dialog's
        // neutral button leads to AuthForgotPassActivity.
        type(form, R.id.edtTcNo, TC);
        type(form, R.id.edtName, "Ahmet");
        type(form, R.id.edtSurname, "Yılmaz");
        form.findViewById(R.id.btnContinue).performClick();
        awaitDialog(R.string.dialog_title_warning);
        assertEquals(string(R.string.error_tc_already_registered), dialogText());
        dialog().getActionButton(DialogAction.NEUTRAL).performClick();
        assertEquals(AuthForgotPassActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void registerStepTwoMakesAMemberWhoCanLogIn() throws Exception {
        View form = tab(launch(), 1, R.id.cbUyelikSozlesmesi);
        ((CheckBox) form.findViewById(R.id.cbUyelikSozlesmesi)).setChecked(true);
        type(form, R.id.edtTcNo, "17777786808");
        type(form, R.id.edtName, "Emre");
        type(form, R.id.edtSurname, "Çelik");
        form.findViewById(R.id.btnContinue).performClick();
        Activity screen = open(nextStarted());
        RecyclerView images = screen.findViewById(R.id.recyclerView);
        Spinner question = screen.findViewById(R.id.spinner);
        Spinner emailType = screen.findViewById(R.id.spinnerEmailType);
        // The image list and both spinners get their adapters asynchronously. Waiting for all
        // three keeps the later setSelection calls and row taps from acting on empty widgets.
        await(() -> images.getAdapter() != null && question.getAdapter() != null && emailType.getAdapter() != null);
        assertEquals("17777786808", ((TextView) screen.findViewById(R.id.txtTcNo)).getText().toString());

        // an e-mail alone is refused, and the passwords differ
        type(screen, R.id.edtEmail, "Emre.Çelik@example.com");
        type(screen, R.id.edtPwd, "Emre12345");
        type(screen, R.id.edtPwdRepeat, "Emre12346");
        screen.findViewById(R.id.btnContinue).performClick();
        // One click reports three problems: the e-mail-only dialog, the mismatched repeat password
        // on passInputLayout and the missing birthday.
        assertEquals(string(R.string.registeration_just_email_warning), dialogText());
        dialog().dismiss();
        assertEquals(string(R.string.error_pass_does_not_match), error(screen, R.id.passInputLayout));
        assertEquals(string(R.string.error_select_birthday), error(screen, R.id.btnBirthday));

        type(screen, R.id.edtPhoneMobile, "05551234567");
        type(screen, R.id.edtPwdRepeat, "Emre12345");
        emailType.setSelection(1);
        question.setSelection(2);
        type(screen, R.id.edtSecretAnswer, "Ayşe");
        idle();
        screen.findViewById(R.id.radioMale).performClick();
        idle();
        screen.findViewById(R.id.btnBirthday).performClick();
        DatePickerDialog birthday = (DatePickerDialog) latestDialog();
        // DatePickerDialog months count from 0, so (1995, 8, 2) is 2 September 1995, which the
        // server receives below as 02/09/1995 in day/month/year order.
        birthday.updateDate(1995, 8, 2);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        row(images, 3).performClick();
        idle();
        screen.findViewById(R.id.btnContinue).performClick();
        awaitDialog(R.string.dialog_title_info);
        assertTrue(dialogText().startsWith("Üyelik kaydınız başarıyla oluşturulmuştur."));
        // The asserts show how the form is encoded. The e-mail is lower-cased with Ç turned into
        // c, the phones go as one object with an empty landline, and the male radio button is sent
        // as cinsiyet 1.
        Map<String, String> sent = StubServer.start().lastQuery("yeniUyeKaydiOlustur");
        assertEquals("emre.celik@example.com", sent.get("email"));
        assertEquals("{ceptel:\"05551234567\",sabit:\"\"}", sent.get("iletisimBilgileri"));
        assertEquals("02/09/1995", sent.get("dogumTarihi"));
        assertEquals("1", sent.get("cinsiyet"));
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(AuthenticationActivity.class.getName(), nextStarted().getComponent().getClassName());

        restart();
        // the new mobile phone is not verified yet
        assertEquals(DogrulamaHatirlatmaActivity.class.getName(), login("17777786808", "Emre12345").getComponent().getClassName());
    }

    @Test
    public void temporaryPasswordComesBySms() throws Exception {
        AuthenticationActivity activity = launch();
        // Tab index 2 holds the temporary-password form, found through its PIN field.
        View form = tab(activity, 2, R.id.edtPinCode);
        // A 10-digit ID and a 2-digit PIN are both refused on length, with the field errors set at
        // once rather than shown in a dialog.
        type(form, R.id.edtTcNo, "4477127826");
        type(form, R.id.edtPinCode, "48");
        form.findViewById(R.id.btnGetPass).performClick();
        assertEquals(string(R.string.error_tc_lenght), error(form, R.id.edtTcNo));
        assertEquals(string(R.string.error_pin_lenght), error(form, R.id.edtPinCode));

        type(form, R.id.edtTcNo, TC);
        // 1111 is a wrong PIN for TC, so the server's error text appears under the error_basic
        // title.
        type(form, R.id.edtPinCode, "1111");
        idle();
        form.findViewById(R.id.btnGetPass).performClick();
        awaitDialog(R.string.error_basic);
        assertEquals("T.C. Kimlik Numaranız veya PIN kodunuz hatalıdır.", dialogText());
        dialog().dismiss();

        type(form, R.id.edtPinCode, "4826");
        form.findViewById(R.id.btnGetPass).performClick();
        awaitDialog(R.string.dialog_title_warning);
        // The number appears masked in the message, and after success the pager is back at tab 0.
        assertEquals("Geçici parolanız 532****567 numaralı cep telefonunuza SMS ile gönderilmiştir.", dialogText());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());

        // The temporary password is taken as everything after the last space of the last SMS, and
        // logging in with it must reach MainActivity.
        String sms = lastMessage();
        restart();
        assertEquals(MainActivity.class.getName(), login(TC, sms.substring(sms.lastIndexOf(' ') + 1)).getComponent().getClassName());
    }
}
