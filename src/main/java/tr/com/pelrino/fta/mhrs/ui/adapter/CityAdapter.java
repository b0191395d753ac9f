/*
 * Shows a mixed list of sticky headers and cities in a RecyclerView and picks each row's type from
 * the item's class. getItemViewType maps CityModel items to the city type and every other item to
 * the header type. onCreateViewHolder inflates the matching layout, and onBindViewHolder casts
 * both the holder and the item to that type. Items arrive in batches through addItems, which
 * appends them and announces only the new range; clear empties the list. City rows pass clicks to
 * the supplied listener and mark favorites with an accent circle.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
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
import tr.com.pelrino.fta.mhrs.data.model.BaseListItem;
import tr.com.pelrino.fta.mhrs.data.model.CityModel;
import tr.com.pelrino.fta.mhrs.data.model.StickyHeaderModel;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;

public class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final OnItemClickListener<CityModel> onItemClickListener;
    private final LayoutInflater layoutInflater;
    private final BaseActivity host;
    private static final int TYPE_HEADER = 10;
    private static final int TYPE_CITY = 11;

    private List<BaseListItem> cityList = new ArrayList<>();

    public CityAdapter(Activity context, OnItemClickListener<CityModel> onItemClickListener) {
        // The context must be a BaseActivity, or this cast throws ClassCastException. The activity
        // is kept so drawables can be loaded while binding.
        host = (BaseActivity) context;
        this.onItemClickListener = onItemClickListener;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderVH(layoutInflater.inflate(R.layout.list_item_sticky_header, parent, false));
            case TYPE_CITY:
                return new CityVH(layoutInflater.inflate(R.layout.list_item_city, parent, false));
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a CityModel is treated as a header. The list must therefore hold
        // only CityModel and StickyHeaderModel items for bindHeaderItem's cast to succeed.
        if (cityList.get(position) instanceof CityModel)
            return TYPE_CITY;
        else
            return TYPE_HEADER;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                bindHeaderItem((HeaderVH) holder, position);
                break;
            case TYPE_CITY:
                bindCityItem((CityVH) holder, position);
                break;
        }
    }

    private void bindCityItem(CityVH holder, int position) {

        final CityModel city = (CityModel) cityList.get(position);

        holder.txtPlateCode.setText(city.cityCode);
        holder.txtCityName.setText(city.cityName);

        // The listener is set again on every bind because holders are recycled, so the captured
        // city is always the one currently shown in this row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(city);
            }
        });

        // Both branches set a background, so a recycled holder never keeps the favorite circle
        // from the city it showed before.
        if (city.isFavorite)
            holder.txtPlateCode.setBackground(ContextCompat.getDrawable(host, R.drawable.circle_accent));
        else
            holder.txtPlateCode.setBackground(ContextCompat.getDrawable(host, R.drawable.circle_ripple_grey));
    }

    private void bindHeaderItem(HeaderVH holder, int position) {
        StickyHeaderModel headerModel = (StickyHeaderModel) cityList.get(position);
        holder.txtTitle.setText(headerModel.title);
    }

    public int getDataItemCount() {
        return cityList.size();
    }

    public void addItems(List<BaseListItem> items) {

        // The size is read before appending, so it is the first new index. With 5 items and 3
        // added, positions 5 to 7 are announced.
        int lastIndex = getDataItemCount();

        if (cityList == null)
            cityList = new ArrayList<>();

        cityList.addAll(items);

        notifyItemRangeInserted(lastIndex, items.size());
    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items are inserted
        // before it.
        return position;
    }

    public static class CityVH extends RecyclerView.ViewHolder {

        @BindView(R.id.txtPlateCode)
        public TextView txtPlateCode;

        @BindView(R.id.txtCityName)
        public TextView txtCityName;

        public CityVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class HeaderVH extends RecyclerView.ViewHolder {

        @BindView(R.id.txtTitle)
        public TextView txtTitle;

        public HeaderVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns the adapter's own list, so changes made through it bypass the notify calls.
     */
    public List<BaseListItem> getItems() {
        return cityList;
    }

    public void clear() {
        cityList.clear();
        notifyDataSetChanged();
    }
}
