/*
 * Runs as a single Robolectric test. It starts the stub server, installs the in-memory key store
 * provider, builds the launcher and lets the main looper run two seconds of queued work. It then
 * prints the shown texts of the activity and of any open dialog as an indented tree, and writes
 * PNGs of both when real graphics are in use.
 */
package tr.com.pelrino.fta.mhrs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidkeystore.AndroidKeyStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Security;
import java.time.Duration;

import stubserver.StubServer;
import tr.com.pelrino.fta.mhrs.ui.activity.AuthenticationActivity;

/**
 * Starts the app the way its host does: the stand-in server on this machine, then the launcher
 * activity under Robolectric. Prints what the screen shows, and saves a PNG of it when native
 * graphics are loaded (start/run.sh turns them on where Robolectric ships them).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launcher() throws Exception {
        StubServer.start();
        // The provider is added before setup, so any AndroidKeyStore lookup during launch finds
        // it.
        Security.addProvider(new AndroidKeyStoreProvider());
        Activity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        // idleFor moves the main looper's clock ahead by two seconds and runs the posted and
        // delayed work due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        System.out.println("== Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
        // getLatestDialog can return a dialog that is already closed, so isShowing is checked too.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== Open dialog");
            print(dialog.getWindow().getDecorView(), "");
            save(dialog.getWindow().getDecorView(), "launcher_dialog.png");
        }
        save(activity.getWindow().getDecorView(), "launcher.png");
    }

    private static void print(View view, String indent) {
        // Hidden subtrees are skipped, and each level of nesting adds two spaces of indent.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    private static void save(View root, String name) throws Exception {
        // Nothing is drawn under legacy graphics. A root with zero width has not been laid out,
        // and createBitmap would reject it.
        if (!ShadowView.useRealGraphics() || root.getWidth() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots", name);
        // mkdirs creates target/screenshots when it is missing. PNG is lossless, so the quality of
        // 100 has no effect.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Saved " + file);
    }
}
