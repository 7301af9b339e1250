/*
 * Binds each EntityInstallInfo to an item_install row that shows its icon and label, and starts
 * the package's launch activity on a tap. The list passed in is kept as the data source. The
 * context used for the launch is taken from the parent when a holder is created.
 */
package com.beltetec.allinone.messageallinone;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Lists the installed supported apps. A tap opens the app through its launch intent.
 */
public class ItemInstallAdapter extends RecyclerView.Adapter<ItemInstallAdapter.MyViewHolder> {
    private List<EntityInstallInfo> installInfos;
    private Context context;

    public ItemInstallAdapter(List<EntityInstallInfo> installInfos) {
        this.installInfos = installInfos;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgLogo;
        private TextView tvName;
        private LinearLayout item;

        public MyViewHolder(View view) {
            super(view);
            imgLogo = view.findViewById(R.id.item_install_logo);
            tvName = view.findViewById(R.id.item_install_name);
            item = view.findViewById(R.id.item_install);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_install, parent, false);
        // Saved for the click listener; RecyclerView creates a holder before binding it, so the
        // context is set before any tap can happen.
        this.context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the listener below can capture it. Each bind sets a new listener, so a reused
        // holder launches the entry it is currently bound to.
        final EntityInstallInfo installInfo = installInfos.get(position);
        holder.imgLogo.setImageDrawable(installInfo.getIcon());
        holder.tvName.setText(installInfo.getAppName());

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(installInfo.getPackageName());
                // The package manager returns null for a package with no launcher activity; the
                // tap then does nothing instead of starting a null intent.
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return installInfos.size();
    }
}
