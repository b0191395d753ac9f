/*
 * Connects AuthRegisterFragment to its layout. Views are found by id in source, cast and written
 * into the fragment's fields. Listeners forward the surname editor action and two clicks to
 * fragment methods. The three views with listeners are also kept here so unbind can detach them;
 * unbind clears everything and throws if called a second time.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class AuthRegisterFragment_ViewBinding<T extends AuthRegisterFragment> implements Unbinder {
  /**
   * Null after unbind; the check at the top of unbind relies on this.
   */
  protected T target;

  private View viewEdtSurname;

  private View viewTxtTermsOfAgreement;

  private View viewBtnContinue;

  public AuthRegisterFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.textInputTcNo = finder.findRequiredViewAsType(source, R.id.textInputTcNo, "field 'textInputTcNo'", TextInputLayout.class);
    target.textInputName = finder.findRequiredViewAsType(source, R.id.textInputName, "field 'textInputName'", TextInputLayout.class);
    target.textInputSurname = finder.findRequiredViewAsType(source, R.id.textInputSurname, "field 'textInputSurname'", TextInputLayout.class);
    target.edtTcNo = finder.findRequiredViewAsType(source, R.id.edtTcNo, "field 'edtTcNo'", TextInputEditText.class);
    target.edtName = finder.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", TextInputEditText.class);
    // The surname field is both stored and given an editor listener, so the raw view is kept and
    // then cast separately.
    view = finder.findRequiredView(source, R.id.edtSurname, "field 'edtSurname' and method 'action'");
    target.edtSurname = finder.castView(view, R.id.edtSurname, "field 'edtSurname'", TextInputEditText.class);
    viewEdtSurname = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // castParam casts the TextView to the EditText that action expects; the returned boolean
        // tells the TextView whether the action was consumed.
        return target.action(finder.<EditText>castParam(p0, "onEditorAction", 0, "action", 0), p1, p2);
      }
    });
    target.cbUyelikSozlesmesi = finder.findRequiredViewAsType(source, R.id.cbUyelikSozlesmesi, "field 'cbUyelikSozlesmesi'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.txtTermsOfAgreement, "field 'txtTermsOfAgreement' and method 'onTxtTermOfAgreement'");
    target.txtTermsOfAgreement = finder.castView(view, R.id.txtTermsOfAgreement, "field 'txtTermsOfAgreement'", TextView.class);
    viewTxtTermsOfAgreement = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTxtTermOfAgreement();
      }
    });
    // btnContinue has no field on the fragment; it is looked up only to attach
    // continueRegistration.
    view = finder.findRequiredView(source, R.id.btnContinue, "method 'continueRegistration'");
    viewBtnContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueRegistration();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textInputTcNo = null;
    target.textInputName = null;
    target.textInputSurname = null;
    target.edtTcNo = null;
    target.edtName = null;
    target.edtSurname = null;
    target.cbUyelikSozlesmesi = null;
    target.txtTermsOfAgreement = null;

    ((TextView) viewEdtSurname).setOnEditorActionListener(null);
    viewEdtSurname = null;
    // Removing the listeners stops these views from calling into a fragment whose view fields are
    // now null.
    viewTxtTermsOfAgreement.setOnClickListener(null);
    viewTxtTermsOfAgreement = null;
    viewBtnContinue.setOnClickListener(null);
    viewBtnContinue = null;

    this.target = null;
  }
}
