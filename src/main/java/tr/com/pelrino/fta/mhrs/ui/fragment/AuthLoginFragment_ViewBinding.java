/*
 * Connects AuthLoginFragment to its inflated layout. The constructor finds each view by id in
 * source, casts it and stores it in the fragment's fields. It then installs listeners that forward
 * clicks, editor actions and check changes to fragment methods. Each view that gets a listener is
 * also kept in a private field, so unbind can detach that listener later. The constructor must run
 * before unbind, and unbind may run only once, because a second call throws.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class AuthLoginFragment_ViewBinding<T extends AuthLoginFragment> implements Unbinder {
  /**
   * Fragment that receives the views and callbacks; it becomes null after unbind, and that null is
   * how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the other private view
   * fields below serve the same purpose for their listeners.
   */
  private View viewEdtIl;

  private View viewEdtPass;

  private View viewBtnFingerprint;

  private View viewBtnLogin;

  private View viewCbRememberMe;

  private View viewBtnForgotPass;

  public AuthLoginFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted string names the field in that error message.
    target.textInputTcNo = finder.findRequiredViewAsType(source, R.id.textInputTcNo, "field 'textInputTcNo'", TextInputLayout.class);
    target.textInputPass = finder.findRequiredViewAsType(source, R.id.textInputPass, "field 'textInputPass'", TextInputLayout.class);
    target.textInputIl = finder.findRequiredViewAsType(source, R.id.textInputIl, "field 'textInputIl'", TextInputLayout.class);
    view = finder.findRequiredView(source, R.id.edtIl, "field 'edtIl' and method 'illeriListele'");
    target.edtIl = finder.castView(view, R.id.edtIl, "field 'edtIl'", TextInputEditText.class);
    viewEdtIl = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread, so a quick double tap calls illeriListele only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.illeriListele();
      }
    });
    target.edtTcNo = finder.findRequiredViewAsType(source, R.id.edtTcNo, "field 'edtTcNo'", TextInputEditText.class);
    view = finder.findRequiredView(source, R.id.edtPass, "field 'edtPass' and method 'action'");
    target.edtPass = finder.castView(view, R.id.edtPass, "field 'edtPass'", TextInputEditText.class);
    viewEdtPass = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // castParam casts the TextView to the EditText that action declares; the returned boolean
        // tells the TextView whether the editor action was consumed.
        return target.action(finder.<EditText>castParam(p0, "onEditorAction", 0, "action", 0), p1, p2);
      }
    });
    view = finder.findRequiredView(source, R.id.btnFingerprint, "field 'btnFingerprint' and method 'fingerPrintLogin'");
    // btnFingerprint and btnLogin are stored as plain View, so no castView step is needed for
    // them.
    target.btnFingerprint = view;
    viewBtnFingerprint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fingerPrintLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'attemptLogin'");
    target.btnLogin = view;
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attemptLogin();
      }
    });
    target.spLanguage = finder.findRequiredViewAsType(source, R.id.spLanguage, "field 'spLanguage'", Spinner.class);
    view = finder.findRequiredView(source, R.id.cbRememberMe, "field 'cbRememberMe' and method 'onRememberMeClicked'");
    target.cbRememberMe = finder.castView(view, R.id.cbRememberMe, "field 'cbRememberMe'", CheckBox.class);
    viewCbRememberMe = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            // Forwards only the new checked state p1; the CompoundButton itself is not passed on.
            target.onRememberMeClicked(p1);
          }
        });
    // btnForgotPass has no field on the fragment; the view is looked up only to attach forgotPass.
    view = finder.findRequiredView(source, R.id.btnForgotPass, "method 'forgotPass'");
    viewBtnForgotPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPass();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textInputTcNo = null;
    target.textInputPass = null;
    target.textInputIl = null;
    target.edtIl = null;
    target.edtTcNo = null;
    target.edtPass = null;
    target.btnFingerprint = null;
    target.btnLogin = null;
    target.spLanguage = null;
    target.cbRememberMe = null;

    // Detaching the listeners drops the anonymous classes that hold target, so these views stop
    // calling into the fragment from here on.
    viewEdtIl.setOnClickListener(null);
    viewEdtIl = null;
    ((TextView) viewEdtPass).setOnEditorActionListener(null);
    viewEdtPass = null;
    viewBtnFingerprint.setOnClickListener(null);
    viewBtnFingerprint = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    ((CompoundButton) viewCbRememberMe).setOnCheckedChangeListener(null);
    viewCbRememberMe = null;
    viewBtnForgotPass.setOnClickListener(null);
    viewBtnForgotPass = null;

    // Clearing target last marks the binding as spent for the check at the top.
    this.target = null;
  }
}
