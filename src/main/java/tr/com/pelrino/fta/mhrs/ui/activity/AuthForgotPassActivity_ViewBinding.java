/*
 * Looks up each required view of an AuthForgotPassActivity in the given source, stores it in the
 * activity's field, and attaches click or editor-action listeners that call the activity's handler
 * methods. The constructor does all of this at once and throws if a required view is absent or of
 * the wrong type. Views that carry listeners are also kept in private fields here so unbind can
 * detach them. Unbind clears everything and may run only once per binding.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class AuthForgotPassActivity_ViewBinding<T extends AuthForgotPassActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  protected T target;

  private View emailChoiceView;

  private View smsChoiceView;

  private View emailInputView;

  private View phoneInputView;

  private View backButtonView;

  private View loginButtonView;

  public AuthForgotPassActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mhrsLogo = finder.findRequiredViewAsType(source, R.id.mhrsLogo, "field 'mhrsLogo'", ImageView.class);
    target.background = finder.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.txtHeadline = finder.findRequiredViewAsType(source, R.id.txtHeadline, "field 'txtHeadline'", TextView.class);
    // The view is fetched untyped because it serves both as a field and as a listener host;
    // castView then checks that it is a TextView.
    view = finder.findRequiredView(source, R.id.btnEmail, "field 'btnEmail' and method 'emailChosen'");
    target.btnEmail = finder.castView(view, R.id.btnEmail, "field 'btnEmail'", TextView.class);
    emailChoiceView = view;
    // Repeated clicks arriving in quick succession are ignored, so a double tap calls emailChosen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailChosen();
      }
    });
    view = finder.findRequiredView(source, R.id.btnSMS, "field 'btnSMS' and method 'smsChosen'");
    target.btnSMS = finder.castView(view, R.id.btnSMS, "field 'btnSMS'", TextView.class);
    smsChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.smsChosen();
      }
    });
    target.edtTcNo = finder.findRequiredViewAsType(source, R.id.edtTcNo, "field 'edtTcNo'", EditText.class);
    view = finder.findRequiredView(source, R.id.edtEmail, "field 'edtEmail' and method 'action'");
    target.edtEmail = finder.castView(view, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    emailInputView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // castParam checks that the TextView passed in is an EditText before handing it on, and
        // names onEditorAction and action in its error if not.
        return target.action(finder.<EditText>castParam(p0, "onEditorAction", 0, "action", 0), p1, p2);
      }
    });
    view = finder.findRequiredView(source, R.id.edtPhone, "field 'edtPhone' and method 'action'");
    target.edtPhone = finder.castView(view, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    phoneInputView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.action(finder.<EditText>castParam(p0, "onEditorAction", 0, "action", 0), p1, p2);
      }
    });
    target.textInputTcNo = finder.findRequiredViewAsType(source, R.id.textInputTcNo, "field 'textInputTcNo'", TextInputLayout.class);
    target.textInputEmail = finder.findRequiredViewAsType(source, R.id.textInputEmail, "field 'textInputEmail'", TextInputLayout.class);
    target.textInputPhone = finder.findRequiredViewAsType(source, R.id.textInputPhone, "field 'textInputPhone'", TextInputLayout.class);
    // btnBack and btnLogin only host listeners and set no activity field, so unbind has nothing to
    // null for them on the target.
    view = finder.findRequiredView(source, R.id.btnBack, "method 'goBack'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.btnLogin, "method 'attemptReset'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attemptReset();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here instead of reaching the null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mhrsLogo = null;
    target.background = null;
    target.txtHeadline = null;
    target.btnEmail = null;
    target.btnSMS = null;
    target.edtTcNo = null;
    target.edtEmail = null;
    target.edtPhone = null;
    target.textInputTcNo = null;
    target.textInputEmail = null;
    target.textInputPhone = null;

    // Each listener holds the final target, so detaching them stops a view that outlives the
    // activity from keeping it reachable.
    emailChoiceView.setOnClickListener(null);
    emailChoiceView = null;
    smsChoiceView.setOnClickListener(null);
    smsChoiceView = null;
    ((TextView) emailInputView).setOnEditorActionListener(null);
    emailInputView = null;
    ((TextView) phoneInputView).setOnEditorActionListener(null);
    phoneInputView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;

    // Cleared last so the check above marks the binding as spent.
    this.target = null;
  }
}
