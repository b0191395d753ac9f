/*
 * Wires a ProfileSecurityFragment to its layout: the constructor looks up each required view by
 * id, casts it into the fragment's fields, routes btnChange clicks to attemptPassChange and reads
 * the minimum password length resource. unbind reverses this and can run only once.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

// Generated code from Butter Knife. Do not modify!
public class ProfileSecurityFragment_ViewBinding<T extends ProfileSecurityFragment> implements Unbinder {
  protected T target;

  private View btnChangeView;

  public ProfileSecurityFragment_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    this.target = target;

    View view;
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.spinner = finder.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.edtSecretAnswer = finder.findRequiredViewAsType(source, R.id.edtSecretAnswer, "field 'edtSecretAnswer'", EditText.class);
    target.edtCustomSecurityQuestion = finder.findRequiredViewAsType(source, R.id.edtCustomSecurityQuestion, "field 'edtCustomSecurityQuestion'", EditText.class);
    view = finder.findRequiredView(source, R.id.btnChange, "method 'attemptPassChange'");
    btnChangeView = view;
    // The debouncing wrapper suppresses clicks repeated in quick succession before calling
    // attemptPassChange.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.attemptPassChange();
      }
    });

    target.MIN_PASSWORD_LENGTH = res.getInteger(R.integer.min_password_length);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.spinner = null;
    target.edtSecretAnswer = null;
    target.edtCustomSecurityQuestion = null;

    // Clears the button's listener so the view no longer calls back into the fragment.
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;

    this.target = null;
  }
}
