/*
 * Looks up the fragment's four input views by id and stores them into its fields. It then attaches
 * an editor-action listener on the PIN field, which forwards to the fragment's action method, and
 * a debounced click listener on the button, which calls attemptGetPass. The two views carrying
 * listeners are kept so unbind can detach those listeners. unbind nulls every field and can run
 * only once.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class AuthTempPassFragment_ViewBinding<T extends AuthTempPassFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the editor-action listener.
   */
  private View viewEdtPinCode;

  private View viewBtnGetPass;

  public AuthTempPassFragment_ViewBinding(final T target, final Finder finder, Object source) {
    this.target = target;

    target.textInputTcNo = finder.findRequiredViewAsType(source, R.id.textInputTcNo, "field 'textInputTcNo'", TextInputLayout.class);
    target.textInputPin = finder.findRequiredViewAsType(source, R.id.textInputPin, "field 'textInputPin'", TextInputLayout.class);
    target.edtTcNo = finder.findRequiredViewAsType(source, R.id.edtTcNo, "field 'edtTcNo'", TextInputEditText.class);
    View view;
    // findRequiredView throws if the id is missing, so a layout without edtPinCode fails at bind
    // time rather than later.
    view = finder.findRequiredView(source, R.id.edtPinCode, "field 'edtPinCode' and method 'action'");
    target.edtPinCode = finder.castView(view, R.id.edtPinCode, "field 'edtPinCode'", TextInputEditText.class);
    viewEdtPinCode = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // castParam turns the TextView argument into the EditText that the fragment's action
        // method takes. The returned boolean tells the platform whether the action was consumed.
        return target.action(finder.<EditText>castParam(p0, "onEditorAction", 0, "action", 0), p1, p2);
      }
    });
    view = finder.findRequiredView(source, R.id.btnGetPass, "method 'attemptGetPass'");
    viewBtnGetPass = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its reset,
    // guarding attemptGetPass against rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attemptGetPass();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textInputTcNo = null;
    target.textInputPin = null;
    target.edtTcNo = null;
    target.edtPinCode = null;

    ((TextView) viewEdtPinCode).setOnEditorActionListener(null);
    viewEdtPinCode = null;
    viewBtnGetPass.setOnClickListener(null);
    viewBtnGetPass = null;

    this.target = null;
  }
}
