/*
 * Connects an AppDatePriorActivity's toolbar and six clickable views to the views found in source,
 * then disconnects them again. The constructor resolves each resource id through the Finder and
 * stores the view in the activity's field. For each clickable view it also attaches a debounced
 * click listener that calls the matching activity method, and keeps its own reference to that
 * view. unbind reverses all of this and can succeed only once, after construction.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class AppDatePriorActivity_ViewBinding<T extends AppDatePriorActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind call
   * is detected.
   */
  protected T target;

  /**
   * Each of these six fields holds the same View that goes into the activity's field, so unbind
   * can still remove its listener after the activity's fields have been nulled.
   */
  private View viewBtnSelectDate;

  private View viewBtnSelectClinic;

  private View viewBtnSelectHospital;

  private View viewBtnSelectNeighborhood;

  private View viewBtnSelectCity;

  private View viewBtnSearchDoctor;

  /**
   * findRequiredView throws IllegalStateException carrying the quoted description when the id is
   * absent from source, so a layout missing any of these seven ids fails here rather than leaving
   * a null field; castView likewise throws if the view is not a TextView.
   */
  public AppDatePriorActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each clickable view goes through the same four steps: look up, cast into the activity field,
    // remember privately, attach listener. DebouncingOnClickListener drops clicks that arrive
    // before it re-enables itself after a handled click, so a rapid double tap runs
    // setBtnSelectDate once.
    view = finder.findRequiredView(source, R.id.btnSelectDate, "field 'btnSelectDate' and method 'setBtnSelectDate'");
    target.btnSelectDate = finder.castView(view, R.id.btnSelectDate, "field 'btnSelectDate'", TextView.class);
    viewBtnSelectDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnSelectDate();
      }
    });
    view = finder.findRequiredView(source, R.id.btnSelectClinic, "field 'btnSelectClinic' and method 'btnSelectClinic'");
    target.btnSelectClinic = finder.castView(view, R.id.btnSelectClinic, "field 'btnSelectClinic'", TextView.class);
    viewBtnSelectClinic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelectClinic();
      }
    });
    view = finder.findRequiredView(source, R.id.btnSelectHospital, "field 'btnSelectHospital' and method 'btnSelectHospital'");
    target.btnSelectHospital = finder.castView(view, R.id.btnSelectHospital, "field 'btnSelectHospital'", TextView.class);
    viewBtnSelectHospital = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelectHospital();
      }
    });
    view = finder.findRequiredView(source, R.id.btnSelectNeighborhood, "field 'btnSelectNeighborhood' and method 'btnSelectNeighborhood'");
    target.btnSelectNeighborhood = finder.castView(view, R.id.btnSelectNeighborhood, "field 'btnSelectNeighborhood'", TextView.class);
    viewBtnSelectNeighborhood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelectNeighborhood();
      }
    });
    view = finder.findRequiredView(source, R.id.btnSelectCity, "field 'btnSelectCity' and method 'btnSelectCity'");
    target.btnSelectCity = finder.castView(view, R.id.btnSelectCity, "field 'btnSelectCity'", TextView.class);
    viewBtnSelectCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelectCity();
      }
    });
    view = finder.findRequiredView(source, R.id.btnSearchDoctor, "field 'btnSearchDoctor' and method 'btnSearchDoctor'");
    // btnSearchDoctor is stored as a plain View without castView, so any view type with this id is
    // accepted.
    target.btnSearchDoctor = view;
    viewBtnSearchDoctor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSearchDoctor();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying into a local means the null check and the clearing below use the same reference; a
    // second unbind finds this.target already null and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity fields are cleared first so the activity holds no views afterward; the listener
    // removal below goes through the private copies because these fields are now null.
    target.toolbar = null;
    target.btnSelectDate = null;
    target.btnSelectClinic = null;
    target.btnSelectHospital = null;
    target.btnSelectNeighborhood = null;
    target.btnSelectCity = null;
    target.btnSearchDoctor = null;

    // Removing each listener breaks the path from the view through the anonymous listener to the
    // activity, so these views no longer reach it.
    viewBtnSelectDate.setOnClickListener(null);
    viewBtnSelectDate = null;
    viewBtnSelectClinic.setOnClickListener(null);
    viewBtnSelectClinic = null;
    viewBtnSelectHospital.setOnClickListener(null);
    viewBtnSelectHospital = null;
    viewBtnSelectNeighborhood.setOnClickListener(null);
    viewBtnSelectNeighborhood = null;
    viewBtnSelectCity.setOnClickListener(null);
    viewBtnSelectCity = null;
    viewBtnSearchDoctor.setOnClickListener(null);
    viewBtnSearchDoctor = null;

    // Cleared last, so only a call made after this one completes will throw.
    this.target = null;
  }
}
