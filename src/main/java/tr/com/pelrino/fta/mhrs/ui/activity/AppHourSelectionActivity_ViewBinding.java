/*
 * Puts the hour-selection screen's views into the activity's fields by resource id, and sends taps
 * on the continue button to onContinueClicked. The constructor fills the fields, and unbind clears
 * them and the listener. Because unbind nulls target, only the first call succeeds and any later
 * call throws.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class AppHourSelectionActivity_ViewBinding<T extends AppHourSelectionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.btnContinue so unbind can still remove the listener after the
   * activity's own field has been nulled.
   */
  private View btnContinueView;

  public AppHourSelectionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.appbarLayout = finder.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerHours = finder.findRequiredViewAsType(source, R.id.recyclerHours, "field 'recyclerHours'", RecyclerView.class);
    // The progressBar field takes the view with id showLoadingMore, not a view with id
    // progressBar.
    target.progressBar = finder.findRequiredViewAsType(source, R.id.showLoadingMore, "field 'progressBar'", ProgressBar.class);
    target.containerEmptyList = finder.findRequiredView(source, R.id.containerEmptyList, "field 'containerEmptyList'");
    View view = finder.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onContinueClicked'");
    target.btnContinue = view;
    btnContinueView = view;
    // The debouncing listener drops rapid repeat taps, so one double tap does not reach
    // onContinueClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appbarLayout = null;
    target.toolbar = null;
    target.recyclerHours = null;
    target.progressBar = null;
    target.containerEmptyList = null;
    target.btnContinue = null;

    btnContinueView.setOnClickListener(null);
    btnContinueView = null;

    this.target = null;
  }
}
