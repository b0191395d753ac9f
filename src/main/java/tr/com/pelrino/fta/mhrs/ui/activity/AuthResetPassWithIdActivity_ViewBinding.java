/*
 * Wires AuthResetPassWithIdActivity's annotated fields to views found in a source, casting each to
 * its field type, and attaches debounced click listeners that call selectBirthday and
 * attemptControl. Construction must finish before the activity touches any bound field. unbind
 * reverses all of it: it nulls every field, detaches both listeners and drops the target, so the
 * binding is single-use.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class AuthResetPassWithIdActivity_ViewBinding<T extends AuthResetPassWithIdActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the birthday button so unbind can remove its click listener.
   */
  private View view2131886513;

  /**
   * Keeps the continue button for the same reason; no activity field holds this view.
   */
  private View view2131886360;

  public AuthResetPassWithIdActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when a required view is absent or
    // has the wrong type.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textInputTcNo = finder.findRequiredViewAsType(source, R.id.textInputTcNo, "field 'textInputTcNo'", TextInputLayout.class);
    target.textInputName = finder.findRequiredViewAsType(source, R.id.textInputName, "field 'textInputName'", TextInputLayout.class);
    target.textInputSurname = finder.findRequiredViewAsType(source, R.id.textInputSurname, "field 'textInputSurname'", TextInputLayout.class);
    target.edtTcNo = finder.findRequiredViewAsType(source, R.id.edtTcNo, "field 'edtTcNo'", TextInputEditText.class);
    target.edtName = finder.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", TextInputEditText.class);
    target.edtSurname = finder.findRequiredViewAsType(source, R.id.edtSurname, "field 'edtSurname'", TextInputEditText.class);
    target.nestedScrollView = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    // Found once as a plain View and then cast, so the same view serves both the field and the
    // click listener.
    view = finder.findRequiredView(source, R.id.btnBirthday, "field 'btnBirthday' and method 'selectBirthday'");
    target.btnBirthday = finder.castView(view, R.id.btnBirthday, "field 'btnBirthday'", TextView.class);
    view2131886513 = view;
    // Debouncing drops quick repeat taps, so a double tap does not open two date pickers or send
    // two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBirthday();
      }
    });
    target.txtSecurityQuestion = finder.findRequiredViewAsType(source, R.id.txtSecurityQuestion, "field 'txtSecurityQuestion'", TextView.class);
    target.edtSecretAnswer = finder.findRequiredViewAsType(source, R.id.edtSecretAnswer, "field 'edtSecretAnswer'", EditText.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.containerFirstPart = finder.findRequiredView(source, R.id.containerFirstPart, "field 'containerFirstPart'");
    target.containerSecondPart = finder.findRequiredView(source, R.id.containerSecondPart, "field 'containerSecondPart'");
    view = finder.findRequiredView(source, R.id.btnContinue, "method 'attemptControl'");
    view2131886360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attemptControl();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.textInputTcNo = null;
    target.textInputName = null;
    target.textInputSurname = null;
    target.edtTcNo = null;
    target.edtName = null;
    target.edtSurname = null;
    target.nestedScrollView = null;
    target.btnBirthday = null;
    target.txtSecurityQuestion = null;
    target.edtSecretAnswer = null;
    target.recyclerView = null;
    target.containerFirstPart = null;
    target.containerSecondPart = null;

    // Listeners are removed so the button views no longer hold a reference that reaches the
    // activity.
    view2131886513.setOnClickListener(null);
    view2131886513 = null;
    view2131886360.setOnClickListener(null);
    view2131886360 = null;

    this.target = null;
  }
}
