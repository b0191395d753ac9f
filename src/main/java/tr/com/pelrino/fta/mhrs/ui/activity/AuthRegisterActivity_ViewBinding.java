/*
 * Looks up the required views of an AuthRegisterActivity in the given source, assigns them to the
 * activity's fields and wires click and editor-action listeners to its handler methods. Lookup
 * throws when a required view is missing or has the wrong type, so every id here must exist in the
 * layout the source holds. Each listener-bearing view is also kept in a private field here so
 * unbind can detach it. Unbind nulls the activity's fields, removes the listeners and then clears
 * target, and may be called once per binding.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class AuthRegisterActivity_ViewBinding<T extends AuthRegisterActivity> implements Unbinder {
  /**
   * Bound activity; non-null from construction until unbind, which throws if it finds it already
   * null.
   */
  protected T target;

  private View birthdayButtonView;

  private View repeatInputView;

  private View addPhoneButtonView;

  private View maleRadioView;

  private View femaleRadioView;

  private View continueButtonView;

  private View backButtonView;

  public AuthRegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The field edtTcNo takes the view whose id is txtTcNo; the id, not the field name, decides
    // which view is bound.
    target.edtTcNo = finder.findRequiredViewAsType(source, R.id.txtTcNo, "field 'edtTcNo'", EditText.class);
    target.txtName = finder.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", EditText.class);
    target.passInputLayout = finder.findRequiredViewAsType(source, R.id.passInputLayout, "field 'passInputLayout'", TextInputLayout.class);
    target.passRepeatInputLayout = finder.findRequiredViewAsType(source, R.id.passRepeatInputLayout, "field 'passRepeatInputLayout'", TextInputLayout.class);
    target.phoneInputLayout = finder.findRequiredViewAsType(source, R.id.phoneInputLayout, "field 'phoneInputLayout'", TextInputLayout.class);
    // Likewise phoneHomeInput is bound to the id phoneInputLayout2.
    target.phoneHomeInput = finder.findRequiredViewAsType(source, R.id.phoneInputLayout2, "field 'phoneHomeInput'", TextInputLayout.class);
    target.textInputEmail = finder.findRequiredViewAsType(source, R.id.textInputEmail, "field 'textInputEmail'", TextInputLayout.class);
    target.edtPhoneMobile = finder.findRequiredViewAsType(source, R.id.edtPhoneMobile, "field 'edtPhoneMobile'", TextInputEditText.class);
    target.edtPhoneHome = finder.findRequiredViewAsType(source, R.id.edtPhoneHome, "field 'edtPhoneHome'", TextInputEditText.class);
    target.edtPwd = finder.findRequiredViewAsType(source, R.id.edtPwd, "field 'edtPwd'", TextInputEditText.class);
    view = finder.findRequiredView(source, R.id.btnBirthday, "field 'btnBirthday' and method 'selectBirthday'");
    target.btnBirthday = finder.castView(view, R.id.btnBirthday, "field 'btnBirthday'", TextView.class);
    birthdayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBirthday();
      }
    });
    // The repeat-password input's editor actions go to action, whose boolean tells the TextView
    // whether the action was consumed; the view is cast to EditText, a supertype of the
    // TextInputEditText stored in the field.
    view = finder.findRequiredView(source, R.id.edtPwdRepeat, "field 'edtPwdRepeat' and method 'action'");
    target.edtPwdRepeat = finder.castView(view, R.id.edtPwdRepeat, "field 'edtPwdRepeat'", TextInputEditText.class);
    repeatInputView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.action(finder.<EditText>castParam(p0, "onEditorAction", 0, "action", 0), p1, p2);
      }
    });
    // nestedScrollView and btnAddPhone are taken without a type check, so these fields receive a
    // plain View.
    target.nestedScrollView = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.btnAddPhone, "field 'btnAddPhone' and method 'openHomePhone'");
    target.btnAddPhone = view;
    addPhoneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openHomePhone();
      }
    });
    target.spinner = finder.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.edtSecretAnswer = finder.findRequiredViewAsType(source, R.id.edtSecretAnswer, "field 'edtSecretAnswer'", EditText.class);
    target.edtCustomSecurityQuestion = finder.findRequiredViewAsType(source, R.id.edtCustomSecurityQuestion, "field 'edtCustomSecurityQuestion'", EditText.class);
    // Both radio buttons route to the same onRadioButtonClicked; each call passes the clicked
    // view, cast to RadioButton, so the handler receives whichever button fired.
    view = finder.findRequiredView(source, R.id.radioMale, "field 'radioMale' and method 'onRadioButtonClicked'");
    target.radioMale = finder.castView(view, R.id.radioMale, "field 'radioMale'", RadioButton.class);
    maleRadioView = view;
    // Repeated clicks in quick succession are ignored, so handlers such as attemptRegister below
    // run once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClicked(finder.<RadioButton>castParam(p0, "doClick", 0, "onRadioButtonClicked", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.radioFemale, "field 'radioFemale' and method 'onRadioButtonClicked'");
    target.radioFemale = finder.castView(view, R.id.radioFemale, "field 'radioFemale'", RadioButton.class);
    femaleRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClicked(finder.<RadioButton>castParam(p0, "doClick", 0, "onRadioButtonClicked", 0));
      }
    });
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edtEmail = finder.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.spinnerEmailType = finder.findRequiredViewAsType(source, R.id.spinnerEmailType, "field 'spinnerEmailType'", Spinner.class);
    // btnContinue and btnBack set no activity field; they exist only to host the click listeners
    // kept in continueButtonView and backButtonView.
    view = finder.findRequiredView(source, R.id.btnContinue, "method 'attemptRegister'");
    continueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attemptRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.btnBack, "method 'goBack'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so a field added there needs a matching
    // line here.
    target.edtTcNo = null;
    target.txtName = null;
    target.passInputLayout = null;
    target.passRepeatInputLayout = null;
    target.phoneInputLayout = null;
    target.phoneHomeInput = null;
    target.textInputEmail = null;
    target.edtPhoneMobile = null;
    target.edtPhoneHome = null;
    target.edtPwd = null;
    target.btnBirthday = null;
    target.edtPwdRepeat = null;
    target.nestedScrollView = null;
    target.btnAddPhone = null;
    target.spinner = null;
    target.edtSecretAnswer = null;
    target.edtCustomSecurityQuestion = null;
    target.radioMale = null;
    target.radioFemale = null;
    target.recyclerView = null;
    target.edtEmail = null;
    target.spinnerEmailType = null;

    // Each listener captures target, so removing them stops views that outlive the activity from
    // keeping it reachable.
    birthdayButtonView.setOnClickListener(null);
    birthdayButtonView = null;
    ((TextView) repeatInputView).setOnEditorActionListener(null);
    repeatInputView = null;
    addPhoneButtonView.setOnClickListener(null);
    addPhoneButtonView = null;
    maleRadioView.setOnClickListener(null);
    maleRadioView = null;
    femaleRadioView.setOnClickListener(null);
    femaleRadioView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    // Cleared last so the null check above catches a repeated unbind.
    this.target = null;
  }
}
