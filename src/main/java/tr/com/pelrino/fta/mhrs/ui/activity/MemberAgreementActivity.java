/*
 * Screen that shows membership agreement text in five paragraphs and lets the user accept it.
 * onCreate binds the views, sets RESULT_CANCELED as the default result and sets up the toolbar,
 * then init() requests the text through AuthCalls.gizlilikPolitikasiGetir. On a successful
 * response, items 0 to 4 of the returned array fill the five TextViews, each with its own
 * first-line indent. Pressing accept shows a progress dialog that cannot be cancelled and then
 * calls closeActivity(). onDestroy dismisses that dialog if it is still showing.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.AuthCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.GizlilikUyelikSozlesmesiResponse;
import tr.com.pelrino.fta.mhrs.ui.fragment.ProfileIdFragment;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;
import tr.com.pelrino.fta.mhrs.util.DebugUtils;

public class MemberAgreementActivity extends BaseActivity {

    @BindView(R.id.toolbar2)
    Toolbar toolbar2;

    @BindView(R.id.txtMemberAgreementDetail0)
    TextView txtMemberAgreementDetail0;
    @BindView(R.id.txtMemberAgreementDetail1)
    TextView txtMemberAgreementDetail1;
    @BindView(R.id.txtMemberAgreementDetail2)
    TextView txtMemberAgreementDetail2;
    @BindView(R.id.txtMemberAgreementDetail3)
    TextView txtMemberAgreementDetail3;
    @BindView(R.id.txtMemberAgreementDetail4)
    TextView txtMemberAgreementDetail4;

    @BindView(R.id.btnAcceptMemberAgreement)
    Button btnAcceptMemberAgreement;

    private Context context;
    private boolean showSnackbar = false;

    private ProfileIdFragment profileIdFragment;

    /**
     * Null until accept is pressed; kept so onDestroy can dismiss it.
     */
    private MaterialDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_agreement);
        // Must follow setContentView, because the views are looked up in the layout just inflated.
        ButterKnife.bind(this);

        // Inside the anonymous Callback, this would refer to the callback, so the activity is kept
        // here for ApiResponseHandler and AuthCalls.
        context = MemberAgreementActivity.this;

        // Default outcome: a caller waiting for a result sees RESULT_CANCELED unless a later
        // setResult replaces it, as when the user leaves with back.
        setResult(RESULT_CANCELED);

        CommonUtils.setupToolbar(this, toolbar2);
        getSupportActionBar().setTitle(R.string.hint_uyelik_sozlesmesi_tittle);

        init();
    }

    private void init() {

        Callback<BaseAPIResponse<GizlilikUyelikSozlesmesiResponse>> callback = new Callback<BaseAPIResponse<GizlilikUyelikSozlesmesiResponse>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<GizlilikUyelikSozlesmesiResponse>> call, Response<BaseAPIResponse<GizlilikUyelikSozlesmesiResponse>> response) {
                if (ApiResponseHandler.with(context).isSuccessfulLite(response)) {
                    // Any failure while reading the nested body is caught here, such as an array
                    // with fewer than five items, where get throws IndexOutOfBoundsException. The
                    // TextViews filled before the failure keep their new text.
                    try {
                        //for each and every index we are making an indent
                        txtMemberAgreementDetail0.setText(createIndentedText(response.body().responseResult.result.gizlilikPolitikasiArray.get(0), 80, 10));
                        txtMemberAgreementDetail1.setText(createIndentedText(response.body().responseResult.result.gizlilikPolitikasiArray.get(1), 80, 10));
                        txtMemberAgreementDetail2.setText(createIndentedText(response.body().responseResult.result.gizlilikPolitikasiArray.get(2), 80, 10));
                        txtMemberAgreementDetail3.setText(createIndentedText(response.body().responseResult.result.gizlilikPolitikasiArray.get(3), 80, 10));
                        txtMemberAgreementDetail4.setText(createIndentedText(response.body().responseResult.result.gizlilikPolitikasiArray.get(4), 80, 10));
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<GizlilikUyelikSozlesmesiResponse>> call, Throwable t) {
            }

            //converts string to string with indentation
            private SpannableString createIndentedText(String text, int marginFirstLine, int marginNextLines) {
                SpannableString result = new SpannableString(text);
                // The span runs from 0 to text.length(), so the indent applies to the whole
                // paragraph; the flags value 0 is the plain default.
                result.setSpan(new LeadingMarginSpan.Standard(marginFirstLine, marginNextLines), 0, text.length(), 0);
                return result;
            }
        };

        //set policy text
        AuthCalls.gizlilikPolitikasiGetir(context, callback);
    }

    /**
     * Wired to btnAcceptMemberAgreement through the binding's debounced listener. The dialog uses
     * progress(true, 0), which makes it an indeterminate spinner, and cancelable(false) keeps the
     * user from closing it. Any exception is logged through DebugUtils rather than passed on.
     */
    @OnClick(R.id.btnAcceptMemberAgreement)
    public void acceptMemberAgreement() {

        try {
            progressDialog = new MaterialDialog.Builder(this)
                    .title(R.string.progress_dialog_updating_title)
                    .content(R.string.please_wait)
                    .progress(true, 0)
                    .cancelable(false)
                    .progressIndeterminateStyle(true)
                    .show();

            closeActivity();
        } catch (Exception e) {
            DebugUtils.LogException(e);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog's window from staying attached to an
        // activity that is being destroyed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }


}
