package tr.com.pelrino.fta.mhrs;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidkeystore.AndroidKeyStoreProvider;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.Security;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Retrofit;

import stubserver.StubServer;
import tr.com.pelrino.fta.mhrs.data.ServiceGenerator;
import tr.com.pelrino.fta.mhrs.ui.activity.AppDatePriorActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AppGeneralActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AppointmentActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AuthenticationActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.InfoListActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.ProgramReminderEditActivity;
import tr.com.pelrino.fta.mhrs.ui.fragment.AuthLoginFragment;
import tr.com.pelrino.fta.mhrs.util.PrefsUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

/**
 * Runs each test under Robolectric against a fresh stand-in server, as a fresh process of the app,
 * and drives the main looper for it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The seed's main citizen. */
    protected static final String TC = "44771278268";
    protected static final String PASSWORD = "Parola123";

    /** The app's classes that keep state in statics for the life of its process. */
    private static final Class<?>[] STATICS = {AuthUtils.class, PrefsUtils.class, AuthLoginFragment.class,
            AppointmentActivity.class, AppGeneralActivity.class, AppDatePriorActivity.class,
            ProgramReminderEditActivity.class, InfoListActivity.class};

    @Before
    public void freshStart() throws Exception {
        StubServer.start().reset();
        Security.addProvider(new AndroidKeyStoreProvider());
        freshProcess();
    }

    /** Sets the app's statics as a new process of it has them; its files and preferences stay. */
    protected static void freshProcess() throws Exception {
        for (Class<?> type : STATICS) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) continue;
                field.setAccessible(true);
                Class<?> kind = field.getType();
                field.set(null, kind == int.class ? (Object) 0 : kind == boolean.class ? (Object) false : null);
            }
        }
        // a tap in the previous test may have left ButterKnife's double-tap guard closed
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /** Lets the server answers still on their way reach the screens of this test, not the next. */
    @After
    public void awaitCallsInFlight() throws Exception {
        Field retrofits = ServiceGenerator.class.getDeclaredField("retrofits");
        retrofits.setAccessible(true);
        for (Object retrofit : ((Map<?, ?>) retrofits.get(null)).values()) {
            Dispatcher calls = ((OkHttpClient) ((Retrofit) retrofit).callFactory()).dispatcher();
            await(() -> calls.runningCallsCount() == 0);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, moving its clock on, until the condition holds, so that server answers
     * and delayed steps arrive.
     */
    protected static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) fail("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The day on which the server places a seed appointment of today + days; its doctors work Monday to Friday. */
    protected static LocalDate workday(int days) {
        LocalDate day = LocalDate.now().plusDays(days);
        while (day.getDayOfWeek().getValue() > 5) day = day.plusDays(1);
        return day;
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the next activity the app starts, and returns its intent. */
    protected static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Builds and shows the activity that the intent names. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the mhrs:// link in a sent message as the system does, with the screen whose filter takes it. */
    protected static <T extends Activity> T follow(String message) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(message.substring(message.indexOf("mhrs://"))));
        link.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        link.setComponent(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0)
                .activityInfo.getComponentName());
        return open(link);
    }

    /** Opens the launcher, closes its notice and waits for the login tab. */
    protected static AuthenticationActivity launch() {
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        latestDialog().dismiss();
        await(() -> AuthLoginFragment.getInstance() != null && AuthLoginFragment.getInstance().getView() != null);
        return activity;
    }

    /** Logs in on the login tab as a user does, and returns the intent of the screen it opened. */
    protected static Intent login(String tc, String password) {
        launch();
        View form = AuthLoginFragment.getInstance().getView();
        ((TextView) form.findViewById(R.id.edtTcNo)).setText(tc);
        ((TextView) form.findViewById(R.id.edtPass)).setText(password);
        form.findViewById(R.id.btnLogin).performClick();
        return nextStarted();
    }
}
