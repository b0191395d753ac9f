/*
 * Binds FamilyTypeKurumActivity's layout. The checkup and tarama rows are stored on the target's
 * fields and get click listeners. The normal-appointment row and the cancel button only get
 * listeners, since the activity holds no fields for them. unbind nulls the two fields, detaches
 * all four listeners and clears target, which makes a second call fail.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class FamilyTypeKurumActivity_ViewBinding<T extends FamilyTypeKurumActivity> implements Unbinder {
    protected T target;
    /**
     * The four view fields hold each clickable view only so unbind can remove its listener.
     */
    private View view2131886402;
    private View view2131886403;
    private View view2131886404;
    private View view2131886405;

    public FamilyTypeKurumActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        View view = finder.findRequiredView(source, R.id.familyTaramaAppointment, "field 'familyTaramaAppointment' and method 'btnFamilyKurumTaramaAppointment'");
        target.familyTaramaAppointment = finder.castView(view, R.id.familyTaramaAppointment, "field 'familyTaramaAppointment'", LinearLayout.class);
        this.view2131886404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.btnFamilyKurumTaramaAppointment();
            }
        });
        View view2 = finder.findRequiredView(source, R.id.familyCheckupAppointment, "field 'familyCheckupAppointment' and method 'btnFamilyKurumCheckupAppointment'");
        target.familyCheckupAppointment = finder.castView(view2, R.id.familyCheckupAppointment, "field 'familyCheckupAppointment'", LinearLayout.class);
        this.view2131886403 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.btnFamilyKurumCheckupAppointment();
            }
        });
        // No field is assigned for this row; the view is kept here just so its listener can be
        // detached on unbind.
        View view3 = finder.findRequiredView(source, R.id.familyNormalAppointment, "method 'btnFamilyKurumNormalAppointment'");
        this.view2131886402 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.btnFamilyKurumNormalAppointment();
            }
        });
        View view4 = finder.findRequiredView(source, R.id.cancelFabFamily, "method 'cancelFabFamily'");
        this.view2131886405 = view4;
        // Debounced like the others, so rapid repeat taps are filtered before they reach
        // cancelFabFamily.
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.cancelFabFamily();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        T t = this.target;
        // Thrown on a repeat call, because target is cleared at the end of the first call.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.familyTaramaAppointment = null;
        t.familyCheckupAppointment = null;
        // All four views are released, including the two the activity never keeps in fields.
        this.view2131886404.setOnClickListener(null);
        this.view2131886404 = null;
        this.view2131886403.setOnClickListener(null);
        this.view2131886403 = null;
        this.view2131886402.setOnClickListener(null);
        this.view2131886402 = null;
        this.view2131886405.setOnClickListener(null);
        this.view2131886405 = null;
        this.target = null;
    }
}
