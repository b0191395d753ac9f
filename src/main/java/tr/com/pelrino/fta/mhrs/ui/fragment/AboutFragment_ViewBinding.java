/*
 * Wires AboutFragment to its inflated layout. The constructor looks up the version text and logo
 * views into the fragment's fields, then attaches click listeners to the three buttons that call
 * giveFeedback, openGooglePlay and shareApp. It keeps the button views so that unbind can detach
 * those listeners, clear the fragment's fields and drop its own target.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class AboutFragment_ViewBinding<T extends AboutFragment> implements Unbinder {
  protected T target;

  private View viewBtnFeedback;

  private View viewBtnRateApp;

  private View viewBtnShareApp;

  public AboutFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.txtVersion = finder.findRequiredViewAsType(source, R.id.txtVersion, "field 'txtVersion'", TextView.class);
    target.imgLogo = finder.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    // findRequiredView throws if the id is missing from the layout, and the message names the
    // method that needed it.
    view = finder.findRequiredView(source, R.id.btnFeedback, "method 'giveFeedback'");
    viewBtnFeedback = view;
    // The debouncing listener filters out rapid repeat taps, so one burst of clicks does not start
    // the same screen or chooser twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.giveFeedback();
      }
    });
    view = finder.findRequiredView(source, R.id.btnRateApp, "method 'openGooglePlay'");
    viewBtnRateApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openGooglePlay();
      }
    });
    view = finder.findRequiredView(source, R.id.btnShareApp, "method 'shareApp'");
    viewBtnShareApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.shareApp();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call fails
    // at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtVersion = null;
    target.imgLogo = null;

    // Detaching the listeners drops the anonymous classes' references to the fragment, so the
    // buttons no longer hold it.
    viewBtnFeedback.setOnClickListener(null);
    viewBtnFeedback = null;
    viewBtnRateApp.setOnClickListener(null);
    viewBtnRateApp = null;
    viewBtnShareApp.setOnClickListener(null);
    viewBtnShareApp = null;

    this.target = null;
  }
}
