/*
 * Finds each view the fragment needs in the source, assigns it to the fragment's fields, and
 * attaches click listeners that call the fragment's handler methods; unbind undoes all of it. The
 * constructor does the binding, and each clickable view is also kept in a private field of this
 * class so that unbind can remove its listener. findRequiredView and the cast helpers fail if an
 * id is missing or the view has another type, so the layout must contain every id listed here. A
 * second call to unbind throws.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class ProfilePreferenceFragment_ViewBinding<T extends tr.com.pelrino.fta.mhrs.ui.fragment.ProfilePreferenceFragment> implements Unbinder {
  protected T target;

  /**
   * These fields hold the five views that get click listeners, so unbind can still reach them
   * after the fragment's fields are nulled.
   */
  private View view2131886590;

  private View view2131886592;

  private View view2131886594;

  private View view2131886596;

  private View view2131886598;

  public ProfilePreferenceFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.txtInformationalPreference = finder.findRequiredViewAsType(source, R.id.txtInformationalPreference, "field 'txtInformationalPreference'", TextView.class);
    view = finder.findRequiredView(source, R.id.cbSMS, "field 'cbSMS' and method 'onCheckboxClickedSMS'");
    target.cbSMS = finder.castView(view, R.id.cbSMS, "field 'cbSMS'", CheckBox.class);
    view2131886590 = view;
    // DebouncingOnClickListener ignores further clicks, on any debounced view, until the main
    // thread has finished the one already handled. This keeps a quick double tap from running a
    // handler twice in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckboxClickedSMS();
      }
    });
    view = finder.findRequiredView(source, R.id.cbIVR, "field 'cbIVR' and method 'onCheckboxClickedIVR'");
    target.cbIVR = finder.castView(view, R.id.cbIVR, "field 'cbIVR'", CheckBox.class);
    view2131886592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckboxClickedIVR();
      }
    });
    view = finder.findRequiredView(source, R.id.cbNot, "field 'cbNot' and method 'onCheckboxClickedNot'");
    target.cbNot = finder.castView(view, R.id.cbNot, "field 'cbNot'", CheckBox.class);
    view2131886594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckboxClickedNot();
      }
    });
    target.txtEpostaInfo = finder.findRequiredViewAsType(source, R.id.txtEpostaInfo, "field 'txtEpostaInfo'", TextView.class);
    view = finder.findRequiredView(source, R.id.cbEposta, "field 'cbEposta' and method 'onCheckboxClickedEposta'");
    target.cbEposta = finder.castView(view, R.id.cbEposta, "field 'cbEposta'", CheckBox.class);
    view2131886596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckboxClickedEposta();
      }
    });
    target.txtIvrUyari = finder.findRequiredViewAsType(source, R.id.txtIvrUyari, "field 'txtIvrUyari'", TextView.class);
    target.txtEpostaUyari = finder.findRequiredViewAsType(source, R.id.txtEpostaUyari, "field 'txtEpostaUyari'", TextView.class);
    target.txtSmsUyari = finder.findRequiredViewAsType(source, R.id.txtSmsUyari, "field 'txtSmsUyari'", TextView.class);
    // btnTercihKaydet is kept as a plain View, since only its click is used.
    view = finder.findRequiredView(source, R.id.btnTercihKaydet, "field 'btnTercihKaydet' and method 'onContinueClicked'");
    target.btnTercihKaydet = view;
    view2131886598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's cbEposta null check relies on these fields being cleared to tell that its
    // views are gone.
    target.txtInformationalPreference = null;
    target.cbSMS = null;
    target.cbIVR = null;
    target.cbNot = null;
    target.txtEpostaInfo = null;
    target.cbEposta = null;
    target.txtIvrUyari = null;
    target.txtEpostaUyari = null;
    target.txtSmsUyari = null;
    target.btnTercihKaydet = null;

    // Removing the listeners stops the views from calling back into the fragment after unbind.
    view2131886590.setOnClickListener(null);
    view2131886590 = null;
    view2131886592.setOnClickListener(null);
    view2131886592 = null;
    view2131886594.setOnClickListener(null);
    view2131886594 = null;
    view2131886596.setOnClickListener(null);
    view2131886596 = null;
    view2131886598.setOnClickListener(null);
    view2131886598 = null;

    this.target = null;
  }
}
