/*
 * Looks up each view the fragment needs by id, stores it in the fragment's fields and wires the
 * four click targets to the fragment's handler methods. Views with click handlers are also kept in
 * this object so unbind can detach their listeners. unbind reverses everything and then marks the
 * binding cleared, so it can be called only once per binding.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class ProfileIdFragment_ViewBinding<T extends ProfileIdFragment> implements Unbinder {
  /**
   * Non-null while bindings are live. unbind sets it to null and uses that as the already-cleared
   * marker.
   */
  protected T target;

  /**
   * Click views are kept here rather than read back from the target so their listeners can be
   * removed even after the target's fields are nulled.
   */
  private View viewApproveEmail;

  private View viewApprovePhone;

  private View viewActionEmailEdit;

  private View viewEdit;

  /**
   * Every lookup is a required one. The description string names the field or method in the error
   * the finder reports when an id is missing from the layout.
   */
  public ProfileIdFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.txtName = finder.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtSurname = finder.findRequiredViewAsType(source, R.id.txtSurname, "field 'txtSurname'", TextView.class);
    target.txtBirthPlace = finder.findRequiredViewAsType(source, R.id.txtBirthPlace, "field 'txtBirthPlace'", TextView.class);
    target.txtBirthDate = finder.findRequiredViewAsType(source, R.id.txtBirthDate, "field 'txtBirthDate'", TextView.class);
    target.txtMotherName = finder.findRequiredViewAsType(source, R.id.txtMotherName, "field 'txtMotherName'", TextView.class);
    target.txtFatherName = finder.findRequiredViewAsType(source, R.id.txtFatherName, "field 'txtFatherName'", TextView.class);
    target.txtEmail = finder.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
    target.txtPhone = finder.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", TextView.class);
    view = finder.findRequiredView(source, R.id.btnApproveEmail, "field 'btnApproveEmail' and method 'approveEmail'");
    target.btnApproveEmail = finder.castView(view, R.id.btnApproveEmail, "field 'btnApproveEmail'", TextView.class);
    viewApproveEmail = view;
    // DebouncingOnClickListener forwards a click to the fragment's package-private handler, which
    // is why those handlers cannot be private.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.approveEmail();
      }
    });
    view = finder.findRequiredView(source, R.id.btnApprovePhone, "field 'btnApprovePhone' and method 'approvePhone'");
    target.btnApprovePhone = finder.castView(view, R.id.btnApprovePhone, "field 'btnApprovePhone'", TextView.class);
    viewApprovePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.approvePhone();
      }
    });
    target.txtStaticPhone = finder.findRequiredViewAsType(source, R.id.txtStaticPhone, "field 'txtStaticPhone'", TextView.class);
    view = finder.findRequiredView(source, R.id.action_email_edit, "field 'action_email_edit' and method 'actionEmailEdit'");
    target.action_email_edit = finder.castView(view, R.id.action_email_edit, "field 'action_email_edit'", ImageButton.class);
    viewActionEmailEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.actionEmailEdit();
      }
    });
    target.txtEmailType = finder.findRequiredViewAsType(source, R.id.txtEmailType, "field 'txtEmailType'", TextView.class);
    target.txtEmailDurumAciklamasi = finder.findRequiredViewAsType(source, R.id.txtEmailDurumAciklamasi, "field 'txtEmailDurumAciklamasi'", TextView.class);
    // btnEdit has a click handler but no field in the fragment, so only the listener view is
    // stored.
    view = finder.findRequiredView(source, R.id.btnEdit, "method 'editContactInfo'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editContactInfo();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields matches the fragment's own guards, which treat an unbound view as gone.
    target.txtName = null;
    target.txtSurname = null;
    target.txtBirthPlace = null;
    target.txtBirthDate = null;
    target.txtMotherName = null;
    target.txtFatherName = null;
    target.txtEmail = null;
    target.txtPhone = null;
    target.btnApproveEmail = null;
    target.btnApprovePhone = null;
    target.txtStaticPhone = null;
    target.action_email_edit = null;
    target.txtEmailType = null;
    target.txtEmailDurumAciklamasi = null;

    // Each anonymous listener captures target, so clearing it breaks the reference from the views
    // back to the fragment.
    viewApproveEmail.setOnClickListener(null);
    viewApproveEmail = null;
    viewApprovePhone.setOnClickListener(null);
    viewApprovePhone = null;
    viewActionEmailEdit.setOnClickListener(null);
    viewActionEmailEdit = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;

    this.target = null;
  }
}
