/*
 * Lets the signed-in user change their password: current, new and repeated new passwords are
 * checked locally, then sent through ProfileCalls.updatePassword with the token from AuthUtils.
 * attemptPassChange runs from the change button or the Done key on the repeat field. It validates
 * all three fields and calls changePassword only when every check passes. changePassword shows a
 * blocking progress dialog and, on success, shows a snackbar and empties the fields. Views are
 * bound in onCreateView and unbound in onDestroyView, so the network callbacks can arrive after
 * the views are gone.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.ProfileCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class ProfilePasswordFragment extends BaseFragment {

  /**
   * Owning activity, cast in onCreateView; it is the context for the dialog, the API call and the
   * response handling.
   */
  private BaseActivity host;
  private Unbinder unbinder;

  /**
   * Minimum length for the new and repeated passwords, read from an integer resource when the
   * views are bound.
   */
  @BindInt(R.integer.min_password_length) int MIN_PASSWORD_LENGTH;

  @BindView(R.id.oldPassInputLayout) TextInputLayout oldPassInputLayout;
  @BindView(R.id.passInputLayout) TextInputLayout passInputLayout;
  @BindView(R.id.passRepeatInputLayout) TextInputLayout passRepeatInputLayout;
  @BindView(R.id.edtOldPwd) TextInputEditText edtOldPwd;
  @BindView(R.id.edtPwd) TextInputEditText edtPwd;
  @BindView(R.id.edtPwdRepeat) TextInputEditText edtPwdRepeat;

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view =
        inflater.inflate(R.layout.fragment_profile_password, container, false);
    unbinder = ButterKnife.bind(ProfilePasswordFragment.this, view);
    host = (BaseActivity) getActivity();

    // Touching the background hides the soft keyboard; returning false leaves the touch
    // unconsumed, so normal handling still runs.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        hideKeyboard(v);
        return false;
      }
    });

    setTextWatchers();
    return view;
  }

  /**
   * Hides the keyboard for whichever view holds focus in the activity, not for the passed view,
   * and does nothing when no view is focused.
   */
  public void hideKeyboard(View view) {
    View currentFocus = getActivity().getCurrentFocus();
    if (currentFocus != null) {
      InputMethodManager inputMethodManager =
          (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(),
          InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  /**
   * Each watcher turns off its own layout's error as soon as that field's text changes, so a stale
   * message does not linger while the user corrects it.
   */
  private void setTextWatchers() {
    edtPwd.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        passInputLayout.setErrorEnabled(false);
      }
    });
    edtPwdRepeat.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        passRepeatInputLayout.setErrorEnabled(false);
      }
    });
    edtOldPwd.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        oldPassInputLayout.setErrorEnabled(false);
      }
    });
  }

  /**
   * Only the Done action triggers a change attempt; false is returned in every case, so the editor
   * still does its default handling for the action.
   */
  @OnEditorAction(R.id.edtPwdRepeat) boolean action(EditText view, int action, KeyEvent event) {
    switch (action) {
      case EditorInfo.IME_ACTION_DONE:
        attemptPassChange();
        break;
    }
    return false;
  }

  /**
   * All three fields are checked on every attempt, so each can show its own error at once instead
   * of stopping at the first failure.
   */
  @OnClick(R.id.btnChange) void attemptPassChange() {
    boolean isValid = true;

    // Reset errors.
    passInputLayout.setError(null);
    oldPassInputLayout.setError(null);
    passRepeatInputLayout.setError(null);

    // Store values at the time of the change attempt.
    String oldPassphrase = edtOldPwd.getText().toString();
    String passphrase = edtPwd.getText().toString();
    String passphraseRepeat = edtPwdRepeat.getText().toString();

    if (TextUtils.isEmpty(oldPassphrase)) {
      oldPassInputLayout.setError(getString(R.string.error_empty_current_pass));
      isValid = false;
    }

    if (TextUtils.isEmpty(passphrase)) {
      passInputLayout.setError(getString(R.string.error_empty_new_pass));
      isValid = false;
    } else if (passphrase.length() < MIN_PASSWORD_LENGTH) {
      passInputLayout.setError(getString(R.string.error_lenght_pass));
      isValid = false;
    }

    if (TextUtils.isEmpty(passphraseRepeat)) {
      passRepeatInputLayout.setError(getString(R.string.error_empty_new_pass_repeat));
      isValid = false;
    } else if (passphraseRepeat.length() < MIN_PASSWORD_LENGTH) {
      passRepeatInputLayout.setError(getString(R.string.error_lenght_pass));
      isValid = false;
    } else if (!TextUtils.isEmpty(passphraseRepeat) && !TextUtils.equals(passphrase, passphraseRepeat)) {
      passInputLayout.setError(getString(R.string.error_pass_does_not_match));
      isValid = false;
    }

    if (isValid) {
      changePassword(oldPassphrase, passphrase);
    }
  }

  private void changePassword(String oldPassphrase, String passphrase) {
    // The non-cancelable indeterminate dialog blocks the form until one of the callbacks dismisses
    // it.
    final MaterialDialog dialog = new MaterialDialog.Builder(host)
        .title(R.string.progress_dialog_updating_title)
        .content(R.string.please_wait)
        .progress(true, 0)
        .cancelable(false)
        .progressIndeterminateStyle(true)
        .show();

    ProfileCalls.updatePassword(host, AuthUtils.getUserModel().getToken(), oldPassphrase, passphrase,
        new Callback<BaseAPIResponse<Boolean>>() {
      @Override
      public void onResponse(Call<BaseAPIResponse<Boolean>> call,
          Response<BaseAPIResponse<Boolean>> response) {
        // The bound fields are null once onDestroyView has unbound them, so the snackbar and
        // clearing happen only while the view still exists; the dialog is dismissed either way.
        if (ApiResponseHandler.with(host).isSuccessful(response) && passRepeatInputLayout != null) {
          Snackbar.make(passRepeatInputLayout, R.string.info_updated_password, Snackbar.LENGTH_LONG)
              .show();
          edtOldPwd.setText("");
          edtPwd.setText("");
          edtPwdRepeat.setText("");
        }
        dialog.dismiss();
      }

      // Network or conversion failures are reported through ApiResponseHandler, anchored on the
      // repeat field's layout.
      @Override public void onFailure(Call<BaseAPIResponse<Boolean>> call, Throwable t) {
        ApiResponseHandler.with(host)
            .parseThrowable(passRepeatInputLayout, t);
        dialog.dismiss();
      }
    });
  }

  @Override public void onDestroyView() {
    super.onDestroyView();

    // Clears the bound view fields and listeners; the binding throws if it is unbound a second
    // time.
    unbinder.unbind();
  }
}
