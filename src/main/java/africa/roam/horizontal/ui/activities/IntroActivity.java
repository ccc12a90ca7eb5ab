/*
 * Shows a first-run screen built in code: a title and a button in a centred vertical layout. The
 * button records through SettingsBroker that the intro is done, starts MainActivity and closes
 * this screen. Fields are injected at the start of onCreate, before the view is built.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.utils.LanguageUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import za.co.lorrono.library.analytics.Analytics;

/**
 * First-run screen shown by SplashActivity while the intro is due. Its button marks the intro as
 * done and opens the main screen. The view is built in code.
 */
public class IntroActivity extends AppCompatActivity {

    @Inject
    RemoteConfig mRemoteConfig;
    @Inject
    SettingsBroker mSettingsBroker;
    @Inject
    Analytics mAnalytics;
    @Inject
    UserBroker mUserBroker;

    private void onDoneClicked(View view) {
        // Marked done before MainActivity starts.
        mSettingsBroker.introDone();
        startActivity(MainActivity.getIntent(getBaseContext()));
        // Finishing drops this screen from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HorizontalApplication.component().inject(this);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);

        TextView title = new TextView(this);
        title.setText(R.string.text_venture_name);
        // The one-argument setTextSize takes scaled pixels, so 24 follows the user's font scale.
        title.setTextSize(24);
        root.addView(title);

        Button done = new Button(this);
        done.setText(R.string.got_it);
        done.setOnClickListener(this::onDoneClicked);
        root.addView(done);

        setContentView(root);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context returned by LanguageUtils becomes the base, so resources such as the title
        // and button strings load through it.
        super.attachBaseContext(LanguageUtils.setLanguage(newBase));
    }
}
