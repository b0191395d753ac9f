/*
 * Binds MemberAgreementActivity's toolbar, its five agreement TextViews and its accept button, and
 * undoes that binding. The constructor assigns each view to the target's field and hooks the
 * button's clicks to acceptMemberAgreement. unbind() clears those fields and the listener, and can
 * run only once.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class MemberAgreementActivity_ViewBinding<T extends MemberAgreementActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can remove the click listener from the button.
   */
  private View viewBtnAcceptMemberAgreement;

  /**
   * Each findRequired call throws if its id is missing from source; the quoted text names the
   * field or method in that error.
   */
  public MemberAgreementActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar2 = finder.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar2'", Toolbar.class);
    target.txtMemberAgreementDetail0 = finder.findRequiredViewAsType(source, R.id.txtMemberAgreementDetail0, "field 'txtMemberAgreementDetail0'", TextView.class);
    target.txtMemberAgreementDetail1 = finder.findRequiredViewAsType(source, R.id.txtMemberAgreementDetail1, "field 'txtMemberAgreementDetail1'", TextView.class);
    target.txtMemberAgreementDetail2 = finder.findRequiredViewAsType(source, R.id.txtMemberAgreementDetail2, "field 'txtMemberAgreementDetail2'", TextView.class);
    target.txtMemberAgreementDetail3 = finder.findRequiredViewAsType(source, R.id.txtMemberAgreementDetail3, "field 'txtMemberAgreementDetail3'", TextView.class);
    target.txtMemberAgreementDetail4 = finder.findRequiredViewAsType(source, R.id.txtMemberAgreementDetail4, "field 'txtMemberAgreementDetail4'", TextView.class);
    // The button is both a field and a click target: it is found untyped, checked as a Button by
    // castView, and the same object is kept for unbind().
    view = finder.findRequiredView(source, R.id.btnAcceptMemberAgreement, "field 'btnAcceptMemberAgreement' and method 'acceptMemberAgreement'");
    target.btnAcceptMemberAgreement = finder.castView(view, R.id.btnAcceptMemberAgreement, "field 'btnAcceptMemberAgreement'", Button.class);
    viewBtnAcceptMemberAgreement = view;
    // The debouncing listener drops repeated taps that arrive quickly, so acceptMemberAgreement
    // runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.acceptMemberAgreement();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here with IllegalStateException, before it could touch the listener
    // field, which is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar2 = null;
    target.txtMemberAgreementDetail0 = null;
    target.txtMemberAgreementDetail1 = null;
    target.txtMemberAgreementDetail2 = null;
    target.txtMemberAgreementDetail3 = null;
    target.txtMemberAgreementDetail4 = null;
    target.btnAcceptMemberAgreement = null;

    // The listener captures target, so removing it stops the button from keeping the activity
    // reachable.
    viewBtnAcceptMemberAgreement.setOnClickListener(null);
    viewBtnAcceptMemberAgreement = null;

    this.target = null;
  }
}
