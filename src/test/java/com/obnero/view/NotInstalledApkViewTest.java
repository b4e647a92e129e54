/*
 * Checks that AdManager.onBackPressed offers downloaded but not yet installed APKs. The test
 * writes an empty APK file and saves a DownloadRecord for it, then moves the record to state 2;
 * only after that does a back press show a dialog listing the record. Clicking the row's install
 * control starts the package installer, and a second back press right away returns false. findList
 * searches the dialog's view tree for its list.
 */
package com.obnero.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.obnero.XdTest;
import com.obnero.task.AppDownloadDao;
import com.obnero.task.DownloadRecord;
import com.obnero.task.DownloadStorage;
import com.obnero.witget.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class NotInstalledApkViewTest extends XdTest {

    /** Back press offers the downloaded, not installed APKs, at most once per interval. */
    @Test
    public void backPressOffersDownloadedApksOncePerInterval() throws Exception {
        File apk = DownloadStorage.getApkFile("http://api.adserver.example/files/game.apk");
        // An empty file is enough; only its existence and name are checked.
        new FileOutputStream(apk).close();
        AppDownloadDao dao = AppDownloadDao.getInstance(RuntimeEnvironment.getApplication());
        dao.saveRecord(new DownloadRecord("http://api.adserver.example/files/game.apk", apk.getPath(), "", "Game", "", "com.example.game"));
        AdManager manager = AdManager.getInstance(null);
        // The record is saved but not yet in state 2, so nothing is offered.
        assertFalse("nothing downloaded yet", manager.onBackPressed());
        dao.updateState("com.example.game", 2);

        assertTrue(manager.onBackPressed());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = findList(dialog.getWindow().getDecorView());
        assertEquals(1, list.getAdapter().getCount());
        // Builds the first row; its child 2 starts the install.
        DownloadApkItemView row = (DownloadApkItemView) list.getAdapter().getView(0, null, list);
        row.getChildAt(2).performClick();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getName(), install.getData().getLastPathSegment());

        // The dialog was just shown, so a back press within the interval offers nothing.
        assertFalse("shown again within the interval", manager.onBackPressed());
    }

    /**
     * Depth-first search; returns the first ListView found, or null if there is none.
     */
    private static ListView findList(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
