/*
 * Feeds a RecyclerView with a list of BaseListItem rows, shown as sticky section headers, plain
 * title rows or doctor cards, plus a trailing progress row while isLoading is set. getItemViewType
 * derives each row's type from its position, and holder creation and binding both switch on that
 * code. Callers append with addItems and bracket each load with dataStartedLoading and
 * dataFinishedLoading, which insert or remove the progress row after the last data item. Binding a
 * doctor card writes derived values back into the DoctorModel and shapes the card by the host
 * activity's type.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.model.BaseListItem;
import tr.com.pelrino.fta.mhrs.data.model.DoctorModel;
import tr.com.pelrino.fta.mhrs.data.model.StickyHeaderModel;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MainActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.SearchActivity;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;
import tr.com.pelrino.fta.mhrs.util.FavoriteUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes; they only need to differ from each other and from the -1 that
     * getItemViewType returns when there are no rows.
     */
    private static final int TYPE_HEADER = 10;
    private static final int TYPE_BASE_ITEM = 11;
    private static final int TYPE_DOCTOR_ITEM = 12;
    private static final int TYPE_LOADING = 14;

    private final BaseActivity host;
    private final OnItemClickListener<BaseListItem> onItemClickListener;
    private final LayoutInflater layoutInflater;
    private List<BaseListItem> baseListItems = new ArrayList<>();
    /**
     * Decides whether the progress row is counted; after construction it changes only through
     * dataStartedLoading and dataFinishedLoading.
     */
    private boolean isLoading = true;

    /**
     * The host must be a BaseActivity or the cast throws; showLoading decides whether the list
     * starts with a progress row, e.g. true gives an empty adapter a count of one.
     */
    public BaseListAdapter(Activity host, boolean showLoading, OnItemClickListener<BaseListItem> clickListener) {
        this.host = (BaseActivity) host;
        this.onItemClickListener = clickListener;
        this.isLoading = showLoading;
        this.layoutInflater = LayoutInflater.from(host);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unknown codes, including the -1 used for an empty adapter, fall through and yield a null
        // holder.
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderVH(layoutInflater.inflate(R.layout.list_item_sticky_header, parent, false));
            case TYPE_BASE_ITEM:
                return new BaseItemVH(layoutInflater.inflate(R.layout.list_item_base, parent, false));
            case TYPE_DOCTOR_ITEM:
                return new DoctorItemVH(layoutInflater.inflate(R.layout.list_item_doctor, parent, false));
            case TYPE_LOADING:
                return new LoadingVH(layoutInflater.inflate(R.layout.list_item_progress, parent, false));
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions inside the data range map by item: headers first, then DoctorModel instances
        // as doctor cards, anything else as a plain row. With three items and isLoading true the
        // count is four, so position 3 falls through to TYPE_LOADING.
        if (position < getDataItemCount() && getDataItemCount() > 0) {
            BaseListItem listItem = baseListItems.get(position);
            if (listItem.isSectionHeader()) {
                return TYPE_HEADER;
            } else {
                if (listItem instanceof DoctorModel) {
                    return TYPE_DOCTOR_ITEM;
                }
                return TYPE_BASE_ITEM;
            }
        }

        // Any position past the data reaches here; -1 comes back only when the adapter has no rows
        // at all.
        if (getItemCount() != 0) {
            return TYPE_LOADING;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position, so each cast below matches only because
        // onCreateViewHolder uses the same mapping.
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                bindHeaderItem((HeaderVH) holder, position);
                break;
            case TYPE_BASE_ITEM:
                bindCityItem((BaseItemVH) holder, position);
                break;
            case TYPE_DOCTOR_ITEM:
                bindDoctorItem((DoctorItemVH) holder, position);
                break;
            case TYPE_LOADING:
                LoadingVH loadingVH = (LoadingVH) holder;
                // The spinner stays invisible at position 0, so an empty list with a progress row
                // shows a blank row; a holder with no adapter position (-1) is also hidden.
                loadingVH.progressBar.setVisibility(holder.getAdapterPosition() > 0 && isLoading ? View.VISIBLE : View.INVISIBLE);
                break;
        }
    }

    /**
     * The listener captures the item object as bound, so a click reports that item even after
     * positions shift.
     */
    private void bindCityItem(final BaseItemVH vh, int position) {
        final BaseListItem item = baseListItems.get(position);
        vh.txtTitle.setText(item.getTitle());
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(item);
            }
        });
    }

    private void bindHeaderItem(final HeaderVH vh, final int position) {
        // Header rows must be StickyHeaderModel instances, otherwise this cast throws.
        final StickyHeaderModel headerItem = (StickyHeaderModel) baseListItems.get(position);
        vh.txtTitle.setText(headerItem.title);
    }

    private void bindDoctorItem(final DoctorItemVH vh, final int position) {
        // The DoctorModel is edited in place below, so derived values persist on the list item
        // across rebinds and reach the click callback.
        final DoctorModel doctor = (DoctorModel) baseListItems.get(position);

        // When the user model's favoriMi flag is true, ekmi is forced to 0, which keeps the banner
        // below hidden for every doctor.
        if (AuthUtils.getUserModel().favoriMi == true) {
            doctor.ekmi = 0;
        }

        //kırmızı bilgilendirme yazısı
        if (doctor.ekmi == 1) {
            // The banner shows only for ekmi equal to 1 and is hidden otherwise, since a recycled
            // holder keeps the visibility of its last doctor.
            vh.txtEkRandevuBilgi.setBackgroundColor(ContextCompat.getColor(host, R.color.colorAccentOrange));
            vh.txtEkRandevuBilgi.setVisibility(View.VISIBLE);
        } else {
            vh.txtEkRandevuBilgi.setVisibility(View.GONE);
        }

        vh.txtDoctorName.setText(doctor.getTitle());
        vh.txtHospitalName.setText(doctor.kurumAdi);
        vh.txtClinicName.setText(doctor.klinikAdi);

        // Derives hekimCinsiyeti as 1 for E, 0 for K, 2 otherwise. Without cinsiyetStringDegeri,
        // the user's hekimCinsiyetiRandevu setting forces 2; otherwise cinsiyet is mapped, and
        // null or other letters give 2. With it, E or K also overwrites cinsiyet, and any other
        // value leaves both fields unchanged.
        if (doctor.cinsiyetStringDegeri == null) {
            if (AuthUtils.getUserModel().hekimCinsiyetiRandevu) {
                doctor.hekimCinsiyeti = 2; //farketmez E/K
            } else if (doctor.cinsiyet != null) {
                if (doctor.cinsiyet.equals("E")) {
                    doctor.hekimCinsiyeti = 1;
                } else if (doctor.cinsiyet.equals("K")) {
                    doctor.hekimCinsiyeti = 0;
                } else {
                    doctor.hekimCinsiyeti = 2;
                }
            } else {
                doctor.hekimCinsiyeti = 2;
            }
        } else {
            if (doctor.cinsiyetStringDegeri.equals("E")) {
                doctor.cinsiyet = "E";
                doctor.hekimCinsiyeti = 1;
            } else if (doctor.cinsiyetStringDegeri.equals("K")) {
                doctor.cinsiyet = "K";
                doctor.hekimCinsiyeti = 0;
            }
        }

        // The gender icon is cleared when cinsiyet is null. The match is case-insensitive
        // on getHekimCinsiyet().
        if (doctor.cinsiyet != null) {
            if (doctor.getHekimCinsiyet().equalsIgnoreCase("E")) {
                vh.txtDoctorName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.erkek_dr2, 0, 0, 0);
            } else if (doctor.getHekimCinsiyet().equalsIgnoreCase("K")) {
                vh.txtDoctorName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kadin_dr2, 0, 0, 0);
            } else
                vh.txtDoctorName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            vh.txtDoctorName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        if (doctor.isFavorite) {
            vh.btnFavorite.setImageDrawable(ContextCompat.getDrawable(host, R.drawable.star));
        } else {
            vh.btnFavorite.setImageDrawable(ContextCompat.getDrawable(host, R.drawable.star_outline));
        }

        // Pipe separators become line breaks, e.g. "A|B" shows as two lines; the polyclinic text
        // and the title label are shown or hidden together.
        if (!TextUtils.isEmpty(doctor.poliklinikDetay)) {
            vh.txtPolyclinics.setText(doctor.poliklinikDetay.replace("|", "\n"));
            vh.txtPolyclinics.setVisibility(View.VISIBLE);
            vh.title.setVisibility(View.VISIBLE);
        } else {
            vh.txtPolyclinics.setVisibility(View.GONE);
            vh.title.setVisibility(View.GONE);
        }

        // Toggling flips the model flag, stores or removes the favorite through FavoriteUtils and
        // swaps the icon directly, without notifying the adapter.
        vh.btnFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doctor.isFavorite) {
                    doctor.isFavorite = false;
                    FavoriteUtils.removeFavDoctor(host, doctor.getId());
                    vh.btnFavorite.setImageDrawable(ContextCompat.getDrawable(host, R.drawable.star_outline));
                } else {
                    doctor.isFavorite = true;
                    FavoriteUtils.addFavDoc(host, doctor);
                    vh.btnFavorite.setImageDrawable(ContextCompat.getDrawable(host, R.drawable.star));
                }
            }
        });

        vh.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(doctor);
                if (doctor.kurum_tur_kodu == 90) {
                    String k_k = doctor.klinik_kodu;
                }
            }
        });

        // Outside MainActivity the card shows the doctor's schedule; a missing hekimCetvelleri is
        // first filled from hekimCetvelleriAyrinti when that holds one.
        if (!(host instanceof MainActivity)) {  //Anasayfa değil ise
            if (doctor.hekimCetvelleri == null && doctor.hekimCetvelleriAyrinti != null)
                if (doctor.hekimCetvelleriAyrinti.hekimCetvelleri != null)
                    doctor.hekimCetvelleri = doctor.hekimCetvelleriAyrinti.hekimCetvelleri;

            // The first schedule entry is shown in steelBlue, with " | " turned into line breaks
            // before HTML parsing.
            if (doctor.hekimCetvelleri != null && (!doctor.hekimCetvelleri.isEmpty())) {
                vh.txtPolyclinicName.setText(Html.fromHtml(doctor.hekimCetvelleri.get(0).replace(" | ", "\n")));
                vh.txtPolyclinicName.setVisibility(View.VISIBLE);
                vh.txtPolyclinicName.setTextColor(ContextCompat.getColor(host, R.color.steelBlue));
                vh.container.setClickable(true);
                vh.cardView.setClickable(true);
                vh.cardView.setEnabled(true);

                try {
                    String ageRestriction;
                    // A non-empty second schedule entry becomes the age restriction text, with
                    // pipes turned into line breaks and outer whitespace trimmed; otherwise the
                    // label is hidden.
                    if (doctor.hekimCetvelleri != null && doctor.hekimCetvelleri.size() > 1) {
                        ageRestriction = doctor.hekimCetvelleri.get(1);
                        if (!TextUtils.isEmpty(ageRestriction)) {
                            ageRestriction = ageRestriction.replace("|", "\n");
                            ageRestriction = ageRestriction.trim();
                            vh.lblAgeRestriction.setText(ageRestriction);
                            vh.lblAgeRestriction.setVisibility(View.VISIBLE);
                        } else {
                            vh.lblAgeRestriction.setVisibility(View.GONE);
                        }
                    } else {
                        vh.lblAgeRestriction.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }

            } else {
                // With no schedule entries the line shows the no-appointment message in red and
                // the age label is hidden.
                vh.txtPolyclinicName.setTextColor(ContextCompat.getColor(host, R.color.colorAccentRed));
                vh.txtPolyclinicName.setText(host.getString(R.string.no_empty_appointment));
                vh.container.setClickable(true);
                vh.cardView.setClickable(true);
                vh.cardView.setEnabled(true);
                vh.lblAgeRestriction.setVisibility(View.GONE);
            }
            // In SearchActivity the polyclinic line and its title are hidden after being filled
            // above.
            if (host instanceof SearchActivity) { //eğer search ise
                vh.txtPolyclinicName.setVisibility(View.GONE);
                vh.title.setVisibility(View.GONE);
            }
        } else {  //Anasayfa ise
            vh.txtPolyclinicName.setVisibility(View.GONE);
            vh.title.setVisibility(View.GONE);
        }
    }

    public int getDataItemCount() {
        return baseListItems.size();
    }

    public void addItems(List<? extends BaseListItem> items) {
        if (baseListItems == null || items == null)
            return;
        // New rows are announced from the old data count, e.g. adding 3 to 5 items reports
        // positions 5 to 7, which moves a visible progress row from 5 to 8. Null input returns
        // without change.
        int originalItemCount = getDataItemCount();
        baseListItems.addAll(items);
        notifyItemRangeInserted(originalItemCount, items.size());
    }

    @Override
    public int getItemCount() {
        return baseListItems.size() + (isLoading ? 1 : 0);
    }

    private int getLoadingMoreItemPosition() {
        // The progress row is always last, so its index is the count minus one, or -1 when it is
        // absent.
        return isLoading ? getItemCount() - 1 : -1;
    }

    @Override
    public long getItemId(int position) {
        // Data rows use their position as id, so ids change when rows are inserted before them;
        // the progress row gets -1.
        return getItemViewType(position) == TYPE_LOADING ? -1 : position;
    }

    public static class BaseItemVH extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitle)
        public TextView txtTitle;

        public BaseItemVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public static class HeaderVH extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitle)
        public TextView txtTitle;

        public HeaderVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public static class DoctorItemVH extends RecyclerView.ViewHolder {
        @BindView(R.id.txtDoctorName)
        public TextView txtDoctorName;

        @BindView(R.id.txtHospitalName)
        public TextView txtHospitalName;

        @BindView(R.id.txtPolyclinics)
        public TextView txtPolyclinics;

        @BindView(R.id.txtClinicName)
        public TextView txtClinicName;

        @BindView(R.id.txtPolyclinicName)
        public TextView txtPolyclinicName;

        @BindView(R.id.lblAgeRestriction)
        public TextView lblAgeRestriction;

        @BindView(R.id.title)
        public TextView title;

        @BindView(R.id.container)
        public View container;

        @BindView(R.id.linearContainer)
        public View linearContainer;

        @BindView(R.id.cardView)
        public View cardView;

        @BindView(R.id.btnFavorite)
        public ImageView btnFavorite;

        @BindView(R.id.txtEkRandevuBilgi)
        public TextView txtEkRandevuBilgi;


        public DoctorItemVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * The inflated layout's root view must itself be a ProgressBar, or this cast throws.
     */
    static class LoadingVH extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public LoadingVH(View view) {
            super(view);
            progressBar = (ProgressBar) view;
        }
    }

    /**
     * Does nothing if already loading; the flag is set before the position is computed, so the new
     * row is reported at the data count, e.g. index 4 after four items.
     */
    public void dataStartedLoading() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        notifyItemInserted(getLoadingMoreItemPosition());
    }

    /**
     * The position is read before the flag is cleared, because afterwards
     * getLoadingMoreItemPosition returns -1; with four items the removed row is index 4.
     */
    public void dataFinishedLoading() {
        if (!isLoading) {
            return;
        }
        final int loadingPos = getLoadingMoreItemPosition();
        isLoading = false;
        notifyItemRemoved(loadingPos);
    }

    /**
     * Removes all data rows but leaves isLoading as it is, so a progress row may remain as the
     * only row.
     */
    public void clear() {
        this.baseListItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it are not announced to
     * the RecyclerView.
     */
    public List<BaseListItem> getItems() {
        return this.baseListItems;
    }
}
