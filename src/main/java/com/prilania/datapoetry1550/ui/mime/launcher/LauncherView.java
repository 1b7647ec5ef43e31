/*
 * View contract the launch presenter calls through toMain to leave startup.
 */
package com.prilania.datapoetry1550.ui.mime.launcher;

import com.viterbi.common.base.BaseView;

public interface LauncherView extends BaseView {
    /**
     * 跳转首页
     */
    void toMain();
}
