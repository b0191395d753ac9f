/*
 * Connects MainActivity's views to its fields and click handlers, and later undoes that wiring.
 * The constructor looks up each view by resource id in source through the Finder and, where a
 * field needs a specific type, checks that type. It stores the view on the target and, for
 * clickable views, attaches a DebouncingOnClickListener that forwards to a method on the target;
 * those clickable views are also kept in this class's private fields. unbind() clears the target's
 * fields, detaches every stored listener and drops the target, so it works once per binding and a
 * second call throws IllegalStateException.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

/**
 * Because T is bounded by MainActivity, the same binding accepts MainActivity or any subclass of
 * it, and every field and handler it touches must be reachable on that type.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Held from construction until unbind(); a null value is what unbind() checks to detect bindings
   * that were already cleared.
   */
  protected T target;

  /**
   * Each private View field keeps a clickable view so unbind() can remove its listener. For
   * searchCard, btnNavHeaderMenu, navigationHeader, cancelFab, cancelFabFamily, hospitalLayout,
   * sectionLayout, dateLayout, generalLayout and familyNormalAppointment, the target gets no
   * field, so these fields are the only references kept to those views.
   */
  private View viewFamilyTaramaAppointment;

  private View viewFamilyCheckupAppointment;

  private View viewSearchCard;

  private View viewBtnNavHeaderMenu;

  private View viewNavigationHeader;

  private View viewCancelFab;

  private View viewCancelFabFamily;

  private View viewHospitalLayout;

  private View viewSectionLayout;

  private View viewDateLayout;

  private View viewGeneralLayout;

  private View viewFamilyNormalAppointment;

  /**
   * Each findRequired call fails with ButterKnife's IllegalStateException when the id is absent
   * from source, and the quoted description names the field or method in that error. A layout
   * change that removes any of these ids therefore breaks binding at startup rather than leaving a
   * null field.
   */
  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Scratch variable reused for each clickable lookup; every value is copied into its own
    // private field right away, before the next lookup overwrites it.
    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtAvatar = finder.findRequiredViewAsType(source, R.id.txtAvatar, "field 'txtAvatar'", TextView.class);
    target.txtUsername = finder.findRequiredViewAsType(source, R.id.txtUsername, "field 'txtUsername'", TextView.class);
    target.txtTcNo = finder.findRequiredViewAsType(source, R.id.txtTcNo, "field 'txtTcNo'", TextView.class);
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.navImgBackground = finder.findRequiredViewAsType(source, R.id.imgBackground, "field 'navImgBackground'", ImageView.class);
    target.searchView = finder.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.appbarLayout = finder.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = finder.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // This view is both a field and a click target, so it is first found untyped. castView then
    // checks that it is a LinearLayout before it is assigned, and the same View object is kept for
    // unbind().
    view = finder.findRequiredView(source, R.id.familyTaramaAppointment, "field 'familyTaramaAppointment' and method 'onFamilyTaramaAppointmentClick'");
    target.familyTaramaAppointment = finder.castView(view, R.id.familyTaramaAppointment, "field 'familyTaramaAppointment'", LinearLayout.class);
    viewFamilyTaramaAppointment = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap reaches onFamilyTaramaAppointmentClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFamilyTaramaAppointmentClick();
      }
    });
    view = finder.findRequiredView(source, R.id.familyCheckupAppointment, "field 'familyCheckupAppointment' and method 'onFamilyCheckupAppointmentClick'");
    target.familyCheckupAppointment = finder.castView(view, R.id.familyCheckupAppointment, "field 'familyCheckupAppointment'", LinearLayout.class);
    viewFamilyCheckupAppointment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFamilyCheckupAppointmentClick();
      }
    });
    target.txtFamilyDoctor = finder.findRequiredViewAsType(source, R.id.txtFamilyDoctor, "field 'txtFamilyDoctor'", TextView.class);
    target.txtFamilyHospital = finder.findRequiredViewAsType(source, R.id.txtFamilyHospital, "field 'txtFamilyHospital'", TextView.class);
    target.imgMainYetkilendirilmis = finder.findRequiredViewAsType(source, R.id.imgMainYetkilendirilmis, "field 'imgMainYetkilendirilmis'", ImageButton.class);
    target.optionsLayout = finder.findRequiredViewAsType(source, R.id.optionsLayout, "field 'optionsLayout'", FrameLayout.class);
    target.optionsLayoutFamily = finder.findRequiredViewAsType(source, R.id.optionsLayoutFamily, "field 'optionsLayoutFamily'", FrameLayout.class);
    // searchCard is bound only to a method, so no cast is done and the target never receives this
    // view.
    view = finder.findRequiredView(source, R.id.searchCard, "method 'openSearch'");
    viewSearchCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.btnNavHeaderMenu, "method 'openProfileMenu'");
    viewBtnNavHeaderMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // openProfileMenu is the only handler here that is passed the clicked view, which is the
        // btnNavHeaderMenu view; every other handler takes no arguments.
        target.openProfileMenu(v);
      }
    });
    view = finder.findRequiredView(source, R.id.navigationHeader, "method 'onProfileClick'");
    viewNavigationHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cancelFab, "method 'cancelReveal'");
    viewCancelFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelReveal();
      }
    });
    view = finder.findRequiredView(source, R.id.cancelFabFamily, "method 'cancelRevealFamily'");
    viewCancelFabFamily = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelRevealFamily();
      }
    });
    view = finder.findRequiredView(source, R.id.hospitalLayout, "method 'onHospitalClick'");
    viewHospitalLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHospitalClick();
      }
    });
    view = finder.findRequiredView(source, R.id.sectionLayout, "method 'onSectionClick'");
    viewSectionLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSectionClick();
      }
    });
    view = finder.findRequiredView(source, R.id.dateLayout, "method 'onDateClick'");
    viewDateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDateClick();
      }
    });
    view = finder.findRequiredView(source, R.id.generalLayout, "method 'onGeneralClick'");
    viewGeneralLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGeneralClick();
      }
    });
    view = finder.findRequiredView(source, R.id.familyNormalAppointment, "method 'onFamilyNormalAppointmentClick'");
    viewFamilyNormalAppointment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFamilyNormalAppointmentClick();
      }
    });
  }

  /**
   * Must be called once, after the constructor; it releases the references the constructor created
   * so that the activity and its views can be collected.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // This fails fast on a second call, before the listener fields, which are already null by
    // then, would throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's view fields drops the activity's hold on the view hierarchy, even if
    // the activity object itself lives on.
    target.toolbar = null;
    target.txtAvatar = null;
    target.txtUsername = null;
    target.txtTcNo = null;
    target.txtTitle = null;
    target.recyclerView = null;
    target.navImgBackground = null;
    target.searchView = null;
    target.appbarLayout = null;
    target.collapsingToolbarLayout = null;
    target.familyTaramaAppointment = null;
    target.familyCheckupAppointment = null;
    target.txtFamilyDoctor = null;
    target.txtFamilyHospital = null;
    target.imgMainYetkilendirilmis = null;
    target.optionsLayout = null;
    target.optionsLayoutFamily = null;

    // Each anonymous listener captures target, so removing it breaks the chain from the view back
    // to the activity before the field itself is cleared.
    viewFamilyTaramaAppointment.setOnClickListener(null);
    viewFamilyTaramaAppointment = null;
    viewFamilyCheckupAppointment.setOnClickListener(null);
    viewFamilyCheckupAppointment = null;
    viewSearchCard.setOnClickListener(null);
    viewSearchCard = null;
    viewBtnNavHeaderMenu.setOnClickListener(null);
    viewBtnNavHeaderMenu = null;
    viewNavigationHeader.setOnClickListener(null);
    viewNavigationHeader = null;
    viewCancelFab.setOnClickListener(null);
    viewCancelFab = null;
    viewCancelFabFamily.setOnClickListener(null);
    viewCancelFabFamily = null;
    viewHospitalLayout.setOnClickListener(null);
    viewHospitalLayout = null;
    viewSectionLayout.setOnClickListener(null);
    viewSectionLayout = null;
    viewDateLayout.setOnClickListener(null);
    viewDateLayout = null;
    viewGeneralLayout.setOnClickListener(null);
    viewGeneralLayout = null;
    viewFamilyNormalAppointment.setOnClickListener(null);
    viewFamilyNormalAppointment = null;

    // Done last, so that a failure part way through still leaves the binding counted as active.
    this.target = null;
  }
}
