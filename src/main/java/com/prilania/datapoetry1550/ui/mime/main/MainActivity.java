/*
 * Hosts the four main tabs in a ViewPager2 driven only by radio buttons, and starts the first-run
 * data check after the first layout. initView builds fragments and buttons in matching index
 * order, so page i pairs with button i. Checking a button moves the pager, and selecting a page
 * checks its button with the listener detached. After the first global layout the presenter's
 * checkInitData runs, and its onInitDataComplete callback tells the first tab to load its data.
 * Back must be pressed twice within two seconds to finish.
 */
package com.prilania.datapoetry1550.ui.mime.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.haiyun.listdb.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.baseUi.baseAdapter.MainPager2Adapter;
import com.viterbi.common.utils.ToastUtils;
import com.prilania.datapoetry1550.databinding.ActivityMainBinding;
import com.prilania.datapoetry1550.ui.mime.main.fra.MyMainFragment;
import com.prilania.datapoetry1550.ui.mime.main.fra.OneMainFragment;
import com.prilania.datapoetry1550.ui.mime.main.fra.ThreeMainFragment;
import com.prilania.datapoetry1550.ui.mime.main.fra.TwoMainFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainPresenter> implements MainView {

    private OneMainFragment oneFra;
    private TwoMainFragment twoFra;
    private ThreeMainFragment threeFra;
    private MyMainFragment myFra;
    /**
     * Indexed by page position in onPageSelected, so its order must match mFragmentList and the
     * setCurrentItem indices in onCheckedChangeListener.
     */
    List<RadioButton> radiobuttons = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Time of the last back press that showed the toast; it starts at 0, so the first press always
     * just shows the toast.
     */
    private long firstTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void initView() {
        oneFra = OneMainFragment.newInstance();
        twoFra = TwoMainFragment.newInstance();
        threeFra = ThreeMainFragment.newInstance();
        myFra = MyMainFragment.newInstance();

        mFragmentList.add(oneFra);
        mFragmentList.add(twoFra);
        mFragmentList.add(threeFra);
        mFragmentList.add(myFra);

        radiobuttons.add(binding.rbOne);
        radiobuttons.add(binding.rbTwo);
        radiobuttons.add(binding.rbThree);
        radiobuttons.add(binding.rbMy);

        // With four pages, the offscreen limit of 3 set below lets ViewPager2 keep every tab's
        // fragment once it is created.
        final MainPager2Adapter pager2Adapter = new MainPager2Adapter(this, mFragmentList);

        //设置ViewPager的缓存界面数
        binding.mainPage.setOffscreenPageLimit(3);

        //设置ViewPager适配器
        binding.mainPage.setAdapter(pager2Adapter);

        // With swiping off, pages change only through setCurrentItem from the radio buttons.
        binding.mainPage.setUserInputEnabled(false);

        //添加ViewPager页面切换监听
        binding.mainPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // 当滑动. RadioButton也要跟着选中！
                RadioButton radioButton = radiobuttons.get(position);
                //先移除监听，选中后再恢复
                radioButton.setOnCheckedChangeListener(null);
                // The listener is removed for this call; otherwise setChecked would fire
                // onCheckedChanged and call setCurrentItem for the page that is already selected.
                radioButton.setChecked(true);
                radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
            }

        });

        //设置RadioButton监听器
        binding.rbOne.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbTwo.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbThree.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbMy.setOnCheckedChangeListener(onCheckedChangeListener);

        // The presenter must exist before the layout listener below fires, since that callback
        // uses it.
        createPresenter(new MainPresenterImpl(this));

        binding.mainPage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself first makes checkInitData run only on the first layout pass, not
                // on every later one.
                binding.mainPage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                presenter.checkInitData(mContext);
            }
        });
        CoreManager.getInstance().initMain(MainActivity.this);
    }

    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking events are ignored, so only the newly checked button moves the pager.
            if (isChecked) {
                switch (buttonView.getId()) {
                    case R.id.rb_one:
                        binding.mainPage.setCurrentItem(0);
                        break;
                    case R.id.rb_two:
                        binding.mainPage.setCurrentItem(1);
                        break;
                    case R.id.rb_three:
                        binding.mainPage.setCurrentItem(2);
                        break;
                    case R.id.rb_my:
                        binding.mainPage.setCurrentItem(3);
                        break;
                }
            }
        }
    };



    @Override
    public void networkstateChange(boolean isVis) {
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // Example: a press at time T shows the toast and stores T; a second press at T+1500 is
        // within 2000 ms and finishes, while one at T+2500 shows the toast again.
        if (secondTime - firstTime > 2000) {
            ToastUtils.showShort("再按一次退出程序");
            firstTime = secondTime;
        } else {
            finish();
        }
    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    public void onInitDataComplete() {
        // Only the first tab is told to load; oneFra is set in initView before the layout listener
        // that leads here is registered.
        oneFra.getData();
    }
}
