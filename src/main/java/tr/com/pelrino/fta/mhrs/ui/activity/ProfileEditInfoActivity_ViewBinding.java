/*
 * Looks up the toolbar, both phone input layouts and both phone edit texts of a
 * ProfileEditInfoActivity, and connects btnUpdate to attemptUpdate through a debouncing click
 * listener. unbind sets those fields to null, detaches the button listener and drops the target,
 * and calling it a second time throws. Every lookup is required, so each id must exist in the
 * source layout.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class ProfileEditInfoActivity_ViewBinding<T extends ProfileEditInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener that this binding set on the button.
   */
  private View viewBtnUpdate;

  public ProfileEditInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.phoneInputLayout = finder.findRequiredViewAsType(source, R.id.phoneInputLayout, "field 'phoneInputLayout'", TextInputLayout.class);
    target.staticPhoneInputLayout = finder.findRequiredViewAsType(source, R.id.staticPhoneInputLayout, "field 'staticPhoneInputLayout'", TextInputLayout.class);
    target.edtPhoneMobile = finder.findRequiredViewAsType(source, R.id.edtPhoneMobile, "field 'edtPhoneMobile'", TextInputEditText.class);
    target.edtStaticPhoneMobile = finder.findRequiredViewAsType(source, R.id.edtStaticPhoneMobile, "field 'edtStaticPhoneMobile'", TextInputEditText.class);
    view = finder.findRequiredView(source, R.id.btnUpdate, "method 'attemptUpdate'");
    viewBtnUpdate = view;
    // Debouncing drops repeat taps in quick succession, so one burst of taps does not stack
    // several confirmation dialogs from attemptUpdate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attemptUpdate();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.phoneInputLayout = null;
    target.staticPhoneInputLayout = null;
    target.edtPhoneMobile = null;
    target.edtStaticPhoneMobile = null;

    // Removing the listener stops a later tap from calling attemptUpdate on an activity whose view
    // fields are now null.
    viewBtnUpdate.setOnClickListener(null);
    viewBtnUpdate = null;

    this.target = null;
  }
}
