/*
 * Shows the feedback topics fetched from the server as a list, and opens FeedbackActivity with the
 * topic the user taps. onCreate binds the views, then init builds the adapter and configures the
 * RecyclerView, and load requests the topics with the user's token. A successful response fills
 * the adapter. The progress bar is hidden on success, on an unsuccessful response and on failure.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.MiscCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.FeedbackTopic;
import tr.com.pelrino.fta.mhrs.ui.adapter.FeedbackTopicAdapter;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

/*
    Activity where user can choose its feedback/comment topic
 */
public class FeedbackTopicListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.containerEmptyList)
    View containerEmptyList;

    // Adapter
    private FeedbackTopicAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_basic_list);
        ButterKnife.bind(this);

        // init must run before load, because the load callback adds items to the adapter that init
        // creates.
        init();
        load();
    }

    private void init() {
        CommonUtils.setupToolbar(this, toolbar);

        adapter = new FeedbackTopicAdapter(FeedbackTopicListActivity.this, new OnItemClickListener<FeedbackTopic>() {
            @Override
            public void onClick(FeedbackTopic item) {
                // Open activity to send message to the server
                Intent intent = new Intent(FeedbackTopicListActivity.this, FeedbackActivity.class);
                // Wrapped with Parcels so that FeedbackActivity can unwrap it from the same
                // EXTRA_TOPIC key.
                intent.putExtra(FeedbackActivity.EXTRA_TOPIC, Parcels.wrap(item));
                startActivity(intent);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(FeedbackTopicListActivity.this));
        // Turned off so the list does not take part in a parent's nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Tells the RecyclerView that adapter changes do not change its own size, so adding items
        // does not require a full re-layout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    private void load() {
        // Retrieve topics from the server
        MiscCalls.getFeedbackTopics(this, AuthUtils.getUserModel().getToken(),
                new Callback<BaseAPIResponse<List<FeedbackTopic>>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<List<FeedbackTopic>>> call,
                                   Response<BaseAPIResponse<List<FeedbackTopic>>> response) {

                // Items are added only when the response counts as successful; otherwise the list
                // stays empty.
                if (ApiResponseHandler.with(FeedbackTopicListActivity.this).isSuccessful(response)) {
                    // Populate list
                    adapter.addItems(response.body().responseResult.result);
                }

                // Hidden after every response, so the spinner never keeps running once the server
                // has answered.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<List<FeedbackTopic>>> call, Throwable t) {
                // Parse error
                ApiResponseHandler.with(FeedbackTopicListActivity.this).parseThrowable(toolbar, t);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, replacing any title the toolbar setup left.
        getSupportActionBar().setTitle(R.string.title_feedback_topics);
    }
}
