/*
 * Home tab fragment: getData reads every stored poem from the database and shows each one as a
 * line in the layout's list.
 */
package com.prilania.datapoetry1550.ui.mime.main.fra;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.haiyun.listdb.R;
import com.prilania.datapoetry1550.dao.DataBaseManager;
import com.prilania.datapoetry1550.entitys.PoetryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: lists the stored poems once MainActivity reports the data ready.
 */
public class OneMainFragment extends Fragment {

    public OneMainFragment() {
        super(R.layout.fra_main_01);
    }

    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }

    /**
     * 读取本地诗词并显示
     */
    public void getData() {
        // Each row reads name, two spaces, then belong, for example 静夜思  李白; a null field prints
        // as null.
        List<String> items = new ArrayList<>();
        // The query runs on the calling thread, which the database allows; requireContext and
        // requireView throw when the fragment is not attached or has no view yet.
        for (PoetryEntity poetry : DataBaseManager.getInstance(requireContext()).getPoetryDao().getAll()) {
            items.add(poetry.getName() + "  " + poetry.getBelong());
        }
        ListView listView = requireView().findViewById(R.id.lv_poetry);
        // A new adapter replaces any earlier one, so a repeated call shows the table as it is now
        // and does not append.
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, items));
    }
}
