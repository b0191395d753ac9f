/*
 * Finds an AuthResetPassActivity's views in source through the Finder, stores them in the
 * activity's fields, and attaches click listeners that call attemptReset and openForgotActivity.
 * All lookups happen in the constructor and fail when a required view is missing or has the wrong
 * type. unbind reverses the constructor by nulling the fields and detaching both listeners, and it
 * may run only once.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class AuthResetPassActivity_ViewBinding<T extends AuthResetPassActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener; the same holds for viewBtnBack.
   */
  private View viewBtnReset;

  private View viewBtnBack;

  public AuthResetPassActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mhrsLogo = finder.findRequiredViewAsType(source, R.id.mhrsLogo, "field 'mhrsLogo'", ImageView.class);
    target.background = finder.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.passRepeatInputLayout = finder.findRequiredViewAsType(source, R.id.passRepeatInputLayout, "field 'passRepeatInputLayout'", TextInputLayout.class);
    target.passInputLayout = finder.findRequiredViewAsType(source, R.id.passInputLayout, "field 'passInputLayout'", TextInputLayout.class);
    target.edtPwdRepeat = finder.findRequiredViewAsType(source, R.id.edtPwdRepeat, "field 'edtPwdRepeat'", TextInputEditText.class);
    target.edtPwd = finder.findRequiredViewAsType(source, R.id.edtPwd, "field 'edtPwd'", TextInputEditText.class);
    // Looked up once as a View and then cast, so the same view fills btnReset and receives the
    // click listener.
    view = finder.findRequiredView(source, R.id.btnReset, "field 'btnReset' and method 'attemptReset'");
    target.btnReset = finder.castView(view, R.id.btnReset, "field 'btnReset'", AppCompatButton.class);
    viewBtnReset = view;
    // DebouncingOnClickListener drops clicks that come in right after one another, so a double tap
    // starts a single attemptReset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attemptReset();
      }
    });
    target.txtTimeLeft = finder.findRequiredViewAsType(source, R.id.txtTimeLeft, "field 'txtTimeLeft'", TextView.class);
    // btnBack has no field in the activity; only its listener is attached.
    view = finder.findRequiredView(source, R.id.btnBack, "method 'openForgotActivity'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openForgotActivity();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mhrsLogo = null;
    target.background = null;
    target.passRepeatInputLayout = null;
    target.passInputLayout = null;
    target.edtPwdRepeat = null;
    target.edtPwd = null;
    target.btnReset = null;
    target.txtTimeLeft = null;

    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;

    this.target = null;
  }
}
