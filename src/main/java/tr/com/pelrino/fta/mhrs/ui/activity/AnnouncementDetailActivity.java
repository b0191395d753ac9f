/*
 * Shows an announcement screen: a toolbar, a header image that Glide loads from a local drawable,
 * and date, title and content text views that animate in. onCreate sets the layout and, on
 * Lollipop and later, postpones the enter transition. It then binds the views with ButterKnife and
 * runs init and animate; binding must come first because both methods use the bound fields. The
 * share menu action goes through AnnouncementDetailActivityPermissionsDispatcher, which checks
 * write-external-storage permission and then calls share or one of three snackbar callbacks.
 * onRequestPermissionsResult passes the system's answer back to the dispatcher.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.util.AnimUtils;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;
import tr.com.pelrino.fta.mhrs.util.SnackbarUtils;

@RuntimePermissions
public class AnnouncementDetailActivity extends BaseActivity {
    /**
     * Holds the same object as this; init passes it to Glide.
     */
    private Context context;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtContent)
    TextView txtContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_detail);
        // Looked up directly rather than through ButterKnife; it is used only to attach the touch
        // listener below.
        CoordinatorLayout rootLayout = (CoordinatorLayout) findViewById(R.id.activity_announcement_detail);
        // postponeEnterTransition exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            postponeEnterTransition();
        }
        ButterKnife.bind(this);
        context = this;

        init();
        animate();
        // Touching the root layout hides the soft keyboard; returning false lets the touch go on
        // to other handlers.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKeyboard(view);
                return false;
            }
        });
    }

    /**
     * HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
     */
    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void init() {
        CommonUtils.setupToolbar(this, toolbar);

        // DiskCacheStrategy.SOURCE stores the original image data on disk, not the resized result.
        Glide.with(context)
                .load(R.drawable.side_menu_img)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    private void animate() {
        // The views go to animateViewsIntro in this order: date, title, content.
        List<View> views = new ArrayList<>();
        views.add(txtDate);
        views.add(txtTitle);
        views.add(txtContent);

        AnimUtils.animateViewsIntro(this, views, 24);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.announcement, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // share is not called directly: the dispatcher checks or requests storage permission first
        // and calls share only once it is granted.
        if (id == R.id.action_share) {
            AnnouncementDetailActivityPermissionsDispatcher.requestSharePermissionWithPermissionCheck(this);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the title and content as plain text to any app that handles ACTION_SEND.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void share() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The title and content are joined by a newline: for example, title "A" and content "B"
        // give "A", a line break, then "B".
        sendIntent.putExtra(Intent.EXTRA_TEXT, txtTitle.getText() + "\n" + txtContent.getText());
        startActivity(sendIntent);
    }

    /**
     * The dispatcher calls this when the system says an explanation should be shown; the snackbar
     * gets the request so it can later proceed or cancel.
     */
    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showStorageRationale(PermissionRequest request) {
        SnackbarUtils.showStorageRationale(toolbar, request);
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showNeedStoragePermission() {
        SnackbarUtils.showNeedStoragePermission(toolbar);
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showCanEditInSettings() {
        SnackbarUtils.showCanEditInSettings(toolbar);
    }

    /**
     * The result must reach the dispatcher; otherwise the answer to the permission dialog never
     * leads to share or to the denial snackbars.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        AnnouncementDetailActivityPermissionsDispatcher.handleShareResult(this, requestCode, grantResults);
    }
}
