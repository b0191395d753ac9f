/*
 * Attaches a DateSelectionActivity to its layout: it looks up the calendar and the two date labels
 * into the activity's fields, and connects the done and close buttons to doneSelecting and
 * closeWindow. Clicks go through DebouncingOnClickListener, which drops a rapid repeat tap. The
 * required lookups make binding fail when an id is missing from the layout. unbind reverses all of
 * this, nulling the fields, detaching both listeners and dropping the target, and a second unbind
 * throws IllegalStateException.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.squareup.timessquare.CalendarPickerView;

import tr.com.pelrino.fta.mhrs.R;

public class DateSelectionActivity_ViewBinding<T extends DateSelectionActivity> implements Unbinder {

  protected T target;

  /**
   * Button views are kept so unbind can remove their click listeners.
   */
  private View view2131886362;
  private View view2131886297;

  public DateSelectionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.calendarView = finder.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarPickerView.class);
    target.txtStartDate = finder.findRequiredViewAsType(source, R.id.txtStartDate, "field 'txtStartDate'", TextView.class);
    target.txtEndDate = finder.findRequiredViewAsType(source, R.id.txtEndDate, "field 'txtEndDate'", TextView.class);

    view2131886362 = finder.findRequiredView(source, R.id.btnDone, "method 'doneSelecting'");
    view2131886362.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {

        target.doneSelecting();
      }
    });

    view2131886297 = finder.findRequiredView(source, R.id.btnClose, "method 'closeWindow'");
    view2131886297.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {

        target.closeWindow();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.calendarView = null;
    target.txtStartDate = null;
    target.txtEndDate = null;

    view2131886362.setOnClickListener(null);
    view2131886362 = null;
    view2131886297.setOnClickListener(null);
    view2131886297 = null;

    this.target = null;
  }
}
