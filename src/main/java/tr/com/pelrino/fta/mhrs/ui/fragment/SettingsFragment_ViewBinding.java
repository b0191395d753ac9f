/*
 * Wires a SettingsFragment to its layout: finds the spinner and seek bar, and finds the
 * notification switch once to store it and attach a checked-change listener that forwards to
 * onNotifStatusChange. unbind clears the fields and that listener, and a second call throws.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

// Generated code from Butter Knife. Do not modify!
public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
  protected T target;

  private View swNotifyView;

  public SettingsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.spLanguage = finder.findRequiredViewAsType(source, R.id.spLanguage, "field 'spLanguage'", Spinner.class);
    target.seekBar = finder.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    // findRequiredView then castView, so the same view object backs both the field and the
    // listener.
    view = finder.findRequiredView(source, R.id.swNotify, "field 'swNotify' and method 'onNotifStatusChange'");
    target.swNotify = finder.castView(view, R.id.swNotify, "field 'swNotify'", SwitchCompat.class);
    swNotifyView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
          // Fires on every change of checked state, including setChecked calls made by the
          // fragment itself.
          target.onNotifStatusChange(checked);
        }
      });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spLanguage = null;
    target.seekBar = null;
    target.swNotify = null;

    ((CompoundButton) swNotifyView).setOnCheckedChangeListener(null);
    swNotifyView = null;

    this.target = null;
  }
}
