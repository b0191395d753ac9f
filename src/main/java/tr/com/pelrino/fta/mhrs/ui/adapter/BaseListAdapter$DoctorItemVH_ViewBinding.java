/*
 * Fills the twelve view fields of a doctor card holder from the source view as soon as the binding
 * is constructed, and clears the same twelve fields on unbind. The constructor and unbind must
 * stay in step: a field added to one needs a matching line in the other, or a view reference
 * survives unbinding.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class BaseListAdapter$DoctorItemVH_ViewBinding<T extends BaseListAdapter.DoctorItemVH> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so a layout lacking any of these ids makes binding fail, and the
   * quoted field name identifies which one; container, linearContainer and cardView are fetched as
   * plain View with no type cast.
   */
  public BaseListAdapter$DoctorItemVH_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtDoctorName = finder.findRequiredViewAsType(source, R.id.txtDoctorName, "field 'txtDoctorName'", TextView.class);
    target.txtHospitalName = finder.findRequiredViewAsType(source, R.id.txtHospitalName, "field 'txtHospitalName'", TextView.class);
    target.txtPolyclinics = finder.findRequiredViewAsType(source, R.id.txtPolyclinics, "field 'txtPolyclinics'", TextView.class);
    target.txtClinicName = finder.findRequiredViewAsType(source, R.id.txtClinicName, "field 'txtClinicName'", TextView.class);
    target.txtPolyclinicName = finder.findRequiredViewAsType(source, R.id.txtPolyclinicName, "field 'txtPolyclinicName'", TextView.class);
    target.lblAgeRestriction = finder.findRequiredViewAsType(source, R.id.lblAgeRestriction, "field 'lblAgeRestriction'", TextView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.container = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.linearContainer = finder.findRequiredView(source, R.id.linearContainer, "field 'linearContainer'");
    target.cardView = finder.findRequiredView(source, R.id.cardView, "field 'cardView'");
    target.btnFavorite = finder.findRequiredViewAsType(source, R.id.btnFavorite, "field 'btnFavorite'", ImageView.class);
    target.txtEkRandevuBilgi = finder.findRequiredViewAsType(source, R.id.txtEkRandevuBilgi, "field 'txtEkRandevuBilgi'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and checked so that a repeated unbind fails fast; the target
    // reference itself is dropped last, after every field is cleared.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtDoctorName = null;
    target.txtHospitalName = null;
    target.txtPolyclinics = null;
    target.txtClinicName = null;
    target.txtPolyclinicName = null;
    target.lblAgeRestriction = null;
    target.title = null;
    target.container = null;
    target.linearContainer = null;
    target.cardView = null;
    target.btnFavorite = null;
    target.txtEkRandevuBilgi = null;

    this.target = null;
  }
}
