/*
 * Connects an AppDetailActivity's text, layout and button fields to the views found in source,
 * then disconnects them. The constructor resolves each id through the Finder and fills the
 * activity's fields. It attaches debounced click listeners to nine views that call activity
 * methods, and keeps private references to those nine. unbind clears the activity's fields,
 * detaches the nine listeners and then forgets the target, so it succeeds only once.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class AppDetailActivity_ViewBinding<T extends AppDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Private references to the nine clickable views. Two of them, btnClose and btnShare, have no
   * field on the activity, so this object is the only holder unbind can use to remove their
   * listeners.
   */
  private View viewContainer;

  private View viewBtnAddToCalendar;

  private View viewBtnAddNote;

  private View viewBtnAlarm;

  private View viewBtnMap;

  private View viewBtnCancel;

  private View viewBtnApprove;

  private View viewBtnClose;

  private View viewBtnShare;

  /**
   * Every lookup except txtHospitalName is required and throws IllegalStateException with the
   * quoted description if the id is absent, so the layout must contain all the other ids used
   * here.
   */
  public AppDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.txtHour = finder.findRequiredViewAsType(source, R.id.txtHour, "field 'txtHour'", TextView.class);
    target.txtDate = finder.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    // findOptionalViewAsType leaves the field null instead of throwing when the layout lacks
    // txtHospitalName, so activity code reading it must allow null.
    target.txtHospitalName = finder.findOptionalViewAsType(source, R.id.txtHospitalName, "field 'txtHospitalName'", TextView.class);
    target.txtClinicName = finder.findRequiredViewAsType(source, R.id.txtClinicName, "field 'txtClinicName'", TextView.class);
    target.txtDoctorName = finder.findRequiredViewAsType(source, R.id.txtDoctorName, "field 'txtDoctorName'", TextView.class);
    target.txtPatientName = finder.findRequiredViewAsType(source, R.id.txtPatientName, "field 'txtPatientName'", TextView.class);
    target.txtPolyclinicLocation = finder.findRequiredViewAsType(source, R.id.txtPolyclinicLocation, "field 'txtPolyclinicLocation'", TextView.class);
    // A tap on container calls btnClose, the same handler that the btnClose view bound further
    // down calls, so either view triggers it; the description therefore names both the field and
    // the method.
    view = finder.findRequiredView(source, R.id.container, "field 'container' and method 'btnClose'");
    target.container = view;
    viewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClose();
      }
    });
    // Like container, this view is stored as a plain View without castView, so any view type with
    // this id is accepted.
    view = finder.findRequiredView(source, R.id.btnAddToCalendar, "field 'btnAddToCalendar' and method 'btnAdToCalendar'");
    target.btnAddToCalendar = view;
    viewBtnAddToCalendar = view;
    // The debounced listener ignores a second click that arrives before it re-enables itself, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAdToCalendar();
      }
    });
    view = finder.findRequiredView(source, R.id.btnAddNote, "field 'btnAddNote' and method 'note'");
    // castView throws if the view with this id is not a TextView; the same check applies to
    // btnAlarm, btnMap, btnCancel and btnApprove below.
    target.btnAddNote = finder.castView(view, R.id.btnAddNote, "field 'btnAddNote'", TextView.class);
    viewBtnAddNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.note();
      }
    });
    // Plain fields without listeners are interleaved with the buttons. If a lookup throws partway
    // through, the fields and listeners set before it stay in place and no Unbinder is returned to
    // undo them.
    target.txtStatus = finder.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.txtAppointmentType = finder.findRequiredViewAsType(source, R.id.txtAppointmentType, "field 'txtAppointmentType'", TextView.class);
    view = finder.findRequiredView(source, R.id.btnAlarm, "field 'btnAlarm' and method 'setAlarm'");
    target.btnAlarm = finder.castView(view, R.id.btnAlarm, "field 'btnAlarm'", TextView.class);
    viewBtnAlarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAlarm();
      }
    });
    target.txtEkRandevu = finder.findRequiredViewAsType(source, R.id.txtEkRandevu, "field 'txtEkRandevu'", TextView.class);
    view = finder.findRequiredView(source, R.id.btnMap, "field 'btnMap' and method 'btnMap'");
    target.btnMap = finder.castView(view, R.id.btnMap, "field 'btnMap'", TextView.class);
    viewBtnMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMap();
      }
    });
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'cancel'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = finder.findRequiredView(source, R.id.btnApprove, "field 'btnApprove' and method 'approve'");
    target.btnApprove = finder.castView(view, R.id.btnApprove, "field 'btnApprove'", TextView.class);
    viewBtnApprove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.approve();
      }
    });
    // containerChange below is stored as an untyped View, while these two are cast to LinearLayout
    // and fail if the layout uses another type.
    target.locNotChangeLayout = finder.findRequiredViewAsType(source, R.id.locNotChangeLayout, "field 'locNotChangeLayout'", LinearLayout.class);
    target.locChangeLayout = finder.findRequiredViewAsType(source, R.id.locChangeLayout, "field 'locChangeLayout'", LinearLayout.class);
    target.txtNewPolyclinicName = finder.findRequiredViewAsType(source, R.id.txtNewPolyclinicName, "field 'txtNewPolyclinicName'", TextView.class);
    target.txtOldPolyclinicName = finder.findRequiredViewAsType(source, R.id.txtOldPolyclinicName, "field 'txtOldPolyclinicName'", TextView.class);
    target.containerChange = finder.findRequiredView(source, R.id.containerChange, "field 'containerChange'");
    target.oldLocTitle = finder.findRequiredViewAsType(source, R.id.oldLocTitle, "field 'oldLocTitle'", TextView.class);
    target.newLocTitle = finder.findRequiredViewAsType(source, R.id.newLocTitle, "field 'newLocTitle'", TextView.class);
    target.txtNewTime = finder.findRequiredViewAsType(source, R.id.txtNewTime, "field 'txtNewTime'", TextView.class);
    target.newTimeTitle = finder.findRequiredViewAsType(source, R.id.newTimeTitle, "field 'newTimeTitle'", TextView.class);
    // btnClose and btnShare are looked up only to attach listeners; their descriptions name just
    // the method, and the activity receives no field for them.
    view = finder.findRequiredView(source, R.id.btnClose, "method 'btnClose'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClose();
      }
    });
    view = finder.findRequiredView(source, R.id.btnShare, "method 'btnShare'");
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShare();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds this.target already null and throws instead of clearing twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All twenty-six activity fields are nulled, including txtHospitalName even when it was never
    // found, before the listeners are detached through the private references.
    target.txtHour = null;
    target.txtDate = null;
    target.txtHospitalName = null;
    target.txtClinicName = null;
    target.txtDoctorName = null;
    target.txtPatientName = null;
    target.txtPolyclinicLocation = null;
    target.container = null;
    target.btnAddToCalendar = null;
    target.btnAddNote = null;
    target.txtStatus = null;
    target.txtAppointmentType = null;
    target.btnAlarm = null;
    target.txtEkRandevu = null;
    target.btnMap = null;
    target.btnCancel = null;
    target.btnApprove = null;
    target.locNotChangeLayout = null;
    target.locChangeLayout = null;
    target.txtNewPolyclinicName = null;
    target.txtOldPolyclinicName = null;
    target.containerChange = null;
    target.oldLocTitle = null;
    target.newLocTitle = null;
    target.txtNewTime = null;
    target.newTimeTitle = null;

    // The container listener is removed separately from btnClose's, even though both call the same
    // activity method.
    viewContainer.setOnClickListener(null);
    viewContainer = null;
    viewBtnAddToCalendar.setOnClickListener(null);
    viewBtnAddToCalendar = null;
    viewBtnAddNote.setOnClickListener(null);
    viewBtnAddNote = null;
    viewBtnAlarm.setOnClickListener(null);
    viewBtnAlarm = null;
    viewBtnMap.setOnClickListener(null);
    viewBtnMap = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnApprove.setOnClickListener(null);
    viewBtnApprove = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;

    // Cleared last, so only a call made after this full cleanup will throw.
    this.target = null;
  }
}
