/*
 * Presenter contract whose checkInitData makes sure local data is present, then reports completion
 * to the view.
 */
package com.prilania.datapoetry1550.ui.mime.main;

import android.content.Context;

import com.viterbi.common.base.BasePresenter;

public interface MainPresenter extends BasePresenter{

    /**
     * 检查初始化数据是否完成
     * @param context
     */
    void checkInitData(Context context);
}
