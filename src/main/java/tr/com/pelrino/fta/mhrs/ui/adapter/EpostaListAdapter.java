/*
 * Shows a user's e-mail addresses in a RecyclerView, one row per model, and turns taps on a row
 * into actions on the hosting screens. Every position has the same view type, so
 * onCreateViewHolder inflates an EmailVH and onBindViewHolder sends each row to bindEmailItem.
 * bindEmailItem fills the text, shows or hides the primary-status and message views, and attaches
 * three click handlers. A tap on the container reports the model to the list screen and may open
 * the edit screen. The make-primary and delete actions close the host and restart the list screen,
 * passing the address id and an operation name in the intent.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.model.EpostaListeDetayModel;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.EmailDetailAddActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.EpostaListActivity;

public class EpostaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final BaseActivity host;
    private final LayoutInflater layoutInflater;
    /**
     * The caller's list is stored as given. Item count and binding read it directly on every call.
     */
    private List<EpostaListeDetayModel> models;
    /**
     * Typed as the list activity itself. A container click calls its onClick with the tapped model
     * before any edit screen opens.
     */
    private final EpostaListActivity onItemClickListener;
    /**
     * The only view type getItemViewType returns, so the switches in onCreateViewHolder and
     * onBindViewHolder always take this case.
     */
    private static final int TYPE_HOSPITAL = 10;

    /**
     * Reset to true on every container click and cleared for address types 4 and 5, so it carries
     * the decision only within a single click.
     */
    private boolean epostaDuzenle = true;
    private boolean epostaSil= true;

    public EpostaListAdapter(Activity activity, List<EpostaListeDetayModel> models , EpostaListActivity callback) {

        // The cast requires the activity to be a BaseActivity, which supplies the closeActivity
        // call used by the make-primary and delete actions. Any other Activity fails here with
        // ClassCastException.
        this.host = (BaseActivity) activity;
        this.models = models;
        this.onItemClickListener = callback;
        this.layoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh = null;

        switch (viewType) {
            case TYPE_HOSPITAL:

                vh = new EmailVH(layoutInflater.inflate(R.layout.list_item_email, parent, false));
                break;
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {

            case TYPE_HOSPITAL:

                bindEmailItem((EmailVH) holder, position);
                break;
        }  }
    private void bindEmailItem(final EmailVH vh , int position){

        // Captured as final so the listeners created below act on this row's model. Rebinding the
        // holder to another position replaces them with listeners for the new model.
        final EpostaListeDetayModel model = models.get(position);

        vh.txtEmailAdress.setText(model.eposta);
        vh.txtEmailType.setText(model.tipAciklama);
        vh.txtEmailAdress.setCompoundDrawablesWithIntrinsicBounds(R.drawable.email,0,0,0);
        // A non-null non-editable message shows the message row at full height. Otherwise the row
        // is made invisible and its height forced to 0, because INVISIBLE alone still reserves
        // layout space.
        if(model.duzenlenemezMesaji != null){
            vh.txtEmailMesaj.setVisibility(View.VISIBLE);
            vh.txtEmailMesaj.setMaxHeight(Integer.MAX_VALUE);
            vh.txtEmailMesaj.setText(model.duzenlenemezMesaji);
        }else {
            vh.txtEmailMesaj.setVisibility(View.INVISIBLE);
            vh.txtEmailMesaj.setHeight(0);
        }

        // The primary address can be neither made primary again nor deleted
        if(model.birincilEposta.equals("1")){
            // birincilEposta is compared with the string "1" by calling equals on it, so it must
            // not be null. Heights are restored in both branches because holders are reused: a row
            // last bound as primary left txtClickBirincilYap at height 0, and setMaxHeight lets it
            // grow again.
            vh.txtEmailBirincilDurum.setVisibility(View.VISIBLE);
            vh.txtEmailBirincilDurum.setMaxHeight(Integer.MAX_VALUE);
            vh.txtEmailBirincilDurum.setText(R.string.eposta_birincil_aciklamasi);
            vh.txtClickBirincilYap.setVisibility(View.INVISIBLE);
            vh.txtClickBirincilYap.setHeight(0);
            vh.btnEmailDelete.setVisibility(View.INVISIBLE);
        }else {
            vh.txtEmailBirincilDurum.setVisibility(View.INVISIBLE);
            vh.txtEmailBirincilDurum.setHeight(0);
            vh.txtClickBirincilYap.setVisibility(View.VISIBLE);
            vh.txtClickBirincilYap.setMaxHeight(Integer.MAX_VALUE);
            vh.btnEmailDelete.setVisibility(View.VISIBLE);
        }

        // The click runs in order: it notifies the list activity, decides whether the type allows
        // editing, then opens EmailDetailAddActivity with the id, type, address, status and
        // primary flag as extras.
        vh.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onItemClickListener.onClick(model);

                epostaDuzenle = true;
                // Addresses of type 4 and 5 cannot be edited
                if (model.tip.equals("4") || model.tip.equals("5")) {

                    epostaDuzenle = false;

                }

                // Example: a model with tip "4" is still reported to onItemClickListener but opens
                // no edit screen, while tip "2" opens it.
                if (epostaDuzenle){

                    Intent intent = new Intent(host, EmailDetailAddActivity.class);
                    intent.putExtra("extra_usoid",model.epostaId);
                    intent.putExtra("extra_eposta_tip",model.tip);
                    intent.putExtra("extra_eposta",model.eposta);
                    intent.putExtra("extra_eposta_durum",model.durum);
                    intent.putExtra("extra_birincil_durum",model.birincilEposta);
                    host.startActivity(intent);

                }

            }
        });
        // Reachable only on non-primary rows, since the primary branch above hides this view and
        // sets its height to 0.
        vh.txtClickBirincilYap.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View v) {

                // Restart the list screen so it makes this address primary
                host.closeActivity();
                Intent intent = new Intent(host, EpostaListActivity.class);
                intent.putExtra("extra_epostaid",model.epostaId);
                intent.putExtra("extra_islem_adi","birincil");

                host.startActivity(intent);

            }

        });
        // Deletion waits for confirmation. The positive button restarts the list screen with the
        // operation sil, the negative button does nothing, and cancelable(true) lets the dialog be
        // dismissed without a choice.
        vh.btnEmailDelete.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View v) {

                new MaterialDialog.Builder(host)
                        .content(R.string.eposta_silme_uyarisi)
                        .title(R.string.dialog_title_warning)
                        .negativeText(R.string.no)
                        .positiveText(R.string.yes)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                // Restart the list screen so it deletes this address
                                host.closeActivity();
                                Intent intent = new Intent(host, EpostaListActivity.class);
                                intent.putExtra("extra_epostaid",model.epostaId);
                                intent.putExtra("extra_islem_adi","sil");

                                host.startActivity(intent);

                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            }
                        })
                        .cancelable(true)
                        .build()
                        .show();

            }

        });

    }

    @Override
    public int getItemCount() {

        // getItemCount and getDataItemCount both return the model count, since no extra rows are
        // added.
        return models.size();

    }
    public int getDataItemCount() {

        return models.size();

    }

    @Override
    public long getItemId(int position) {

        // The position is used as the id, so an id follows its position rather than its model when
        // the list order changes.
        return position;

    }

    @Override
    public int getItemViewType(int position) {

        return TYPE_HOSPITAL;

    }

    private long mLastClickTime;

    // Ignores clicks that come within 400 ms of the last accepted one
    private boolean canClick() {

        // Example: with mLastClickTime at 1000 ms, a call at 1300 ms returns false and keeps 1000,
        // while a call at 1400 ms returns true and stores 1400. mLastClickTime starts at 0.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 400) {
            return false;
        }

        mLastClickTime = SystemClock.elapsedRealtime();
        return true;

    }

    /**
     * Wraps a view that must itself be a ProgressBar, because the constructor casts itemView
     * directly and fails for any other view type.
     */
    static class LoadingVH extends RecyclerView.ViewHolder {

        ProgressBar progressBar;

        public LoadingVH(View itemView) {

            super(itemView);

            progressBar = (ProgressBar) itemView;

        }

    }

    /**
     * Holds the row views. ButterKnife.bind in the constructor fills the annotated fields through
     * EmailVH_ViewBinding, so they are set once construction returns.
     */
    public static class EmailVH extends RecyclerView.ViewHolder {

        @BindView(R.id.txtEmailAdress)
        public TextView txtEmailAdress;
        @BindView(R.id.txtEmailType)
        public TextView txtEmailType;
        @BindView(R.id.btnEmailDelete)
        public ImageView btnEmailDelete;
        @BindView(R.id.txtEmailBirincilDurum)
        public TextView txtEmailBirincilDurum;
        @BindView(R.id.txtClickBirincilYap)
        public TextView txtClickBirincilYap;
        @BindView(R.id.txtEmailMesaj)
        public TextView txtEmailMesaj;

        @BindView(R.id.container)
        public View container;
        public EmailVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
