/*
 * View callback the main presenter calls once local data is ready.
 */
package com.prilania.datapoetry1550.ui.mime.main;

import com.viterbi.common.base.BaseView;

public interface MainView extends BaseView {
    //数据初始化完成
    void onInitDataComplete();
}
