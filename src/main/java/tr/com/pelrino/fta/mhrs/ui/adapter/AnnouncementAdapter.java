/*
 * Backs a RecyclerView of announcements, each showing a title, an HTML-rendered body and a date.
 * onCreateViewHolder inflates list_item_announcement for the announcement type, and
 * onBindViewHolder fills the row and wires its share button to an ACTION_SEND intent started
 * through the host activity. announcementModelList only grows through addItems and is emptied
 * through clear, and each change is reported to the RecyclerView.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.model.AnnouncementModel;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;

/**
 * Shows announcements with a share button; rows are appended through addItems and dropped by
 * clear.
 */
public class AnnouncementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ANNOUNCEMENT = 11;
    private static final int TYPE_LOADING = 12;

    private final BaseActivity host;
    private List<AnnouncementModel> announcementModelList = new ArrayList<>();
    private final LayoutInflater layoutInflater;

    static class AnnouncementVH extends RecyclerView.ViewHolder {

        @BindView(R.id.imageView)
        public ImageView imageView;

        @BindView(R.id.txtTitle)
        public TextView txtTitle;

        @BindView(R.id.txtContent)
        public TextView txtContent;

        @BindView(R.id.txtDate)
        public TextView txtDate;

        @BindView(R.id.btnShare)
        public View btnShare;


        public AnnouncementVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public AnnouncementAdapter(Activity activity) {
        // The cast requires the given Activity to be a BaseActivity; any other Activity throws
        // ClassCastException here.
        this.host = (BaseActivity) activity;
        this.layoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;

        switch (viewType) {
            case TYPE_ANNOUNCEMENT:
                view = layoutInflater.inflate(R.layout.list_item_announcement, parent, false);
                viewHolder = new AnnouncementAdapter.AnnouncementVH(view);
                break;
        }
        return viewHolder;
    }

    /**
     * A position gets TYPE_ANNOUNCEMENT while it indexes into announcementModelList; with 3 items,
     * positions 0 to 2 qualify. getItemCount returns the same size, so positions the RecyclerView
     * binds stay in that range.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < getDataItemCount() && getDataItemCount() > 0) {
            return TYPE_ANNOUNCEMENT;
        } else {
            return TYPE_LOADING;
        }
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_ANNOUNCEMENT: {
                AnnouncementVH imageVH = (AnnouncementVH) holder;
                bindImageVH(imageVH, position);
                break;
            }

        }
    }

    private void bindImageVH(AnnouncementVH holder, int position) {
        final AnnouncementModel model = announcementModelList.get(position);
        holder.txtTitle.setText(model.duyuruBaslik);
        // duyuruAciklama is parsed as HTML, so its markup is shown as styled text rather than as
        // raw tags.
        holder.txtContent.setText(Html.fromHtml(model.duyuruAciklama));
        holder.txtDate.setText(model.duyuruBitisTarihi);

        holder.btnShare.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The subject is the app name and the title. The body turns the HTML into plain
                // text with toString and replaces U+FFFC, the object replacement character left
                // where an embedded object such as an image stood, with a space.
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, host.getString(R.string.app_name) + " - " + model.duyuruBaslik);
                shareIntent.putExtra(Intent.EXTRA_TEXT, model.duyuruBaslik + "\n\n" +
                        Html.fromHtml(model.duyuruAciklama).toString().replace('\uFFFC', ' ') + "\n\n" +
                        model.duyuruBitisTarihi);
                shareIntent.setType("text/*");
                host.startActivity(shareIntent);
            }
        });
    }

    public int getDataItemCount() {
        return announcementModelList.size();
    }

    @Override public int getItemCount() {
        return announcementModelList.size();
    }

    /**
     * Ids are the positions themselves, so an id belongs to a slot rather than to a particular
     * announcement.
     */
    @Override public long getItemId(int position) {
        return position;
    }


    /**
     * Appends after the current rows and reports only the new range, so existing rows are not
     * bound again; for example, with 10 rows, adding 5 reports insertions at positions 10 to 14.
     */
    public void addItems(List<AnnouncementModel> items) {
        int start = getDataItemCount();
        announcementModelList.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /**
     * Removing every row at once is reported as a full data change.
     */
    public void clear() {
        announcementModelList.clear();
        notifyDataSetChanged();
    }

}
