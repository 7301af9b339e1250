/*
 * Robolectric tests of MainActivity's catalogue list, ad slot, taps and back key. Helpers let each
 * test drive the catalogue by its visible names. A row is bound straight from the adapter rather
 * than read from the laid-out children, then clicked. Any page the click opens is read back from
 * the WebView in the newest dialog. InstalledAppsTest reuses these helpers.
 */
package com.beltetec.allinone.messageallinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Binds the row at position as the list would and returns its view. */
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is bound for any position, so rows below the visible area can be read,
        // unlike with getChildAt; view type 0 is assumed for every row.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String catalogueName(View row) {
        return ((TextView) row.findViewById(R.id.item_no_instance_name)).getText().toString();
    }

    static String catalogueName(MainActivity activity, int position) {
        return catalogueName(row(activity.findViewById(R.id.home_main_rv_no_install), position));
    }

    /**
     * Scans rows in adapter order and clicks the first one whose name matches. A name not in the
     * list fails the test with an AssertionError.
     */
    static void tapCatalogue(MainActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.home_main_rv_no_install);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (catalogueName(row).equals(name)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    static String shownUrl() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's content frame holds one child, the WebView that FinestWebView.Builder.show
        // sets as the content view; the shadow records the last URL passed to loadUrl.
        WebView web = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void mainScreenShowsWholeCatalogue() {
        MainActivity activity = start();
        assertEquals("Messenger", activity.getSupportActionBar().getTitle());
        RecyclerView list = activity.findViewById(R.id.home_main_rv_no_install);
        // Nothing is installed, so the whole catalogue of 55 entries is listed, from Block at
        // position 0 to LINE at 54.
        assertEquals(55, list.getAdapter().getItemCount());
        assertEquals("Block", catalogueName(activity, 0));
        assertEquals("Facebook", catalogueName(activity, 3));
        assertEquals("LINE", catalogueName(activity, 54));
    }

    @Test
    public void nativeAdSlotHidesWhenNoAdComes() {
        MainActivity activity = start();
        // AdView.loadAd posts its failure callback to the main looper, so the looper is idled
        // before the slot is expected to be GONE.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.findViewById(R.id.adsLayout).getVisibility());
    }

    @Test
    public void tapOnServiceShowsItsSite() {
        MainActivity activity = start();
        tapCatalogue(activity, "9GAG");
        assertEquals("https://9gag.com", shownUrl());
        tapCatalogue(activity, "LINE");
        assertEquals("https://line.me", shownUrl());
    }

    @Test
    public void tapOnPromotedAppOpensStoreListing() {
        MainActivity activity = start();
        // With activity checking on, startActivity throws when no activity matches the intent.
        // Registering an activity with a VIEW filter on the market scheme lets the store intent
        // resolve.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Store");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(store, filter);
        tapCatalogue(activity, "Period");
        assertEquals("market://details?id=com.net.my.calendar.ovulation",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void storeLinkFallsBackToWebListing() {
        MainActivity activity = start();
        // No activity handles the market scheme here, so the tap is expected to fall back to the
        // web listing shown in the in-app dialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tapCatalogue(activity, "Ballbrick");
        assertEquals("https://play.google.com/store/apps/details?id=com.ballbriker.netvietgame", shownUrl());
    }

    @Test
    public void backOpensBeautyActivity() {
        MainActivity activity = start();
        // Back is expected to finish MainActivity and start BeautyActivity with the int extra type
        // set to 1. The default of 0 in getIntExtra makes a missing extra fail the test.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BeautyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
        BeautyActivity beauty = Robolectric.buildActivity(BeautyActivity.class, next).setup().get();
        TextView text = (TextView) ((ViewGroup) beauty.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(beauty.getString(R.string.beauty_text), text.getText().toString());
    }
}
