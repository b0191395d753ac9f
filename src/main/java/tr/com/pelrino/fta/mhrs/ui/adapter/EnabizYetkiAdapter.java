/*
 * Lists the persons the current user is authorised to act for. When a row is tapped and confirmed,
 * it logs in as that person through AuthCalls.loginToken. A successful login replaces the shared
 * AuthUtils user model, copies the earlier session's language, password and token into it, and
 * sends the notification consent. 200 ms later it chooses the next screen from the response: an
 * info dialog, InfoListActivity, the privacy agreement, contact verification, the request-match
 * prompt or MainActivity. A failed login with error code 100 offers the password-reset or login
 * screen. Rows arrive through addItems, and every bind also starts a findPeriyod request that
 * writes into the user model.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.AuthCalls;
import tr.com.pelrino.fta.mhrs.data.call.MiscCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.CakismaModel;
import tr.com.pelrino.fta.mhrs.data.model.LoginResponseModel;
import tr.com.pelrino.fta.mhrs.data.model.MaxDateFormatModel;
import tr.com.pelrino.fta.mhrs.data.model.YetkiKisiModel;
import tr.com.pelrino.fta.mhrs.ui.activity.AuthForgotPassActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AuthenticationActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.DogrulamaHatirlatmaActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.HatirlatmaTalepActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.InfoListActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MainActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MemberAgreementMainActivity;
import tr.com.pelrino.fta.mhrs.util.BaseResponseUtils;
import tr.com.pelrino.fta.mhrs.util.DebugUtils;
import tr.com.pelrino.fta.mhrs.util.PrefsUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

/**
 * Rows live in yetkilendirilmisKisiModelList, and getItemCount returns that list's size, so
 * adapter positions map straight onto list indexes.
 */
