/*
 * Fills AchievementVH's txtTitle and container fields by looking up required views by id in the
 * source, and clears them on unbind. The constructor runs first. unbind works only once: a second
 * call finds target null and throws IllegalStateException.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class DoctorHourAdapter$AchievementVH_ViewBinding<T extends DoctorHourAdapter.AchievementVH> implements Unbinder {
  protected T target;

  public DoctorHourAdapter$AchievementVH_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.container = finder.findRequiredView(source, R.id.container, "field 'container'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.container = null;

    this.target = null;
  }
}
