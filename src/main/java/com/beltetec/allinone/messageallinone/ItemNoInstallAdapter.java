/*
 * Shows a list of sites as rows, each with a logo and a name, and reacts to a tap on a row by
 * opening that site. The click handler finds the tapped entry's name among a fixed chain of
 * localized string resources, then opens the matching URL resource in an in-app web view. Three
 * entries instead go to a store page for a hard-coded package through openStore. The Context used
 * by every click is captured when view holders are created, so clicks depend on onCreateViewHolder
 * having run for this adapter at least once.
 */
package com.beltetec.allinone.messageallinone;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.thefinestartist.finestwebview.FinestWebView;

import java.util.List;

public class ItemNoInstallAdapter extends RecyclerView.Adapter<ItemNoInstallAdapter.MyViewHolder> {
    /**
     * Backing list for the rows: a row's position is used directly as an index into it, and
     * getItemCount reports its size. It is kept as the very list passed in, so a caller that
     * changes it must also notify the adapter.
     */
    private List<EntityItemNoInstall> siteName;
    /**
     * Null until the first onCreateViewHolder call, then overwritten from the parent on every
     * later call. Click listeners read it when the tap happens, not when the row is bound.
     */
    private Context context;

    /**
     * The list must not be null, since getItemCount calls size on it as soon as the RecyclerView
     * asks for a count.
     */
    public ItemNoInstallAdapter(List<EntityItemNoInstall> siteName) {
        this.siteName = siteName;
    }

    /**
     * Looks up the three child views once per inflated row, so each bind only has to set values on
     * them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgLogo;
        private TextView tvName;
        private LinearLayout item;

        public MyViewHolder(View view) {
            super(view);
            // These ids must exist in the item_no_install layout. Otherwise findViewById returns
            // null and the first bind fails with a NullPointerException.
            imgLogo = view.findViewById(R.id.item_no_instance_logo);
            tvName = view.findViewById(R.id.item_no_instance_name);
            item = view.findViewById(R.id.item_no_install);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view to itself; passing
        // parent still lets the layout params from the XML take effect.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_no_install, parent, false);
        // Stored for the click handlers, which have no Context of their own apart from the clicked
        // view.
        this.context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Declared final so the anonymous listener below can capture it. A recycled holder is
        // bound again with a new entry and gets a new listener, so a tap always acts on the entry
        // currently shown.
        final EntityItemNoInstall itemNoInstall = siteName.get(position);
        // getImage must return a drawable resource id, because setImageResource treats the int as
        // one.
        holder.imgLogo.setImageResource(siteName.get(position).getImage());
        holder.tvName.setText(siteName.get(position).getName());

        // The listener is set on the whole row layout, not only on the logo or the text, and each
        // bind replaces the one from the previous bind.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entries are told apart only by display name, which is compared with resources
                // from the current Context. Matching therefore works when the entry names come
                // from the same string resources. Branches are tried in order and the first equal
                // string wins. A name that matches none of them does nothing, and a null name
                // throws, because equals is called on it.
                if (itemNoInstall.getName().equals(context.getString(R.string.app_name_facebook))) {
                    // Each web branch loads a site_ string resource as the URL in the library's
                    // web view. To add a site, add both the app_name_ and site_ strings and a
                    // branch here.
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_facebook));
                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_twitter))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_twitter));
                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_instagram))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_instagram));
                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_snapchat))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_snapchat));
                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_dailymotion))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_dailymotion));
                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_vk))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_vk));
                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_pinterest))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_pinterest));
                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_outlook))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_outlook));
                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_gmail))) {
                    // The site key does not always repeat the app key: gmail uses
                    // site_google_mail, and other branches below use site_pof, site_last and
                    // site_ok_ru. Check each pair by name rather than by pattern.
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_google_mail));

                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_quora))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_quora));
                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_yahoo_messenger))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_yahoo_messenger));
                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_aol))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_aol));
                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_yandex_mail))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_yandex));
                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_vine))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_vine));
                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_badoo))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_badoo));
                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_flickr))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_flickr));
                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_9gag))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_9gag));
                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_google_plus))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_google_plus));
                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_zoosk))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_zoosk));
                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_vimeo))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_vimeo));
                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_linkedin))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_linkedin));
                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_flipboard))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_flipboard));
                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_topface))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_topface));
                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_my_space))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_myspace));

                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_mocospace))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_mocospace));

                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_mail_ru))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_mail_ru));

                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_plenty_of_fish))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_pof));

                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_buzzfeed))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_buzzfeed));

                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_weheartit))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_weheartit));

                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_yelp))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_yelp));

                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_sound_cloud))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_soundcloud));

                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_fandango))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_fandango));

                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_cyworld))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_cyworld));

                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_digg))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_digg));

                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_classmates))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_classmates));

                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_matchandtalk))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_matchandtalk));

                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_meetme))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_meetme));

                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_last_fm))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_last));

                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_twoo))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_twoo));

                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_box))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_box));

                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_ok))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_ok_ru));

                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_wayn))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_wayn));

                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_slack))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_slack));

                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_netflix))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_netflix));
                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_medium))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_medium));
                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_meetup))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_meetup));
                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_whatsapp))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_whatsapp));
                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_weibo))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_weibo));
                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_kakao))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_kakao));
                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_Line))) {
                    new FinestWebView.Builder(context).show(context.getString(R.string.site_line));
                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_ballbrick))) {
                    // The last three branches open a store listing for a fixed package name
                    // instead of a web page.
                    openStore(context, "com.ballbriker.netvietgame");
                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_block))) {
                    openStore(context, "com.netvietgame.blockpluzz.free");
                } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_period))) {
                    openStore(context, "com.net.my.calendar.ovulation");
                }
            }
        });
    }

    /**
     * Row count comes straight from the backing list, so an empty list shows no rows and never
     * calls onBindViewHolder.
     */
    @Override
    public int getItemCount() {
        return siteName.size();
    }

    private void openStore(Context pContext, String appPackageName) {
        try {
            // ACTION_VIEW on a market: URI is handled only when an installed app claims that
            // scheme. If none does, startActivity throws ActivityNotFoundException, which the
            // catch turns into the fallback below.
            pContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            // Fallback for devices with no handler for the market: scheme. It shows the same
            // listing through its https store URL inside the web view, so a tap still opens a page
            // instead of crashing.
            new FinestWebView.Builder(pContext).show("https://play.google.com/store/apps/details?id=" + appPackageName);
        }
    }
}
