/*
 * Binds a list of AppInfo entries to RecyclerView rows, each showing a name and a logo loaded by
 * Glide. onCreateViewHolder inflates the row layout and wraps it in an AppViewHolder that looks up
 * its views once. onBindViewHolder fills those views for a position and attaches a fresh
 * AppClickListener that opens that entry's link. The list is held by reference, and getItemCount
 * reads its size on each call.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.model.AppInfo;

import com.lanvadex.missyouphotoframe.R;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter {

    public List<AppInfo> apps;
    public Context context;

    public AppListAdapter(Context context,List<AppInfo> apps){
        this.apps = apps;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns AppViewHolder instances.
        AppViewHolder viewHolder = (AppViewHolder) holder;
        AppInfo app = apps.get(position);
        viewHolder.name.setText(app.getApp_name());
        String logoUrl = app.getApp_logo();
        // Loads the logo from its URL into the row's logo view, replacing any image left from a
        // recycled row.
        Glide.with(context).load(logoUrl).into(viewHolder.logo);
        // A new listener on each bind ties the click to the entry now shown, so a recycled row
        // does not keep opening the link of the entry it held before.
        viewHolder.card.setOnClickListener(new AppClickListener(AppListAdapter.this, app));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.new_data_list_row_cut, parent, false);
        return new AppViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout card;
        public ImageView logo;
        public TextView name;

        public AppViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.txt_appname_cut);
            logo = (ImageView) itemView.findViewById(R.id.img_logo_cut);
            card = (LinearLayout) itemView.findViewById(R.id.main_card_cut);
        }
    }
}
