/*
 * Robolectric tests of what follows a login. The flows covered are the contact-verification
 * reminder, the privacy-policy screen, and switching to act for an authorised person and back.
 * Each test signs in with login, which returns the Intent of the next screen, and starts screens
 * with open. nextStarted gives the Intent a tap has just started. Server answers arrive
 * asynchronously, so each check first waits with await for the expected text or dialog. The
 * private helpers search the view tree by id and text, press toolbar Up buttons, and wait for a
 * MaterialDialog with given content.
 */
package tr.com.pelrino.fta.mhrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tr.com.pelrino.fta.mhrs.ui.activity.AuthenticationActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.DogrulamaHatirlatmaActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MainActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MemberAgreementMainActivity;

/** After login: the contact-verification reminder, the privacy policy, acting for an authorised person. */
@Config(qualifiers = "h1200dp")
public class AccountTest extends AppTest {

    /**
     * Test accounts with their passwords in the tests below. FATMA has unverified contacts and no
     * one to act for; MEHMET has not yet accepted the privacy policy.
     */
    private static final String FATMA = "79893557250";
    private static final String MEHMET = "52393849902";
    /** For Deniz, verifying the contact details is mandatory. */
    private static final String DENIZ = "38614052740";

    @Test
    public void reminderShowsUnverifiedContactsAndLetsTheUserGoOn() {
        // The reminder comes first because her phone and e-mail are unverified.
        Intent next = login(FATMA, "Fatma1234");
        assertEquals(DogrulamaHatirlatmaActivity.class.getName(), next.getComponent().getClassName());
        Activity reminder = open(next);
        // The detail texts are filled after the activity opens, so the first one is awaited before
        // the others are read.
        await(() -> text(reminder, R.id.txtDogrulamaHatrilatmaDetail0).startsWith("Randevu işlemlerinizin güvenliği"));
        assertEquals("* Doğrulanmamış iletişim bilgilerine bildirim gönderilmez", text(reminder, R.id.txtDogrulamaHatrilatmaDetail4));
        assertEquals("5443334455", text(reminder, R.id.txtCepTelefonu));
        assertEquals("Onaylanmadı", text(reminder, R.id.txtCepTelefonuDogrulanmaDurumu));
        assertEquals("fatma.sahin@example.com", text(reminder, R.id.txtEmail));
        assertEquals("Onaylanmadı", text(reminder, R.id.txtEmailDogrulanmaDurumu));
        assertEquals(View.VISIBLE, reminder.findViewById(R.id.btnDahaSonraHatirlat).getVisibility());

        // verification is not mandatory for her: the back arrow goes on, as "remind later" does
        up(reminder, R.id.toolbar3);
        // Both Up and remind-later start MainActivity.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(reminder.findViewById(R.id.btnDahaSonraHatirlat));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void mandatoryVerificationLeavesOnlyVerifyOrLogOut() throws Exception {
        // INVISIBLE rather than GONE, so the button's space stays in the layout while it cannot be
        // used.
        Activity reminder = open(login(DENIZ, "Deniz1234"));
        assertEquals(View.INVISIBLE, reminder.findViewById(R.id.btnDahaSonraHatirlat).getVisibility());
        up(reminder, R.id.toolbar3);
        // Up shows a dialog instead of leaving the screen, and its positive button starts the
        // profile screen.
        awaitDialog("cep telefonu numaranızı doğrulamalısınız").getActionButton(DialogAction.POSITIVE).performClick();
        Activity profile = open(nextStarted());
        // The profile screen's pending server calls finish before its toolbar is used.
        awaitCallsInFlight();

        // the profile's back arrow, too, offers only verifying or logging out
        up(profile, R.id.toolbar);
        // The negative button logs out, which starts AuthenticationActivity.
        awaitDialog("cep telefonu numaranızı doğrulamalısınız").getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(AuthenticationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void acceptedPrivacyPolicyIsNotAskedAgain() {
        Intent next = login(MEHMET, "Mehmet123");
        assertEquals(MemberAgreementMainActivity.class.getName(), next.getComponent().getClassName());
        Activity agreement = open(next);
        // The policy text is loaded after the screen opens, so the test waits for its paragraph.
        await(() -> text(agreement, R.id.txtMemberAgreementDetailMain4).startsWith("Kişisel verilerinize ilişkin"));

        // Ticking the box before accepting stores the consent, which the confirmation dialog
        // reports.
        tap(agreement.findViewById(R.id.cbUyelikSozlesmesiMain));
        tap(agreement.findViewById(R.id.btnAcceptMainMemberAgreement));
        awaitDialog("Gizlilik politikası onayınız kaydedilmiştir.").getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A second login skips the agreement, which shows the acceptance was stored.
        assertEquals(MainActivity.class.getName(), login(MEHMET, "Mehmet123").getComponent().getClassName());
    }

    @Test
    public void privacyPolicyWithoutTheTickGoesOnButIsAskedAgain() {
        Activity agreement = open(login(MEHMET, "Mehmet123"));
        // Without the tick, accept goes straight to MainActivity with no confirmation dialog, and
        // nothing is stored.
        tap(agreement.findViewById(R.id.btnAcceptMainMemberAgreement));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        assertEquals(MemberAgreementMainActivity.class.getName(), login(MEHMET, "Mehmet123").getComponent().getClassName());
    }

    @Test
    public void actingForAnAuthorisedPersonAndReturning() {
        // TC and PASSWORD belong to an account that has authorised persons.
        MainActivity main = open(login(TC, PASSWORD));
        tapMenu(main, R.string.nav_title_yetkili_kisiler);
        // The list is filled asynchronously, and each row is found by the name in its txtTitle.
        await(() -> find(main.getWindow().getDecorView(), R.id.txtTitle, "Elif Yılmaz") != null);
        // The tap goes to the title's parent, which is the row itself.
        tap((View) find(main.getWindow().getDecorView(), R.id.txtTitle, "Elif Yılmaz").getParent());
        awaitDialog("Elif Yılmaz adına işlem yapmak istiyor musunuz?").getActionButton(DialogAction.POSITIVE).performClick();

        MainActivity proxy = open(nextStarted());
        // In proxy mode the drawer header shows the represented person's name. The own-account
        // item starts MainActivity again, and that screen's drawer no longer offers the item.
        assertEquals("Elif Yılmaz", text(proxy, R.id.txtUsername));
        tapMenu(proxy, R.string.nav_title_kendi_hesabim);

        MainActivity own = open(nextStarted());
        assertEquals("Ahmet Yılmaz", text(own, R.id.txtUsername));
        assertNull(find(own.getWindow().getDecorView(), R.id.item, own.getString(R.string.nav_title_kendi_hesabim)));
    }

    @Test
    public void withNoAuthorisedPersonTheListSaysSo() {
        login(FATMA, "Fatma1234");
        // MainActivity is opened directly, skipping the reminder screen that this login would lead
        // to.
        MainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // the drawer offers the list only to those who may act for someone
        assertNull(find(main.getWindow().getDecorView(), R.id.item, main.getString(R.string.nav_title_yetkili_kisiler)));

        // The main screen's shortcut still opens the list, which then shows the
        // no-authorised-person info.
        tap(main.findViewById(R.id.imgMainYetkilendirilmis));
        await(() -> find(main.getWindow().getDecorView(), R.id.txtInfoTitle, main.getString(R.string.no_yetkilendirilmis_kisi)) != null);
    }

    /** Taps the drawer item whose title starts with the given one; the drawer acts a second later. */
    private static void tapMenu(MainActivity main, int title) {
        tap(find(main.getWindow().getDecorView(), R.id.item, main.getString(title)));
        await(() -> true);
    }

    /** The first text view with this id whose text starts with the first line of the given text. */
    private static TextView find(View view, int id, String text) {
        // Depth-first in child order, so the first match in layout order is returned, and null
        // when nothing matches.
        if (view instanceof TextView && view.getId() == id
                && ((TextView) view).getText().toString().startsWith(text.split("\n")[0])) return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) return found;
            }
        return null;
    }

    /** Taps the back arrow of the toolbar. */
    private static void up(Activity activity, int toolbar) {
        ViewGroup bar = activity.findViewById(toolbar);
        // Every ImageButton child is tapped; on these toolbars the navigation icon is such a
        // button.
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i) instanceof ImageButton) tap(bar.getChildAt(i));
    }

    /** A tap, then a pass of the looper, as between two taps of a user. */
    private static void tap(View view) {
        view.performClick();
        await(() -> true);
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // activity has no view with this id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static MaterialDialog awaitDialog(String text) {
        // latestDialog is checked again on each pass because a newer dialog can replace an older
        // one. contains, not equals, lets callers give only part of the message.
        await(() -> latestDialog() instanceof MaterialDialog && latestDialog().isShowing()
                && ((MaterialDialog) latestDialog()).getContentView() != null
                && ((MaterialDialog) latestDialog()).getContentView().getText().toString().contains(text));
        return (MaterialDialog) latestDialog();
    }
}
