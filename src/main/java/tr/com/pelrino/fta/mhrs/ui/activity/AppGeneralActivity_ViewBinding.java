/*
 * Wires AppGeneralActivity's layout to its fields: the constructor looks up each required view by
 * id through the Finder, casts it to the field's type, stores it on the activity and attaches a
 * DebouncingOnClickListener that calls the activity method of the same name. It keeps its own
 * reference to each clickable view so unbind can detach those listeners, then clears the
 * activity's fields and its own target. unbind may be called once; a second call throws.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class AppGeneralActivity_ViewBinding<T extends AppGeneralActivity> implements Unbinder {
  /**
   * Set to null by unbind; the check at the start of unbind relies on this.
   */
  protected T target;

  /**
   * Each of these fields holds one clickable view from the constructor, kept only so unbind can
   * remove its listener.
   */
  private View view2131886500;

  private View view2131886503;

  private View view2131886501;

  private View view2131886502;

  private View view2131886504;

  private View view2131886498;

  public AppGeneralActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The toolbar is bound but gets no click listener, so unbind only clears its field.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description string names the field and method, and appears in the error the Finder
    // raises when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.btnSelectCity, "field 'btnSelectCity' and method 'btnSelectCity'");
    target.btnSelectCity = finder.castView(view, R.id.btnSelectCity, "field 'btnSelectCity'", TextView.class);
    view2131886500 = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap does
    // not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelectCity();
      }
    });
    view = finder.findRequiredView(source, R.id.btnSelectClinic, "field 'btnSelectClinic' and method 'btnSelectClinic'");
    target.btnSelectClinic = finder.castView(view, R.id.btnSelectClinic, "field 'btnSelectClinic'", TextView.class);
    view2131886503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelectClinic();
      }
    });
    view = finder.findRequiredView(source, R.id.btnSelectHospital, "field 'btnSelectHospital' and method 'btnSelectHospital'");
    target.btnSelectHospital = finder.castView(view, R.id.btnSelectHospital, "field 'btnSelectHospital'", TextView.class);
    view2131886501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelectHospital();
      }
    });
    view = finder.findRequiredView(source, R.id.btnSelectNeighborhood, "field 'btnSelectNeighborhood' and method 'btnSelectNeighborhood'");
    target.btnSelectNeighborhood = finder.castView(view, R.id.btnSelectNeighborhood, "field 'btnSelectNeighborhood'", TextView.class);
    view2131886502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelectNeighborhood();
      }
    });
    view = finder.findRequiredView(source, R.id.btnSelectDoctor, "field 'btnSelectDoctor' and method 'btnSelectDoctor'");
    target.btnSelectDoctor = finder.castView(view, R.id.btnSelectDoctor, "field 'btnSelectDoctor'", TextView.class);
    view2131886504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelectDoctor();
      }
    });
    view = finder.findRequiredView(source, R.id.btnSearchDoctor, "field 'btnSearchDoctor' and method 'btnSearchDoctor'");
    // The search button field is a plain View, so no cast is needed.
    target.btnSearchDoctor = view;
    view2131886498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSearchDoctor();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.btnSelectCity = null;
    target.btnSelectClinic = null;
    target.btnSelectHospital = null;
    target.btnSelectNeighborhood = null;
    target.btnSelectDoctor = null;
    target.btnSearchDoctor = null;

    // Listeners are removed through the stored views because the activity's fields were already
    // set to null above.
    view2131886500.setOnClickListener(null);
    view2131886500 = null;
    view2131886503.setOnClickListener(null);
    view2131886503 = null;
    view2131886501.setOnClickListener(null);
    view2131886501 = null;
    view2131886502.setOnClickListener(null);
    view2131886502 = null;
    view2131886504.setOnClickListener(null);
    view2131886504 = null;
    view2131886498.setOnClickListener(null);
    view2131886498 = null;

    this.target = null;
  }
}
