/*
 * Shows image file paths as circular thumbnails, each with a remove button, in a RecyclerView.
 * Paths enter through addItems or add and leave when a row's remove button is pressed.
 * imageFilePathList is public, and getImageFilePathList returns that same list, so callers read
 * the current selection directly from it.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.app.Activity;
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
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.util.glide.CircleTransform;

public class AppNoteImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The only view type; getItemViewType returns it for every position.
     */
    private static final int TYPE_IMAGE = 11;

    private final BaseActivity host;
    private final LayoutInflater layoutInflater;

    public static class ImageVH extends RecyclerView.ViewHolder {

        @BindView(R.id.image_view)
        public ImageView imageView;

        @BindView(R.id.btn_remove)
        public View btnRemove;

        public ImageVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public AppNoteImageAdapter(Activity activity) {
        // The activity must be a BaseActivity; any other Activity fails the cast with
        // ClassCastException.
        this.host = (BaseActivity) activity;
        this.layoutInflater = LayoutInflater.from(activity);
    }

    public ArrayList<String> imageFilePathList = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;

        switch (viewType) {
            case TYPE_IMAGE:
                view = layoutInflater.inflate(R.layout.list_item_image_removable, parent, false);
                viewHolder = new ImageVH(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_IMAGE;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_IMAGE: {
                ImageVH imageVH = (ImageVH) holder;
                bındImageVH(imageVH, position);
                break;
            }

        }
    }

    private void bındImageVH(ImageVH holder, int position) {
        String filePath = imageFilePathList.get(position);
        // Glide loads the file asynchronously into the row's ImageView, applying CircleTransform,
        // and its request is tied to the host activity's lifecycle.
        Glide.with(host)
                .load(filePath)
                .transform(new CircleTransform(host))
                .fitCenter()
                .centerCrop()
                .into(holder.imageView);

        holder.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index removed is the position captured when the row was bound, and
                // notifyDataSetChanged rebinds every row so each listener gets its new position:
                // with paths [a, b, c], removing b leaves [a, c], and c's button is then bound to
                // position 1.
                imageFilePathList.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    public int getDataItemCount() {
        return imageFilePathList.size();
    }

    public ArrayList<String> getImageFilePathList() {
        return imageFilePathList;
    }

    @Override public int getItemCount() {
        return imageFilePathList.size();
    }


    /**
     * Appends after the existing paths and reports only the inserted range; with 2 paths, adding 3
     * reports insertions at positions 2 to 4.
     */
    public void addItems(List<String> items) {
        int start = getDataItemCount();
        imageFilePathList.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /**
     * Appends a single path but reports a full data change, so every row is bound again.
     */
    public void add(String items) {
        imageFilePathList.add(items);
        notifyDataSetChanged();
    }
}
