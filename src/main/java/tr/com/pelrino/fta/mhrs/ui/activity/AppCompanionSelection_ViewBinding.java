/*
 * Wires AppCompanionSelection: the constructor looks up the three checkboxes by id and attaches
 * click listeners to the continue and reject buttons, which call finishCompanionSelection and
 * rejectCompanion. The buttons are kept in fields so unbind can detach their listeners and drop
 * every reference. unbind may run only once per binding.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class AppCompanionSelection_ViewBinding<T extends AppCompanionSelection> implements Unbinder {
  protected T target;

  private View view2131886360;

  private View view2131886361;

  public AppCompanionSelection_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the id is missing from the
    // layout or the view is not a CheckBox.
    target.cbAge = finder.findRequiredViewAsType(source, R.id.cbAge, "field 'cbAge'", CheckBox.class);
    target.cbDisabled = finder.findRequiredViewAsType(source, R.id.cbDisabled, "field 'cbDisabled'", CheckBox.class);
    target.cbAlone = finder.findRequiredViewAsType(source, R.id.cbAlone, "field 'cbAlone'", CheckBox.class);
    view2131886360 = finder.findRequiredView(source, R.id.btnContinue, "method 'finishCompanionSelection'");
    // DebouncingOnClickListener ignores further clicks posted in the same frame as one already
    // handled.
    view2131886360.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.finishCompanionSelection();
      }
    });
    view2131886361 = finder.findRequiredView(source, R.id.btnReject, "method 'rejectCompanion'");
    view2131886361.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.rejectCompanion();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call throws here rather than touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cbAge = null;
    target.cbDisabled = null;
    target.cbAlone = null;

    view2131886360.setOnClickListener(null);
    view2131886360 = null;
    view2131886361.setOnClickListener(null);
    view2131886361 = null;

    this.target = null;
  }
}
