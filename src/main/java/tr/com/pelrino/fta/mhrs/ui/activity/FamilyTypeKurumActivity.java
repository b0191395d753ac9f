/*
 * Lets the user pick the family appointment type for a reservation that arrives in the launching
 * intent. onCreate binds the views and calls init. init unwraps the ReservationModel from the
 * extra and shows the checkup and tarama rows only when the shared user model has the matching
 * flags. Each row's handler sets familyType on that same model (1, 103 or 104), wraps it again and
 * starts AppHourSelectionActivity with it and the source string. The cancel button closes the
 * screen.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.parceler.Parcels;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.model.ReservationModel;
import tr.com.pelrino.fta.mhrs.util.DebugUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class FamilyTypeKurumActivity extends BaseActivity {

    /**
     * The same key is used to read the reservation in init and to write it into the intent for
     * AppHourSelectionActivity.
     */
    private static final String EXTRA_RESERVATION = "extra_randezvous";
    public static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_SOURCE = "extra_source";
    private static final String SCHEDULE_DEFAULT_START_HOUR = " 03:00";

    public static final String TYPE_FAMILY_DOC = "family_doc";

    private BaseActivity host;

    @BindView(R.id.familyCheckupAppointment)
    LinearLayout familyCheckupAppointment;
    @BindView(R.id.familyTaramaAppointment)
    LinearLayout familyTaramaAppointment;
    private ReservationModel reservationModel;
    private Context context;
    private String source;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_kurum_type);
        ButterKnife.bind(this);

        // Cached so the click handlers can build and start their intents from this activity.
        context = this;
        init();
    }

    private void init() {
        // Must run before any click. Every handler writes familyType into this model, so if
        // reservationModel is null the assignment throws and the exception is only logged.
        reservationModel = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_RESERVATION));

        if (AuthUtils.userModel != null) {

            if (AuthUtils.userModel.taramaOgrencisiMi) {
                familyTaramaAppointment.setVisibility(View.VISIBLE);
            }

            if (AuthUtils.userModel.aileHekimiGoruntuluMuayeneGorsunMu) {
                familyCheckupAppointment.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.familyNormalAppointment)
    public void btnFamilyKurumNormalAppointment() {
        try {
            // The same reservationModel instance is changed on every tap, so a later tap
            // overwrites the type chosen by an earlier one.
            reservationModel.familyType = 1;
            Intent intent = new Intent(context, AppHourSelectionActivity.class);
            intent.putExtra(EXTRA_RESERVATION, Parcels.wrap(reservationModel));
            intent.putExtra(EXTRA_SOURCE, source);
            context.startActivity(intent);
        } catch (Exception e) {
            DebugUtils.LogException(e);
        }
    }

    @OnClick(R.id.familyCheckupAppointment)
    public void btnFamilyKurumCheckupAppointment() {
        try {
            reservationModel.familyType = 103;
            Intent intent = new Intent(context, AppHourSelectionActivity.class);
            intent.putExtra(EXTRA_RESERVATION, Parcels.wrap(reservationModel));
            intent.putExtra(EXTRA_SOURCE, source);
            context.startActivity(intent);
        } catch (Exception e) {
            // Logging is wrapped as well, so a failure while logging is logged a second time
            // instead of escaping the click handler.
            try {
                DebugUtils.LogException(e);
            } catch (Exception e2) {
                DebugUtils.LogException(e2);
            }
        }
    }

    @OnClick(R.id.familyTaramaAppointment)
    public void btnFamilyKurumTaramaAppointment() {

        try {
            reservationModel.familyType = 104;
            Intent intent = new Intent(context, AppHourSelectionActivity.class);
            intent.putExtra(EXTRA_RESERVATION, Parcels.wrap(reservationModel));
            intent.putExtra(EXTRA_SOURCE, source);
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                DebugUtils.LogException(e);
            } catch (Exception e2) {
                DebugUtils.LogException(e2);
            }
        }
    }

    /**
     * Closes the screen without launching anything and leaves reservationModel untouched.
     */
    @OnClick(R.id.cancelFabFamily)
    void cancelFabFamily() {
        closeActivity();
    }
}
