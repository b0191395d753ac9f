/*
 * Binds each view field of MemberAgreementMainActivity by its resource id from the given source,
 * and routes accept-button clicks to acceptMemberMainAgreement. unbind undoes this by setting
 * every bound field to null and detaching the click listener. The constructor binds once, and a
 * second unbind throws.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class MemberAgreementMainActivity_ViewBinding<T extends MemberAgreementMainActivity>
        implements Unbinder {
    protected T target;

    /**
     * Keeps the accept button view so unbind can remove the click listener it attached.
     */
    private View view2131886467;

    public MemberAgreementMainActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;


        // Required lookups throw if a view is missing from the layout or has an incompatible type,
        // so a layout mismatch fails at bind time and not later as a null field.
        target.toolbar3 = finder.findRequiredViewAsType(source, R.id.toolbar3, "field 'toolbar3'", Toolbar.class);
        target.txtMemberAgreementDetailMain0 = finder.findRequiredViewAsType(source, R.id.txtMemberAgreementDetailMain0, "field 'txtMemberAgreementDetailMain0'", TextView.class);
        target.txtMemberAgreementDetailMain1 = finder.findRequiredViewAsType(source, R.id.txtMemberAgreementDetailMain1, "field 'txtMemberAgreementDetailMain1'", TextView.class);
        target.txtMemberAgreementDetailMain2 = finder.findRequiredViewAsType(source, R.id.txtMemberAgreementDetailMain2, "field 'txtMemberAgreementDetailMain2'", TextView.class);
        target.txtMemberAgreementDetailMain3 = finder.findRequiredViewAsType(source, R.id.txtMemberAgreementDetailMain3, "field 'txtMemberAgreementDetailMain3'", TextView.class);
        target.txtMemberAgreementDetailMain4 = finder.findRequiredViewAsType(source, R.id.txtMemberAgreementDetailMain4, "field 'txtMemberAgreementDetailMain4'", TextView.class);

        // A single lookup serves both the button field and the click wiring, and the description
        // names both for the error message.
        view2131886467 = finder.findRequiredView(source, R.id.btnAcceptMainMemberAgreement, "field 'btnAcceptMainMemberAgreement' and method 'acceptMemberMainAgreement'");
        target.btnAcceptMainMemberAgreement = finder.castView(view2131886467, R.id.btnAcceptMainMemberAgreement, "field 'btnAcceptMainMemberAgreement'", Button.class);
        // The debouncing listener suppresses a second click that arrives in quick succession, so a
        // double tap does not start the confirmation call twice.
        view2131886467.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.acceptMemberMainAgreement();
            }
        });

        target.cbUyelikSozlesmesiMain = finder.findRequiredViewAsType(source, R.id.cbUyelikSozlesmesiMain, "field 'cbUyelikSozlesmesiMain'", CheckBox.class);
        target.txtTermsOfAgreement2 = finder.findRequiredViewAsType(source, R.id.txtTermsOfAgreement2,"field 'txtTermsOfAgreement2'",TextView.class);
        target.txtTermsOfAgreement3 = finder.findRequiredViewAsType(source, R.id.txtTermsOfAgreement3,"field 'txtTermsOfAgreement3'",TextView.class);


    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of the first unbind, so calling it again fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar3 = null;
        target.txtMemberAgreementDetailMain0 = null;
        target.txtMemberAgreementDetailMain1 = null;
        target.txtMemberAgreementDetailMain2 = null;
        target.txtMemberAgreementDetailMain3 = null;
        target.txtMemberAgreementDetailMain4 = null;
        target.btnAcceptMainMemberAgreement = null;
        target.cbUyelikSozlesmesiMain = null;
        target.txtTermsOfAgreement2= null;
        target.txtTermsOfAgreement3= null;

        // Detaching the listener drops the anonymous class's reference to the activity along with
        // the button.
        view2131886467.setOnClickListener(null);
        view2131886467 = null;

        this.target = null;
    }
}
