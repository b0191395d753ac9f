/*
 * Lets a signed-in user pick a security question, type an answer and choose a security image, then
 * posts them to the profile service. onCreateView binds the views, sets up the image grid and the
 * question spinner, and starts two independent requests that fill them. Taps and selections only
 * record ids in fields. attemptPassChange checks those fields together and calls
 * updateSecurityInfo only when every check passes. Response callbacks test isAdded or a non-null
 * spinner because onDestroyView nulls the bound views while a request may still be in flight.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.AuthCalls;
import tr.com.pelrino.fta.mhrs.data.call.ProfileCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.SecurityImageModel;
import tr.com.pelrino.fta.mhrs.data.model.SecurityQuestionModel;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.ui.adapter.GalleryAdapter;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;
import tr.com.pelrino.fta.mhrs.ui.adapter.decoration.GridSpacingItemDecoration;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class ProfileSecurityFragment extends BaseFragment
{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.edtSecretAnswer)
    EditText edtSecretAnswer;
    @BindView(R.id.edtCustomSecurityQuestion)
    EditText edtCustomSecurityQuestion;

    @BindInt(R.integer.min_password_length)
    int MIN_PASSWORD_LENGTH;

    private Unbinder unbinder;
    /**
     * Filled by loadSecurityQuestions with a placeholder inserted at index 0, so spinner positions
     * index it directly; it stays null until that response arrives.
     */
    private List<SecurityQuestionModel> securityQuestions;
    /**
     * Id of the tapped gallery image; 0 means none is chosen, which blocks submission, and it is
     * set back to 0 after a successful update.
     */
    private int securityImageId;
    /**
     * Id of the selected question, copied from the spinner; 9999 is the placeholder row, and 999
     * makes the custom question field visible.
     */
    private int securityQuestionId;
    private String securityQuestion, securityQuestionAnswer;

    /**
     * Replaced once the images load, and used after an update to clear the highlighted choice.
     */
    private GalleryAdapter adapter;
    private BaseActivity host;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_profile_security, container, false);
        unbinder = ButterKnife.bind(this, view);
        host = (BaseActivity) getActivity();

        // Any touch that reaches the root view drops the soft keyboard; returning false leaves the
        // event unconsumed.
        view.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                //hides keyboard
                hideKeyboard(v);
                return false;
            }
        });

        // init must run first because it creates the adapter and the spinner listener that the two
        // loads feed; the loads may then finish in either order.
        init();
        loadSecurityQuestions();
        loadSecurityImages();

        return view;
    }

    private void init()
    {
        // Empty adapter so the grid has one while images load; loadSecurityImages swaps in a
        // filled one with the same click handling.
        adapter = new GalleryAdapter(host, new OnItemClickListener<Integer>()
        {
            @Override
            public void onClick(Integer v)
            {
                securityImageId = v;
            }
        });

        adapter.setHasStableIds(true);
        // Three columns; the decoration below uses the same count, so its spacing lines up with
        // the grid.
        GridLayoutManager glm = new GridLayoutManager(host, 3);
        recyclerView.setLayoutManager(glm);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.album_spacing), true));

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Ignores selections fired before the question list has arrived.
                if (securityQuestions != null)
                {
                    // The custom question field is visible only while the row with id 999 is
                    // selected; picking any other row hides it again.
                    if (securityQuestions.get(position).id == 999)
                    {
                        edtCustomSecurityQuestion.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        edtCustomSecurityQuestion.setVisibility(View.GONE);
                    }
                    securityQuestionId = securityQuestions.get(position).id;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
    }

    public void hideKeyboard(View view)
    {
        // Hides the keyboard using the focused view's window token, not the view passed in; with
        // no focused view nothing happens.
        View focusedView = getActivity().getCurrentFocus();

        if (focusedView != null)
        {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void loadSecurityImages()
    {
        AuthCalls.getSecurityImages(host, new Callback<BaseAPIResponse<List<SecurityImageModel>>>()
        {
            @Override
            public void onResponse(Call<BaseAPIResponse<List<SecurityImageModel>>> call, Response<BaseAPIResponse<List<SecurityImageModel>>> response)
            {
                // Only a successful response on an attached fragment replaces the adapter;
                // otherwise the empty one from init remains.
                if (ApiResponseHandler.with(host).isSuccessful(response))
                {
                    if (isAdded())
                    {
                        adapter = new GalleryAdapter(host, new OnItemClickListener<Integer>()
                        {
                            @Override
                            public void onClick(Integer v)
                            {
                                securityImageId = v;
                            }
                        });

                        // Items are added and stable ids enabled before the adapter is attached to
                        // the list.
                        adapter.addItems(response.body().responseResult.result);
                        adapter.setHasStableIds(true);

                        recyclerView.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<List<SecurityImageModel>>> call, Throwable t)
            {
                // Failures go through the shared handler, with the spinner as the view its message
                // is anchored to.
                ApiResponseHandler.with(host).parseThrowable(spinner, t);
            }
        });
    }

    private void loadSecurityQuestions()
    {
        AuthCalls.getSecurityQuestions(host, new Callback<BaseAPIResponse<List<SecurityQuestionModel>>>()
        {
            @Override
            public void onResponse(Call<BaseAPIResponse<List<SecurityQuestionModel>>> call, Response<BaseAPIResponse<List<SecurityQuestionModel>>> response)
            {
                // spinner is null after onDestroyView, so a late response is dropped instead of
                // touching unbound views.
                if (ApiResponseHandler.with(host).isSuccessful(response) && isAdded() && spinner != null)
                {
                    securityQuestions = response.body().responseResult.result;
                    // Inserts a placeholder row with id 9999 at position 0, which the spinner
                    // shows first and attemptPassChange rejects; for example, a three-question
                    // reply becomes four rows, with server question n at position n.
                    securityQuestions.add(0, new SecurityQuestionModel(9999, getString(R.string.select_please)));
                    ArrayAdapter<SecurityQuestionModel> adapter = new ArrayAdapter<>(host, R.layout.list_item_spinner, securityQuestions);
                    adapter.setDropDownViewResource(R.layout.list_item_spinner);

                    spinner.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<List<SecurityQuestionModel>>> call, Throwable t)
            {
                ApiResponseHandler.with(host).parseThrowable(spinner, t);
            }
        });
    }

    /**
     * Runs every check instead of returning at the first failure, so all missing inputs are
     * flagged in one tap; proceed records whether any check failed.
     */
    @OnClick(R.id.btnChange)
    void attemptPassChange()
    {
        boolean proceed = true;
        securityQuestionAnswer = edtSecretAnswer.getText().toString();
        // Read even when a listed question is chosen, so updateSecurityInfo sends whatever text
        // the custom field holds.
        securityQuestion = edtCustomSecurityQuestion.getText().toString().trim();


        if (securityQuestionId == 9999)
        {
            Snackbar.make(recyclerView, R.string.info_please_select_security_question, Snackbar.LENGTH_LONG).show();
            proceed = false;
        }

        // The custom text is required only for id 999; for listed questions it is not checked.
        if (securityQuestionId == 999)
        {
            if (TextUtils.isEmpty(securityQuestion))
            {
                edtCustomSecurityQuestion.setError(getString(R.string.error_enter_security_question));
                proceed = false;
            }
        }

        if (TextUtils.isEmpty(securityQuestionAnswer))
        {
            edtSecretAnswer.setError(getString(R.string.error_empty_security_question));
            proceed = false;
        }

        if (securityImageId == 0)
        {
            Snackbar.make(edtSecretAnswer, R.string.error_empty_security_image, Snackbar.LENGTH_LONG).show();
            proceed = false;
        }

        if (proceed)
        {
            updateSecurityInfo();
        }
    }

    private void updateSecurityInfo()
    {
        // Non-cancelable dialog that stays up until the request ends; both callbacks dismiss it,
        // whatever the outcome.
        final MaterialDialog progressDialog = new MaterialDialog.Builder(host)
                .title(R.string.progress_dialog_updating_title)
                .content(R.string.please_wait)
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(true)
                .show();

        // Sends the current user's token with the recorded ids and texts; the question selection
        // is left as it is after success.
        ProfileCalls.updateSecurityInfo(host, AuthUtils.getUserModel().getToken(), securityQuestionId, securityQuestion, securityQuestionAnswer, securityImageId, new Callback<BaseAPIResponse<Boolean>>()
        {
            @Override
            public void onResponse(Call<BaseAPIResponse<Boolean>> call, Response<BaseAPIResponse<Boolean>> response)
            {
                // On success the answer field and image choice are cleared, so another tap fails
                // validation until the user chooses again.
                if (ApiResponseHandler.with(host).isSuccessful(response) && spinner != null)
                {
                    Snackbar.make(spinner, R.string.info_updated_security_info, Snackbar.LENGTH_LONG).show();
                    edtSecretAnswer.setText("");
                    adapter.clearSelections();
                    securityImageId = 0;
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<Boolean>> call, Throwable t)
            {
                ApiResponseHandler.with(host).parseThrowable(spinner, t);
                progressDialog.dismiss();
            }
        });
    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Nulls the bound views and removes the button listener, which is why the callbacks above
        // check for null views.
        unbinder.unbind();
    }
}
