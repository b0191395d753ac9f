/*
 * Lets Butter Knife bind an AppNoteActivity by creating its AppNoteActivity_ViewBinding, which it
 * returns as the Unbinder used for cleanup later.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppNoteActivity_ViewBinder implements ViewBinder<AppNoteActivity> {
  @Override
  public Unbinder bind(Finder finder, AppNoteActivity target, Object source) {
    return new AppNoteActivity_ViewBinding<>(target, finder, source);
  }
}
