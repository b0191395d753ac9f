/*
 * Shows one doctor passed in through the intent, lets the user toggle that doctor as a favorite,
 * and starts appointment booking for them. onCreate binds the views and calls init, which unwraps
 * the DoctorModel, fills the text views, picks an avatar and schedules an intro animation.
 * onCreateOptionsMenu reads the stored favorite state into isFavorited and favMenu.
 * onOptionsItemSelected then keeps both in step with FavoriteUtils. The appointment button writes
 * the doctor's codes into the shared user model from AuthUtils before opening the hour selection
 * screen.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.model.DoctorModel;
import tr.com.pelrino.fta.mhrs.data.model.ReservationModel;
import tr.com.pelrino.fta.mhrs.util.AnimUtils;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;
import tr.com.pelrino.fta.mhrs.util.DebugUtils;
import tr.com.pelrino.fta.mhrs.util.FavoriteUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class DoctorDetailActivtiy extends BaseActivity {

    /**
     * Intent key for a Parcels-wrapped DoctorModel; init reads it back with Parcels.unwrap, so
     * callers put it in with Parcels.wrap.
     */
    public static final String EXTRA_DOCTOR = "extra_doctor";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drAvatar)
    ImageView drAvatar;
    @BindView(R.id.txtDoctorName)
    TextView txtDoctorName;
    @BindView(R.id.txtHospitalName)
    TextView txtHospitalName;
    @BindView(R.id.txtClinicName)
    TextView txtClinicName;

    /**
     * Null until onCreateOptionsMenu runs; the favorite handlers swap its icon through this
     * reference.
     */
    private MenuItem favMenu;
    private DoctorDetailActivtiy context;
    private DoctorModel doctorModel;
    /**
     * Mirrors whether FavoriteUtils holds this doctor; it is set in onCreateOptionsMenu and
     * flipped only after the store itself has been changed.
     */
    private boolean isFavorited;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_detail);
        ButterKnife.bind(this);
        // Kept so the dialog callback, an anonymous class where this is the callback, can pass the
        // activity to FavoriteUtils.
        context = this;
        init();
    }

    private void init() {
        // Any exception while filling the screen, such as a missing doctor extra, is logged and
        // swallowed, and the views not yet reached keep what the layout gave them.
        try {
            CommonUtils.setupToolbar(this, toolbar);
            doctorModel = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_DOCTOR));
            txtDoctorName.setText(doctorModel.getTitle());
            txtHospitalName.setText(doctorModel.kurumAdi);
            txtClinicName.setText(doctorModel.klinikAdi);

            // A null gender code leaves the avatar view untouched; "E" and "K" are compared
            // ignoring case, so "e" picks the same drawable as "E".
            if (doctorModel.getHekimCinsiyet() != null) {
                if (doctorModel.getHekimCinsiyet().equalsIgnoreCase("E")) {
                    Glide.with(this).load(R.drawable.erkek_dr512).fitCenter().into(drAvatar);
                } else if (doctorModel.getHekimCinsiyet().equalsIgnoreCase("K")) {
                    Glide.with(this).load(R.drawable.kadin_dr512).fitCenter().into(drAvatar);
                } else {
                    Glide.with(this).load(0).fitCenter().into(drAvatar);
                }
            }

            // The Handler is created on the main thread, so the intro animation of the three text
            // views runs there 200 ms after init returns.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    List<View> items = new ArrayList<>();
                    items.add(txtDoctorName);
                    items.add(txtHospitalName);
                    items.add(txtClinicName);
                    AnimUtils.animateViewsIntro(DoctorDetailActivtiy.this, items, 24);
                }
            }, 200);
        } catch (Exception ex) {
            DebugUtils.LogException(ex);
        }
    }

    @OnClick(R.id.btnAppointment)
    void btnAppointment() {
        ReservationModel reservationModel = new ReservationModel();
        reservationModel.doctor = doctorModel;
        // The doctor's kurumKodu and klinikKodu, a fixed ilKodu of "34" and ekmi set to true are
        // written into the shared user model before the hour selection screen is started with the
        // new reservation.
        AuthUtils.getUserModel().kurumKodu = reservationModel.doctor.kurumKodu;
        AuthUtils.getUserModel().klinikKodu = reservationModel.doctor.klinikKodu;
        AuthUtils.getUserModel().ilKodu = "34";
        AuthUtils.getUserModel().ekmi = true;
        AppHourSelectionActivity.startInstance(this, reservationModel, false, "Arama Hekim");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.fav, menu);
        favMenu = menu.findItem(R.id.action_fav);
        // Favorite state is looked up by doctor id each time the menu is built; when the doctor is
        // not a favorite, the icon from the menu resource stays.
        isFavorited = FavoriteUtils.isDoctorFav(this, doctorModel.getId());
        if (isFavorited) {
            favMenu.setIcon(R.drawable.fav_select);
        }
        favMenu.setVisible(true);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_fav) {
            // Removing asks for confirmation and changes state only on the positive button, so a
            // dismissal or the negative button keeps the favorite. Adding happens at once with no
            // dialog.
            if (isFavorited) {
                new MaterialDialog.Builder(this)
                        .content(R.string.dialog_content_remove_fav)
                        .positiveText(R.string.okay)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                FavoriteUtils.removeFavDoctor(context, doctorModel.getId());
                                favMenu.setIcon(R.drawable.fav_d_select);
                                isFavorited = false;
                            }
                        })
                        .negativeText(R.string.no)
                        .cancelable(true)
                        .show();
            } else {
                FavoriteUtils.addFavDoc(context, doctorModel);
                favMenu.setIcon(R.drawable.fav_select);
                isFavorited = true;
            }
        }
        // Every item, the favorite one included, is still passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set again on every resume, after the toolbar setup done in init.
        getSupportActionBar().setTitle(R.string.title_doctor_detail);
    }
}
