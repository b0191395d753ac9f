/*
 * Shows the signed-in user's identity and contact details and lets them verify their email and
 * mobile number or open the edit screens. Every method reads or writes the one user model held by
 * AuthUtils, so values written by updateIdInfo or the email-list callback are what init and the
 * approve actions see afterwards. onCreateView binds the views and sets host, then starts the
 * email-list request and fills the views at once; when the request returns it stores the email
 * type and runs init again. updateIdInfo takes a fresh profile response from a caller, copies it
 * into the model and repaints with an intro animation. Verification and edit results go back to
 * host, which must be a ProfileActivity.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.AuthCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.EpostaListModel;
import tr.com.pelrino.fta.mhrs.data.model.UserInfoModel;
import tr.com.pelrino.fta.mhrs.data.model.UserResponseModel;
import tr.com.pelrino.fta.mhrs.data.model.ValidTimeResponse;
import tr.com.pelrino.fta.mhrs.ui.activity.AuthCodeValidatorActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.EpostaListActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.ProfileActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.ProfileEditInfoActivity;
import tr.com.pelrino.fta.mhrs.util.AnimUtils;
import tr.com.pelrino.fta.mhrs.util.BaseResponseUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class ProfileIdFragment extends BaseFragment {

    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtSurname)
    TextView txtSurname;
    @BindView(R.id.txtBirthPlace)
    TextView txtBirthPlace;
    @BindView(R.id.txtBirthDate)
    TextView txtBirthDate;
    @BindView(R.id.txtMotherName)
    TextView txtMotherName;
    @BindView(R.id.txtFatherName)
    TextView txtFatherName;
    @BindView(R.id.txtEmail)
    TextView txtEmail;
    @BindView(R.id.txtPhone)
    TextView txtPhone;
    @BindView(R.id.btnApproveEmail)
    TextView btnApproveEmail;
    @BindView(R.id.btnApprovePhone)
    TextView btnApprovePhone;
    @BindView(R.id.txtStaticPhone)
    TextView txtStaticPhone;
    @BindView(R.id.action_email_edit)
    ImageButton action_email_edit;

    /**
     * Set once in onCreateView by casting the activity. It is the Context for dialogs, colours and
     * every AuthCalls request, so it must be set before loadEpostaList runs.
     */
    private ProfileActivity host;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, which nulls every bound view
     * field.
     */
    private Unbinder unbinder;
    @BindView(R.id.txtEmailType)
    TextView txtEmailType;
    @BindView(R.id.txtEmailDurumAciklamasi)
    TextView txtEmailDurumAciklamasi;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_profile_id, container, false);
        // Binding has to come before init, since init dereferences every bound field.
        unbinder = ButterKnife.bind(this, view);
        host = (ProfileActivity) getActivity();
        // The request is asynchronous, so init below runs first with whatever ePostaTipi the model
        // already holds. The callback runs init a second time once the type arrives.
        loadEpostaList();
        init();
        return view;
    }

    /**
     * Fills every view from the shared model and does nothing else, so it can be re-run safely
     * from the email-list callback.
     */
    private void init() {
        txtName.setText(AuthUtils.getUserModel().ad);
        txtSurname.setText(AuthUtils.getUserModel().soyad);
        txtBirthPlace.setText(AuthUtils.getUserModel().dogumYeri);
        txtBirthDate.setText(AuthUtils.getUserModel().dogumTarihi);
        txtMotherName.setText(AuthUtils.getUserModel().anneAdi);
        txtFatherName.setText(AuthUtils.getUserModel().babaAdi);
        txtEmail.setText(AuthUtils.getUserModel().email);
        txtEmailType.setText(AuthUtils.getUserModel().ePostaTipi);
        txtPhone.setText(AuthUtils.getUserModel().telefon);
        txtStaticPhone.setText(AuthUtils.getUserModel().sabitTelefon);

        // Status "2" shows the email-disabled notice. Any other value, including null, hides it
        // and sets its height to 0, because INVISIBLE on its own would still take up room.
        if(AuthUtils.getUserModel().ePostaDurum != null){
            if(AuthUtils.getUserModel().ePostaDurum.equals("2")){
                txtEmailDurumAciklamasi.setVisibility(View.VISIBLE);
                txtEmailDurumAciklamasi.setText(R.string.eposta_kullanima_kapatilmis);
            }else{
                txtEmailDurumAciklamasi.setVisibility(View.INVISIBLE);
                txtEmailDurumAciklamasi.setHeight(0);
            }
        }else{
            txtEmailDurumAciklamasi.setVisibility(View.INVISIBLE);
            txtEmailDurumAciklamasi.setHeight(0);
        }

        // A missing phone or email hides its approve button but leaves the space. updateIdInfo
        // uses GONE instead.
        if (AuthUtils.userModel.telefon == null)
            btnApprovePhone.setVisibility(View.INVISIBLE);

        if (AuthUtils.userModel.email == null)
            btnApproveEmail.setVisibility(View.INVISIBLE);

        // Only the verified state is styled here, with the button disabled, accent colour, green
        // outline and "approved" text. An unverified button keeps the styling it already has.
        if (AuthUtils.getUserModel().ePostaDogrulandi) {
            btnApproveEmail.setEnabled(false);
            btnApproveEmail.setTextColor(ContextCompat.getColor(host, R.color.colorAccent));
            btnApproveEmail.setBackgroundResource(R.drawable.rectangle_empty_rounded_green);
            btnApproveEmail.setText(R.string.approved);
        }

        if (AuthUtils.getUserModel().cepTelDogrulandi) {
            btnApprovePhone.setEnabled(false);
            btnApprovePhone.setTextColor(ContextCompat.getColor(host, R.color.colorAccent));
            btnApprovePhone.setBackgroundResource(R.drawable.rectangle_empty_rounded_green);
            btnApprovePhone.setText(R.string.approved);
        }
    }

    /**
     * Returns early when the response has no user or the fragment is no longer added, since the
     * views may already be unbound. idInfo itself must not be null. The copy into the shared model
     * comes before the view updates, so later init runs and approve calls use the new values.
     */
    public void updateIdInfo(UserResponseModel idInfo) {
        UserInfoModel hasta = idInfo.user;
        if (hasta == null || !isAdded()) {
            return;
        }

        AuthUtils.getUserModel().ad = hasta.hasta_Adi;
        AuthUtils.getUserModel().soyad = hasta.hasta_Soyadi;
        AuthUtils.getUserModel().anneAdi = hasta.hasta_AnneAdi;
        AuthUtils.getUserModel().babaAdi = hasta.hasta_BabaAdi;
        AuthUtils.getUserModel().dogumYeri = hasta.hasta_DogumYeri;
        AuthUtils.getUserModel().dogumTarihi = hasta.hasta_DogumTarihi;
        AuthUtils.getUserModel().email = hasta.kaydeden_Email;


        txtName.setText(hasta.hasta_Adi);
        txtSurname.setText(hasta.hasta_Soyadi);
        txtBirthPlace.setText(hasta.hasta_DogumYeri);
        txtBirthDate.setText(hasta.hasta_DogumTarihi);
        txtMotherName.setText(hasta.hasta_AnneAdi);
        txtFatherName.setText(hasta.hasta_BabaAdi);
        txtEmail.setText(hasta.kaydeden_Email);

        String gsm = "";
        String sabit = "";

        // Type 1 is taken as the landline and type 3 as the mobile, and other types are ignored. A
        // later entry of the same type overwrites an earlier one. For example, entries (1,"A"),
        // (3,"B"), (3,"C") give sabit "A", gsm "C" and a model telefon of "C". The list must not
        // be null.
        for(UserInfoModel.Hasta_IletisimBilgileri iletisimBilgileri : hasta.hasta_IletisimBilgileri){
            // Telefon No için filtreleme
            if(iletisimBilgileri.TelefonTipi == 1){
                sabit = iletisimBilgileri.TelefonNo;
            }else if(iletisimBilgileri.TelefonTipi == 3){
                gsm = iletisimBilgileri.TelefonNo;
                if(AuthUtils.userModel != null){
                    AuthUtils.userModel.telefon = iletisimBilgileri.TelefonNo;
                }
            }

        }

        // Only the landline falls back to the cached model value. A response with no type-3 entry
        // leaves txtPhone empty and hides the phone button below.
        sabit = TextUtils.isEmpty(sabit) ? AuthUtils.getUserModel().sabitTelefon : sabit;
        txtPhone.setText(gsm);
        txtStaticPhone.setText(sabit);

        List<View> views = new ArrayList<>();
        views.add(txtName);
        views.add(txtSurname);
        views.add(txtBirthPlace);
        views.add(txtMotherName);
        views.add(txtFatherName);
        views.add(txtEmail);
        views.add(txtPhone);
        views.add(txtStaticPhone);
        AnimUtils.animateViewsIntro(host, views, 25);

        // The email state comes from the cached model, which this method does not update. The
        // phone state comes from the response and is written to the model only when true. Both
        // branches set every style property, so repeated calls fully reset a button that init had
        // marked as approved.
        if (AuthUtils.getUserModel().ePostaDogrulandi) {
            btnApproveEmail.setEnabled(false);
            btnApproveEmail.setTextColor(ContextCompat.getColor(host, R.color.colorAccent));
            btnApproveEmail.setBackgroundResource(R.drawable.rectangle_empty_rounded_green);
            btnApproveEmail.setText(R.string.approved);
        } else {
            btnApproveEmail.setEnabled(true);
            btnApproveEmail.setTextColor(ContextCompat.getColor(host, R.color.colorAccentRed));
            btnApproveEmail.setBackgroundResource(R.drawable.rectangle_empty_rounded_red);
            btnApproveEmail.setText(R.string.approve);
        }

        if (idInfo.cepTelDogrulandi) {
            btnApprovePhone.setEnabled(false);
            btnApprovePhone.setTextColor(ContextCompat.getColor(host, R.color.colorAccent));
            btnApprovePhone.setBackgroundResource(R.drawable.rectangle_empty_rounded_green);
            btnApprovePhone.setText(R.string.approved);
            AuthUtils.getUserModel().cepTelDogrulandi = true;
        } else {
            btnApprovePhone.setEnabled(true);
            btnApprovePhone.setTextColor(ContextCompat.getColor(host, R.color.colorAccentRed));
            btnApprovePhone.setBackgroundResource(R.drawable.rectangle_empty_rounded_red);
            btnApprovePhone.setText(R.string.approve);
        }

        // Visibility is set last with GONE, so a missing mobile or email collapses the button
        // whatever state the branches above gave it.
        btnApprovePhone.setVisibility(TextUtils.isEmpty(gsm) ? View.GONE : View.VISIBLE);
        btnApproveEmail.setVisibility(TextUtils.isEmpty(hasta.kaydeden_Email) ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.action_email_edit)
    void actionEmailEdit() {
        // Opens the email list screen without waiting for a result. Any change comes back through
        // loadEpostaList the next time the view is created.
        Intent intent = new Intent(host, EpostaListActivity.class);
        host.startActivity(intent);
    }

    @OnClick(R.id.btnApproveEmail)
    void approveEmail() {
        // A non-cancelable, indeterminate progress dialog blocks the screen until a callback path
        // dismisses it.
        final com.afollestad.materialdialogs.MaterialDialog dialog =
                new com.afollestad.materialdialogs.MaterialDialog.Builder(host)
                        .title(R.string.progress_dialog_sending_email_title)
                        .content(R.string.please_wait)
                        .progress(true, 0)
                        .cancelable(false)
                        .progressIndeterminateStyle(true).show();

        AuthCalls.sendApprovementEmail(host, AuthUtils.getUserModel().tcNo, AuthUtils.getUserModel().email,
                new Callback<BaseAPIResponse<Object>>() {
                    @Override
                    public void onResponse(Call<BaseAPIResponse<Object>> call, Response<BaseAPIResponse<Object>> response) {
                        // The isAdded check prevents getString and a dialog from running on a
                        // detached fragment. The progress dialog is still dismissed either way.
                        // The server's info messages are joined and rendered as HTML.
                        if (isAdded() && ApiResponseHandler.with(host).isSuccessful(response)) {
                            String message = BaseResponseUtils.getStringContent(response.body().infoList);
                            new MaterialDialog.Builder(host)
                                    .title(getString(R.string.dialog_title_info))
                                    .content(Html.fromHtml(message))
                                    .positiveText(getString(android.R.string.ok))
                                    .cancelable(true).build().show();
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<BaseAPIResponse<Object>> call, Throwable t) {
                        // The error is handed to ApiResponseHandler together with a view from this
                        // layout.
                        ApiResponseHandler.with(host).parseThrowable(txtBirthPlace, t);
                        dialog.dismiss();
                    }
                });
    }

    @OnClick(R.id.btnApprovePhone)
    void approvePhone() {
        final com.afollestad.materialdialogs.MaterialDialog dialog =
                new com.afollestad.materialdialogs.MaterialDialog.Builder(host)
                        .title(R.string.progress_dialog_sending_sms_title)
                        .content(R.string.please_wait)
                        .progress(true, 0)
                        .cancelable(false)
                        .progressIndeterminateStyle(true).show();

        String phone;
        // Removes a single leading zero, so "0123" is sent as "123". telefon must not be null
        // here.
        if (AuthUtils.getUserModel().telefon.startsWith("0")) {
            phone = AuthUtils.getUserModel().telefon.substring(1);
        } else {
            phone = AuthUtils.getUserModel().telefon;
        }
        AuthCalls.sendApprovementSMS(host, phone, new Callback<BaseAPIResponse<ValidTimeResponse>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<ValidTimeResponse>> call, Response<BaseAPIResponse<ValidTimeResponse>> response) {
                if (ApiResponseHandler.with(host).isSuccessful(response)) {
                    // On success it opens the code validator with the code-valid minutes from the
                    // response. This callback has no isAdded check, unlike approveEmail.
                    AuthCodeValidatorActivity.startInstanceForResultStacked(host, 1113,
                            61991, response.body().responseResult.result.validMinutes);
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<ValidTimeResponse>> call, Throwable t) {
                ApiResponseHandler.with(host).parseThrowable(txtBirthPlace, t);
                dialog.dismiss();
            }
        });


    }

    @OnClick(R.id.btnEdit)
    void editContactInfo() {
        Intent intent = new Intent(host, ProfileEditInfoActivity.class);
        // Started from the fragment, so the result comes back to this fragment's onActivityResult.
        startActivityForResult(intent, 1432);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so an OK result from any activity started from this fragment
        // triggers the reload. Once the phone is verified, results are ignored.
        if (resultCode == Activity.RESULT_OK && !AuthUtils.userModel.cepTelDogrulandi) {
            // reload profile info while the phone is not approved
           host.getProfileInfo(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call every bound field is null, so async callbacks must not touch the views.
        // updateIdInfo guards with isAdded and loadEpostaList guards with getView.
        unbinder.unbind();
    }

    /**
     * Uses only the first entry's tipAciklama as the email type. An empty list or a null first
     * entry leaves the model unchanged, and failures are ignored. init is re-run only while the
     * fragment's view exists.
     */
    public void loadEpostaList() {
        AuthCalls.getEmailList(host, new Callback<BaseAPIResponse<EpostaListModel>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<EpostaListModel>> call, Response<BaseAPIResponse<EpostaListModel>> response) {
                if (ApiResponseHandler.with(host).isSuccessful(response)) {
                    if (response.body().responseResult.result.epostaListe.size() > 0) {
                        if (response.body().responseResult.result.epostaListe.get(0) != null) {
                            AuthUtils.getUserModel().ePostaTipi = response.body().responseResult.result.epostaListe.get(0).tipAciklama;

                            if (getView() != null) {
                                init();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<EpostaListModel>> call, Throwable t) {

            }
        });
    }
}
