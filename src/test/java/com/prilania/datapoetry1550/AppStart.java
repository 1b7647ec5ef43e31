/*
 * Drives the real flow from launcher to main screen through AppTestSupport's helpers and prints
 * instead of asserting, so a run always shows the state it reached. Both passes run inside one
 * test method, so the preferences and the database carry over from the first launch to the second.
 */
package com.prilania.datapoetry1550;

import android.view.View;

import com.haiyun.listdb.R;
import com.prilania.datapoetry1550.ui.mime.launcher.LauncherActivity;
import com.prilania.datapoetry1550.ui.mime.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The README's start, not part of the test suite: runs the app under Robolectric as Android would
 * (the manifest's Application, then the launcher), with the data server serving the folder that
 * -Ddata.folder names (stubs/data by default), and prints what each screen shows. It launches the
 * app twice: the first launch asks for consent and downloads, the second goes straight on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppTestSupport {

    @Test
    public void start() throws Exception {
        startServer(new File(System.getProperty("data.folder", "stubs/data")));
        System.out.println("data server: " + server.getBaseUrl());
        for (int run = 1; run <= 2; run++) {
            // Counting the dialogs before the launch is how a new consent dialog is told apart
            // from earlier ones, because Robolectric keeps every dialog shown during the test.
            int dialogs = ShadowDialog.getShownDialogs().size();
            LauncherActivity launcher = launch();
            System.out.println("== launch " + run + ": launcher, background "
                    + (launcher.findViewById(R.id.con_bg).getBackground() != null ? "aa_bg_launch" : "none"));
            if (ShadowDialog.getShownDialogs().size() > dialogs) {
                View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
                System.out.println("consent dialog: " + texts(dialog) + "; tapping 同意");
                click(dialog, "同意");
            } else {
                System.out.println("consent already given: no dialog");
            }
            // next builds the activity that the launcher started; the cast throws if that activity
            // is not MainActivity.
            MainActivity main = (MainActivity) next(launcher);
            System.out.println("main screen: tabs " + texts((View) main.findViewById(R.id.rb_one).getParent()));
            System.out.println(initData() ? "initData set: no download"
                    : "toast: " + latestToast() + "; loading dialog shown, downloading");
            // Waits up to 30 seconds of real time for the download to set initData, then up to 2
            // more for the home list to fill; both results are ignored, so a timeout only shows up
            // in the printout.
            idleUntil(AppTestSupport::initData, 30000);
            idleUntil(() -> !homeList(main).isEmpty(), 2000);
            System.out.println("initData: " + initData() + "; loading dialog showing: " + ShadowDialog.getLatestDialog().isShowing()
                    + "; latest toast: " + latestToast());
            System.out.println("home tab lists " + homeList(main).size() + " poems:");
            for (String item : homeList(main)) {
                System.out.println("  " + item);
            }
        }
    }
}
