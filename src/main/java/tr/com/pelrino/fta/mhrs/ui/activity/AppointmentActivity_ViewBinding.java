/*
 * Connects the appointment screen's layout to its activity, filling each view field by resource
 * id. Three of the views get debounced click listeners that call openBottomSheet,
 * onCheckboxClickedEposta and onImageEkInfo. The constructor also copies the click_diminish_millis
 * integer resource into CLICK_DIMINISH_TIME, which is why it needs Resources. unbind nulls every
 * view field and removes the three listeners, but leaves CLICK_DIMINISH_TIME as it was. Only the
 * first call to unbind succeeds; any later call throws.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.content.res.Resources;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class AppointmentActivity_ViewBinding<T extends AppointmentActivity> implements Unbinder {
    protected T target;

    /**
     * These three views are kept so unbind can still remove their listeners after the typed
     * activity fields have been nulled.
     */
    private View containerHeaderView;
    private View cbEkAppointmentView;
    private View imageEkInfoView;

    public AppointmentActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
        this.target = target;

        target.appbarLayout = finder.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.contentFrame = finder.findRequiredViewAsType(source, R.id.contentFrame, "field 'contentFrame'", RelativeLayout.class);
        // The untyped view is kept for the listener, while castView gives the field its
        // RelativeLayout type and throws if the view is of another class.
        View view = finder.findRequiredView(source, R.id.containerHeader, "field 'containerHeader' and method 'openBottomSheet'");
        target.containerHeader = finder.castView(view, R.id.containerHeader, "field 'containerHeader'", RelativeLayout.class);
        containerHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openBottomSheet();
            }
        });
        target.containerEk = finder.findRequiredViewAsType(source, R.id.containerEk, "field 'containerEk'", RelativeLayout.class);
        target.citySearchView = finder.findRequiredViewAsType(source, R.id.citySearchView, "field 'citySearchView'", SearchView.class);
        target.progressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.bottomSheet = finder.findRequiredViewAsType(source, R.id.bottomSheet, "field 'bottomSheet'", NestedScrollView.class);
        target.bottomSheetEk = finder.findRequiredViewAsType(source, R.id.bottomSheetEk, "field 'bottomSheetEk'", NestedScrollView.class);
        target.txtSelectedCity = finder.findRequiredViewAsType(source, R.id.txtSelectedCity, "field 'txtSelectedCity'", TextView.class);
        target.containerEmptyList = finder.findRequiredView(source, R.id.containerEmptyList, "field 'containerEmptyList'");
        // Reuses the local view for the next clickable view; cbEkAppointmentView keeps this
        // reference for unbind.
        view = finder.findRequiredView(source, R.id.cbEkAppointment, "field 'cbEkAppointment' and method 'onCheckboxClickedEposta'");
        target.cbEkAppointment = finder.castView(view, R.id.cbEkAppointment, "field 'cbEkAppointment'", CheckBox.class);
        cbEkAppointmentView = view;
        // A CheckBox flips its checked state before calling its click listener, so
        // onCheckboxClickedEposta sees the new state.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCheckboxClickedEposta();
            }
        });
        // Same pattern: the untyped reference is kept for unbind, and the field gets the
        // ImageButton cast.
        view = finder.findRequiredView(source, R.id.imageEkInfo, "field 'imageEkInfo' and method 'onImageEkInfo'");
        target.imageEkInfo = finder.castView(view, R.id.imageEkInfo, "field 'imageEkInfo'", ImageButton.class);
        imageEkInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImageEkInfo();
            }
        });

        // Read once when binding; the activity keeps this value even after unbind.
        target.CLICK_DIMINISH_TIME = res.getInteger(R.integer.click_diminish_millis);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // this.target is null only after an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.appbarLayout = null;
        target.toolbar = null;
        target.recyclerView = null;
        target.contentFrame = null;
        target.containerHeader = null;
        target.containerEk = null;
        target.citySearchView = null;
        target.progressBar = null;
        target.bottomSheet = null;
        target.bottomSheetEk = null;
        target.txtSelectedCity = null;
        target.containerEmptyList = null;
        target.cbEkAppointment = null;
        target.imageEkInfo = null;

        // Listeners are removed through the views held here, because the matching activity fields
        // were nulled above.
        containerHeaderView.setOnClickListener(null);
        containerHeaderView = null;
        cbEkAppointmentView.setOnClickListener(null);
        cbEkAppointmentView = null;
        imageEkInfoView.setOnClickListener(null);
        imageEkInfoView = null;

        this.target = null;
    }
}
