/*
 * Shows one list of appointments, either upcoming or past depending on the type argument, in a
 * pull-to-refresh RecyclerView, with an empty-state container when the server returns no rows.
 * onCreateView binds the views, init sets up the adapter and refresh listener, and load cancels
 * any pending list request, clears the adapter and fetches the list for this type. Adapter rows
 * call back into approve or cancel, which confirm with dialogs and send the request. On success
 * they remove the row and reload the linked past-list fragment if one was set. The list and cancel
 * requests are kept in fields so onDestroyView can cancel them.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.AppointmentCalls;
import tr.com.pelrino.fta.mhrs.data.model.AppointmentModel;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.ui.adapter.AppointmentAdapter;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.AppointmentCancelListener;
import tr.com.pelrino.fta.mhrs.util.AnimUtils;
import tr.com.pelrino.fta.mhrs.util.AppointmentUtils;
import tr.com.pelrino.fta.mhrs.util.BaseResponseUtils;
import tr.com.pelrino.fta.mhrs.util.PrefsUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class AppListFragment extends BaseFragment {

    /**
     * Values for the type argument, limited to these two by the Type annotation; load sends any
     * value other than TYPE_UPCOMING down the past-list branch.
     */
    public static final int TYPE_UPCOMING = 1;
    public static final int TYPE_PAST = 2;
    /**
     * Bundle key under which getInstance stores the type and init reads it back.
     */
    public static final String EXTRA_TYPE = "extra_type";
    @BindView(R.id.imageBulunamamaktadir)
    ImageView imageBulunamamaktadir;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.progressBar)
    View progressBar;
    /**
     * Carries the empty-list message, which is set to the upcoming or past wording just before the
     * empty container fades in.
     */
    @BindView(R.id.txtInfoTitle)
    TextView txtInfoTitle;
    /**
     * Used only by the past list, where it shows the first info message of the response; otherwise
     * it is hidden and its height is set to zero so it takes no space.
     */
    @BindView(R.id.txtPastInfo)
    TextView txtPastInfo;
    /**
     * Hidden whenever the adapter has rows and faded in through AnimUtils when it has none.
     */
    @BindView(R.id.containerEmptyList)
    View containerEmptyList;

    /**
     * The activity cast to BaseActivity in onCreateView and used as the context for dialogs, prefs
     * and API calls, so it is null until the view is created.
     */
    private BaseActivity host;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, which sets every bound view
     * field back to null.
     */
    private Unbinder unbinder;
    private AppointmentAdapter adapter;
    /**
     * Another instance that is reloaded after a successful approve or cancel; while it is null,
     * nothing else is refreshed.
     */
    private AppListFragment pastFrag;

    /**
     * Must be called before the user approves or cancels for the linked list to be refreshed.
     */
    public void setPastFrag(AppListFragment pastFrag) {
        this.pastFrag = pastFrag;
    }

    /**
     * Read from the arguments in init; load branches on it every time it runs.
     */
    @Type
    private int type;

    /**
     * Stores the type in the arguments bundle rather than in a field, so init can read it whenever
     * the view is created.
     */
    public static AppListFragment getInstance(@Type int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TYPE, type);
        AppListFragment frag = new AppListFragment();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * The in-flight list request; load cancels it before starting a new one so an older response
     * cannot add rows after the clear.
     */
    private Call<BaseAPIResponse<List<AppointmentModel>>> listCall;

    /**
     * The pending cancel request, stored so onDestroyView can cancel it.
     */
    private Call<BaseAPIResponse<List<AppointmentModel>>> cancelAppointmentCall;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: views are bound before init touches them, host is set before init
        // uses it as a context, and load runs after init has created the adapter.
        View view = inflater.inflate(R.layout.fragment_basic_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        host = (BaseActivity) getActivity();
        init();
        load();
        return view;
    }

    private void init() {
        // Picks the language-specific empty-list image from the stored language code; any code
        // other than "tr", compared case-insensitively, gets the _en drawable.
        if (PrefsUtils.getInstance(host).getLangCode().equalsIgnoreCase("tr")) {
            imageBulunamamaktadir.setImageDrawable(ContextCompat.getDrawable(host, R.drawable.randevunuz_bulunmamaktadir));
        } else {
            imageBulunamamaktadir.setImageDrawable(ContextCompat.getDrawable(host, R.drawable.randevunuz_bulunmamaktadir_en));
        }
        // Assumes the fragment was created through getInstance, so the arguments bundle exists.
        type = getArguments().getInt(EXTRA_TYPE);
        // The adapter reports row actions through this listener: approve asks for confirmation
        // here, while cancel goes straight to cancel(), which builds its own confirmation dialog.
        adapter = new AppointmentAdapter(host, new AppointmentCancelListener() {
            @Override
            public void approveAppointment(final AppointmentModel appointment) {
                new MaterialDialog.Builder(host)
                        .title(R.string.dialog_title_info)
                        .content(R.string.appointment_approve)
                        .positiveText(R.string.yes)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                approve(appointment);
                            }
                        })
                        .negativeText(R.string.no).show();
            }

            @Override
            public void cancelAppointment(AppointmentModel model) {
                cancel(model);

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(host));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(host, DividerItemDecoration.VERTICAL));
        // Pull-to-refresh reruns load, which clears and refetches the list; the spinner is stopped
        // in load's callbacks.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load();
            }
        });
    }

    /**
     * Shows a non-cancelable progress dialog and sends the approve request with the appointment's
     * hrn. On success it removes the row, shows any info messages and reloads pastFrag. The empty
     * state is then updated and the dialog dismissed.
     */
    private void approve(final AppointmentModel appointment) {
        final MaterialDialog progressDialog = new MaterialDialog.Builder(host)
                .title(R.string.progress_dialog_appointment_approving_title)
                .content(R.string.please_wait)
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(true)
                .show();
        AppointmentCalls.approveAppointment(host, appointment.hrn,
                new Callback<BaseAPIResponse>() {
                    @Override
                    public void onResponse(Call<BaseAPIResponse> call, Response<BaseAPIResponse> response) {
                        // If the fragment's view is gone, the bound fields were cleared by unbind,
                        // so it returns before touching them and dismisses the dialog only while
                        // the activity is still alive.
                        if (getView() == null) {
                            if (!host.isDestroyed()) progressDialog.dismiss();
                            return;
                        }
                        if (ApiResponseHandler.with(host).isSuccessful(response)) {
                            adapter.remove(appointment);

                            // getContent decides whether a list has anything to show; only then is
                            // it converted with getStringContent.
                            String errorContent = BaseResponseUtils.getContent(response.body().errorList);
                            String infoContent = BaseResponseUtils.getContent(response.body().infoList);

                            if (!TextUtils.isEmpty(errorContent)) {
                                errorContent = BaseResponseUtils.getStringContent(response.body().errorList);
                            }
                            // Info messages are shown in a dialog that can only be closed with its
                            // OK button.
                            if (!TextUtils.isEmpty(infoContent)) {
                                infoContent = BaseResponseUtils.getStringContent(response.body().infoList);
                                new MaterialDialog.Builder(host)
                                        .title(R.string.dialog_title_info)
                                        .content(infoContent)
                                        .cancelable(false)
                                        .positiveText(R.string.okay)
                                        .build().show();
                            }

                            if (pastFrag != null) {
                                pastFrag.refrest();
                            }
                        }
                        // Runs after both successful and unsuccessful responses, so the empty
                        // state always matches the adapter once the request ends.
                        if (adapter.getItemCount() != 0) {
                            containerEmptyList.setVisibility(View.GONE);
                        } else {
                            txtInfoTitle.setText(getString(R.string.no_upcoming_appointment));
                            AnimUtils.basicFadeIn(containerEmptyList);
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<BaseAPIResponse> call, Throwable t) {
                        // Reports the error through ApiResponseHandler using recyclerView as the
                        // anchor view, then closes the progress dialog.
                        ApiResponseHandler.with(host).parseThrowable(recyclerView, t);
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Builds a summary of the appointment for the confirmation text. When ekmi is 1, the clinic
     * line gets the ek_randevu label in parentheses, and the date is followed by the part of
     * tarihBitis after its first space. For example, tarihBitis "<day> <time>" gives date + "-" +
     * "<time>". This requires tarihBitis to contain a space, or index 1 of the split result does
     * not exist.
     */
    private void cancel(final AppointmentModel appointment) {
        String content;
        if (appointment.ekmi == 1) {
            String exRdv = "(" + host.getString(R.string.ek_randevu) + ")";
            content = appointment.hospitalName + "\n" + appointment.clinicName + " " + exRdv + "\n"
                    + appointment.doctorName + "\n" + appointment.date + "-"
                    + appointment.tarihBitis.split(" ")[1];
        } else {
            content = appointment.hospitalName + "\n" + appointment.clinicName + " " + "\n"
                    + appointment.doctorName + "\n" + appointment.date;
        }
        // The summary fills the sure_to_cancel_appointment format string; only the positive button
        // starts the request.
        new MaterialDialog.Builder(host)
                .title(R.string.dialog_title_warning)
                .content(getString(R.string.sure_to_cancel_appointment, content))
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The progress dialog is non-cancelable, so it stays up until one of the
                        // callbacks dismisses it.
                        final MaterialDialog progressDialog = new MaterialDialog.Builder(host)
                                .title(R.string.progress_dialog_appointment_cancelling_title)
                                .content(R.string.please_wait)
                                .progress(true, 0)
                                .cancelable(false)
                                .progressIndeterminateStyle(true)
                                .show();

                        // Sends the token from AuthUtils.userModel with the appointment's hrn and
                        // keeps the returned call so onDestroyView can cancel it.
                        cancelAppointmentCall = AppointmentCalls.cancelAppointment(host, AuthUtils.userModel.getToken(), appointment.hrn,
                                new Callback<BaseAPIResponse<List<AppointmentModel>>>() {
                                    @Override
                                    public void onResponse(Call<BaseAPIResponse<List<AppointmentModel>>> call, Response<BaseAPIResponse<List<AppointmentModel>>> response) {
                                        // Successful responses remove the row, show any info
                                        // messages and reload pastFrag, as approve does.
                                        if (ApiResponseHandler.with(host).isSuccessful(response)) {
                                            adapter.remove(appointment);

                                            String errorContent = BaseResponseUtils.getContent(response.body().errorList);
                                            String infoContent = BaseResponseUtils.getContent(response.body().infoList);

                                            if (!TextUtils.isEmpty(errorContent)) {
                                                errorContent = BaseResponseUtils.getStringContent(response.body().errorList);
                                            }
                                            if (!TextUtils.isEmpty(infoContent)) {
                                                infoContent = BaseResponseUtils.getContent(response.body().infoList);
                                                new MaterialDialog.Builder(host)
                                                        .title(R.string.dialog_title_info)
                                                        .content(infoContent)
                                                        .cancelable(false)
                                                        .positiveText(R.string.okay)
                                                        .build().show();
                                            }
                                            if (pastFrag != null) {
                                                pastFrag.refrest();
                                            }
                                        }
                                        if (adapter.getItemCount() != 0) {
                                            containerEmptyList.setVisibility(View.GONE);
                                        } else {
                                            txtInfoTitle.setText(getString(R.string.no_upcoming_appointment));
                                            AnimUtils.basicFadeIn(containerEmptyList);
                                        }
                                        progressDialog.dismiss();
                                    }

                                    @Override
                                    public void onFailure(Call<BaseAPIResponse<List<AppointmentModel>>> call, Throwable t) {
                                        // A call cancelled from onDestroyView ends here with
                                        // isCanceled true and skips both the error report and the
                                        // dialog dismissal.
                                        if (!call.isCanceled()) {
                                            ApiResponseHandler.with(host).parseThrowable(progressBar, t);
                                            progressDialog.dismiss();
                                        }
                                    }
                                });
                    }
                }).show();
    }

    /**
     * Lets the linked upcoming fragment reload this one; it only calls load.
     */
    private void refrest() {
        load();

    }

    /**
     * Cancels the previous list request, clears the rows, then fetches from the upcoming or past
     * endpoint by type. In both branches, onResponse hides progressBar and stops the refresh
     * spinner whether or not the response succeeded.
     */
    private void load() {
        if (listCall != null) {
            listCall.cancel();
        }
        adapter.clear();
        if (type == TYPE_UPCOMING) {
            // The upcoming list hides the past info text and collapses it to zero height.
            txtPastInfo.setVisibility(View.INVISIBLE);
            txtPastInfo.setHeight(0);
            listCall = AppointmentCalls.getActiveAppointments(host,
                    new Callback<BaseAPIResponse<List<AppointmentModel>>>() {
                        @Override
                        public void onResponse(Call<BaseAPIResponse<List<AppointmentModel>>> call, Response<BaseAPIResponse<List<AppointmentModel>>> response) {
                            if (ApiResponseHandler.with(host).isSuccessful(response)) {
                                List<AppointmentModel> list = response.body().responseResult.result;
                                // Only the upcoming list passes through
                                // AppointmentUtils.processAppointmentList, and this happens before
                                // the rows are added.
                                AppointmentUtils.processAppointmentList(host, list);
                                if (!list.isEmpty()) {
                                    adapter.addItems(list);
                                    containerEmptyList.setVisibility(View.GONE);
                                } else {
                                    txtInfoTitle.setText(getString(R.string.no_upcoming_appointment));
                                    AnimUtils.basicFadeIn(containerEmptyList);
                                }
                            }
                            progressBar.setVisibility(View.GONE);
                            swipeRefresh.setRefreshing(false);
                        }

                        @Override
                        public void onFailure(Call<BaseAPIResponse<List<AppointmentModel>>> call, Throwable t) {
                            // A call cancelled by a newer load or by onDestroyView is skipped
                            // here. Otherwise it would hide the progress bar and stop the spinner
                            // that belong to the newer request.
                            if (!call.isCanceled()) {
                                ApiResponseHandler.with(host).parseThrowable(progressBar, t);
                                progressBar.setVisibility(View.GONE);
                                swipeRefresh.setRefreshing(false);
                            }
                        }
                    });
        } else {
            // setHeight(0) earlier fixed both the minimum and maximum height, so resetting them to
            // 0 and Integer.MAX_VALUE lets the text size to its content again.
            txtPastInfo.setVisibility(View.VISIBLE);
            txtPastInfo.setMinHeight(0);
            txtPastInfo.setMaxHeight(Integer.MAX_VALUE);
            listCall = AppointmentCalls.getPreviousAppointments(
                    host,
                    AuthUtils.getUserModel().token,
                    new Callback<BaseAPIResponse<List<AppointmentModel>>>() {
                        @Override
                        public void onResponse(Call<BaseAPIResponse<List<AppointmentModel>>> call, Response<BaseAPIResponse<List<AppointmentModel>>> response) {
                            if (ApiResponseHandler.with(host).isSuccessful(response)) {
                                List<AppointmentModel> list = response.body().responseResult.result;
                                if (!list.isEmpty()) {
                                    adapter.addItems(list);
                                    containerEmptyList.setVisibility(View.GONE);
                                    // Takes the first info message, so a non-empty past list needs
                                    // infoList to hold at least one entry.
                                    txtPastInfo.setText(response.body().infoList.get(0));
                                } else {
                                    // An empty past list hides and collapses the info text again
                                    // before showing the empty message.
                                    txtPastInfo.setVisibility(View.INVISIBLE);
                                    txtPastInfo.setHeight(0);
                                    txtInfoTitle.setText(getString(R.string.no_previous_appointment));
                                    AnimUtils.basicFadeIn(containerEmptyList);

                                }
                            }
                            swipeRefresh.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<BaseAPIResponse<List<AppointmentModel>>> call, Throwable t) {
                            // As in the upcoming branch, a cancelled call leaves the progress bar
                            // and spinner to the request that replaced it.
                            if (!call.isCanceled()) {
                                ApiResponseHandler.with(host).parseThrowable(progressBar, t);
                                progressBar.setVisibility(View.GONE);
                                swipeRefresh.setRefreshing(false);
                            }
                        }
                    });
        }
    }

    /**
     * Source-only IntDef that limits type parameters to TYPE_UPCOMING or TYPE_PAST for lint
     * checks; it is not present at run time.
     */
    @IntDef({TYPE_UPCOMING, TYPE_PAST})
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {
    }

    /**
     * Unbinding clears the view fields, and then the pending list and cancel requests are
     * cancelled. Their onFailure callbacks see isCanceled and leave the views alone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (listCall != null)
            listCall.cancel();
        if (cancelAppointmentCall != null)
            cancelAppointmentCall.cancel();
    }
}
