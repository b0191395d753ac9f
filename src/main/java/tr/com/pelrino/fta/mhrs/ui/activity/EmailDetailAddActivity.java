/*
 * Screen for adding or editing one e-mail address: an address field, an e-mail type spinner filled
 * from the server, and a "primary" checkbox. onCreate binds the views, reads the starting values
 * from Intent extras in init(), and starts the asynchronous type request, whose callback fills the
 * spinner and may preselect a type. The approve handler normalises the typed address, validates
 * it, copies the pending values into the shared user model and sends the save request. Close
 * buttons and the back key share one exit path, which asks for confirmation when the form appears
 * changed and otherwise returns to EpostaListActivity.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.AuthCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.LookUpModel;
import tr.com.pelrino.fta.mhrs.util.AnimUtils;
import tr.com.pelrino.fta.mhrs.util.DeviceUtils;
import tr.com.pelrino.fta.mhrs.util.ValidationUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class EmailDetailAddActivity extends BaseActivity {

  /**
   * Intent extra keys read in init() and loadEmailType(). All values are read as strings,
   * including the type, which is parsed to an int.
   */
  public static final String EXTRA_TYPE = "extra_type";
  public static final String EXTRA_IS_EDIT = "isEdit";

  public static final String EXTRA_EMAIL = "extra_email";
  public static final String EXTRA_EPOSTA = "extra_eposta";
  public static final String EXTRA_EPOSTA_TIPI = "extra_eposta_tip";
  public static final String EXTRA_EPOSTA_DURUM = "extra_eposta_durum";
  public static final String EXTRA_BIRINCIL_DURUM = "extra_birincil_durum";
  public static final String EXTRA_USOID = "extra_usoid";

  public static final int REQUEST_CODE = 51221;

  private Context context;

  /**
   * The first three views are marked nullable, yet onCreate and init() dereference toolbar and
   * edtEmail without a check, so the layout must contain them.
   */
  @BindView(R.id.toolbar)
  @Nullable Toolbar toolbar;

  @BindView(R.id.edtEmail)
  @Nullable EditText edtEmail;

  @BindView(R.id.txtEmailAdi)
  @Nullable
  TextInputLayout txtEmailAdi;

  @BindView(R.id.spinnerEmailTypeDetail)
  Spinner spinnerEmailTypeDetail;

  @BindView(R.id.btnEmailApprove)
  Button btnEmailApprove;

  @BindView(R.id.cbBirincilEposta)
  CheckBox cbBirincilEposta;

  /**
   * Holds the address passed in by the caller, and after an approve attempt the normalised typed
   * address. The exit check in btnClose() compares against it.
   */
  private String email;
  /**
   * Null until the type request succeeds. After that it holds only the visible types, with a
   * "please select" placeholder at index 0, in the same order as the spinner positions.
   */
  private List<LookUpModel> emailType;

  private int progressCount = 2;
  /**
   * lookUpId of the selected spinner entry, set by the spinner listener or from EXTRA_EPOSTA_TIPI,
   * and sent with the save request.
   */
  private int emailTipi;
  /**
   * Despite the name, true here means the form differs from what was loaded, and btnClose() then
   * asks for confirmation before leaving.
   */
  private boolean noChange;
  /**
   * These defaults of "0" are what the save request sends when the caller passes no corresponding
   * extra.
   */
  private String usoid = "0";
  private String epostaDurumu = "0";
  private String birincilEposta = "0";

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_email_detail);
    // Binding must happen before any view field is touched. Both toolbar and init() rely on the
    // fields being set.
    ButterKnife.bind(this);
    toolbar.setTitle(R.string.eposta_islemleri);
    toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));

    context = this;

    init();

    animate();

  }

  private void init() {

    edtEmail.setTextColor(Color.BLACK);
    // Started before the extras are read, but the callback runs later on the main thread, so
    // init() finishes first.
    loadEmailType();

    if (getIntent().hasExtra(EXTRA_USOID)) {
      usoid = getIntent().getStringExtra(EXTRA_USOID);
    }

    if (getIntent().hasExtra(EXTRA_EPOSTA)) {
      email = getIntent().getStringExtra(EXTRA_EPOSTA);
      edtEmail.setText(email);
    }

    if (getIntent().hasExtra(EXTRA_EPOSTA_DURUM)) {
      epostaDurumu = getIntent().getStringExtra(EXTRA_EPOSTA_DURUM);
    }

    if (getIntent().hasExtra(EXTRA_BIRINCIL_DURUM)) {
      birincilEposta = getIntent().getStringExtra(EXTRA_BIRINCIL_DURUM);

      // A primary address is shown checked and locked, so it cannot be unmarked here. Any other
      // value leaves the box unchecked and editable.
      if (birincilEposta.equals("1")) {
        cbBirincilEposta.setChecked(true);
        cbBirincilEposta.setButtonDrawable(R.drawable.checked_checkbox);
        cbBirincilEposta.setEnabled(false);
      } else {
        cbBirincilEposta.setChecked(false);
        cbBirincilEposta.setButtonDrawable(R.drawable.unchecked_checkbox);
        cbBirincilEposta.setEnabled(true);
      }

    }

    getWindow().setDimAmount(0.5f);

    // The guard is needed because the adapter, and with it emailType, only exists after the type
    // request succeeds. Selecting the placeholder sets emailTipi to the placeholder's id.
    spinnerEmailTypeDetail.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (emailType != null) {
          emailTipi = emailType.get(position).lookUpId;
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });

    // The checkbox state chosen above is recomputed here: with the default usoid the box is
    // disabled, and otherwise the same "1"/other rule applies, or the box is enabled when no
    // primary extra was given.
    if (usoid == "0") {
      cbBirincilEposta.setEnabled(false);
    } else {

      if (getIntent().hasExtra(EXTRA_BIRINCIL_DURUM)) {
        if (birincilEposta.equals("1")) {
          cbBirincilEposta.setChecked(true);
          cbBirincilEposta.setButtonDrawable(R.drawable.checked_checkbox);
          cbBirincilEposta.setEnabled(false);
        } else {
          cbBirincilEposta.setChecked(false);
          cbBirincilEposta.setButtonDrawable(R.drawable.unchecked_checkbox);
          cbBirincilEposta.setEnabled(true);
        }
      } else {
        cbBirincilEposta.setEnabled(true);
      }
    }
  }

  private void loadEmailType() {
    AuthCalls.getEmailType(context, new retrofit2.Callback<BaseAPIResponse<List<LookUpModel>>>() {
      @Override
      public void onResponse(Call<BaseAPIResponse<List<LookUpModel>>> call,
          Response<BaseAPIResponse<List<LookUpModel>>> response) {
        if (ApiResponseHandler.with(context).isSuccessful(response)) {
          int i;
          // Walking from the last index down keeps earlier indices valid while entries are
          // removed. Example: visibilities [1, 0, 1] give i = 3 (kept), then i = 2 (removed), then
          // i = 1 (kept), leaving two entries.
          i = response.body().responseResult.result.size();
          // drop the types that are not visible, walking from the end
          while (response.body().responseResult.result.size() > 0 && i != 0) {

            if (response.body().responseResult.result.get(i - 1).gorunurluk.equals("0")) {
              response.body().responseResult.result.remove(response.body().responseResult.result.get(i - 1));
            }

            i--;
          }
          emailType = response.body().responseResult.result;
          // The placeholder goes in at index 0 after filtering, so spinner position 0 always means
          // no type chosen. btnEmailApprove() and btnClose() detect it by comparing its text.
          emailType.add(0, new LookUpModel(0, getString(R.string.select_please)));
          ArrayAdapter emailTypeArrayAdapter = new ArrayAdapter<LookUpModel>(context, R.layout.list_item_spinner,
              emailType);
          emailTypeArrayAdapter.setDropDownViewResource(R.layout.list_item_spinner);
          spinnerEmailTypeDetail.setAdapter(emailTypeArrayAdapter);
          if (getIntent().hasExtra(EXTRA_EPOSTA_TIPI)) {
            // The extra is parsed with Integer.parseInt, so a non-numeric value throws. The parsed
            // number is used both as the type id and as the spinner position.
            emailTipi = Integer.parseInt(getIntent().getStringExtra(EXTRA_EPOSTA_TIPI));
            spinnerEmailTypeDetail.setSelection(emailTipi);
          }
          finishedTask();
        }
      }

      @Override
      public void onFailure(Call<BaseAPIResponse<List<LookUpModel>>> call, Throwable t) {
        // Only a transport failure reaches this callback. The dialog text depends on whether the
        // device is currently online.
        onTasksFail();
      }
    });
  }

  private void finishedTask() {
    progressCount--;
  }

  private void onTasksFail() {
    int contentRes = DeviceUtils.isNetworkConnected(context) ? R.string.dialog_content_register_security_info_failed
        : R.string.error_no_internet_connection;
    // The dialog cannot be dismissed without the button, so the screen always closes after a
    // failed type load.
    new MaterialDialog.Builder(context).title(R.string.error_basic)
        .content(contentRes)
        .positiveText(R.string.okay)
        .onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            closeActivity();
          }
        })
        .cancelable(false)
        .show();
  }

  @OnClick(R.id.btnEmailApprove)
  void btnEmailApprove() {
    // Until the types have loaded the spinner has no item, which counts as no type chosen.
    String spinnerItem = spinnerEmailTypeDetail.getSelectedItem() != null
        ? spinnerEmailTypeDetail.getSelectedItem().toString() : getString(R.string.select_please);
    email = edtEmail.getText()
        .toString()
        .trim()
        .toLowerCase(new Locale("tr", "TR"))
        .replace("ı", "i")
        .replace("ş", "s")
        .replace("ğ", "g")
        .replace("ü", "u")
        .replace("ö", "o")
        .replace("ç", "c");
    // The checks run in a fixed order (empty address, placeholder type, invalid format), and only
    // the first failing one is reported.
    if (email.isEmpty()) {
      new MaterialDialog.Builder(context).title(R.string.dialog_title_warning)
          .content(R.string.error_please_empty_mail)
          .cancelable(false)
          .positiveText(R.string.okay)
          .onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            }
          })
          .build()
          .show();
    } else {
      if (spinnerItem.equals(getString(R.string.select_please))) {
        new MaterialDialog.Builder(context).title(R.string.dialog_title_warning)
            .content(R.string.error_please_empty_mail_type)
            .cancelable(false)
            .positiveText(R.string.okay)
            .onPositive(new MaterialDialog.SingleButtonCallback() {
              @Override
              public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
              }
            })
            .build()
            .show();
      } else {
        if (!ValidationUtils.isEmailValid(email)) {
          new MaterialDialog.Builder(context).title(R.string.dialog_title_warning)
              .content(R.string.error_invalid_mail)
              .cancelable(false)
              .positiveText(R.string.okay)
              .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                }
              })
              .build()
              .show();
        } else {

          // The pending values are written into the shared user model before the request is sent,
          // so they are there even if the save then fails.
          AuthUtils.getUserModel().yeniEmailTipi = emailTipi;
          AuthUtils.getUserModel().yeniEpostaDurumu = epostaDurumu;
          AuthUtils.getUserModel().yeniEpostaBirincilDurumu = birincilEposta;

          AuthCalls.saveEpostaKaydetGuncelle(this, AuthUtils.getUserModel().token, email, emailTipi, usoid, epostaDurumu,
              birincilEposta, new retrofit2.Callback<BaseAPIResponse<Boolean>>() {
                @Override
                public void onResponse(Call<BaseAPIResponse<Boolean>> call,
                    Response<BaseAPIResponse<Boolean>> response) {
                  // Info, warning and error lists are checked independently, so a response with
                  // several non-empty lists opens several dialogs at once. Only the info and
                  // warning dialogs leave the screen, and each shows just the first message of its
                  // list.
                  if (ApiResponseHandler.with(EmailDetailAddActivity.this).isSuccessful(response)) {
                    if (response.body().infoList.size() > 0) {
                      new MaterialDialog.Builder(EmailDetailAddActivity.this).title(R.string.dialog_title_info)
                          .content(response.body().infoList.get(0))
                          .cancelable(true)
                          .positiveText(R.string.okay)
                          .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                              closeActivity();
                              Intent i = new Intent(EmailDetailAddActivity.this, EpostaListActivity.class);
                              startActivity(i);
                            }
                          })
                          .build()
                          .show();
                    }

                    if (response.body().warningList.size() > 0) {
                      new MaterialDialog.Builder(EmailDetailAddActivity.this).title(R.string.dialog_title_info)
                          .content(response.body().warningList.get(0))
                          .cancelable(true)
                          .positiveText(R.string.okay)
                          .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                              closeActivity();
                              Intent i = new Intent(EmailDetailAddActivity.this, EpostaListActivity.class);
                              startActivity(i);
                            }
                          })
                          .build()
                          .show();
                    }

                    if (response.body().errorList.size() > 0) {
                      new MaterialDialog.Builder(EmailDetailAddActivity.this).title(R.string.dialog_title_info)
                          .content(response.body().errorList.get(0))
                          .cancelable(true)
                          .positiveText(R.string.okay)
                          .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            }
                          })
                          .build()
                          .show();
                    }
                  }
                }

                @Override
                public void onFailure(Call<BaseAPIResponse<Boolean>> call, Throwable t) {
                }
              });
        }
      }
    }
  }

  private void animate() {
    // The intro animation of the address field and the type spinner starts 300 ms after onCreate.
    // The Handler is created on the main thread, so the Runnable runs there.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        List<View> views = new ArrayList<>();
        views.add(txtEmailAdi);
        views.add(spinnerEmailTypeDetail);
        AnimUtils.animateViewsIntro(EmailDetailAddActivity.this, views, 25);
      }
    }, 300);
  }

  @OnClick({ R.id.btnClose, R.id.imgClose })
  void btnClose() {

    // This branch is taken when there is typed text and a real type is selected. Leaving without a
    // prompt then needs both the normalised text to equal email and emailTipi to equal the
    // spinner's selected item id.
    if (!edtEmail.getText().toString().equals("") && spinnerEmailTypeDetail.getSelectedItem() != null
        && !spinnerEmailTypeDetail.getSelectedItem()
        .toString()
        .equals(getString(R.string.select_please))) {
      String currentMail = edtEmail.getText()
          .toString()
          .trim()
          .toLowerCase(new Locale("tr", "TR"))
          .replace("ı", "i")
          .replace("ş", "s")
          .replace("ğ", "g")
          .replace("ü", "u")
          .replace("ö", "o")
          .replace("ç", "c");

      if (currentMail.equals(email) && (emailTipi == spinnerEmailTypeDetail.getSelectedItemId())) noChange = false;
      else noChange = true;
    } else {
      // When the text is empty or no type is chosen, a prompt is needed only if no starting
      // address exists and either some text was typed or a non-zero item id is selected.
      if (email == null && !edtEmail.getText().toString().equals("")) {
        noChange = true;
      } else if (email == null && spinnerEmailTypeDetail.getSelectedItemId() != 0) {
        noChange = true;
      } else {
        noChange = false;
      }
    }

    String spinner = spinnerEmailTypeDetail.getSelectedItem() != null
        ? spinnerEmailTypeDetail.getSelectedItem().toString() : getString(R.string.select_please);
    String edtMail = edtEmail.getText()
        .toString()
        .trim()
        .toLowerCase(new Locale("tr", "TR"))
        .replace("ı", "i")
        .replace("ş", "s")
        .replace("ğ", "g")
        .replace("ü", "u")
        .replace("ö", "o")
        .replace("ç", "c");

    // A form with no text and the placeholder type always closes directly, whatever noChange says.
    if (spinner.equals(getString(R.string.select_please)) && edtMail.isEmpty()) {
      closeActivity();
    } else {
      if (noChange) {
        // Confirming leaves for EpostaListActivity. Declining keeps the screen open with its input
        // intact.
        new MaterialDialog.Builder(this).content(R.string.eposta_guncelleme_cikis_uyarisi)
            .title(R.string.dialog_title_warning)
            .negativeText(R.string.no)
            .positiveText(R.string.yes)
            .onPositive(new MaterialDialog.SingleButtonCallback() {
              @Override
              public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                closeActivity();
                Intent i = new Intent(EmailDetailAddActivity.this, EpostaListActivity.class);
                startActivity(i);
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
      } else {
        closeActivity();
        Intent i = new Intent(this, EpostaListActivity.class);
        startActivity(i);
      }
    }
  }

  @OnClick(R.id.cbBirincilEposta)
  void onCheckboxClickedBirincilEposta() {
    // By the time this runs the click has already toggled the box. This only brings the custom
    // drawable and the "1"/"0" value sent on save in line with the new state.
    if (cbBirincilEposta.isChecked()) {
      cbBirincilEposta.setChecked(true);
      cbBirincilEposta.setButtonDrawable(R.drawable.checked_checkbox);
      birincilEposta = "1";
    } else {
      cbBirincilEposta.setChecked(false);
      cbBirincilEposta.setButtonDrawable(R.drawable.unchecked_checkbox);
      birincilEposta = "0";
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    // Back is routed through the same exit checks as the close buttons. Other keys get the
    // default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      btnClose();
      // Returning true consumes the key, so the default back handling does not also finish the
      // activity.
      return true;
    }

    return super.onKeyDown(keyCode, event);
  }
}
