/*
 * Looks up the holder's title and content TextViews when it is constructed and clears them on
 * unbind. The stored target records whether the bindings are still live.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class EnabizYetkiAdapter$EnabizYetkiVH_ViewBinding<T extends EnabizYetkiAdapter.EnabizYetkiVH>
  implements Unbinder
{
  protected T target;
  
  public EnabizYetkiAdapter$EnabizYetkiVH_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtContent = finder.findRequiredViewAsType(source, R.id.txtContent, "field 'txtContent'", TextView.class);
  }
  
  @Override
  public void unbind()
  {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.txtTitle = null;
    target.txtContent = null;
    
    this.target = null;
  }
}
