package tr.com.pelrino.fta.mhrs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.time.Duration;

import tr.com.pelrino.fta.mhrs.ui.activity.MainActivity;

/**
 * Drives the main screen after a real login: its drawer, its dialogs, and taps that ButterKnife's
 * debouncing lets through.
 */
abstract class MainScreenTestBase extends AppTest {

    /** Logs in and opens the main screen, once its upcoming appointments have arrived. */
    static MainActivity openMain(String tc, String password) {
        MainActivity main = open(login(tc, password));
        await(() -> main.findViewById(R.id.containerUpcomingTitle).getVisibility() == View.VISIBLE
                || main.findViewById(R.id.containerEmptyList).getVisibility() == View.VISIBLE);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // forget what the login started before
        }
        return main;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap; the looper runs first, so that a bound click is not swallowed as a double tap. */
    static void tap(View view) {
        idle(10);
        view.performClick();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static MaterialDialog dialog() {
        return (MaterialDialog) latestDialog();
    }

    static String dialogText() {
        return dialog().getContentView().getText().toString();
    }

    static void press(DialogAction action) {
        dialog().getActionButton(action).performClick();
    }

    /** Waits until the progress dialog with this title has given way to the next dialog. */
    static void awaitAfterProgress(View anyView, int progressTitle) {
        String title = anyView.getContext().getString(progressTitle);
        await(() -> !title.equals(dialog().getTitleView().getText().toString()));
    }

    /** Taps the drawer item with this title, scrolling the menu to it, and waits for its screen. */
    static void drawer(MainActivity main, int title) {
        RecyclerView menu = ((ViewGroup) main.findViewById(R.id.drawer_layout)).getChildAt(1).findViewById(R.id.recyclerView);
        String wanted = main.getString(title);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            idle(20);
            for (int c = 0; c < menu.getChildCount(); c++) {
                View row = menu.getChildAt(c);
                if (((TextView) row.findViewById(R.id.item)).getText().toString().equals(wanted)) {
                    tap(row);
                    // the drawer closes before the item's screen is shown
                    idle(1100);
                    return;
                }
            }
        }
        throw new AssertionError("no drawer item " + wanted);
    }
}
