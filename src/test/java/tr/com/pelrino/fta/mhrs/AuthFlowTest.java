package tr.com.pelrino.fta.mhrs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import tr.com.pelrino.fta.mhrs.ui.activity.AuthenticationActivity;

/** Helpers for the tests of the start and authentication screens. */
public abstract class AuthFlowTest extends AppTest {

    /** The app opens again, as after a restart of its process; the server keeps its state. */
    protected void restart() throws Exception {
        idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        freshProcess();
    }

    /** Runs the main looper a little, e.g. between two taps (ButterKnife ignores a second tap until then). */
    protected static void idle() {
        await(() -> true);
    }

    /** Shows the launcher's tab and returns its view. */
    protected static View tab(AuthenticationActivity activity, int index, int idInside) {
        activity.showChildAt(index);
        idle();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).findViewById(idInside) != null) return pager.getChildAt(i);
        throw new AssertionError("no such tab");
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected static MaterialDialog dialog() {
        return (MaterialDialog) latestDialog();
    }

    /** The title of the dialog on top, or "" when none shows. */
    protected static String dialogTitle() {
        return latestDialog() instanceof MaterialDialog && latestDialog().isShowing()
                ? dialog().getTitleView().getText().toString() : "";
    }

    protected static String dialogText() {
        return dialog().getContentView().getText().toString();
    }

    /** Waits for a dialog with this title. */
    protected static MaterialDialog awaitDialog(int title) {
        await(() -> dialogTitle().equals(string(title)));
        return dialog();
    }

    protected static String lastMessage() {
        List<String> sent = StubServer.start().sentMessages();
        return sent.get(sent.size() - 1);
    }

    protected static void type(View screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static void type(Activity screen, int id, String text) {
        type(screen.getWindow().getDecorView(), id, text);
    }

    protected static String error(Activity screen, int id) {
        return error(screen.getWindow().getDecorView(), id);
    }

    /** The error shown on a field or on a TextInputLayout. */
    protected static String error(View screen, int id) {
        View view = screen.findViewById(id);
        CharSequence error = view instanceof TextInputLayout ? ((TextInputLayout) view).getError() : ((TextView) view).getError();
        return error == null ? null : error.toString();
    }

    protected static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String textAt(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }
}
