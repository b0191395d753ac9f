/*
 * Fills the note screen's toolbar, image list, title and note fields and add-image button from the
 * layout, and sends debounced add-image taps to addImageBtn. unbind clears those fields and the
 * listener. Only the first call to unbind succeeds; any later call throws.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class AppNoteActivity_ViewBinding<T extends AppNoteActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from the activity field so the listener can still be removed after
   * target.btnAddImage is nulled.
   */
  private View btnAddImageView;

  public AppNoteActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edtTitle = finder.findRequiredViewAsType(source, R.id.edtTitle, "field 'edtTitle'", EditText.class);
    target.edtNote = finder.findRequiredViewAsType(source, R.id.edtNote, "field 'edtNote'", TextInputEditText.class);
    // If the id is missing, findRequiredView throws, and the message names both the field and the
    // click method.
    View view = finder.findRequiredView(source, R.id.btnAddImage, "field 'btnAddImage' and method 'addImageBtn'");
    target.btnAddImage = view;
    btnAddImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addImageBtn();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recyclerView = null;
    target.edtTitle = null;
    target.edtNote = null;
    target.btnAddImage = null;

    btnAddImageView.setOnClickListener(null);
    btnAddImageView = null;

    this.target = null;
  }
}
