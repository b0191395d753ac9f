/*
 * Shows the about screen: onCreateView inflates the layout, binds its views and button clicks
 * through ButterKnife, keeps the hosting activity, then fills in the version text and a logo
 * chosen by language. The three buttons open the feedback topic list, the app's store page and a
 * share chooser. onResume sets the action bar title each time the fragment comes back, and
 * onDestroyView releases the bindings made in onCreateView.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.FeedbackTopicListActivity;
import tr.com.pelrino.fta.mhrs.util.PrefsUtils;

public class AboutFragment extends BaseFragment {


    /**
     * Hosting activity, cast in onCreateView before init runs; the click handlers and onResume use
     * it, so the fragment must be attached to a BaseActivity.
     */
    private BaseActivity host;
    private Unbinder unbinder;

    @BindView(R.id.txtVersion)
    TextView txtVersion;
    @BindView(R.id.imgLogo)
    ImageView imgLogo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_about, container, false);
        // Binding has to come before init, which writes into txtVersion and imgLogo; the returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        host = (BaseActivity) getActivity();
        init();

        return v;
    }

    private void init() {
        txtVersion.setText(getString(R.string.version, "7.0.6"));

        // The match ignores case, so "TR" also gets the Turkish logo; every other language code
        // gets the English one.
        if (PrefsUtils.getInstance(host).getLangCode().equalsIgnoreCase("tr")) {
            Glide.with(this).load(R.drawable.hakkinda_logo_tr).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgLogo);
        } else {
            Glide.with(this).load(R.drawable.hakkinda_logo_en).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgLogo);
        }

    }

    @OnClick(R.id.btnFeedback)
    void giveFeedback() {
        startActivity(new Intent(host, FeedbackTopicListActivity.class));
    }

    @OnClick(R.id.btnRateApp)
    void openGooglePlay() {
        // The store link is built from the running package name, so it follows the installed
        // package id.
        host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + host.getPackageName())));
    }

    @OnClick(R.id.btnShareApp)
    void shareApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "MHRS (Android)");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "MHRS Android uygulamasını denemelisin! https://play.google.com/store/apps/details?id=" + host.getPackageName());
        host.startActivity(Intent.createChooser(sharingIntent, "Uygulamayı Paylaş"));
    }

    @Override
    public void onResume() {
        super.onResume();
        host.getSupportActionBar().setTitle(R.string.title_about);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
