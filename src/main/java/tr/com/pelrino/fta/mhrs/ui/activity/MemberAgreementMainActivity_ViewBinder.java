/*
 * Creates a MemberAgreementMainActivity_ViewBinding for the given activity and view source, and
 * returns it as the Unbinder that later releases those bindings.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MemberAgreementMainActivity_ViewBinder implements ViewBinder<MemberAgreementMainActivity> {
    @Override public Unbinder bind(Finder finder, MemberAgreementMainActivity target, Object source) {
        return new MemberAgreementMainActivity_ViewBinding<>(target, finder, source);
    }
}
