/*
 * Lets the signed-in user write a message on a FeedbackTopic received through the intent and send
 * it to the server. onCreate inflates and binds the views, then init fills the header from the
 * topic and the AuthUtils user model; touching the root layout hides the keyboard. The send menu
 * item calls attemptSend. attemptSend checks the message, shows a blocking progress dialog,
 * appends device details and calls MiscCalls.sendFeedback. On a successful response it shows the
 * first server info message and restarts MainActivity as the root of a fresh task.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.MiscCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.FeedbackTopic;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtAvatar)
    TextView txtAvatar;
    @BindView(R.id.txtUsername)
    TextView txtUsername;
    @BindView(R.id.txtTcNo)
    TextView txtTcNo;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.textInputMessage)
    TextInputLayout textInputMessage;
    @BindView(R.id.edtMessage)
    TextInputEditText edtMessage;

    /**
     * Set once in init from the intent extra. It stays null if the extra carries no topic; in that
     * case the title is left unset and null is passed to sendFeedback.
     */
    private FeedbackTopic topic;

    /**
     * Key under which callers put a Parcels-wrapped FeedbackTopic; FeedbackTopicListActivity uses
     * it when a list row is tapped.
     */
    public static final String EXTRA_TOPIC = "extra_topic";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback);
        // Binding must follow setContentView because the views are looked up in the inflated
        // hierarchy, and init below reads those bound fields.
        ButterKnife.bind(this);

        LinearLayout layout = (LinearLayout)findViewById(R.id.activity_feedback);
        init();

        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                // Returning false leaves the touch unconsumed, so the keyboard is hidden without
                // blocking the layout's own touch handling.
                return false;
            }
        });
    }

    protected void hideKeyboard(View v)
    {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void init() {
        CommonUtils.setupToolbar(this, toolbar);

        // Reads the topic put under EXTRA_TOPIC by the caller; the null check below covers a
        // missing topic.
        topic = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_TOPIC));

        if (topic != null) {
            txtTitle.setText(topic.topic);
        }

        if (AuthUtils.getUserModel() != null) {
            String name = AuthUtils.getUserModel().ad;
            String surname = AuthUtils.getUserModel().soyad;

            String avatarText = "";

            // Avatar initials come from the first letter of each non-empty part, for example name
            // "ab" and surname "cd" give "ac", upper-cased to "AC"; an empty part adds nothing.
            if (!TextUtils.isEmpty(name))
                avatarText += name.length() > 1 ? name.substring(0, 1) : name;

            if (!TextUtils.isEmpty(surname))
                avatarText += surname.length() > 1 ? surname.substring(0, 1) : surname;

            txtAvatar.setText(avatarText.toUpperCase());
            txtUsername.setText(name + " " + surname);
            txtTcNo.setText(AuthUtils.getUserTcNo(this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_send, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the send item triggers a send; every item, including this one, still goes to the
        // superclass handler.
        if (item.getItemId() == R.id.action_send) {
            attemptSend();
        }

        return super.onOptionsItemSelected(item);
    }

    private void attemptSend() {
        // Trimming makes a whitespace-only message count as empty.
        String message = edtMessage.getText().toString().trim();
        boolean cancel = false;
        // Clears the previous error first, so a corrected message no longer shows the old warning.
        textInputMessage.setError(null);

        if (TextUtils.isEmpty(message)) {
            textInputMessage.setError(getString(R.string.error_empty_message));
            cancel = true;
        }

        if (!cancel) {
            // Non-cancelable and indeterminate, so the user cannot leave it while the request
            // runs; both callbacks dismiss it.
            final MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .title(R.string.progress_dialog_sending_title)
                    .content(R.string.please_wait)
                    .progress(true, 0)
                    .cancelable(false)
                    .progressIndeterminateStyle(true)
                    .show();

            String versionName = "7.0.6";
            // Appended after two blank lines, so "hi" is sent as "hi", a blank line, the "Cihaz
            // Bilgileri:" heading, then lines for the OS release, brand plus model, and
            // versionName.
            String info = "\n\nCihaz Bilgileri:\n\n" +
                    "Android OS version: " + android.os.Build.VERSION.RELEASE + "\n" +
                    "Device Model: " + Build.BRAND + " " + android.os.Build.MODEL + "\n" +
                    "App version: " + versionName +"\n";

            message += info;

            // Requires a non-null user model, since its token is read here without the check that
            // init makes.
            MiscCalls.sendFeedback(this, AuthUtils.getUserModel().token, topic, message,
                    new Callback<BaseAPIResponse<Object>>() {
                        @Override
                        public void onResponse(Call<BaseAPIResponse<Object>> call,
                                               Response<BaseAPIResponse<Object>> response) {
                            // Dismissed first on every response, whether the server reports
                            // success or not.
                            dialog.dismiss();

                            // On an unsuccessful response nothing else happens here, and the
                            // screen stays open with the typed message.
                            if (ApiResponseHandler.with(FeedbackActivity.this).isSuccessful(response)) {
                                List<String> infoList = response.body().infoList;
                                if (infoList != null && infoList.size() > 0) {
                                    Toast.makeText(FeedbackActivity.this, infoList.get(0), Toast.LENGTH_LONG).show();
                                }

                                Intent intent = new Intent(FeedbackActivity.this, MainActivity.class);
                                // CLEAR_TASK with NEW_TASK finishes every activity in the task and
                                // starts MainActivity as its root, so Back cannot return to this
                                // form.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseAPIResponse<Object>> call, Throwable t) {
                            // Parse error
                            ApiResponseHandler.with(FeedbackActivity.this).parseThrowable(toolbar, t);
                            // The toolbar is passed as the view that parseThrowable uses for the
                            // error; the dialog is closed afterwards.
                            dialog.dismiss();
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set in onResume, after setupToolbar has installed the toolbar as the action bar, so this
        // title replaces any set earlier.
        getSupportActionBar().setTitle(R.string.title_feedback);

    }
}
