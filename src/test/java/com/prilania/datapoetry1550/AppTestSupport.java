/*
 * Shared base for the Robolectric tests: it clears saved state before each test, serves data
 * through DataServer, builds activities as Android would start them, and runs the main looper.
 * startServer, or a manually set vtb.api.base, has to come before startApp or launch so that
 * requests go to the right place. Helpers that read the screen walk the view tree depth first by
 * text.
 */
package com.prilania.datapoetry1550;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.haiyun.listdb.R;
import com.prilania.datapoetry1550.dao.DataBaseManager;
import com.prilania.datapoetry1550.ui.mime.launcher.LauncherActivity;
import com.prilania.datapoetry1550.ui.mime.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import resourceserver.DataServer;

/**
 * What the tests and the start share: the app started from its launcher, the data server, and
 * reading what the screens show.
 */
public abstract class AppTestSupport {
    /**
     * Stays null until startServer runs; stopServer checks for null so that tests without a server
     * still tear down.
     */
    protected DataServer server;

    @Before
    public void forgetEarlierRuns() throws Exception {
        // utilcodex keeps its SharedPreferences and the database keeps its instance across tests.
        SPUtils.getInstance().clear();
        // Setting the private static instance to null by reflection makes the next getInstance
        // build a new database; this depends on the field keeping the name instance.
        Field instance = DataBaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Serves the folder and points the app's HTTP client at it.
     */
    protected void startServer(File dataFolder) throws Exception {
        server = new DataServer(dataFolder);
        // The property is set for the whole JVM and never cleared, so a later test that starts no
        // server keeps this address unless it sets its own.
        System.setProperty("vtb.api.base", server.getBaseUrl());
    }

    protected static LauncherActivity launch() {
        // setup runs create, start and resume; idling afterwards runs whatever those steps posted
        // to the main looper.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle();
        return launcher;
    }

    /**
     * Builds the activity that the given one started last, as Android would.
     */
    @SuppressWarnings("unchecked")
    protected static Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the recorded intent, so each started activity can be
        // built only once; when nothing was started it returns null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class comes from the intent's component name, so this only works for explicit
        // intents.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Starts the app from its launcher, agrees to the consent dialog if it shows, and returns the main screen.
     */
    protected static MainActivity startApp() throws Exception {
        // The dialog count before launch tells a new consent dialog apart from dialogs left by
        // earlier launches in the same test; when consent is already stored none appears and the
        // click is skipped.
        int dialogs = ShadowDialog.getShownDialogs().size();
        LauncherActivity launcher = launch();
        if (ShadowDialog.getShownDialogs().size() > dialogs) {
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
        }
        return (MainActivity) next(launcher);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, its clock kept in step with the real wait, until the condition holds or
     * the time is up, while requests run on RxJava's io thread.
     */
    protected static boolean idleUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        // Each 20 ms of real sleep is matched by 20 ms of looper time, so delayed main-thread
        // posts fire at about the pace background work finishes; for example, millis 10000 allows
        // at most about 500 rounds.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The condition is checked only after idling, so even a condition that already holds
            // costs one 20 ms round.
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        // Returns false instead of throwing, leaving callers to assert on the result or ignore it.
        return false;
    }

    protected static boolean initData() {
        // A missing key reads as false, so after the preferences are cleared it stays false until
        // a download finishes.
        return SPUtils.getInstance().getBoolean("initData");
    }

    protected static void click(View root, String text) {
        // find searches depth first and returns the first match, so when two views show the same
        // text the one earlier in tree order is clicked.
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
        // Idling after the click lets posted work run before the caller checks state.
        idle();
    }

    private static View find(View view, String text) {
        // Matches the whole text exactly, not a part of it; buttons and radio buttons match too,
        // because they extend TextView.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The loop condition also does the type check, so views that are not groups skip the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Every text that the view and its children show, in order.
     */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view's own text comes before its children's, which gives depth-first order.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /**
     * The latest toast's text; utilcodex puts it in a view of its own.
     */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown; otherwise it reads the text from the
        // android.R.id.message TextView inside the toast's view, not from the Toast itself.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    protected static List<String> homeList(MainActivity main) {
        ListView list = main.findViewById(R.id.lv_poetry);
        List<String> items = new ArrayList<>();
        // Before getData sets an adapter the list has none, and the result is an empty list, not
        // an error; each item is the adapter's own string, for example 静夜思  李白.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            items.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return items;
    }
}
