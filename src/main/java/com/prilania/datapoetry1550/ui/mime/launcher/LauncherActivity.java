/*
 * Shows the launch screen, checks the stored privacy-agreement flag, then loads remote config and
 * shows the splash before opening MainActivity. onCreate sets the layout and presenter, then calls
 * permissionsCheck. Without agreement, a PermissionsDialog offers accept, decline and links to the
 * privacy policy and user agreement. Both the already-agreed path and accept call the presenter's
 * proceedToInit. toMain, the LauncherView callback, runs loadConfig and then start, whose splash
 * finish callback opens the main screen and closes this activity.
 */
package com.prilania.datapoetry1550.ui.mime.launcher;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.haiyun.listdb.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.VTBApplication;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;
import com.viterbi.common.widget.dialog.PermissionsDialog;
import com.prilania.datapoetry1550.common.App;
import com.prilania.datapoetry1550.databinding.ActivityLauncherBinding;
import com.prilania.datapoetry1550.ui.mime.main.MainActivity;
import com.prilania.datapoetry1550.utils.VTBStringUtils;

public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherPresenter> implements LauncherView {
    @Override
    public void initView() {
        //启动页背景图，存在时才设置
        Drawable drawable = VTBStringUtils.getImageByName(mContext,"aa_bg_launch");
        if (drawable != null){
            binding.conBg.setBackground(drawable);
        }
    }

    /**
     * 检查是否已同意隐私协议
     */
    private void permissionsCheck() {
        // The flag is written only in onYes, so declining leaves it unset and the dialog appears
        // again on the next launch.
        if (!SharedPreferencesUtil.getArgeePrivacy(this)) {
            showPermissionsDialog();
        } else {
            //已经同意
            presenter.proceedToInit();
        }
    }

    /**
     * 显示隐私协议对话框
     */
    private void showPermissionsDialog() {
        Dialog permissionsDialog = new PermissionsDialog(this, new PermissionsDialog.Callback() {
            @Override
            public void onNo() {
                // Declining exits through the application object, so nothing past this screen
                // runs.
                VTBApplication.getInstance().exit();
            }

            @Override
            public void onYes() {
                //进入主界面
                VTBApplication.getInstance().initThirdSdk();
                // On later launches permissionsCheck calls proceedToInit directly, so initThirdSdk
                // is reached here only on the launch where the user accepts.
                presenter.proceedToInit();
                SharedPreferencesUtil.setArgeePrivacy(LauncherActivity.this, true);

            }

            @Override
            public void onYinsi() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                // The type extra selects the privacy page by the enum constant's name; onXieyi
                // passes the agreement constant instead, with the terms address under app_terms
                // rather than app_privacy.
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent.putExtra("replayCompanyName", "Example Co.");
                intent.putExtra("replayAppName", "海云听读本");
                intent.putExtra("channelType", App.CHANNEL_NAME);
                intent.putExtra("app_privacy", App.PRIVACY_URL);
                startActivity(intent);
            }

            @Override
            public void onXieyi() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent.putExtra("replayCompanyName", "Example Co.");
                intent.putExtra("replayAppName", "海云听读本");
                intent.putExtra("app_terms", App.TERMS_URL);
                startActivity(intent);
            }
        });
        // The dialog is shown only while this activity is not finishing, so no dialog is attached
        // to a closing window.
        if (!mContext.isFinishing()) {
            permissionsDialog.show();
        }
    }

    /**
     * 显示开屏页，结束后进入首页
     */
    private void start() {
        CoreManager.getInstance().showSplash(LauncherActivity.this, binding.container, new CoreManager.SplashCallback() {
            @Override
            public void onFinish() {
                // finish() after startActivity removes the launcher from the back stack, so back
                // from the main screen does not return here.
                Intent intent = new Intent(mContext,MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void bindEvent() {
        // 防误触措施
        binding.masker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes the event so it never reaches views below the masker;
                // false lets it pass through.
                if (CoreManager.getInstance().isTouchBlocked()){
                    return true;
                }else {
                    return false;
                }
            }
        });
    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_launcher);
        createPresenter(new LauncherPresenterImpl(this));
        permissionsCheck();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void toMain() {
        // The splash in start is requested only inside onLoaded, after the config for
        // App.CHANNEL_NAME has loaded.
        CoreManager.getInstance().loadConfig(LauncherActivity.this, App.CHANNEL_NAME, new CoreManager.ConfigCallback() {
            @Override
            public void onLoaded() {
                start();
            }
        });
    }
}
