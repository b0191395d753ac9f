/*
 * Lists feedback topics as single-line rows and reports the tapped topic to a listener supplied by
 * the caller. The adapter starts empty and owns its list. addItems appends to it and redraws every
 * row, and each bound row gets a click handler that passes its own FeedbackTopic to
 * onItemClickListener.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.model.FeedbackTopic;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;

public class FeedbackTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty and only grows, since nothing here removes items. Adding the same topics twice
     * shows them twice.
     */
    private List<FeedbackTopic> topicList = new ArrayList<>();

    private final LayoutInflater layoutInflater;
    private final OnItemClickListener<FeedbackTopic> onItemClickListener;

    private static final int TYPE_TOPIC = 11;

    public FeedbackTopicAdapter(Activity activity, OnItemClickListener<FeedbackTopic> callback) {
        this.onItemClickListener = callback;
        this.layoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh = null;

        switch (viewType) {
            case TYPE_TOPIC:
                // Each topic uses the list_item_base layout, whose txtTitle is the only view
                // bound.
                vh = new ImageVH(layoutInflater.inflate(R.layout.list_item_base, parent, false));
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {

            case TYPE_TOPIC:
                bindImageVH((ImageVH) holder, position);
                break;


        }
    }

    private void bindImageVH(final ImageVH holder, int position) {
        // The topic is captured as final so the listener reports this row's topic. Rebinding the
        // holder installs a new listener for the new topic.
        final FeedbackTopic topic = topicList.get(position);
        holder.txtTitle.setText(topic.topic);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(topic);
            }
        });
    }

    /**
     * Appending an empty list leaves the items unchanged but still redraws every row.
     */
    public void addItems(List<FeedbackTopic> list) {
        topicList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return topicList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_TOPIC;
    }

    public static class ImageVH extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitle)
        public TextView txtTitle;

        public ImageVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
