/*
 * Tests the main screen with initData already set, so no download starts: the pager and the tab
 * buttons follow each other in both directions, and a back press only shows a toast until a second
 * press follows.
 */
package com.prilania.datapoetry1550;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SPUtils;
import com.haiyun.listdb.R;
import com.prilania.datapoetry1550.ui.mime.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    @Before
    public void dataAlreadyThere() {
        SPUtils.getInstance().put("initData", true);
    }

    @Test
    public void pagerFollowsTheTabButtons() throws Exception {
        MainActivity main = startApp();
        ViewPager2 pager = main.findViewById(R.id.main_page);
        // Swiping is turned off, so only the tab buttons move the pager; rb_one, rb_two, rb_three
        // and rb_my map to pages 0 through 3.
        assertFalse(pager.isUserInputEnabled());
        assertEquals(4, pager.getAdapter().getItemCount());

        main.findViewById(R.id.rb_three).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        main.findViewById(R.id.rb_my).performClick();
        idle();
        assertEquals(3, pager.getCurrentItem());

        // Setting the page in code must check the matching button, here page 1 and rb_two.
        pager.setCurrentItem(1);
        idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_two)).isChecked());
    }

    @Test
    public void secondBackWithinTwoSecondsCloses() throws Exception {
        MainActivity main = startApp();
        // The first press only shows the toast and keeps the activity; the second press, with no
        // idle in between, finishes it.
        main.onBackPressed();
        idle();
        assertEquals("再按一次退出程序", latestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
