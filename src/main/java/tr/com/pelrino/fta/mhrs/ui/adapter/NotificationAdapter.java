/*
 * Shows NotificationModel messages in the platform's one-line list item. onCreateViewHolder
 * inflates simple_list_item_1, the holder keeps its single text view, and onBindViewHolder sets
 * the message and a click handler. Unlike NeighborhoodAdapter, the listener receives the row's
 * position, not its model.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tr.com.pelrino.fta.mhrs.data.model.NotificationModel;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;

/**
 * Notification messages, one text row each; a tap reports the row's position. NotificationActivity
 * never fills it, so the list stays empty.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationVH> {

    private final LayoutInflater layoutInflater;
    private final OnItemClickListener<Integer> onItemClickListener;
    /**
     * Starts as an empty ArrayList, so getItemCount returns zero rather than throwing before any
     * data is given.
     */
    private List<NotificationModel> notificationList = new ArrayList<>();

    public NotificationAdapter(Activity activity, OnItemClickListener<Integer> onItemClickListener) {
        this.layoutInflater = LayoutInflater.from(activity);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public NotificationVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationVH(layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(final NotificationVH holder, int position) {
        holder.txtMessage.setText(notificationList.get(position).message);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at tap time instead of capturing position, so the
                // reported index follows later inserts and removals. It is
                // RecyclerView.NO_POSITION (-1) while the row is being removed or waits for
                // layout.
                onItemClickListener.onClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    public static class NotificationVH extends RecyclerView.ViewHolder {
        public TextView txtMessage;

        public NotificationVH(View itemView) {
            super(itemView);
            // text1 is the one TextView in simple_list_item_1.
            txtMessage = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }
}
