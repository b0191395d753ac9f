/*
 * Looks up a SemtVH's name text and info image by id and stores them in the holder. unbind clears
 * both fields and the target, and it may run only once per binding.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class SemtListAdapter$SemtVH_ViewBinding<T extends SemtListAdapter.SemtVH> implements Unbinder {
  protected T target;

  public SemtListAdapter$SemtVH_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtSemtHospitalName = finder.findRequiredViewAsType(source, R.id.txtSemtHospitalName, "field 'txtSemtHospitalName'", TextView.class);
    target.btnSemtInfo = finder.findRequiredViewAsType(source, R.id.btnSemtInfo, "field 'btnSemtInfo'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtSemtHospitalName = null;
    target.btnSemtInfo = null;

    this.target = null;
  }
}
