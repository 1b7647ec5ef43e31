/*
 * Tests the first-run download end to end: a local DataServer serves the sample sets, the app
 * starts through its launcher, and the tests check the stored rows, the initData flag, the loading
 * dialog and the toasts. Failure cases start from a copy of the sample folder with one file
 * removed or cut short, a server that answers with only an error code, or a stopped server, and
 * each expects the chain to stop without setting initData.
 */
package com.prilania.datapoetry1550;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.blankj.utilcode.util.SPUtils;
import com.prilania.datapoetry1550.dao.DataBaseManager;
import com.prilania.datapoetry1550.entitys.PoetryEntity;
import com.prilania.datapoetry1550.ui.mime.main.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends AppTestSupport {
    /**
     * A relative path, so the tests must run with the module directory as the working directory.
     */
    private static final File SAMPLE = new File("stubs/data");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Passing the application gives the same database instance the app uses, because
     * forgetEarlierRuns clears it only before each test.
     */
    private static DataBaseManager database() {
        return DataBaseManager.getInstance(RuntimeEnvironment.getApplication());
    }

    private static List<PoetryEntity> poems() {
        return database().getPoetryDao().getAll();
    }

    private static int count(String table) {
        // A raw count query, because SurnameDao and SolarTermsDao can only insert; the table name
        // goes straight into the SQL.
        try (Cursor cursor = database().query("SELECT COUNT(*) FROM " + table, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    private File sampleCopy() throws IOException {
        File data = folder.newFolder();
        // Copies each sample file into a new temporary folder, so a test can delete or overwrite
        // one without touching stubs/data.
        for (File list : SAMPLE.listFiles()) {
            Files.copy(list.toPath(), new File(data, list.getName()).toPath());
        }
        return data;
    }

    /**
     * A linear scan by name where the first match wins; a missing name fails the test instead of
     * returning null.
     */
    private static PoetryEntity poem(String name) {
        for (PoetryEntity poem : poems()) {
            if (name.equals(poem.getName())) {
                return poem;
            }
        }
        throw new AssertionError("no poem " + name);
    }

    @Test
    public void firstRunStoresEverySetAndShowsTheHomeTab() throws Exception {
        startServer(SAMPLE);
        MainActivity main = startApp();
        // Right after startApp the loading dialog is up and the toast has been shown, before any
        // list has arrived.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("正在初始化数据，请稍后", latestToast());
        assertTrue(idleUntil(AppTestSupport::initData, 10000));

        // Collects the distinct types in row order, so the expected list checks both which sets
        // were stored and in what order.
        List<String> types = new ArrayList<>();
        for (PoetryEntity poem : poems()) {
            if (!types.contains(poem.getType())) {
                types.add(poem.getType());
            }
        }
        assertEquals(Arrays.asList("唐诗", "诗经", "乐府", "楚辞", "送别", "劝学", "边塞", "文言文", "节日类"), types);
        // The Tang and festival rows check the copy from their own keys into belong, translation
        // and thought; 关雎 checks a set that carries belong itself.
        PoetryEntity tang = poem("静夜思");
        assertEquals(Arrays.asList("李白", "明亮的月光洒在床前，好像地上泛起了一层霜。", "写远客思乡之情。"),
                Arrays.asList(tang.getBelong(), tang.getTranslation(), tang.getThought()));
        PoetryEntity festival = poem("元日");
        assertEquals(Arrays.asList("王安石[宋]", "爆竹声中旧的一年已经过去。", "写春节新气象。"),
                Arrays.asList(festival.getBelong(), festival.getTranslation(), festival.getThought()));
        assertEquals("诗经·国风", poem("关雎").getBelong());
        assertEquals(3, count("SurnameEntity"));
        assertEquals(3, count("SolarTermsEntity"));

        // Once initData is set the loading dialog is closed, and the home tab has one row for each
        // stored poem.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(poems().size(), homeList(main).size());
        assertTrue(homeList(main).contains("元日  王安石[宋]"));
    }

    @Test
    public void laterLaunchDownloadsNothingAndShowsStoredPoems() throws Exception {
        // Stores one poem and the initData flag directly, so the launch looks like a later run.
        PoetryEntity stored = new PoetryEntity();
        stored.setName("静夜思");
        stored.setBelong("李白");
        database().getPoetryDao().insert(Collections.singletonList(stored));
        SPUtils.getInstance().put("initData", true);
        // Port 1 on the loopback address makes any request fail, so a download attempt would
        // produce an error instead of data.
        System.setProperty("vtb.api.base", "http://127.0.0.1:1");

        MainActivity main = startApp();
        assertTrue(idleUntil(() -> !homeList(main).isEmpty(), 2000));
        assertEquals(Collections.singletonList("静夜思  李白"), homeList(main));
        // A single shown dialog means only the consent dialog appeared and no loading dialog
        // opened.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void missingDataStopsTheChainWithTheServersMessage() throws Exception {
        // With one set's file removed, the server answers with its no-data message, and the toast
        // must carry that message followed by the data id.
        File data = sampleCopy();
        new File(data, "MUFDRHGZ1051545388877885440.json").delete();
        startServer(data);
        startApp();
        assertTrue(idleUntil(() -> latestToast().startsWith("没有这个数据"), 10000));
        assertEquals("没有这个数据: MUFDRHGZ1051545388877885440", latestToast());

        // Rows stored before the failing set stay, with the 诗经 set last; the surname set that
        // comes later is not stored, and initData stays false.
        assertEquals("诗经", poems().get(poems().size() - 1).getType());
        assertEquals(0, count("SurnameEntity"));
        assertFalse(initData());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * A list that fails to download, here one cut short, ends the chain with a message and no
     * loading dialog left on screen.
     */
    @Test
    public void failedListStopsTheChainWithAMessage() throws Exception {
        // Cuts short two different ids in turn, to check that the chain stops the same way
        // wherever the failure falls.
        for (String failing : Arrays.asList("MUFDRHGZ1051545388877885440", "BHBCVVRG1134547400493641728")) {
            // Both passes share one test method, so each pass clears the preferences and database
            // itself and stops its own server; @After then stops the last server again.
            forgetEarlierRuns();
            File data = sampleCopy();
            // An unterminated JSON array makes parsing fail for that list.
            Files.write(new File(data, failing + ".json").toPath(), "[{\"name\": \"".getBytes(StandardCharsets.UTF_8));
            startServer(data);
            startApp();
            assertTrue(failing, idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
            assertEquals("数据请求失败,请重新打开app", latestToast());
            assertFalse(initData());
            server.stop();
        }
    }

    @Test
    public void replyWithoutMessageShowsTheFallback() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the base address.
        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        plain.createContext("/", exchange -> {
            // Every path gets a reply with an error code and no msg, so the app has to fall back
            // to its generic failure toast.
            byte[] body = "{\"code\":40001}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        plain.start();
        try {
            System.setProperty("vtb.api.base", "http://127.0.0.1:" + plain.getAddress().getPort());
            startApp();
            assertTrue(idleUntil(() -> "数据请求失败,请重新打开app".equals(latestToast()), 10000));
            assertFalse(initData());
        } finally {
            plain.stop(0);
        }
    }

    @Test
    public void serverDownStopsTheChain() throws Exception {
        // Stopping the server right after starting it leaves a base address that nothing listens
        // on, so the first request fails to connect.
        startServer(SAMPLE);
        server.stop();
        startApp();
        assertTrue(idleUntil(() -> "数据请求失败,请重新打开app".equals(latestToast()), 10000));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(poems().isEmpty());
        assertFalse(initData());
    }
}
