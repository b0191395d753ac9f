/*
 * ButterKnife calls bind() here for a MemberAgreementActivity; it only builds a
 * MemberAgreementActivity_ViewBinding, which does the view lookups and is returned as the
 * Unbinder.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MemberAgreementActivity_ViewBinder implements ViewBinder<MemberAgreementActivity> {
  @Override
  public Unbinder bind(Finder finder, MemberAgreementActivity target, Object source) {
    return new MemberAgreementActivity_ViewBinding<>(target, finder, source);
  }
}