public class EnabizYetkiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for positions inside the data list; it is the only type onCreateViewHolder
     * inflates a holder for.
     */
    private static final int TYPE_ANNOUNCEMENT = 11;
    /**
     * View type for a position at or beyond the data count; onCreateViewHolder has no case for it
     * and returns null.
     */
    private static final int TYPE_LOADING = 12;

    private final LayoutInflater layoutInflater;
    /**
     * The activity cast to BaseActivity. It is the Context for dialogs, strings and API calls, and
     * it starts every follow-up screen.
     */
    private final BaseActivity host;
    /**
     * Holds the login request from the latest confirmed tap; each new confirmation replaces it.
     */
    private Call<BaseAPIResponse<LoginResponseModel>> loginCall;
    /**
     * Set on every bind from the row's yetkiliTcKimlikNo, and read again when the login call is
     * made and when the new user model is filled.
     */
    private String yetkiliKisiKimlikNo;
    private PrefsUtils prefsUtils;

    /**
     * Starts empty and only grows through addItems.
     */
    private List<YetkiKisiModel> yetkilendirilmisKisiModelList = new ArrayList<>();
    private boolean showFingerprintButton = false;

    /**
     * The activity must be a BaseActivity, or the cast throws ClassCastException; PrefsUtils is
     * obtained for the same activity.
     */
    public EnabizYetkiAdapter(Activity activity) {
        this.host = (BaseActivity) activity;
        this.layoutInflater = LayoutInflater.from(activity);
        this.prefsUtils = PrefsUtils.getInstance(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_ANNOUNCEMENT inflates list_item_enabiz_yetki into an EnabizYetkiVH; any other
        // view type falls through to return null.
        switch (viewType) {
            case TYPE_ANNOUNCEMENT: {
                return new EnabizYetkiVH(layoutInflater.inflate(
                        R.layout.list_item_enabiz_yetki, parent, false));
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {

        // Positions below the data count get TYPE_ANNOUNCEMENT. For example, with 3 rows,
        // positions 0 to 2 are rows and position 3 would be TYPE_LOADING. An empty list gives
        // TYPE_LOADING for every position.
        if (position < getDataItemCount() && getDataItemCount() > 0)
            return TYPE_ANNOUNCEMENT;
        else
            return TYPE_LOADING;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Recomputes the view type, so only row positions are cast to EnabizYetkiVH and bound;
        // other types are left as they are.
        switch (getItemViewType(position)) {
            case TYPE_ANNOUNCEMENT:
                bindImageVH((EnabizYetkiVH) holder, position);
                break;
        }
    }

    /**
     * Fills one row and wires its tap to a confirm dialog, a token login as the row's person, and
     * then routing. Values that are needed after the login are captured here at bind time, before
     * the login overwrites AuthUtils.userModel.
     */
    private void bindImageVH(final EnabizYetkiVH vh, final int position) {

        // Every bind fires a new period request, so rebinding rows while scrolling repeats it; the
        // result lands later in the user model.
        findPeriyod();

        // The position must be below the data count, which onBindViewHolder ensures by checking
        // the view type first.
        final YetkiKisiModel yetkiliKisi = yetkilendirilmisKisiModelList.get(position);
        vh.txtTitle.setText(yetkiliKisi.ad);
        // The content line is the same fixed description on every row; only the title changes with
        // the person.
        vh.txtContent.setText(R.string.title_yetki_aciklama);
        vh.txtContent.setTextColor(Color.parseColor("#A6ACAF"));

        // The confirm text is the format string with the person's name inserted.
        final String message = host.getString(R.string.dialog_yetki_kisi_mesajı, yetkiliKisi.ad);
        // The authorised person's token, which the login call exchanges for a session as that
        // person.
        final String yetkilendirilmisKisi = yetkiliKisi.token;

        yetkiliKisiKimlikNo = yetkiliKisi.yetkiliTcKimlikNo;
        Log.e(yetkiliKisiKimlikNo, "yetkilendirilmisKisi");
        // Captured from the current session before the login replaces AuthUtils.userModel. After
        // the login it is stored as yetkiliKisiToken, which bildirimOnayKontrol then sends.
        final String yetkiliKisininGirisYapanLoginToken = AuthUtils.userModel.token;
        // Language and password are captured for the same reason: the new user model receives the
        // current user's values, not the ones from the login response.
        final String language = AuthUtils.getUserModel().language;
        final String sifre = AuthUtils.getUserModel().sifre;
        int indx = message.toString().indexOf("\n");

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View v) {

                // The negative button only closes the dialog; only the positive button starts the
                // login.
                new MaterialDialog.Builder(host)
                        .title(R.string.dialog_title_info)
                        .content(message)
                        .negativeText(R.string.no)
                        .positiveText(R.string.yes)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The progress dialog can't be cancelled, so every outcome
                                // dismisses it: the finally block after routing, the end of the
                                // error branch, and onFailure.
                                final MaterialDialog progressDialog = new MaterialDialog.Builder(host)
                                        .title(R.string.progress_dialog_login_title)
                                        .content(R.string.please_wait)
                                        .progress(true, 0)
                                        .cancelable(false)
                                        .progressIndeterminateStyle(true)
                                        .show();

                                // Logs in with the identity number from the field, the fixed
                                // client string and the authorised person's token. The returned
                                // Call is kept in loginCall.
                                loginCall = AuthCalls.loginToken(host, yetkiliKisiKimlikNo, "mhrs",
                                        yetkilendirilmisKisi, new Callback<BaseAPIResponse<LoginResponseModel>>() {
                                            @Override
                                            public void onResponse(Call<BaseAPIResponse<LoginResponseModel>> call, final Response<BaseAPIResponse<LoginResponseModel>> response) {
                                                ApiResponseHandler apiResponseHandler = ApiResponseHandler.with(host);
                                                // ApiResponseHandler decides what counts as success;
                                                // everything else goes to the error branch below.
                                                if (apiResponseHandler.isSuccessful(response)) {
                                                    // The login result becomes the shared user model.
                                                    // The assignments below reset the screen-state flags
                                                    // and mark the session as one opened by an
                                                    // authorised person on behalf of yetkiliKisi.
                                                    AuthUtils.userModel = response.body().responseResult.result;
                                                    AuthUtils.getUserModel().gizlilikGosterimDurumu = false;
                                                    AuthUtils.getUserModel().infoListEkranDurumu = false;
                                                    AuthUtils.getUserModel().eNabizUzerindenMi = true;
                                                    AuthUtils.getUserModel().language = language;
                                                    AuthUtils.getUserModel().yetkiliKisiKimlikNo = yetkiliKisiKimlikNo;
                                                    // Keeps the earlier session's token inside the new
                                                    // model, so requests made for the authorising user
                                                    // can still send it.
                                                    AuthUtils.getUserModel().yetkiliKisiToken = yetkiliKisininGirisYapanLoginToken;
                                                    AuthUtils.getUserModel().enabizYetkiliKisi = true;
                                                    // The tcNo comes from the tapped row's model, not
                                                    // from the field set on the last bind.
                                                    AuthUtils.getUserModel().tcNo = yetkiliKisi.tcKimlikNo;
                                                    AuthUtils.getUserModel().token = AuthUtils.getUserModel().token;
                                                    AuthUtils.getUserModel().sifre = sifre;
                                                    AuthUtils.getUserTcNoYetkili(host);
                                                    // Set before routing, so the screens started below
                                                    // already see the session marked as opened by an
                                                    // authorised person.
                                                    AuthUtils.getUserModel().yetkiliTarafindanGirisSaglandi = true;

                                                    // Must run after yetkiliKisiToken is set above,
                                                    // because bildirimOnayKontrol reads it from the user
                                                    // model and sends it with the value false.
                                                    bildirimOnayKontrol("false");

                                                    // The Handler binds to the looper of the thread
                                                    // running onResponse, and the routing below runs on
                                                    // that thread 200 ms later.
                                                    final Handler handler = new Handler();
                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {

                                                            // Any exception during routing is logged through
                                                            // DebugUtils and not rethrown; the finally block
                                                            // still closes the progress dialog.
                                                            try {
                                                                // Registers the new session token against the
                                                                // logged-in person's identity number before any
                                                                // screen is started.
                                                                AuthUtils.addDeviceAccountToken(host, yetkiliKisi.tcKimlikNo, null, response.body().responseResult.result.token);
                                                                List<CakismaModel> yonlendirilecekCakismalarList =
                                                                        response.body().responseResult.result.cakismaModelList;
                                                                final List<CakismaModel> yonlendirilecekLokasyonDegisimleriCakismalarList =
                                                                        response.body().responseResult.result.lokasyonDegisikligiList;
                                                                final List<CakismaModel> yonlendirilecekRandevuDegisimleriCakismalarList =
                                                                        response.body().responseResult.result.randevuDegisikligiList;
                                                                // infoList carries messages to show before routing.
                                                                final List<String> randevuIptal = response.body().infoList;

                                                                // First routing choice is a usable info message: the
                                                                // list must be non-null, non-empty, and its first
                                                                // entry must not be empty. For example, an empty
                                                                // list or one whose first entry is empty falls
                                                                // through, while a list whose first entry has text
                                                                // shows the dialog and leaves all routing to its OK
                                                                // button.
                                                                if (randevuIptal != null && randevuIptal.size() > 0 && !randevuIptal.get(0).equals("")) {
                                                                    // The dialog body is built by BaseResponseUtils from
                                                                    // the whole infoList.
                                                                    final String content = BaseResponseUtils.getContent(response.body().infoList);

                                                                    // The lists are read again as finals so the dialog
                                                                    // callback can use them.
                                                                    final List<CakismaModel> cakismaModelList = response.body().responseResult.result.cakismaModelList;
                                                                    final List<CakismaModel> lokasyonDegisikligiList = response.body().responseResult.result.lokasyonDegisikligiList;
                                                                    final List<CakismaModel> randevuDegisikligiList = response.body().responseResult.result.randevuDegisikligiList;

                                                                    // The dialog can't be cancelled, so the only way
                                                                    // forward is the OK button.
                                                                    new MaterialDialog.Builder(host)
                                                                            .title(R.string.dialog_title_info)
                                                                            .content(content)
                                                                            .cancelable(false)
                                                                            .positiveText(R.string.okay)
                                                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                                                @Override
                                                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                                                    // Because && binds tighter than ||, this is true
                                                                                    // when at least one of the three lists is non-null
                                                                                    // and non-empty. For example, a null lokasyon list
                                                                                    // with two cakisma items qualifies.
                                                                                    if (lokasyonDegisikligiList != null && lokasyonDegisikligiList.size() > 0 || cakismaModelList != null && cakismaModelList.size() > 0
                                                                                            || randevuDegisikligiList != null && randevuDegisikligiList.size() > 0) {
                                                                                        AuthUtils.getUserModel().infoListEkranDurumu = true;

                                                                                        // InfoListActivity starts first; any screen started
                                                                                        // after it in this branch opens above it.
                                                                                        InfoListActivity.startInstance(host, cakismaModelList, lokasyonDegisikligiList, randevuDegisikligiList, response);

                                                                                        // The privacy agreement takes precedence over
                                                                                        // contact verification and the request-match prompt.
                                                                                        if (response.body().responseResult.result.gizlilikPolitikasiArray.size() > 0) {
                                                                                            AuthUtils.getUserModel().gizlilikGosterimDurumu = true;
                                                                                            AuthUtils.getUserModel().gizlilikGosterimDurumu = true;
                                                                                            Intent intent = new Intent(host, MemberAgreementMainActivity.class);
                                                                                            host.startActivity(intent);
                                                                                        } else if (!response.body().responseResult.result.cepTelDogrulandi && response.body().responseResult.result.telefon != null || !response.body().responseResult.result.ePostaDogrulandi && response.body().responseResult.result.email != null) {

                                                                                            // Reached when (phone unverified and phone present)
                                                                                            // or (email unverified and email present). For
                                                                                            // example, cepTelDogrulandi false with telefon set
                                                                                            // qualifies even if the email is verified, while an
                                                                                            // unverified phone with a null number does not.
                                                                                            Intent intent = new Intent(host, DogrulamaHatirlatmaActivity.class);
                                                                                            AuthUtils.getUserModel().infoListEkranDurumu = true;
                                                                                            host.startActivity(intent);
                                                                                        } else if (lokasyonDegisikligiList != null && lokasyonDegisikligiList.size() > 0 || cakismaModelList != null && cakismaModelList.size() > 0
                                                                                                || randevuDegisikligiList != null && randevuDegisikligiList.size() > 0) {
                                                                                            // The lists are non-empty throughout this branch, so
                                                                                            // this step only keeps the flag set and leaves
                                                                                            // InfoListActivity as the visible screen.
                                                                                            AuthUtils.getUserModel().infoListEkranDurumu = true;
                                                                                        } else if (!AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg.equals("")) {
                                                                                            // The request-match prompt is offered only when the
                                                                                            // user model's message is not empty;
                                                                                            // talepEkraniGetir shows the message from the
                                                                                            // response body.
                                                                                            talepEkraniGetir(response);
                                                                                        }

                                                                                    } else if (response.body().responseResult.result.gizlilikPolitikasiArray.size() > 0) {
                                                                                        // No change lists: the agreement screen opens first
                                                                                        // if the response holds any privacy items.
                                                                                        AuthUtils.getUserModel().gizlilikGosterimDurumu = true;
                                                                                        AuthUtils.getUserModel().gizlilikGosterimDurumu = true;
                                                                                        Intent intent = new Intent(host, MemberAgreementMainActivity.class);
                                                                                        host.startActivity(intent);
                                                                                    } else if (!response.body().responseResult.result.cepTelDogrulandi && response.body().responseResult.result.telefon != null || !response.body().responseResult.result.ePostaDogrulandi && response.body().responseResult.result.email != null) {
                                                                                        // Here InfoListActivity starts with the lists as
                                                                                        // received, which may be empty or null, and the
                                                                                        // verification screen then opens above it.
                                                                                        InfoListActivity.startInstance(host, cakismaModelList, lokasyonDegisikligiList, randevuDegisikligiList, response);
                                                                                        Intent intent = new Intent(host, DogrulamaHatirlatmaActivity.class);
                                                                                        AuthUtils.getUserModel().infoListEkranDurumu = true;
                                                                                        host.startActivity(intent);
                                                                                    } else if (!AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg.equals("")) {
                                                                                        talepEkraniGetir(response);
                                                                                    } else {
                                                                                        // Fallback when nothing needs attention. NEW_TASK
                                                                                        // with CLEAR_TASK makes MainActivity replace the
                                                                                        // whole task stack.
                                                                                        Intent intent = new Intent(host, MainActivity.class);
                                                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                                                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                                        // Request code 1 is used for every MainActivity and
                                                                                        // HatirlatmaTalepActivity start in this class.
                                                                                        host.startActivityForResult(intent, 1);
                                                                                    }
                                                                                }
                                                                            })
                                                                            .show();

                                                                } else if (yonlendirilecekLokasyonDegisimleriCakismalarList != null && yonlendirilecekLokasyonDegisimleriCakismalarList.size() > 0 ||
                                                                        yonlendirilecekCakismalarList != null && yonlendirilecekCakismalarList.size() > 0
                                                                        || yonlendirilecekRandevuDegisimleriCakismalarList != null && yonlendirilecekRandevuDegisimleriCakismalarList.size() > 0) {
                                                                    // Second routing choice, used when there is no info
                                                                    // message but change lists are present.
                                                                    // InfoListActivity opens at once, and then the same
                                                                    // order applies as in the dialog path.
                                                                    AuthUtils.getUserModel().infoListEkranDurumu = true;
                                                                    InfoListActivity.startInstance(host, yonlendirilecekCakismalarList, yonlendirilecekLokasyonDegisimleriCakismalarList, yonlendirilecekRandevuDegisimleriCakismalarList, response);
                                                                    // A privacy agreement opens above InfoListActivity.
                                                                    if (response.body().responseResult.result.gizlilikPolitikasiArray.size() > 0) {
                                                                        AuthUtils.getUserModel().gizlilikGosterimDurumu = true;
                                                                        AuthUtils.getUserModel().gizlilikGosterimDurumu = true;
                                                                        Intent intent = new Intent(host, MemberAgreementMainActivity.class);
                                                                        host.startActivity(intent);
                                                                    } else if (!response.body().responseResult.result.cepTelDogrulandi && response.body().responseResult.result.telefon != null || !response.body().responseResult.result.ePostaDogrulandi && response.body().responseResult.result.email != null) {
                                                                        // The verification reminder also opens above
                                                                        // InfoListActivity, which was already started.
                                                                        Intent intent = new Intent(host, DogrulamaHatirlatmaActivity.class);
                                                                        AuthUtils.getUserModel().infoListEkranDurumu = true;
                                                                        host.startActivity(intent);
                                                                    } else if (yonlendirilecekLokasyonDegisimleriCakismalarList != null && yonlendirilecekLokasyonDegisimleriCakismalarList.size() > 0 ||
                                                                            yonlendirilecekCakismalarList != null && yonlendirilecekCakismalarList.size() > 0
                                                                            || yonlendirilecekRandevuDegisimleriCakismalarList != null && yonlendirilecekRandevuDegisimleriCakismalarList.size() > 0) {
                                                                        AuthUtils.getUserModel().infoListEkranDurumu = true;
                                                                    } else if (!AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg.equals("")) {
                                                                        talepEkraniGetir(response);
                                                                    }

                                                                } else if (response.body().responseResult.result.gizlilikPolitikasiArray.size() > 0) {
                                                                    // Third choice: there is no info message and no
                                                                    // change lists, but the response holds privacy
                                                                    // items.
                                                                    AuthUtils.getUserModel().gizlilikGosterimDurumu = true;
                                                                    AuthUtils.getUserModel().gizlilikGosterimDurumu = true;
                                                                    Intent intent = new Intent(host, MemberAgreementMainActivity.class);
                                                                    host.startActivity(intent);
                                                                } else if (!response.body().responseResult.result.cepTelDogrulandi && response.body().responseResult.result.telefon != null || !response.body().responseResult.result.ePostaDogrulandi && response.body().responseResult.result.email != null) {
                                                                    // Fourth choice: contact verification is needed.
                                                                    // InfoListActivity starts with the possibly empty
                                                                    // lists, and the verification screen opens over it.
                                                                    InfoListActivity.startInstance(host, yonlendirilecekCakismalarList, yonlendirilecekLokasyonDegisimleriCakismalarList, yonlendirilecekRandevuDegisimleriCakismalarList, response);
                                                                    Intent intent = new Intent(host, DogrulamaHatirlatmaActivity.class);
                                                                    AuthUtils.getUserModel().infoListEkranDurumu = true;
                                                                    host.startActivity(intent);
                                                                } else if (!AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg.equals("")) {
                                                                    // Fifth choice: the request-match prompt, when the
                                                                    // user model still holds its message.
                                                                    talepEkraniGetir(response);
                                                                } else {
                                                                    // Last choice, when no earlier condition matched.
                                                                    Intent intent = new Intent(host, MainActivity.class);
                                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                    host.startActivityForResult(intent, 1);
                                                                }
                                                            } catch (Exception e) {
                                                                DebugUtils.LogException(e);
                                                            } finally {
                                                                // Runs after routing whether or not it threw.
                                                                progressDialog.dismiss();
                                                            }
                                                        }
                                                    }, 200);

                                                } else {
                                                    try {
                                                        // Only error code 100 with at least one error
                                                        // message gets a dialog; other failures just close
                                                        // the progress dialog. A missing body or result
                                                        // throws here and is caught below.
                                                        if (response.body().errorList.size() > 0 &&
                                                                response.body().responseResult.result.errorCode == 100) {
                                                            // Shows the first error message. The positive button
                                                            // opens password reset, and the negative button
                                                            // returns to the login screen.
                                                            new MaterialDialog.Builder(host)
                                                                    .content(response.body().errorList.get(0))
                                                                    .title(R.string.dialog_title_warning)
                                                                    .negativeText(R.string.btn_continue_fiil)
                                                                    .positiveText(R.string.forgot_pass_error)
                                                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                                        @Override
                                                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                                            Intent intent = new Intent(host, AuthForgotPassActivity.class);
                                                                            // NEW_TASK lets the password-reset screen start in
                                                                            // its own task, separate from this one.
                                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                            host.startActivity(intent);
                                                                        }
                                                                    })
                                                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                                        @Override
                                                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                                            Intent intent = new Intent(host, AuthenticationActivity.class);
                                                                            host.startActivity(intent);
                                                                            // Clears the remember-me preference after the login
                                                                            // screen is started.
                                                                            prefsUtils.put("is_user_wants_to_remembered", false);
                                                                        }
                                                                    })
                                                                    .cancelable(true)
                                                                    .build()
                                                                    .show();
                                                        }
                                                    } catch (Exception e) {
                                                        // Exceptions here, such as a missing body, are only
                                                        // printed; the progress dialog is still dismissed on
                                                        // the next line.
                                                        e.printStackTrace();
                                                    }
                                                    // Sits outside the try, so it runs whether or not
                                                    // the warning dialog was built.
                                                    progressDialog.dismiss();
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<BaseAPIResponse<LoginResponseModel>> call, Throwable t) {
                                                // Network or conversion failure: closes the progress
                                                // dialog first, then hands the throwable and the
                                                // row's view to ApiResponseHandler.
                                                progressDialog.dismiss();
                                                ApiResponseHandler.with(host).parseThrowable(vh.itemView, t);
                                            }
                                        });
                            }
                        }).show();
            }
        });
    }

    /**
     * Shows the request-match message from the response and, on either answer, replaces the task
     * stack with the chosen screen. Both answers clear talebeUygunRandevuBulunduMsg, so the
     * routing checks that compare it with an empty string won't offer the prompt again.
     */
    private void talepEkraniGetir(Response<BaseAPIResponse<LoginResponseModel>> response) {
        new MaterialDialog.Builder(host)
                .content(response.body().responseResult.result.talebeUygunRandevuBulunduMsg)
                .title(R.string.dialog_title_info)
                .negativeText(R.string.no)
                .positiveText(R.string.yes)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Yes records the choice in the user model and opens
                        // HatirlatmaTalepActivity as the root of a new task.
                        AuthUtils.getUserModel().talebUygunlukYonlendirme = true;
                        Intent intent = new Intent(host, HatirlatmaTalepActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);

                        host.startActivityForResult(intent, 1);
                        // Cleared after the start call, so the current message is handled once.
                        AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg = "";
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // No records false and returns to MainActivity, again clearing the task
                        // stack.
                        AuthUtils.getUserModel().talebUygunlukYonlendirme = false;
                        Intent intent = new Intent(host, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        host.startActivityForResult(intent, 1);
                        AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg = "";
                    }
                })
                .cancelable(true)
                .build()
                .show();
    }

    /**
     * Number of real rows; getItemViewType compares positions against it.
     */
    public int getDataItemCount() {
        return yetkilendirilmisKisiModelList.size();
    }

    /**
     * Appends rows and notifies only the new range. For example, with 3 existing rows and 2 added,
     * it reports an insertion at position 3 with count 2. A null list makes addAll throw.
     */
    public void addItems(List<YetkiKisiModel> yetkilendirilmisKisiModelList) {
        int beforeSize = getDataItemCount();
        this.yetkilendirilmisKisiModelList.addAll(yetkilendirilmisKisiModelList);
        // This size belongs to the parameter, which shadows the field, so it is the number of rows
        // just added, not the new total.
        notifyItemRangeInserted(beforeSize, yetkilendirilmisKisiModelList.size());
    }

    @Override
    public int getItemCount() {

        return yetkilendirilmisKisiModelList.size();
    }


    @Override
    public long getItemId(int position) {
        // Uses the position as the id. Because rows are only appended, an existing row keeps its
        // position and its id.
        return position;
    }

    /**
     * ButterKnife.bind fills txtTitle and txtContent through the generated ViewBinding, which
     * assigns the fields directly, so they can't be private.
     */
    static class EnabizYetkiVH extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitle)
        public TextView txtTitle;
        @BindView(R.id.txtContent)
        public TextView txtContent;

        public EnabizYetkiVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sends the notification consent value with the authorising user's token. A success response
     * only goes through ApiResponseHandler and changes no adapter state, and a failure returns
     * without action.
     */
    private void bildirimOnayKontrol(String bildirimOnay) {
        MiscCalls.bildirimGuncelle(host, AuthUtils.getUserModel().yetkiliKisiToken, bildirimOnay, new Callback<BaseAPIResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<Boolean>> call, Response<BaseAPIResponse<Boolean>> response) {
                ApiResponseHandler.with(host).isSuccessful(response);

            }

            @Override
            public void onFailure(Call<BaseAPIResponse<Boolean>> call, Throwable t) {
                if (call.isCanceled()) return;

            }
        });
    }

    /**
     * Fetches the period setting. On success it writes periyod into whichever user model AuthUtils
     * holds when the response arrives, which may be the new model if a login finished first. A
     * failure leaves the model unchanged.
     */
    private void findPeriyod() {
        MiscCalls.findPeriyod(host, new Callback<BaseAPIResponse<MaxDateFormatModel>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<MaxDateFormatModel>> call, Response<BaseAPIResponse<MaxDateFormatModel>> response) {
                if (ApiResponseHandler.with(host).isSuccessful(response))
                    AuthUtils.getUserModel().periyod = response.body().responseResult.result.periyod;
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<MaxDateFormatModel>> call, Throwable t) {
                if (call.isCanceled()) return;

            }
        });
    }


}
