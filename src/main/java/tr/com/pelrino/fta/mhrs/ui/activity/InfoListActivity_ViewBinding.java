/*
 * Connects InfoListActivity to its layout. The constructor looks up the required recyclerView and
 * btnOkay views and wires a debounced click on btnOkay to finishInfo; unbind reverses all of this.
 * A missing view makes the findRequired lookups fail at bind time instead of later.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class InfoListActivity_ViewBinding<T extends InfoListActivity> implements Unbinder {
  protected T target;

  private View viewBtnOkay;

  public InfoListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.btnOkay, "method 'finishInfo'");
    viewBtnOkay = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap calls finishInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishInfo();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    viewBtnOkay.setOnClickListener(null);
    viewBtnOkay = null;

    this.target = null;
  }
}
