/*
 * Shows settings for language, text size and notifications, and saves each one as soon as it
 * changes. The language spinner and size seek bar are set from stored preferences before their
 * listeners act. A language pick restarts MainActivity in the new locale, and a size change
 * reloads this fragment. The notification switch posts its state to the server, and swNotifyValue
 * keeps init's programmatic check from posting.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.MiscCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.ui.activity.MainActivity;
import tr.com.pelrino.fta.mhrs.util.DeviceUtils;
import tr.com.pelrino.fta.mhrs.util.PrefsUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class SettingsFragment extends BaseFragment
{
    /**
     * True until the language spinner's first selection callback, which only clears it so the
     * starting selection does not change the locale.
     */
    private boolean fistWave = true;

    @BindView(R.id.spLanguage)
    Spinner spLanguage;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    private Unbinder unbinder;
    private MainActivity host;
    @BindView(R.id.swNotify)
    SwitchCompat swNotify;
    /**
     * Guard read by onNotifStatusChange; it is true only during init's setChecked(true).
     */
    private boolean swNotifyValue;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        unbinder = ButterKnife.bind(this, view);

        host = (MainActivity) getActivity();
        init();

        return view;
    }

    private void init()
    {
        ArrayAdapter<CharSequence> langAdapter = ArrayAdapter.createFromResource(host, R.array.language_list, android.R.layout.simple_spinner_item);
        langAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        String langCode = PrefsUtils.getInstance(host).getString("lang_code");

        spLanguage.setAdapter(langAdapter);
        // Default position is 0 for no stored code and 1 for any other; the chain below overrides
        // it for the four known codes, so "ar" selects 2 while an unrecognized code stays at 1.
        spLanguage.setSelection(TextUtils.isEmpty(langCode) ? 0 : 1);

        if (langCode.equals("tr"))
        {
            spLanguage.setSelection(0);
        }
        else if (langCode.equals("en"))
        {
            spLanguage.setSelection(1);
        }
        else if (langCode.equals("ar"))
        {
            spLanguage.setSelection(2);
        }
        else if (langCode.equals("ru"))
        {
            spLanguage.setSelection(3);
        }

        // Attached after setSelection; fistWave still absorbs the selection callback the spinner
        // delivers after that.
        spLanguage.setOnItemSelectedListener(languageListener);

        float sizeMultip = PrefsUtils.getInstance(host).getSizeMultiplier();

        // Maps the stored multiplier to progress as ×10 − 10, so 1.5 gives 5 and 1.0 gives 0; the
        // cast drops any fraction.
        seekBar.setProgress((int) (sizeMultip * 10 - 10));
        // Set after setProgress, so the restored value neither saves nor reloads.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // Stores the raw progress, then replaces this fragment with a new one; this runs
                // on every step while dragging.
                PrefsUtils.getInstance(host).setTextMultiplier(progress);
                host.changeFragment(new SettingsFragment());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });

        // ButterKnife bound the switch listener before init, so setChecked here reaches
        // onNotifStatusChange; swNotifyValue is true around that call only, so it posts nothing.
        if (AuthUtils.userModel.bildirimDurumu)
        {
            swNotifyValue = true;
            swNotify.setChecked(true);
            swNotifyValue = false;
            swNotify.setTextOn("ON");
        }
        else
        {
            swNotify.setChecked(false);
            swNotify.setTextOff("OFF");
        }
    }

    @OnCheckedChanged(R.id.swNotify)
    void onNotifStatusChange(final boolean checked)
    {
        // Maps the checked state to the string the request takes, "true" or "false".
        String postValue = "false";

        if (checked)
        {
            postValue = "true";
        }

        // Posts only while swNotifyValue is false; init sets it true while it switches the
        // starting state on.
        if (!swNotifyValue)
        {
            MiscCalls.bildirimGuncelle(host, AuthUtils.getUserModel().getToken(), postValue, new Callback<BaseAPIResponse<Boolean>>()
            {
                @Override
                public void onResponse(Call<BaseAPIResponse<Boolean>> call, Response<BaseAPIResponse<Boolean>> response)
                {
                    if (ApiResponseHandler.with(host).isSuccessful(response))
                    {
                        new MaterialDialog.Builder(host)
                                .title(R.string.dialog_title_info)
                                .content(R.string.info_notif_settings_saved)
                                .positiveText(R.string.okay)
                                .show();

                        // Copies the posted state into the user model after the server accepts it.
                        AuthUtils.getUserModel().bildirimDurumu = checked;

                    }
                }

                @Override
                public void onFailure(Call<BaseAPIResponse<Boolean>> call, Throwable t)
                {
                    // A canceled call is not reported.
                    if (!call.isCanceled())
                    {
                        ApiResponseHandler.with(host).parseThrowable(spLanguage, t);
                    }
                }
            });
        }
    }


    @Override
    public void onResume()
    {
        super.onResume();
        // Set on resume, so the title comes back whenever the fragment returns to the foreground.
        host.getSupportActionBar().setTitle(R.string.title_settings);
    }

    private AdapterView.OnItemSelectedListener languageListener = new AdapterView.OnItemSelectedListener()
    {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {
            if (!fistWave)
            {
                // Positions follow the order tr, en, ar, ru used in init. Each case applies the
                // locale and stores the code in prefs and in the user model, then restarts
                // MainActivity so the screens are rebuilt in the new language.
                switch (position)
                {
                    case 0:
                        DeviceUtils.changeLocale(host, new Locale("tr"));
                        PrefsUtils.getInstance(host).put("lang_code", "tr");
                        AuthUtils.getUserModel().language = "tr";
                        Intent intent = new Intent(host, MainActivity.class);
                        // CLEAR_TASK with NEW_TASK drops the existing activities, so the new
                        // MainActivity starts a fresh task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        break;
                    case 1:
                        DeviceUtils.changeLocale(host, new Locale("en"));
                        PrefsUtils.getInstance(host).put("lang_code", "en");
                        AuthUtils.getUserModel().language = "en";
                        Intent intent2 = new Intent(host, MainActivity.class);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent2);
                        break;
                    case 2:
                        DeviceUtils.changeLocale(host, new Locale("ar"));
                        PrefsUtils.getInstance(host).put("lang_code", "ar");
                        AuthUtils.getUserModel().language = "ar";
                        Intent intent3 = new Intent(host, MainActivity.class);
                        intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent3);
                        break;
                    case 3:
                        DeviceUtils.changeLocale(host, new Locale("ru"));
                        PrefsUtils.getInstance(host).put("lang_code", "ru");
                        AuthUtils.getUserModel().language = "ru";
                        Intent intent4 = new Intent(host, MainActivity.class);
                        intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent4);
                        break;
                }
            }
            else
            {
                fistWave = false;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {

        }
    };

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Unbinding also removes the switch listener, so no post fires after the view is gone.
        unbinder.unbind();
    }
}
