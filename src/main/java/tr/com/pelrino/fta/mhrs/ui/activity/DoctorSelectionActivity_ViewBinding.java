/*
 * Binds DoctorSelectionActivity's views by id. The toolbar must be present, while the two text
 * views and the container are optional and stay null when absent. unbind nulls every bound field
 * and the stored target.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class DoctorSelectionActivity_ViewBinding<T extends DoctorSelectionActivity> implements Unbinder {
  protected T target;

  public DoctorSelectionActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtInfoTitle = finder.findOptionalViewAsType(source, R.id.txtInfoTitle, "field 'txtInfoTitle'", TextView.class);
    target.txtPastInfo = finder.findOptionalViewAsType(source, R.id.txtPastInfo, "field 'txtPastInfo'", TextView.class);
    target.containerEmptyList = finder.findOptionalView(source, R.id.containerEmptyList);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call fails here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.txtInfoTitle = null;
    target.txtPastInfo = null;
    target.containerEmptyList = null;

    this.target = null;
  }
}
