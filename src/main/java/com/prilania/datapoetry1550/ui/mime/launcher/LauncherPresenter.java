/*
 * Presenter contract for the launch screen, with the single step proceedToInit.
 */
package com.prilania.datapoetry1550.ui.mime.launcher;

import com.viterbi.common.base.BasePresenter;

public interface LauncherPresenter extends BasePresenter {
    /**
     * 开始跳转
     */
    void proceedToInit();
}
