/*
 * Shows one note tied to an appointment: a title, a body and a horizontal strip of image paths.
 * The user can create, edit, share or delete it. init reads the appointment and, if the intent
 * carries one, an existing note; otherwise it starts a new note in edit mode. toggleEdit is where
 * saving happens: when the options menu exists and edit mode is left, it copies the fields and the
 * adapter's paths into noteModel and stores them through FavoriteUtils. Adding an image passes
 * through the storage-permission dispatcher before the picker opens, and picked files come back
 * through onActivityResult.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.parceler.Parcels;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.model.AppNoteModel;
import tr.com.pelrino.fta.mhrs.data.model.AppointmentModel;
import tr.com.pelrino.fta.mhrs.ui.adapter.AppNoteImageAdapter;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;
import tr.com.pelrino.fta.mhrs.util.DebugUtils;
import tr.com.pelrino.fta.mhrs.util.FavoriteUtils;
import tr.com.pelrino.fta.mhrs.util.SnackbarUtils;

@RuntimePermissions
public class AppNoteActivity extends BaseActivity {

    public static final String EXTRA_APPOINTMENT = "extra_appointment";
    public static final String EXTRA_NOTE = "extra_note";
    public static final String EXTRA_HRN = "extra_hrn";
    /**
     * Passed to EasyImage as the chooser's type and handed back in onImagesPicked.
     */
    private static final int TYPE_IMAGE = 44;

    private Context context;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.edtTitle)
    EditText edtTitle;
    @BindView(R.id.edtNote)
    TextInputEditText edtNote;
    @BindView(R.id.btnAddImage)
    View btnAddImage;

    private AppNoteImageAdapter adapter;
    private MenuItem editMenuItem;
    /**
     * While the menu item is absent this is only recorded; onCreateOptionsMenu applies it later.
     */
    private boolean isEditing = false;
    /**
     * Stays true for the whole session of a newly created note, so every save stamps a fresh date;
     * an opened note keeps its stored date.
     */
    private boolean isCreateAction = false;
    private AppointmentModel appointment;
    private AppNoteModel noteModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_note);
        ButterKnife.bind(this);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.activity_app_note);
        init();
    }

    private void init() {
        CommonUtils.setupToolbar(this, toolbar);

        adapter = new AppNoteImageAdapter(this);

        appointment = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_APPOINTMENT));

        // Editing existing note
        if (getIntent().hasExtra(EXTRA_NOTE)) {
            noteModel = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_NOTE));
            edtTitle.setText(noteModel.title);
            edtNote.setText(noteModel.note);
            if (noteModel.imgPathList != null) {
                adapter.addItems(noteModel.imgPathList);
            } else {
                adapter.addItems(null);
            }
            // editMenuItem is still null here, so this only sets isEditing; the fields stay
            // enabled until the menu is created.
            toggleEdit(false);
        } else {
            // Create new Note
            isCreateAction = true;
            noteModel = new AppNoteModel();
            // The hrn is the key that the delete action later passes to FavoriteUtils.removeNote.
            if (getIntent().hasExtra(EXTRA_HRN)) {
                noteModel.hrn = getIntent().getStringExtra(EXTRA_HRN);
            }
            // As above, this only records edit mode, because the menu does not exist yet.
            toggleEdit(true);
        }

        // Images scroll sideways in one row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.btnAddImage)
    void addImageBtn() {
        // The dispatcher calls pickImageFromGallery only when storage permission is already held
        // or gets granted.
        AppNoteActivityPermissionsDispatcher.checkAddImagePermission(this);
    }

    @NeedsPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void pickImageFromGallery() {
        EasyImage.openChooserWithGallery(this, getString(R.string.title_image_chooser), TYPE_IMAGE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyImage checks whether the result belongs to its chooser; only onImagesPicked is
        // overridden, so other outcomes get DefaultCallback's handling.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagesPicked(@NonNull List<File> imagesFiles, EasyImage.ImageSource source, int type) {
                onPhotosReturned(imagesFiles);
            }
        });
    }

    private void onPhotosReturned(List<File> imagesFiles) {
        // Only the first picked file is added, and the list must not be empty.
        String path = imagesFiles.get(0).getAbsolutePath();
        adapter.add(path);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_note, menu);
        // From here on toggleEdit can change the icon, enable or disable the fields, and save.
        editMenuItem = menu.findItem(R.id.action_edit);
        // Applies the mode recorded during init. For an opened note isEditing is false, so this
        // call also saves the note as loaded.
        toggleEdit(isEditing);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The appointment is read again so the detail screen opened after delete or update gets it
        // back.
        appointment = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_APPOINTMENT));

        // Built for every item but only started from the delete and update dialogs.
        final Intent intent = new Intent(this, AppDetailActivity.class);
        intent.putExtra(EXTRA_APPOINTMENT, Parcels.wrap(appointment));

        switch (item.getItemId()) {
            case R.id.action_share:
                sendMail();
                break;
            case R.id.action_delete:
                new MaterialDialog.Builder(this)
                        .title(R.string.dialog_title_warning)
                        .content(R.string.sure_to_delete_note)
                        .negativeText(R.string.cancel)
                        .positiveText(R.string.action_delete)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Removal happens only on the positive button; cancelling the
                                // dialog leaves storage untouched.
                                FavoriteUtils.removeNote(AppNoteActivity.this, noteModel.hrn);
                                closeActivity();
                                startActivity(intent);
                            }
                        })
                        .show();
                break;
            case R.id.action_edit:
                // When this leaves edit mode, toggleEdit has already saved the note before the
                // dialog appears, so Cancel only keeps the user on this screen and does not undo
                // the save.
                toggleEdit(!isEditing);

                if (!isEditing) {
                    new MaterialDialog.Builder(this)
                            .title(R.string.dialog_title_info)
                            .content(R.string.sure_to_update_note)
                            .negativeText(R.string.cancel)
                            .positiveText(R.string.okay)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    closeActivity();
                                    startActivity(intent);
                                }
                            })
                            .show();
                }

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the mode. Once the menu exists it also switches the save or pencil icon, enables the
     * two text fields, and shows or hides the add-image button. Leaving edit mode saves the note.
     */
    private void toggleEdit(boolean bool) {
        isEditing = bool;

        if (editMenuItem != null) {
            if (isEditing) {
                editMenuItem.setIcon(R.drawable.ic_content_save_white_24dp);
            } else {
                // Durumsuz Edit MenuButton
                editMenuItem.setIcon(R.drawable.ic_pencil_white_24dp);

                // Text is trimmed before saving, so "  Checkup  " is stored as "Checkup".
                noteModel.title = edtTitle.getText().toString().trim();
                noteModel.note = edtNote.getText().toString().trim();
                noteModel.imgPathList = adapter.getImageFilePathList();

                if (isCreateAction) {
                    // Editing a created note twice in one session restamps its date each time,
                    // because isCreateAction is never reset.
                    noteModel.date = Calendar.getInstance().getTime();
                }
                FavoriteUtils.addNote(this, noteModel);
            }

            edtTitle.setEnabled(isEditing);
            edtNote.setEnabled(isEditing);
            // GONE also frees the button's space in the layout.
            btnAddImage.setVisibility(isEditing ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shares the note as one send intent: the title is the subject, the trimmed body plus two
     * newlines is the text, and the adapter's image paths are the attachments.
     */
    private void sendMail() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.putExtra(Intent.EXTRA_SUBJECT, noteModel.title);

        if (noteModel.note != null) {
            intent.putExtra(Intent.EXTRA_TEXT, noteModel.note.trim() + "\n\n");
        }

        intent.setType("image/*");
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> imageFileNamePathList = adapter.getImageFilePathList();

        try {
            // Each stored absolute path becomes a file Uri. If any step throws, the exception is
            // logged, no attachments are added, and the intent is still started.
            for (String fileName : imageFileNamePathList) {
                File fileIn = new File(fileName);
                Uri u = Uri.fromFile(fileIn);
                uris.add(u);
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

        } catch (Exception e) {
            DebugUtils.LogException(e);
        }
        // Started directly, without a chooser.
        startActivity(intent);
    }

    @OnShowRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showAddImageRationale(PermissionRequest request) {
        // The request lets the snackbar later either continue to the system dialog or cancel.
        SnackbarUtils.showStorageRationale(toolbar, request);
    }

    @OnNeverAskAgain(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onAddImagePermissionNeverAskAgain() {
        // Called by the dispatcher when the system gives no rationale after a denial.
        SnackbarUtils.showNeedStoragePermission(toolbar);
    }

    @OnPermissionDenied(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onAddImagePermissionDenied() {
        // Called after a denial that still allows asking again, or when the rationale is
        // cancelled.
        SnackbarUtils.showCanEditInSettings(toolbar);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher only acts on its own request code.
        AppNoteActivityPermissionsDispatcher.onAddImagePermissionResult(this, requestCode, grantResults);
    }
}
