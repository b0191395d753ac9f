/*
 * Shows a membership agreement fetched from the server and decides where the user goes after
 * pressing the accept button. init requests the text with AuthCalls.gizlilikPolitikasiGetir and
 * fills five text views with indented paragraphs. acceptMemberMainAgreement reads the checkbox: if
 * it is checked, it first confirms through AuthCalls.gizlilikPolitikasiOnayla and routes only
 * after the user closes the result dialog; if it is unchecked, it routes at once. Routing reads
 * and writes the shared AuthUtils.userModel, meaning its verification flags, its three change
 * lists and its message fields. It then opens InfoListActivity, DogrulamaHatirlatmaActivity or
 * MainActivity.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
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
import tr.com.pelrino.fta.mhrs.util.DebugUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class MemberAgreementMainActivity  extends BaseActivity
{
    /**
     * Holds this activity. It is set in onCreate before init runs, because the network callbacks
     * use it for ApiResponseHandler and for starting activities.
     */
    private Context context;

    @BindView(R.id.btnAcceptMainMemberAgreement)
    Button btnAcceptMainMemberAgreement;
    private ProfileIdFragment profileIdFragment;
    @BindView(R.id.toolbar3)
    Toolbar toolbar3;
    @BindView(R.id.txtMemberAgreementDetailMain0)
    TextView txtMemberAgreementDetailMain0;
    @BindView(R.id.txtMemberAgreementDetailMain1)
    TextView txtMemberAgreementDetailMain1;
    @BindView(R.id.txtMemberAgreementDetailMain2)
    TextView txtMemberAgreementDetailMain2;
    @BindView(R.id.txtMemberAgreementDetailMain3)
    TextView txtMemberAgreementDetailMain3;
    @BindView(R.id.txtMemberAgreementDetailMain4)
    TextView txtMemberAgreementDetailMain4;
    @BindView(R.id.cbUyelikSozlesmesiMain)
    CheckBox cbUyelikSozlesmesiMain;
    @BindView(R.id.txtTermsOfAgreement2)
    TextView txtTermsOfAgreement2;
    @BindView(R.id.txtTermsOfAgreement3)
    TextView txtTermsOfAgreement3;

    private boolean showSnackbar = false;

    /**
     * The order matters. setContentView must come before ButterKnife.bind so the bound views
     * exist, and context must be set before init, whose callbacks use it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_agreement_main);

        ButterKnife.bind(this);
        context = this;

        // Marks the result as canceled up front; nothing in this class sets a different result
        // afterward.
        setResult(RESULT_CANCELED);


        init();
    }

    /**
     * Fills the views in order, from item 0 to item 4 of gizlilikPolitikasiArray, and the catch
     * stops at the first failure. For example, with only three items, views 0 to 2 get text,
     * get(3) throws, and views 3 and 4 keep whatever the layout gave them.
     */
    private  void init(){


        AuthCalls.gizlilikPolitikasiGetir(context, new Callback<BaseAPIResponse<GizlilikUyelikSozlesmesiResponse>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<GizlilikUyelikSozlesmesiResponse>> call, Response<BaseAPIResponse<GizlilikUyelikSozlesmesiResponse>> response) {

                ApiResponseHandler responseHandler = ApiResponseHandler.with(context);
                // Responses that isSuccessfulLite rejects leave all five views unchanged.
                if (responseHandler.isSuccessfulLite(response)) {

                    try {
                        // The margins are in pixels: the first line of each paragraph starts 80 px
                        // in and wrapped lines start 10 px in, which gives a hanging-indent look.
                        txtMemberAgreementDetailMain0.setText(createIndentedText(response.body().responseResult.result.gizlilikPolitikasiArray.get(0),80,10));
                        txtMemberAgreementDetailMain1.setText(createIndentedText(response.body().responseResult.result.gizlilikPolitikasiArray.get(1),80,10));
                        txtMemberAgreementDetailMain2.setText(createIndentedText(response.body().responseResult.result.gizlilikPolitikasiArray.get(2),80,10));
                        txtMemberAgreementDetailMain3.setText(createIndentedText(response.body().responseResult.result.gizlilikPolitikasiArray.get(3),80,10));
                        txtMemberAgreementDetailMain4.setText(createIndentedText(response.body().responseResult.result.gizlilikPolitikasiArray.get(4),80,10));

                    }catch (Exception e){
                    }

                }

            }

            // Wraps the text so that the first line and the following lines get their own left margins
            private SpannableString createIndentedText(String text, int marginFirst, int marginNext) {
                SpannableString result = new SpannableString(text);
                // The span covers the whole string, from 0 to text.length(), so every line of the
                // paragraph gets these margins.
                result.setSpan(new LeadingMarginSpan.Standard(marginFirst, marginNext), 0, text.length(), 0);
                return result;
            }

            // Network failures leave the views as laid out, with nothing shown to the user.
            @Override
            public void onFailure(Call<BaseAPIResponse<GizlilikUyelikSozlesmesiResponse>> call, Throwable t) {

            }
        });
    }

    /**
     * With the checkbox checked, routing waits for a successful server confirmation and then for
     * the dialog's OK button. With it unchecked, routing happens at once with no server call.
     */
    @OnClick(R.id.btnAcceptMainMemberAgreement)
    public void acceptMemberMainAgreement() {

        // Created before the branches so that both the immediate path and the dialog callback can
        // start MainActivity with it.
        Intent mainIntent = new Intent(MemberAgreementMainActivity.this, MainActivity.class);

        if (cbUyelikSozlesmesiMain.isChecked()) {

            try {
                // Sends the confirmation with the stored user token. Exceptions thrown while
                // issuing the call are logged, and nothing else happens.
                AuthCalls.gizlilikPolitikasiOnayla(context, AuthUtils.getUserToken(this), new Callback<BaseAPIResponse<Boolean>>() {
                    @Override
                    public void onResponse(Call<BaseAPIResponse<Boolean>> call, Response<BaseAPIResponse<Boolean>> response) {
                        ApiResponseHandler responseHandler = ApiResponseHandler.with(context);
                        if (responseHandler.isSuccessfulLite(response)) {

                            // An error message wins over an info message because it is assigned
                            // last. For example, infoList ["A"] and errorList ["B"] give "B". When
                            // both lists are empty, the dialog shows empty content.
                            String resultDescription = "";

                            if (response.body().infoList.size()>0){
                                resultDescription = response.body().infoList.get(0);
                            }

                            if (response.body().errorList.size()>0){
                                resultDescription = response.body().errorList.get(0);
                            }

                            // Not cancelable, so the routing below runs only when the user presses
                            // OK.
                            new MaterialDialog.Builder(MemberAgreementMainActivity.this)
                                    .title(R.string.dialog_title_info)
                                    .content(resultDescription)
                                    .cancelable(false)
                                    .positiveText(R.string.okay)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                // Both phone and email must be verified to reach the
                                                // info list or the main screen. Otherwise the
                                                // verification reminder opens.
                                                if (AuthUtils.userModel.cepTelDogrulandi && AuthUtils.userModel.ePostaDogrulandi)
                                                {
                                                    // If any of the three lists has entries, the info
                                                    // list screen takes precedence over the main screen.
                                                    // The flag is set to true before it opens.
                                                    if ((AuthUtils.userModel.cakismaModelList.size()) > 0 || (AuthUtils.userModel.lokasyonDegisikligiList.size()) > 0
                                                            || AuthUtils.userModel.randevuDegisikligiList.size() > 0)
                                                    {
                                                        AuthUtils.getUserModel().infoListEkranDurumu =true;
                                                        InfoListActivity.startInstance(MemberAgreementMainActivity.this,AuthUtils.userModel.cakismaModelList,AuthUtils.userModel.lokasyonDegisikligiList,AuthUtils.userModel.randevuDegisikligiList, null);
                                                    }
                                                    else {

                                                        // A non-empty talebeUygunRandevuBulunduMsg sends the
                                                        // user through talepEkraniGetir, which also resets
                                                        // talebUygunlukYonlendirme. An empty message opens
                                                        // MainActivity directly.
                                                        if (!AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg.equals("")){
                                                            talepEkraniGetir();
                                                        }
                                                        else{
                                                            // NEW_TASK with CLEAR_TASK empties the back stack,
                                                            // so pressing back from MainActivity does not return
                                                            // to this screen.
                                                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                            startActivityForResult(mainIntent, 1);
                                                        }
                                                    }
                                                }
                                                else {


                                                    // Records whether any of the three lists has entries
                                                    // before the reminder screen opens, so that state
                                                    // survives the detour.
                                                    if ((AuthUtils.userModel.cakismaModelList.size()) > 0 || (AuthUtils.userModel.lokasyonDegisikligiList.size()) > 0
                                                            || AuthUtils.userModel.randevuDegisikligiList.size() > 0)
                                                    {
                                                        AuthUtils.getUserModel().infoListEkranDurumu =true;
                                                    }
                                                    else {
                                                        AuthUtils.getUserModel().infoListEkranDurumu =false;
                                                    }

                                                    Intent intent = new Intent(context, DogrulamaHatirlatmaActivity.class);
                                                    context.startActivity(intent);
                                                }

                                        }
                                    })
                                    .build().show();

                        }
                    }

                    @Override
                    public void onFailure(Call<BaseAPIResponse<Boolean>> call, Throwable t) {

                    }
                });
            }catch (Exception ex){

                DebugUtils.LogException(ex);
            }
        }
        else
            {

            // Here the reminder opens only for an unverified contact that actually exists. For
            // example, telefon null with cepTelDogrulandi false does not count. The checked branch
            // above tests the flags alone.
            if ((!AuthUtils.userModel.cepTelDogrulandi && AuthUtils.userModel.telefon !=null) || (!AuthUtils.userModel.ePostaDogrulandi && AuthUtils.userModel.email!= null)){


                //Giriş yapıyorum ancak onaylamıyorum şeklindeki durumlar

                if ((AuthUtils.userModel.cakismaModelList.size()) > 0 || (AuthUtils.userModel.lokasyonDegisikligiList.size()) > 0
                        || AuthUtils.userModel.randevuDegisikligiList.size() > 0)
                {
                    AuthUtils.getUserModel().infoListEkranDurumu =true;
                }
                else {
                    AuthUtils.getUserModel().infoListEkranDurumu =false;
                }

                Intent intent = new Intent(context, DogrulamaHatirlatmaActivity.class);
                context.startActivity(intent);

            }
            else {

                // Uses the same routing as the verified case of the checked branch, but without
                // confirming with the server.
                if ((AuthUtils.userModel.cakismaModelList.size()) > 0 || (AuthUtils.userModel.lokasyonDegisikligiList.size()) > 0
                        || AuthUtils.userModel.randevuDegisikligiList.size() > 0) {

                    AuthUtils.getUserModel().infoListEkranDurumu = true;
                    InfoListActivity.startInstance(MemberAgreementMainActivity.this
                            , AuthUtils.userModel.cakismaModelList, AuthUtils.userModel.lokasyonDegisikligiList, AuthUtils.userModel.randevuDegisikligiList, null);
                } else {

                    if (!AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg.equals("")) {
                        talepEkraniGetir();
                    } else {
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivityForResult(mainIntent, 1);
                    }
                }
            }
        }
    }

    /**
     * Clears talebUygunlukYonlendirme on the shared user model before opening MainActivity with a
     * cleared task.
     */
    private void talepEkraniGetir(){

            AuthUtils.getUserModel().talebUygunlukYonlendirme = false;
            Intent mainIntent = new Intent(MemberAgreementMainActivity.this, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivityForResult(mainIntent, 1);

    }
}
