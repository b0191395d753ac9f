/*
 * Connects FamilyTypeActivity to its layout. The constructor looks up the toolbar and three
 * buttons in source, stores them on the target's fields and attaches click listeners that call the
 * target's method of the same name. unbind reverses this, nulling each field and listener. The
 * target reference doubles as the state flag, so unbind may run only once.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class FamilyTypeActivity_ViewBinding<T extends FamilyTypeActivity> implements Unbinder {
    protected T target;
    /**
     * These three fields keep each button's view only so unbind can detach its listener.
     */
    private View view2131886407;
    private View view2131886408;
    private View view2131886409;

    /**
     * Every lookup here is required: an id missing from the layout fails at this point, with the
     * quoted description in the message, instead of leaving a field null.
     */
    public FamilyTypeActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.toolbarFamilyType = finder.findRequiredViewAsType(source, R.id.toolbarFamilyType, "field 'toolbarFamilyType'", Toolbar.class);
        View view = finder.findRequiredView(source, R.id.btnFamilyCheckupAppointment, "field 'btnFamilyCheckupAppointment' and method 'btnFamilyCheckupAppointment'");
        target.btnFamilyCheckupAppointment = finder.castView(view, R.id.btnFamilyCheckupAppointment, "field 'btnFamilyCheckupAppointment'", Button.class);
        this.view2131886408 = view;
        // The debouncing listener filters rapid repeat clicks, so a double tap doesn't run the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.btnFamilyCheckupAppointment();
            }
        });
        View view2 = finder.findRequiredView(source, R.id.btnFamilyNormalAppointment, "field 'btnFamilyNormalAppointment' and method 'btnFamilyNormalAppointment'");
        target.btnFamilyNormalAppointment = finder.castView(view2, R.id.btnFamilyNormalAppointment, "field 'btnFamilyNormalAppointment'", Button.class);
        this.view2131886407 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.btnFamilyNormalAppointment();
            }
        });
        View view3 = finder.findRequiredView(source, R.id.btnFamilyTaramaAppointment, "field 'btnFamilyTaramaAppointment' and method 'btnFamilyTaramaAppointment'");
        target.btnFamilyTaramaAppointment = finder.castView(view3, R.id.btnFamilyTaramaAppointment, "field 'btnFamilyTaramaAppointment'", Button.class);
        this.view2131886409 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.btnFamilyTaramaAppointment();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        T t = this.target;
        // A second unbind finds target already null and fails loudly instead of clearing again.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.toolbarFamilyType = null;
        t.btnFamilyCheckupAppointment = null;
        t.btnFamilyNormalAppointment = null;
        t.btnFamilyTaramaAppointment = null;
        // Listeners are detached because they capture target; leaving them set would keep the
        // activity reachable from its views.
        this.view2131886408.setOnClickListener(null);
        this.view2131886408 = null;
        this.view2131886407.setOnClickListener(null);
        this.view2131886407 = null;
        this.view2131886409.setOnClickListener(null);
        this.view2131886409 = null;
        this.target = null;
    }
}
