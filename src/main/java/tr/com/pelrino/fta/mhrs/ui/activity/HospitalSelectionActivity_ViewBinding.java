/*
 * Looks up the required toolbar by id in the source and assigns it to the activity's toolbar
 * field. unbind clears that field and drops the target, so a second unbind call throws
 * IllegalStateException.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class HospitalSelectionActivity_ViewBinding<T extends HospitalSelectionActivity> implements Unbinder {
  protected T target;

  public HospitalSelectionActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;

    this.target = null;
  }
}
