/*
 * Butter Knife binding that fills each of DoctorGeneralListFragment's view fields with the view
 * having the matching id, and nulls them all again on unbind. Construction does all lookups at
 * once, and a missing id or wrong view type makes the lookup fail with the field name in its
 * message. The binding holds the fragment until unbind, which may run only once.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class DoctorGeneralListFragment_ViewBinding<T extends DoctorGeneralListFragment> implements Unbinder {
  protected T target;

  public DoctorGeneralListFragment_ViewBinding(T target, Finder finder, Object source) {
    // Kept so unbind can reach the same fragment and also detect a second call.
    this.target = target;

    // Each lookup is required; the quoted text only names the field in the error raised when the
    // id is absent from the layout.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // No type is given for progressBar and containerEmptyList, since the fragment declares them as
    // plain View.
    target.progressBar = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.txtInfoTitle = finder.findRequiredViewAsType(source, R.id.txtInfoTitle, "field 'txtInfoTitle'", TextView.class);
    target.containerEmptyList = finder.findRequiredView(source, R.id.containerEmptyList, "field 'containerEmptyList'");
    target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.searchView = finder.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.imageBulunamamaktadir = finder.findRequiredViewAsType(source, R.id.imageBulunamamaktadir, "field 'imageBulunamamaktadir'", ImageView.class);
    target.searchKeyboard = finder.findRequiredViewAsType(source, R.id.searchKeyboard, "field 'searchKeyboard'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.progressBar = null;
    target.txtInfoTitle = null;
    target.containerEmptyList = null;
    target.swipeRefresh = null;
    target.searchView = null;
    target.imageBulunamamaktadir = null;
    target.searchKeyboard = null;

    // Dropping the reference releases the fragment and marks these bindings as cleared.
    this.target = null;
  }
}
