/*
 * Shows the family-doctor appointment choices and turns a tap into a ReservationModel for
 * AppHourSelectionActivity. onCreate inflates the layout, binds the views through ButterKnife,
 * sets up the toolbar and then calls init. init reveals the checkup and tarama buttons only when
 * the shared AuthUtils user model carries the matching flags. Each of the three click handlers
 * fills the same doctor, hospital and clinic data from the user's aileHekimi record, and they
 * differ only in the familyType they set: 1, 103 or 104. When the user has no hekimTcNo, a dialog
 * shows aileHekimiBilgi instead, and any exception inside a handler is logged rather than thrown.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.model.ClinicModel;
import tr.com.pelrino.fta.mhrs.data.model.DoctorModel;
import tr.com.pelrino.fta.mhrs.data.model.HospitalCapsBaseModel;
import tr.com.pelrino.fta.mhrs.data.model.ReservationModel;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;
import tr.com.pelrino.fta.mhrs.util.DebugUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class FamilyTypeActivity extends BaseActivity {

    private BaseActivity host;

    @BindView(R.id.btnFamilyCheckupAppointment)
    Button btnFamilyCheckupAppointment;
    @BindView(R.id.toolbarFamilyType)
    Toolbar toolbarFamilyType;
    @BindView(R.id.btnFamilyNormalAppointment)
    Button btnFamilyNormalAppointment;
    @BindView(R.id.btnFamilyTaramaAppointment)
    Button btnFamilyTaramaAppointment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_type);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout, and init below writes to those buttons.
        ButterKnife.bind(this);

        CommonUtils.setupToolbar(this, toolbarFamilyType);
        init();
    }

    private void init() {
        // With no user model both flag checks are skipped, so the two optional buttons keep
        // whatever visibility the layout gives them. Visibility is only ever raised to VISIBLE
        // here and never lowered.
        if (AuthUtils.userModel != null) {

            if (AuthUtils.getUserModel().taramaOgrencisiMi) {
                btnFamilyTaramaAppointment.setVisibility(View.VISIBLE);
            }

            if (AuthUtils.getUserModel().aileHekimiGoruntuluMuayeneGorsunMu) {
                btnFamilyCheckupAppointment.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs on the normal appointment button. It reads aileHekimi without a null check, so a
     * missing record throws inside the try and the tap ends with only a log entry. Both the
     * hospital and the doctor receive the same kurumKodu and kurumAdi.
     */
    @OnClick(R.id.btnFamilyNormalAppointment)
    public void btnFamilyNormalAppointment() {
        try {
            if (AuthUtils.userModel != null) {
                if (AuthUtils.getUserModel().aileHekimi.hekimTcNo != null) {
                    ReservationModel model = new ReservationModel();

                    // An empty or null hekimAdi is replaced by "" so DoctorModel always gets a
                    // name string; hekimTcNo is already known to be non-null on this branch.
                    model.doctor = new DoctorModel(TextUtils.isEmpty(AuthUtils.getUserModel().aileHekimi.hekimAdi) ? "" : AuthUtils.getUserModel().aileHekimi.hekimAdi, AuthUtils.getUserModel().aileHekimi.hekimTcNo);
                    model.hospital = new HospitalCapsBaseModel(AuthUtils.getUserModel().aileHekimi.kurumKodu, AuthUtils.getUserModel().aileHekimi.kurumAdi);
                    // The clinic code "2" and the family_doc_clinic label are written both here
                    // and on the doctor below, so clinic and doctor agree.
                    model.clinic = new ClinicModel("2", getString(R.string.family_doc_clinic));
                    model.doctor.cinsiyet = AuthUtils.getUserModel().aileHekimi.aileHekimiCinsiyeti;
                    model.doctor.klinikAdi = getString(R.string.family_doc_clinic);
                    model.doctor.klinikKodu = "2";
                    model.doctor.kurumKodu = AuthUtils.getUserModel().aileHekimi.kurumKodu;
                    model.doctor.kurumAdi = AuthUtils.getUserModel().aileHekimi.kurumAdi;
                    // familyType is the only value that differs across the three handlers: 1 here,
                    // 103 for the checkup button and 104 for the tarama button.
                    model.familyType = 1;
                    // All three handlers pass the same true flag and the same fixed label.
                    AppHourSelectionActivity.startInstance(this, model, true, "Aile Hekiminden");
                } else {
                    // The fallback text is stored back into the shared user model, so later taps
                    // on any of the three buttons show it without looking it up again.
                    if (TextUtils.isEmpty(AuthUtils.getUserModel().aileHekimiBilgi))
                        AuthUtils.getUserModel().aileHekimiBilgi = getString(R.string.no_family_doc);
                    new MaterialDialog.Builder(this)
                            .title(R.string.dialog_title_info)
                            .content(AuthUtils.getUserModel().aileHekimiBilgi)
                            .positiveText(R.string.okay)
                            .show();
                }
            }
        } catch (Exception e) {
            // The failure is only logged, so the user sees no dialog and no navigation.
            DebugUtils.LogException(e);
        }
    }

    /**
     * Same flow as the normal appointment handler, with familyType 103; the button is reachable
     * only when init made it visible.
     */
    @OnClick(R.id.btnFamilyCheckupAppointment)
    public void btnFamilyCheckupAppointment() {
        try {
            if (AuthUtils.userModel != null) {
                if (AuthUtils.getUserModel().aileHekimi.hekimTcNo != null) {
                    ReservationModel model = new ReservationModel();

                    model.doctor = new DoctorModel(TextUtils.isEmpty(AuthUtils.getUserModel().aileHekimi.hekimAdi) ? "" : AuthUtils.getUserModel().aileHekimi.hekimAdi, AuthUtils.getUserModel().aileHekimi.hekimTcNo);
                    model.hospital = new HospitalCapsBaseModel(AuthUtils.getUserModel().aileHekimi.kurumKodu, AuthUtils.getUserModel().aileHekimi.kurumAdi);
                    model.clinic = new ClinicModel("2", getString(R.string.family_doc_clinic));
                    model.doctor.cinsiyet = AuthUtils.getUserModel().aileHekimi.aileHekimiCinsiyeti;
                    model.doctor.klinikAdi = getString(R.string.family_doc_clinic);
                    model.doctor.klinikKodu = "2";
                    model.doctor.kurumKodu = AuthUtils.getUserModel().aileHekimi.kurumKodu;
                    model.doctor.kurumAdi = AuthUtils.getUserModel().aileHekimi.kurumAdi;
                    model.familyType = 103;

                    AppHourSelectionActivity.startInstance(this, model, true, "Aile Hekiminden");
                } else {
                    if (TextUtils.isEmpty(AuthUtils.getUserModel().aileHekimiBilgi))
                        AuthUtils.getUserModel().aileHekimiBilgi = getString(R.string.no_family_doc);
                    new MaterialDialog.Builder(this)
                            .title(R.string.dialog_title_info)
                            .content(AuthUtils.getUserModel().aileHekimiBilgi)
                            .positiveText(R.string.okay)
                            .show();
                }
            }
        } catch (Exception e) {
            DebugUtils.LogException(e);
        }
    }

    /**
     * Same flow again, with familyType 104, for the button init shows when taramaOgrencisiMi is
     * set.
     */
    @OnClick(R.id.btnFamilyTaramaAppointment)
    public void btnFamilyTaramaAppointment() {
        try {
            if (AuthUtils.getUserModel() != null) {
                if (AuthUtils.getUserModel().aileHekimi.hekimTcNo != null) {
                    ReservationModel model = new ReservationModel();

                    model.doctor = new DoctorModel(TextUtils.isEmpty(AuthUtils.getUserModel().aileHekimi.hekimAdi) ? "" : AuthUtils.getUserModel().aileHekimi.hekimAdi, AuthUtils.getUserModel().aileHekimi.hekimTcNo);
                    model.hospital = new HospitalCapsBaseModel(AuthUtils.getUserModel().aileHekimi.kurumKodu, AuthUtils.getUserModel().aileHekimi.kurumAdi);
                    model.clinic = new ClinicModel("2", getString(R.string.family_doc_clinic));
                    model.doctor.cinsiyet = AuthUtils.getUserModel().aileHekimi.aileHekimiCinsiyeti;
                    model.doctor.klinikAdi = getString(R.string.family_doc_clinic);
                    model.doctor.klinikKodu = "2";
                    model.doctor.kurumKodu = AuthUtils.getUserModel().aileHekimi.kurumKodu;
                    model.doctor.kurumAdi = AuthUtils.getUserModel().aileHekimi.kurumAdi;
                    model.familyType = 104;

                    AppHourSelectionActivity.startInstance(this, model, true, "Aile Hekiminden");
                } else {
                    if (TextUtils.isEmpty(AuthUtils.getUserModel().aileHekimiBilgi))
                        AuthUtils.getUserModel().aileHekimiBilgi = getString(R.string.no_family_doc);
                    new MaterialDialog.Builder(this)
                            .title(R.string.dialog_title_info)
                            .content(AuthUtils.getUserModel().aileHekimiBilgi)
                            .positiveText(R.string.okay)
                            .show();
                }
            }
        } catch (Exception e) {
            DebugUtils.LogException(e);
        }
    }
}
