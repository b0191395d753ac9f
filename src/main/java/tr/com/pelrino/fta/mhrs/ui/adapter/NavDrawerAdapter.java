/*
 * Lists navigation drawer entries as single text rows and keeps one of them highlighted. The
 * adapter stores the caller's MenuItemModel list itself and edits its isSelected flags in place. A
 * tap first reports the entry's id to the OnItemClickListener, then moves the highlight and
 * redraws the whole list.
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

import java.util.List;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.model.MenuItemModel;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;
import tr.com.pelrino.fta.mhrs.util.SpannableUtils;

public class NavDrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_MENU = 11;

    private List<MenuItemModel> menuItemModels;
    private final OnItemClickListener<Integer> onItemClickListener;
    private final BaseActivity host;
    private final LayoutInflater layoutInflater;
    /**
     * Position whose flag is cleared on the next tap; starting at 0 means the first tap clears the
     * flag of entry 0.
     */
    private int previouslySelectedItemIndex = 0;

    public static class MenuVH extends RecyclerView.ViewHolder {
        @BindView(R.id.item) public TextView item;

        public MenuVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private int selectedItemBgColor;

    public NavDrawerAdapter(Activity activity, List<MenuItemModel> menuItemModels, OnItemClickListener<Integer> onItemClickListener) {
        this.host = (BaseActivity) activity;
        this.menuItemModels = menuItemModels;
        this.onItemClickListener = onItemClickListener;

        layoutInflater = LayoutInflater.from(activity);

        selectedItemBgColor = ContextCompat.getColor(activity, R.color.md_btn_selected);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_MENU:
                return new MenuVH(layoutInflater.inflate(R.layout.list_item_menu, parent, false));
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_MENU;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_MENU) {
            bindMenuVH((MenuVH) holder, position);
        }
    }

    private void bindMenuVH(final MenuVH vh, final int position) {
        final MenuItemModel model = menuItemModels.get(position);

        // Ids 7 and 8 take the title as plain text; every other id goes through
        // SpannableUtils.span with the host activity.
        if (model.id == 7 || model.id == 8)
            vh.item.setText(model.title);
        else
        vh.item.setText(SpannableUtils.span(host, model.title));

        vh.item.setCompoundDrawablesWithIntrinsicBounds(model.iconResource, 0, 0, 0);

        // Both branches set a background, so a recycled row never keeps the highlight of the entry
        // it showed before.
        if (model.isSelected)
            vh.itemView.setBackgroundColor(selectedItemBgColor);
        else
            vh.itemView.setBackgroundResource(R.drawable.button_white_card_selector);

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(model.id);
                // Runs after the listener, so the listener still sees the old selection flags.
                itemStateChanged(position);
            }
        });
    }

    /**
     * Sets the new flag before clearing the old one. Tapping the entry that is already selected
     * therefore sets its flag and then clears it, which leaves no entry highlighted.
     */
    private void itemStateChanged(int newPosition){
        menuItemModels.get(newPosition).isSelected = true;
        menuItemModels.get(previouslySelectedItemIndex).isSelected = false;
        // A full redraw is used because two rows change.
        notifyDataSetChanged();

        previouslySelectedItemIndex = newPosition;
    }

    @Override
    public int getItemCount() {
        return menuItemModels.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
