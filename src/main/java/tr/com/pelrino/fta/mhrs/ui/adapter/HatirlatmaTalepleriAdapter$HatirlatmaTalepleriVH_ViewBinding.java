/*
 * Looks up the eleven views of a HatirlatmaTalepleriVH row by resource id and stores them in the
 * holder's public fields, then clears those same fields on unbind. The constructor does every
 * lookup at once with findRequiredViewAsType, passing each expected widget class and a field
 * description. It keeps the holder so unbind can reach it later; that reference is the only state,
 * and its being null marks a binding that is already cleared.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class HatirlatmaTalepleriAdapter$HatirlatmaTalepleriVH_ViewBinding<T extends HatirlatmaTalepleriAdapter.HatirlatmaTalepleriVH> implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards means the bindings are gone.
   */
  protected T target;

  public HatirlatmaTalepleriAdapter$HatirlatmaTalepleriVH_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtHospitalName = finder.findRequiredViewAsType(source, R.id.txtHospitalName, "field 'txtHospitalName'", TextView.class);
    target.txtTalepGecerlilikTarihi = finder.findRequiredViewAsType(source, R.id.txtTalepGecerlilikTarihi, "field 'txtTalepGecerlilikTarihi'", TextView.class);
    target.txtClinicName = finder.findRequiredViewAsType(source, R.id.txtClinicName, "field 'txtClinicName'", TextView.class);
    target.txtDoctorName = finder.findRequiredViewAsType(source, R.id.txtDoctorName, "field 'txtDoctorName'", TextView.class);
    target.txtTalepTarihi = finder.findRequiredViewAsType(source, R.id.txtTalepTarihi, "field 'txtTalepTarihi'", TextView.class);
    target.btnAccept = finder.findRequiredViewAsType(source, R.id.btnAccept, "field 'btnAccept'", Button.class);
    target.actionHatirlatmaInfo = finder.findRequiredViewAsType(source, R.id.actionHatirlatmaInfo, "field 'actionHatirlatmaInfo'", ImageButton.class);
    target.btnDeleteHatirlatmaTalep = finder.findRequiredViewAsType(source, R.id.btnDeleteHatirlatmaTalep, "field 'btnDeleteHatirlatmaTalep'", ImageView.class);
    target.actionHatirlatmaRefresh = finder.findRequiredViewAsType(source, R.id.actionHatirlatmaRefresh, "field 'actionHatirlatmaRefresh'", ImageButton.class);
    target.lblHatirlatmaAccept = finder.findRequiredViewAsType(source, R.id.lblHatirlatmaAccept, "field 'lblHatirlatmaAccept'", LinearLayout.class);
    target.lblHatirlatmaInfo = finder.findRequiredViewAsType(source, R.id.lblHatirlatmaInfo, "field 'lblHatirlatmaInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtHospitalName = null;
    target.txtTalepGecerlilikTarihi = null;
    target.txtClinicName = null;
    target.txtDoctorName = null;
    target.txtTalepTarihi = null;
    target.btnAccept = null;
    target.actionHatirlatmaInfo = null;
    target.btnDeleteHatirlatmaTalep = null;
    target.actionHatirlatmaRefresh = null;
    target.lblHatirlatmaAccept = null;
    target.lblHatirlatmaInfo = null;

    // Dropping the reference last makes any later unbind fail on the check above instead of
    // clearing the fields again.
    this.target = null;
  }
}
