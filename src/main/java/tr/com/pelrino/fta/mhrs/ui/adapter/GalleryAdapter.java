/*
 * Shows security images loaded from URLs and lets the user pick one. Each SecurityImageModel
 * carries its own selected flag, and binding paints the background of a selected image in the
 * accent red. A tap runs notifySelected so that only images with the tapped id stay selected, then
 * reports that id to the callback. addItems appends images and announces only the inserted range,
 * while clearSelections resets every flag and redraws all rows.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.model.SecurityImageModel;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SecurityImageModel> securityImageList = new ArrayList<>();

    private final BaseActivity host;
    private final LayoutInflater layoutInflater;
    private final OnItemClickListener<Integer> onItemClickListener;

    private static final int TYPE_IMAGE = 11;
    private static final int TYPE_LOADING = 12;
    /**
     * Resolved once from colorAccentRed in the constructor and reused for every selected row.
     */
    private int selectedItemBgColor;

    public GalleryAdapter(Activity activity, OnItemClickListener<Integer> callback) {
        this.host = (BaseActivity) activity;
        this.onItemClickListener = callback;
        this.layoutInflater = LayoutInflater.from(activity);
        this.selectedItemBgColor = ContextCompat.getColor(activity, R.color.colorAccentRed);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh = null;

        switch (viewType) {
            case TYPE_IMAGE:
                vh = new ImageVH(layoutInflater.inflate(R.layout.list_item_image, parent, false));
                break;
            case TYPE_LOADING:
                break;
        }

        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions inside the data range are images, and positions past it map to the loading
        // type. Example: with 5 images, positions 0 to 4 return TYPE_IMAGE.
        if (position < getDataItemCount() && getDataItemCount() > 0) {
            return TYPE_IMAGE;
        } else {
            return 12;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {

            case TYPE_IMAGE:
                bindImageVH((ImageVH) holder, position);
                break;


        }
    }

    private void bindImageVH(final ImageVH vh, int position) {
        final SecurityImageModel image = securityImageList.get(position);
        final String imageUrl = image.imageUrl;
        // The background is set in both branches because holders are reused. Otherwise a holder
        // recycled from a selected row would keep the red background.
        if (image.isSelected()) {
            vh.imageView.setBackgroundColor(selectedItemBgColor);
        } else {
            vh.imageView.setBackgroundColor(Color.TRANSPARENT);
        }


        // Glide loads the URL into the ImageView off the main thread and shows image_broken when
        // the load fails.
        Glide.with(host)
                .load(imageUrl)
                .fitCenter()
                .centerCrop()
                .error(R.drawable.image_broken)
                .into(vh.imageView);

        // notifySelected updates the flags and requests a redraw, the callback then receives the
        // id, and the background is painted at once so the tap shows before the row is bound
        // again.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifySelected(image.id);
                onItemClickListener.onClick(image.id);
                vh.imageView.setBackgroundColor(selectedItemBgColor);
            }
        });
    }

    // Marks only the image with the given id as selected
    private void notifySelected(int id) {
        // Example: with ids 3, 7 and 9 and a tap on 7, only 7 ends up selected and 3 and 9 are
        // cleared, so any earlier choice is dropped.
        for (SecurityImageModel model : securityImageList) {
            if (model.id == id) {
                model.setIsSelected(true);
            } else {
                model.setIsSelected(false);
            }
        }

        notifyDataSetChanged();
    }

    public int getDataItemCount() {
        return securityImageList.size();
    }

    public void addItems(List<SecurityImageModel> list) {

        // The old size is read before addAll because it is the start of the inserted range.
        // Example: with 4 images and 3 added, the notice covers positions 4 to 6 and existing rows
        // are not redrawn.
        int dataItemCount = getDataItemCount();
        securityImageList.addAll(list);
        notifyItemRangeInserted(dataItemCount, list.size());
    }

    @Override
    public int getItemCount() {
        return securityImageList.size();
    }

    /**
     * Clears every selected flag and redraws all rows, so no red background remains.
     */
    public void clearSelections(){
        for (SecurityImageModel image : securityImageList) {
            image.setIsSelected(false);
        }

        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ImageVH extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        public ImageView imageView;

        public ImageVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
