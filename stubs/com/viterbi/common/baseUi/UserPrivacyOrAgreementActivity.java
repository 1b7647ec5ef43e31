package com.viterbi.common.baseUi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the maker's base library, which is not served: shows the privacy policy or the user
 * agreement that the extra "type" names, with the app, company and address it was handed.
 */
public class UserPrivacyOrAgreementActivity extends Activity {

    public enum PRIVACY {
        privacy, agreement
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        boolean privacy = PRIVACY.privacy.name().equals(intent.getStringExtra("type"));
        String title = privacy ? "隐私政策" : "用户协议";
        setTitle(title);
        TextView text = new TextView(this);
        text.setText(title + "\n" + intent.getStringExtra("replayAppName") + " / " + intent.getStringExtra("replayCompanyName")
                + "\n" + intent.getStringExtra(privacy ? "app_privacy" : "app_terms"));
        setContentView(text);
    }
}
