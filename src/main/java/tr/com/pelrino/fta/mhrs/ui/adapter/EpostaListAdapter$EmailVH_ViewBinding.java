/*
 * Looks up each view an e-mail row needs by its resource id and stores it in the matching public
 * field of an EmailVH, then clears those fields again on unbind. The constructor must run first.
 * unbind can run only once: it drops the target reference, so a second call finds null and throws
 * IllegalStateException.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class EpostaListAdapter$EmailVH_ViewBinding<T extends EpostaListAdapter.EmailVH>
    implements Unbinder {
  protected T target;

  public EpostaListAdapter$EmailVH_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the source or the view has another
    // type, so a mismatch between layout and holder shows up at bind time rather than at first
    // use.
    target.txtEmailAdress = finder.findRequiredViewAsType(source, R.id.txtEmailAdress, "field 'txtEmailAdress'", TextView.class);
    target.txtEmailType = finder.findRequiredViewAsType(source, R.id.txtEmailType, "field 'txtEmailType'", TextView.class);
    target.btnEmailDelete = finder.findRequiredViewAsType(source, R.id.btnEmailDelete, "field 'btnEmailDelete'", ImageView.class);
    target.txtEmailBirincilDurum = finder.findRequiredViewAsType(source, R.id.txtEmailBirincilDurum, "field 'txtEmailBirincilDurum'", TextView.class);
    target.txtClickBirincilYap = finder.findRequiredViewAsType(source, R.id.txtClickBirincilYap, "field 'txtClickBirincilYap'", TextView.class);
    target.txtEmailMesaj = finder.findRequiredViewAsType(source, R.id.txtEmailMesaj, "field 'txtEmailMesaj'", TextView.class);
    target.container = finder.findRequiredView(source, R.id.container, "field 'container'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtEmailAdress = null;
    target.txtEmailType = null;
    target.btnEmailDelete = null;
    target.txtEmailBirincilDurum = null;
    target.txtClickBirincilYap = null;
    target.txtEmailMesaj = null;
    target.container = null;

    this.target = null;
  }
}
