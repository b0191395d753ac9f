/*
 * Connects ProfilePasswordFragment to its layout. The constructor looks up each required view by
 * ID, assigns it to the matching field, attaches the Done-key and button listeners that call
 * action and attemptPassChange, and reads the minimum password length. unbind reverses this by
 * nulling those fields and removing both listeners, and a second call throws because target is
 * already null.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.content.res.Resources;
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

public class ProfilePasswordFragment_ViewBinding<T extends ProfilePasswordFragment> implements Unbinder {
  protected T target;

  /**
   * The edtPwdRepeat view, kept so that unbind can remove its editor-action listener.
   */
  private View view2131886486;

  /**
   * The btnChange view, kept so that unbind can remove its click listener.
   */
  private View view2131886588;

  public ProfilePasswordFragment_ViewBinding(final T target, final Finder finder, Object source,
      Resources res) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, fails here, and the quoted text names the field.
    target.oldPassInputLayout = finder.findRequiredViewAsType(source, R.id.oldPassInputLayout, "field 'oldPassInputLayout'", TextInputLayout.class);
    target.passInputLayout = finder.findRequiredViewAsType(source, R.id.passInputLayout, "field 'passInputLayout'", TextInputLayout.class);
    target.passRepeatInputLayout = finder.findRequiredViewAsType(source, R.id.passRepeatInputLayout, "field 'passRepeatInputLayout'", TextInputLayout.class);
    target.edtOldPwd = finder.findRequiredViewAsType(source, R.id.edtOldPwd, "field 'edtOldPwd'", TextInputEditText.class);
    target.edtPwd = finder.findRequiredViewAsType(source, R.id.edtPwd, "field 'edtPwd'", TextInputEditText.class);
    // Fetched as a plain View first because the same view is used both for the field and for
    // attaching the listener.
    view = finder.findRequiredView(source, R.id.edtPwdRepeat, "field 'edtPwdRepeat' and method 'action'");
    target.edtPwdRepeat = finder.castView(view, R.id.edtPwdRepeat, "field 'edtPwdRepeat'", TextInputEditText.class);
    view2131886486 = view;
    ((TextView) view).setOnEditorActionListener(
        new TextView.OnEditorActionListener() {
          @Override
          public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
            // The TextView from the callback is cast to EditText to match action's parameter, and
            // action's result is returned to the editor.
            return target.action(
              finder.<EditText>castParam(p0, "onEditorAction", 0, "action", 0), p1, p2);
          }
        });
    view = finder.findRequiredView(source, R.id.btnChange, "method 'attemptPassChange'");
    view2131886588 = view;
    // The debouncing listener drops rapid repeated clicks, so one tap does not start several
    // change attempts.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.attemptPassChange();
          }
        });

    target.MIN_PASSWORD_LENGTH = res.getInteger(R.integer.min_password_length);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.oldPassInputLayout = null;
    target.passInputLayout = null;
    target.passRepeatInputLayout = null;
    target.edtOldPwd = null;
    target.edtPwd = null;
    target.edtPwdRepeat = null;

    ((TextView) view2131886486).setOnEditorActionListener(null);
    view2131886486 = null;
    view2131886588.setOnClickListener(null);
    view2131886588 = null;

    this.target = null;
  }
}
