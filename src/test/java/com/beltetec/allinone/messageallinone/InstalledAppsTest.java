/*
 * Robolectric tests that put fake packages into the shadow package manager before MainActivity
 * starts, then check what the activity builds from them. They cover the installed list and its
 * stored rows, the catalogue with an installed entry removed, and a tap that launches an installed
 * app. Each test runs in a fresh Robolectric application, so packages and database rows do not
 * carry over between tests.
 */
package com.beltetec.allinone.messageallinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InstalledAppsTest {

    private final ShadowPackageManager packageManager =
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager());

    /**
     * nonLocalizedLabel is the label the package manager reports for the app, and the list row is
     * expected to show it.
     */
    private void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        packageManager.installPackage(info);
    }

    private static RecyclerView installedList(MainActivity activity) {
        return activity.findViewById(R.id.home_main_rv_install);
    }

    @Test
    public void supportedAppsAreStoredOnceAndListed() {
        // Two supported packages and one unrelated package: the list should hold exactly the two
        // supported apps.
        install("com.whatsapp", "WhatsApp");
        install("org.example.notes", "Notes");
        install("jp.naver.line.android", "LINE app");
        MainActivity activity = MainActivityTest.start();
        List<String> labels = new ArrayList<>();
        RecyclerView list = installedList(activity);
        // The rows laid out on screen, so a list squeezed to no height shows none.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            labels.add(((TextView) row.findViewById(R.id.item_install_name)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.item_install_logo)).getDrawable());
        }
        assertEquals(2, labels.size());
        assertTrue(labels.contains("WhatsApp") && labels.contains("LINE app"));

        // A second start finds both packages already stored, and the table must still hold two
        // rows, so a start adds no duplicates.
        MainActivity again = MainActivityTest.start();
        List<EntityInstallInfo> rows = new DBHelper(activity).GetAllPackage();
        assertEquals(2, rows.size());
        // Only the first row's open time is checked; a newly stored package is expected to record
        // it as the text "0".
        assertEquals("0", rows.get(0).getTimeOpen());
        assertEquals(2, installedList(again).getAdapter().getItemCount());
    }

    @Test
    public void installedPromotedAppLeavesCatalogue() {
        install("com.ballbriker.netvietgame", "Ballbrick");
        MainActivity activity = MainActivityTest.start();
        RecyclerView list = activity.findViewById(R.id.home_main_rv_no_install);
        // One of the 55 catalogue entries is dropped once its package is installed, so the entries
        // after Block shift up by one: Facebook moves from position 3 to 2.
        assertEquals(54, list.getAdapter().getItemCount());
        assertEquals("Block", MainActivityTest.catalogueName(activity, 0));
        assertEquals("Period", MainActivityTest.catalogueName(activity, 1));
        assertEquals("Facebook", MainActivityTest.catalogueName(activity, 2));
    }

    @Test
    public void tapOnInstalledAppStartsIt() {
        install("com.whatsapp", "WhatsApp");
        ComponentName main = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        packageManager.addActivityIfNotPresent(main);
        // A MAIN/LAUNCHER filter on an activity of the package makes getLaunchIntentForPackage
        // return an intent. Without it the tap starts nothing and getNextStartedActivity returns
        // null.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(main, filter);
        MainActivity activity = MainActivityTest.start();
        MainActivityTest.row(installedList(activity), 0).performClick();
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
    }
}
