/*
 * Fourth page of the main pager: a fragment that only inflates its layout through Fragment's
 * constructor that takes a layout.
 */
package com.prilania.datapoetry1550.ui.mime.main.fra;

import androidx.fragment.app.Fragment;

import com.haiyun.listdb.R;

public class MyMainFragment extends Fragment {

    public MyMainFragment() {
        super(R.layout.fra_main_my);
    }

    public static MyMainFragment newInstance() {
        return new MyMainFragment();
    }
}
