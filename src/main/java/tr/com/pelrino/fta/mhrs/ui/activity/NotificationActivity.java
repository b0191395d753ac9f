/*
 * Shows a list screen for notifications. onCreate inflates the shared basic list layout, binds its
 * views, then runs init and load in that order. init sets up the toolbar, a vertical RecyclerView
 * with dividers, and a NotificationAdapter whose click handler does nothing, and it puts the
 * empty-list view in its notification state. load only hides the progress bar.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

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

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.ui.adapter.NotificationAdapter;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;
import tr.com.pelrino.fta.mhrs.util.EmptyViewUtils;

public class NotificationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.containerEmptyList)
    View containerEmptyList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_list);
        // Binding has to happen before init, because init reads toolbar, recyclerView and
        // containerEmptyList.
        ButterKnife.bind(this);

        init();
        load();
    }

    private void init() {
        CommonUtils.setupToolbar(this, toolbar);
        // The click callback receives an Integer item but is empty, so tapping a row has no effect
        // here.
        NotificationAdapter adapter = new NotificationAdapter(this, new OnItemClickListener<Integer>() {
            @Override
            public void onClick(Integer item) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // The empty view is set up regardless of what the adapter holds, using the notification
        // drawable and the no_notification text.
        EmptyViewUtils.showEmptyView(containerEmptyList, R.drawable.empty_notification, getString(R.string.no_notification));
    }

    private void load() {
        // Hiding the progress bar is the whole of the loading step, so the spinner from the layout
        // disappears right after creation.
        progressBar.setVisibility(View.GONE);
    }

}
