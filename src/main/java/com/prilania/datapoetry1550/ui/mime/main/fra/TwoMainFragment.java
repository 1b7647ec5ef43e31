package com.prilania.datapoetry1550.ui.mime.main.fra;

import androidx.fragment.app.Fragment;

import com.haiyun.listdb.R;

/**
 * Second page of the main pager: it inflates its layout through the constructor that takes a
 * layout and has no logic of its own.
 */
public class TwoMainFragment extends Fragment {

    public TwoMainFragment() {
        super(R.layout.fra_main_02);
    }

    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }
}
