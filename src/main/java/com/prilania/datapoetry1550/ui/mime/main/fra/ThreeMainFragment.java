package com.prilania.datapoetry1550.ui.mime.main.fra;

import androidx.fragment.app.Fragment;

import com.haiyun.listdb.R;

/**
 * Third page of the main pager; it only inflates its layout through Fragment's layout constructor
 * and holds no state.
 */
public class ThreeMainFragment extends Fragment {

    public ThreeMainFragment() {
        super(R.layout.fra_main_03);
    }

    public static ThreeMainFragment newInstance() {
        return new ThreeMainFragment();
    }
}
