/*
 * Tests the launcher's consent flow: the background, agreeing (which starts MainActivity and is
 * remembered), declining (which closes every activity and is not remembered), and the two links
 * that open the policy and agreement screens with their addresses. Each test starts with
 * preferences cleared by forgetEarlierRuns, so the first launch always shows the consent dialog.
 */
package com.prilania.datapoetry1550;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.haiyun.listdb.R;
import com.prilania.datapoetry1550.common.App;
import com.prilania.datapoetry1550.ui.mime.launcher.LauncherActivity;
import com.prilania.datapoetry1550.ui.mime.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest extends AppTestSupport {

    /**
     * The latest dialog is taken to be the consent dialog; the tests click it again after a link
     * screen has opened.
     */
    private static View consentDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void launchShowsTheBackground() {
        assertNotNull(launch().findViewById(R.id.con_bg).getBackground());
    }

    @Test
    public void agreeGoesOnToMainAndIsKept() throws Exception {
        LauncherActivity launcher = launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(consentDialog(), "同意");
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        // A second launch in the same test finds consent stored: the count of shown dialogs stays
        // at 1, and MainActivity starts straight away.
        LauncherActivity second = launch();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void declineClosesEveryActivityAndIsNotKept() throws Exception {
        LauncherActivity launcher = launch();
        // Opening the agreement first means declining must also finish an activity other than the
        // launcher.
        click(consentDialog(), "《用户协议》");
        Activity agreement = next(launcher);
        click(consentDialog(), "不同意");
        assertTrue(launcher.isFinishing());
        assertTrue(agreement.isFinishing());

        LauncherActivity second = launch();
        // With nothing stored, the second launch shows a new consent dialog, two in total, and
        // starts nothing.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void linksOpenThePolicyAndTheAgreement() throws Exception {
        LauncherActivity launcher = launch();
        click(consentDialog(), "《隐私政策》");
        Activity privacy = next(launcher);
        // The link screens are told apart by the type extra, and the matching address must appear
        // among the texts they show.
        assertEquals("privacy", privacy.getIntent().getStringExtra("type"));
        assertTrue(texts(privacy.getWindow().getDecorView()).toString().contains(App.PRIVACY_URL));

        click(consentDialog(), "《用户协议》");
        Activity agreement = next(launcher);
        assertEquals("agreement", agreement.getIntent().getStringExtra("type"));
        assertTrue(texts(agreement.getWindow().getDecorView()).toString().contains(App.TERMS_URL));
    }
}
