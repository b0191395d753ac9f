/*
 * Fills every view field of an EpostaListActivity from a layout source, and wires the add button
 * to its btnEpostaEkle method. The constructor does the binding and unbind reverses it. Only the
 * add button carries a listener, so it is the only view kept here for cleanup. After unbind the
 * target is dropped, and a second call throws.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class EpostaListActivity_ViewBinding<T extends EpostaListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the add button's click listener.
   */
  private View viewBtnEpostaEkle;

  public EpostaListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Every lookup here is required, so a layout missing any of these ids throws as soon as the
    // activity binds.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.txtPastInfo = finder.findRequiredViewAsType(source, R.id.txtPastInfo, "field 'txtPastInfo'", TextView.class);
    // One lookup serves both the field and the click method, and its result is then cast to
    // TextView for the field.
    view = finder.findRequiredView(source, R.id.btnEpostaEkle, "field 'btnEpostaEkle' and method 'btnEpostaEkle'");
    target.btnEpostaEkle = finder.castView(view, R.id.btnEpostaEkle, "field 'btnEpostaEkle'", TextView.class);
    viewBtnEpostaEkle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEpostaEkle();
      }
    });
    // containerEmptyList stays a plain View with no cast, since the activity only fades it in.
    target.containerEmptyList = finder.findRequiredView(source, R.id.containerEmptyList, "field 'containerEmptyList'");
    target.txtInfoTitle = finder.findRequiredViewAsType(source, R.id.txtInfoTitle, "field 'txtInfoTitle'", TextView.class);
    target.imageBulunamamaktadir = finder.findRequiredViewAsType(source, R.id.imageBulunamamaktadir, "field 'imageBulunamamaktadir'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Binding is one-shot: after the first unbind the target is null, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.txtPastInfo = null;
    target.btnEpostaEkle = null;
    target.containerEmptyList = null;
    target.txtInfoTitle = null;
    target.imageBulunamamaktadir = null;

    // Clearing the listener drops the anonymous class that holds target, so the view no longer
    // keeps the activity reachable.
    viewBtnEpostaEkle.setOnClickListener(null);
    viewBtnEpostaEkle = null;

    this.target = null;
  }
}
