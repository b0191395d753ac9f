/*
 * Binds the views of an inflated layout into fields of a DogrulamaHatirlatmaActivity and wires two
 * buttons to methods on it. The constructor looks up each view by resource id through the given
 * Finder, assigns it to the matching field on the target, and attaches debounced click listeners
 * to the two buttons. unbind() reverses this: it nulls every field it set, removes both listeners
 * and drops the target. It must be called at most once, after the constructor.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class DogrulamaHatirlatmaActivity_ViewBinding<T extends DogrulamaHatirlatmaActivity> implements Unbinder {
  /**
   * Nulled at the end of unbind(), so a null here means the bindings have already been cleared.
   */
  protected T target;

  /**
   * Kept separately from the target's button field so unbind() can still reach this view and
   * detach its listener after that field has been nulled.
   */
  private View viewBtnSimdiDogrula;

  private View viewBtnDahaSonraHatirlat;

  /**
   * Every lookup is "required": ButterKnife's Finder throws if the id is absent or the view is not
   * of the requested class. The quoted description string is used only in that error message, so a
   * layout mismatch fails here at bind time rather than later as a null field.
   */
  public DogrulamaHatirlatmaActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar3 = finder.findRequiredViewAsType(source, R.id.toolbar3, "field 'toolbar3'", Toolbar.class);
    target.txtDogrulamaHatrilatmaDetailTitle = finder.findRequiredViewAsType(source, R.id.txtDogrulamaHatrilatmaDetailTitle, "field 'txtDogrulamaHatrilatmaDetailTitle'", TextView.class);
    target.txtDogrulamaHatrilatmaDetail0 = finder.findRequiredViewAsType(source, R.id.txtDogrulamaHatrilatmaDetail0, "field 'txtDogrulamaHatrilatmaDetail0'", TextView.class);
    target.txtDogrulamaHatrilatmaDetail1 = finder.findRequiredViewAsType(source, R.id.txtDogrulamaHatrilatmaDetail1, "field 'txtDogrulamaHatrilatmaDetail1'", TextView.class);
    target.txtDogrulamaHatrilatmaDetail2 = finder.findRequiredViewAsType(source, R.id.txtDogrulamaHatrilatmaDetail2, "field 'txtDogrulamaHatrilatmaDetail2'", TextView.class);
    target.txtDogrulamaHatrilatmaDetail3 = finder.findRequiredViewAsType(source, R.id.txtDogrulamaHatrilatmaDetail3, "field 'txtDogrulamaHatrilatmaDetail3'", TextView.class);
    target.txtDogrulamaHatrilatmaDetail4 = finder.findRequiredViewAsType(source, R.id.txtDogrulamaHatrilatmaDetail4, "field 'txtDogrulamaHatrilatmaDetail4'", TextView.class);
    target.txtDogrulamaHatrilatmaDetail5 = finder.findRequiredViewAsType(source, R.id.txtDogrulamaHatrilatmaDetail5, "field 'txtDogrulamaHatrilatmaDetail5'", TextView.class);
    target.txtCepTelefonu = finder.findRequiredViewAsType(source, R.id.txtCepTelefonu, "field 'txtCepTelefonu'", TextView.class);
    target.txtEmailDogrulanmaDurumu = finder.findRequiredViewAsType(source, R.id.txtEmailDogrulanmaDurumu, "field 'txtEmailDogrulanmaDurumu'", TextView.class);
    target.txtEmailDogrulanmaDurumu1 = finder.findRequiredViewAsType(source, R.id.txtEmailDogrulanmaDurumu1, "field 'txtEmailDogrulanmaDurumu1'", TextView.class);
    target.txtEmail = finder.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
    target.txtCepTelefonuDogrulanmaDurumu = finder.findRequiredViewAsType(source, R.id.txtCepTelefonuDogrulanmaDurumu, "field 'txtCepTelefonuDogrulanmaDurumu'", TextView.class);
    target.txtCepTelefonuDogrulanmaDurumu1 = finder.findRequiredViewAsType(source, R.id.txtCepTelefonuDogrulanmaDurumu1, "field 'txtCepTelefonuDogrulanmaDurumu1'", TextView.class);
    target.txtCepTelefonuAciklama = finder.findRequiredViewAsType(source, R.id.txtCepTelefonuAciklama, "field 'txtCepTelefonuAciklama'", TextView.class);
    target.txtEmailAciklama = finder.findRequiredViewAsType(source, R.id.txtEmailAciklama, "field 'txtEmailAciklama'", TextView.class);
    // The view is fetched untyped first because the same object is needed both as the typed Button
    // field and as the click source. The description therefore names both the field and the
    // method.
    view = finder.findRequiredView(source, R.id.btnSimdiDogrula, "field 'btnSimdiDogrula' and method 'btnSimdiDogrula'");
    target.btnSimdiDogrula = finder.castView(view, R.id.btnSimdiDogrula, "field 'btnSimdiDogrula'", Button.class);
    viewBtnSimdiDogrula = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // dispatched, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSimdiDogrula();
      }
    });
    view = finder.findRequiredView(source, R.id.btnDahaSonraHatirlat, "field 'btnDahaSonraHatirlat' and method 'btnDahaSonraHatirlat'");
    target.btnDahaSonraHatirlat = finder.castView(view, R.id.btnDahaSonraHatirlat, "field 'btnDahaSonraHatirlat'", Button.class);
    viewBtnDahaSonraHatirlat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDahaSonraHatirlat();
      }
    });
    target.txtCepTelefonuDogrulamaLayout = finder.findRequiredViewAsType(source, R.id.txtCepTelefonuDogrulamaLayout, "field 'txtCepTelefonuDogrulamaLayout'", LinearLayout.class);
    target.txtCepTelefonuLayout = finder.findRequiredViewAsType(source, R.id.txtCepTelefonuLayout, "field 'txtCepTelefonuLayout'", LinearLayout.class);
    target.txtEmailDogrulamaLayout = finder.findRequiredViewAsType(source, R.id.txtEmailDogrulamaLayout, "field 'txtEmailDogrulamaLayout'", LinearLayout.class);
    target.txtEmailLayout = finder.findRequiredViewAsType(source, R.id.txtEmailLayout, "field 'txtEmailLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails fast instead of silently re-clearing fields on an object that may
    // have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field it assigned lets the activity drop its references to the view hierarchy.
    target.toolbar3 = null;
    target.txtDogrulamaHatrilatmaDetailTitle = null;
    target.txtDogrulamaHatrilatmaDetail0 = null;
    target.txtDogrulamaHatrilatmaDetail1 = null;
    target.txtDogrulamaHatrilatmaDetail2 = null;
    target.txtDogrulamaHatrilatmaDetail3 = null;
    target.txtDogrulamaHatrilatmaDetail4 = null;
    target.txtDogrulamaHatrilatmaDetail5 = null;
    target.txtCepTelefonu = null;
    target.txtEmailDogrulanmaDurumu = null;
    target.txtEmailDogrulanmaDurumu1 = null;
    target.txtEmail = null;
    target.txtCepTelefonuDogrulanmaDurumu = null;
    target.txtCepTelefonuDogrulanmaDurumu1 = null;
    target.txtCepTelefonuAciklama = null;
    target.txtEmailAciklama = null;
    target.btnSimdiDogrula = null;
    target.btnDahaSonraHatirlat = null;
    target.txtCepTelefonuDogrulamaLayout = null;
    target.txtCepTelefonuLayout = null;
    target.txtEmailDogrulamaLayout = null;
    target.txtEmailLayout = null;

    // The listeners are anonymous classes that capture target, so they are detached to stop the
    // views from holding the activity.
    viewBtnSimdiDogrula.setOnClickListener(null);
    viewBtnSimdiDogrula = null;
    viewBtnDahaSonraHatirlat.setOnClickListener(null);
    viewBtnDahaSonraHatirlat = null;

    this.target = null;
  }
}
