/*
 * Fills the view fields of an EmailDetailAddActivity from a layout source and routes clicks to its
 * handler methods. The constructor runs the lookups in order and keeps each view that has a
 * listener so that unbind can detach it later. Calling unbind clears the target's fields, removes
 * the four listeners and drops the target, which makes a second unbind throw.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class EmailDetailAddActivity_ViewBinding<T extends EmailDetailAddActivity> implements Unbinder {
  protected T target;

  /**
   * Views that received click listeners are kept here because only these need their listeners
   * removed in unbind.
   */
  private View viewBtnEmailApprove;

  private View viewCbBirincilEposta;

  private View viewBtnClose;

  private View viewContainer;

  public EmailDetailAddActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Optional lookups give null when the id is absent from the layout, so txtEmailAdi, edtEmail
    // and toolbar may stay null and the activity must check them.
    target.txtEmailAdi = finder.findOptionalViewAsType(source, R.id.txtEmailAdi, "field 'txtEmailAdi'", TextInputLayout.class);
    target.edtEmail = finder.findOptionalViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    // A required lookup throws if the id is missing. The same view is then cast and stored, so one
    // lookup serves both the field and the click method.
    view = finder.findRequiredView(source, R.id.btnEmailApprove, "field 'btnEmailApprove' and method 'btnEmailApprove'");
    target.btnEmailApprove = finder.castView(view, R.id.btnEmailApprove, "field 'btnEmailApprove'", Button.class);
    viewBtnEmailApprove = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so a fast
    // double tap calls btnEmailApprove once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEmailApprove();
      }
    });
    target.spinnerEmailTypeDetail = finder.findRequiredViewAsType(source, R.id.spinnerEmailTypeDetail, "field 'spinnerEmailTypeDetail'", Spinner.class);
    view = finder.findRequiredView(source, R.id.cbBirincilEposta, "field 'cbBirincilEposta' and method 'onCheckboxClickedBirincilEposta'");
    target.cbBirincilEposta = finder.castView(view, R.id.cbBirincilEposta, "field 'cbBirincilEposta'", CheckBox.class);
    viewCbBirincilEposta = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckboxClickedBirincilEposta();
      }
    });
    target.toolbar = finder.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // btnClose is bound only for its click, with no field, which is why the view is kept solely in
    // viewBtnClose.
    view = finder.findRequiredView(source, R.id.btnClose, "method 'btnClose'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClose();
      }
    });
    // The container view also calls btnClose, so a tap on that area closes the screen just like
    // the close button.
    view = finder.findRequiredView(source, R.id.container, "method 'btnClose'");
    viewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClose();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so this guard makes any second call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtEmailAdi = null;
    target.edtEmail = null;
    target.btnEmailApprove = null;
    target.spinnerEmailTypeDetail = null;
    target.cbBirincilEposta = null;
    target.toolbar = null;

    // Removing the listeners stops the anonymous classes, which capture target, from keeping the
    // activity reachable through its views.
    viewBtnEmailApprove.setOnClickListener(null);
    viewBtnEmailApprove = null;
    viewCbBirincilEposta.setOnClickListener(null);
    viewCbBirincilEposta = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewContainer.setOnClickListener(null);
    viewContainer = null;

    this.target = null;
  }
}
