/*
 * Builds the home screen: a vertical list of installed apps that appear in a bundled list of
 * supported package ids, with their stored open date and time, a horizontal strip of shortcut
 * entries, and two ad slots. onCreate scans every installed package and stores each supported one
 * the database lacks. It then reads all stored rows back and pairs each with the matching
 * installed package's label and icon, collecting the matched ids in packageInstall. setupView must
 * run after that pairing, since it reads packageInstall to decide whether to show the strip's
 * first three entries. It also creates the ad views that onDestroy releases.
 */
package com.beltetec.allinone.messageallinone;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * listNoInstall is the horizontal shortcut strip and listInstall the vertical list of matched
     * installed apps; both are bound in setupView.
     */
    private RecyclerView listNoInstall, listInstall;
    /**
     * Package ids of installed apps that matched a stored row, one entry per match, so a package
     * stored twice would appear twice. Only setupView reads it, to filter the strip.
     */
    private List<String> packageInstall;
    private ItemNoInstallAdapter itemNoInstall;
    private ItemInstallAdapter itemInstall;
    /**
     * Backing lists handed to the two adapters in setupView; they are filled before the adapters
     * are built.
     */
    private ArrayList<EntityItemNoInstall> entityItemNoInstalls;
    private ArrayList<EntityInstallInfo> entityInstallInfos;
    private DBHelper dbHelper;
    /**
     * Containers in the layout that receive the ad views created in code.
     */
    private RelativeLayout rlAdsLayout, rlAdsBanner;
    private AdView adview;
    private NativeExpressAdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Messenger");
        // Reports app activation to the Facebook app events SDK before any list work starts.
        AppEventsLogger.activateApp(getApplication());
        setSupportActionBar(toolbar);
        dbHelper = new DBHelper(this);
        entityItemNoInstalls = new ArrayList<>();
        entityInstallInfos = new ArrayList<>();
        packageInstall = new ArrayList<>();
        // Passing true keeps packages whose versionName is null; with false getInstalledApp would
        // skip them.
        ArrayList<PInfo> installedApps = getInstalledApp(true);
        for (int i = 0; i < installedApps.size(); i++) {
            Log.d("PACKAGE: ", installedApps.get(i).getPname());
        }
        List<String> supportedApps = Arrays.asList(getResources().getStringArray(R.array.default_support_app_list));
        // Runs before GetAllPackage so a supported package installed since the last launch already
        // has a row to match in the loop below.
        AddToDb(installedApps, supportedApps);
        List<EntityInstallInfo> storedPackages = dbHelper.GetAllPackage();
        // For each installed app, every stored row with the same package id yields one entry
        // taking date and time from the row and id, icon and label from the live package info.
        // Stored packages no longer installed are dropped. Order follows the installed list:
        // installed [A, B] with stored [B, A] gives A then B.
        for (int j = 0; j < installedApps.size(); j++) {
            for (int i = 0; i < storedPackages.size(); i++) {
                if (storedPackages.get(i).getPackageName().equals(installedApps.get(j).getPname())) {
                        entityInstallInfos.add(new EntityInstallInfo(
                                storedPackages.get(i).getDateOpen(),
                                storedPackages.get(i).getTimeOpen(),
                                installedApps.get(j).getPname(),
                                installedApps.get(j).getIcon(),
                                installedApps.get(j).getAppname())
                        );
                    packageInstall.add(installedApps.get(j).getPname());
                }
            }
        }
        setupView();

    }

    /**
     * Returns true without inflating any menu resource, so this class adds no items to the options
     * menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // setup view main activity
    private void setupView() {
        listNoInstall = findViewById(R.id.home_main_rv_no_install);
        // Only the first three entries are conditional: each is added only if its package id is
        // absent from packageInstall, meaning it was not both installed and stored. All later
        // entries are always added in this order, whatever is installed.
        if (!packageInstall.contains("com.netvietgame.blockpluzz.free"))
            entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_block), R.mipmap.icon_block));
        if (!packageInstall.contains("com.ballbriker.netvietgame"))
            entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_ballbrick), R.mipmap.ballbrick));
        if (!packageInstall.contains("com.net.my.calendar.ovulation"))
            entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_period), R.mipmap.ic_period));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_facebook), R.mipmap.fp_facebook));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_twitter), R.mipmap.fp_twitter));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_instagram), R.mipmap.fp_instagram));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_snapchat), R.mipmap.fp_snapchat));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_dailymotion), R.mipmap.fp_dailymotion));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_vk), R.mipmap.fp_vk));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_pinterest), R.mipmap.fp_pinterest));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_outlook), R.mipmap.fp_outlook));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_gmail), R.mipmap.fp_google_mail));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_quora), R.mipmap.fp_quora));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_yahoo_messenger), R.mipmap.fp_yahoo));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_aol), R.mipmap.fp_aol));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_yandex_mail), R.mipmap.fp_yandex));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_vine), R.mipmap.fp_vine));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_badoo), R.mipmap.fp_badoo));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_flickr), R.mipmap.fp_flickr));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_9gag), R.mipmap.fp_9gag));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_google_plus), R.mipmap.fp_google_plus));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_zoosk), R.mipmap.fp_zoosk));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_vimeo), R.mipmap.fp_vimeo));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_linkedin), R.mipmap.fp_linkedin));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_flipboard), R.mipmap.fp_flipboard));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_topface), R.mipmap.fp_topface));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_my_space), R.mipmap.fp_myspace));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_mocospace), R.mipmap.fp_thumbnail));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_tumblr), R.mipmap.fp_tumblr));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_reddit), R.mipmap.fp_reddit));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_mail_ru), R.mipmap.fp_mailru));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_plenty_of_fish), R.mipmap.fp_aaeaaq));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_buzzfeed), R.mipmap.fp_buzzfeed));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_weheartit), R.mipmap.fp_weheartit));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_yelp), R.mipmap.fp_yelp));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_sound_cloud), R.mipmap.fp_sound_cloud));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_fandango), R.mipmap.fp_fandango));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_cyworld), R.mipmap.fp_cyworld));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_digg), R.mipmap.fp_digg));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_classmates), R.mipmap.fp_classmates_media));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_matchandtalk), R.mipmap.fp_136e5a));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_meetme), R.mipmap.fp_oyybaf));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_last_fm), R.mipmap.fp_lastfm));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_twoo), R.mipmap.fp_pyybafil));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_box), R.mipmap.fp_boxlogo));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_ok), R.mipmap.fp_q4ybaf));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_wayn), R.mipmap.fp_33890));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_slack), R.mipmap.fp_slack));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_netflix), R.mipmap.fp_netflix));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_medium), R.mipmap.fp_medium));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_meetup), R.mipmap.fp_meetup));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_whatsapp), R.mipmap.ic_whatapp));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_weibo), R.mipmap.ic_weibo));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_kakao), R.mipmap.ic_kakao));
        entityItemNoInstalls.add(new EntityItemNoInstall(getString(R.string.app_name_Line), R.mipmap.ic_line));
        // The strip scrolls horizontally and is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        itemNoInstall = new ItemNoInstallAdapter(entityItemNoInstalls);
        listNoInstall.setLayoutManager(linearLayoutManager);
        listNoInstall.setAdapter(itemNoInstall);
        listInstall = findViewById(R.id.home_main_rv_install);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The divider takes the vertical manager's orientation, so lines are drawn between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(listInstall.getContext(), linearLayoutManager1.getOrientation());
        itemInstall = new ItemInstallAdapter(entityInstallInfos);
        listInstall.setLayoutManager(linearLayoutManager1);
        listInstall.setAdapter(itemInstall);
        listInstall.addItemDecoration(dividerItemDecoration);

        rlAdsLayout = findViewById(R.id.adsLayout);
        rlAdsBanner = findViewById(R.id.adsBanner);
        // native ad, hidden when it fails to load
        mAdView = new NativeExpressAdView(this);
        mAdView.setAdUnitId(getString(R.string.native_small_id));
        // The width passes ViewGroup.LayoutParams.MATCH_PARENT, whose value is -1, and the height
        // is 60.
        mAdView.setAdSize(new AdSize(ViewGroup.LayoutParams.MATCH_PARENT, 60));
        mAdView.loadAd(new AdRequest.Builder().build());
        rlAdsLayout.addView(mAdView);
        // The container's visibility follows the latest load result: GONE on failure, VISIBLE on
        // success.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                rlAdsLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                rlAdsLayout.setVisibility(View.VISIBLE);
            }
        });
        // banner ad
        adview = new AdView(this);
        adview.setAdUnitId(getString(R.string.native_banner_id));
        adview.setAdSize(new AdSize(ViewGroup.LayoutParams.MATCH_PARENT, 60));
        // No listener is set here, and this code never changes the banner container's visibility,
        // whether or not the ad loads.
        adview.loadAd(new AdRequest.Builder().build());
        rlAdsBanner.addView(adview);


    }


    //Get list packages information
    private ArrayList<PInfo> getInstalledApp(boolean getSysPackages) {
        // Each result holds the package's label, id, version name, version code and icon; label
        // and icon are loaded from its applicationInfo through the package manager.
        ArrayList<PInfo> res = new ArrayList<>();
        // Flag 0 requests PackageInfo with no optional sections, which is enough for the fields
        // copied below.
        List<PackageInfo> packs = getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packs.size(); i++) {
            PackageInfo p = packs.get(i);
            // Packages with a null versionName are skipped only when getSysPackages is false; the
            // one caller here passes true, so every package is kept.
            if ((!getSysPackages) && (p.versionName == null)) {
                continue;
            }
            PInfo newInfo = new PInfo();
            newInfo.setAppname(p.applicationInfo.loadLabel(getPackageManager()).toString());
            newInfo.setPname(p.packageName);
            newInfo.setVersionName(p.versionName);
            newInfo.setVersionCode(p.versionCode);
            newInfo.setIcon(p.applicationInfo.loadIcon(getPackageManager()));
            res.add(newInfo);
        }
        return res;
    }

    /**
     * Inserts a row for each installed package whose id is in supportedApps and that CheckPackage
     * does not report as stored. The row has an empty date and a time of "0". Rows that already
     * exist are not touched, so their stored date and time carry over between launches.
     */
    private void AddToDb(ArrayList<PInfo> installedApps, List<String> supportedApps) {
        for (int i = 0; i < installedApps.size(); i++) {
            for (int j = 0; j < supportedApps.size(); j++) {
                // Exact, case-sensitive match between the resource entry and the package id.
                if (supportedApps.get(j).equals(installedApps.get(i).getPname())) {
                    if (!dbHelper.CheckPackage(installedApps.get(i).getPname()))
                        dbHelper.AddPackage(new EntityInstallInfo("", "0", installedApps.get(i).getPname()));
                }

            }
        }


    }

    @Override
    protected void onDestroy() {
        // Ad views hold this screen; release them with it.
        mAdView.destroy();
        // Both ad views are assigned in setupView, so this relies on onCreate having reached it.
        adview.destroy();
        // The superclass call runs last, after both ad views are released.
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first and finishes this activity. BeautyActivity is then
        // started with the extra "type" set to 1.
        super.onBackPressed();
        Intent it = new Intent(MainActivity.this, BeautyActivity.class);
        it.putExtra("type", 1);
        startActivity(it);
    }

}
