/*
 * Shows a list of web-app entries in a RecyclerView, each with an icon decoded from a local file
 * path and a title, and opens the matching web app container when an entry is tapped.
 * onCreateViewHolder stores the parent's context, and both binding (for text color) and click
 * routing (for the request) use it later. A title comes from DownloadPlugin's assets record when
 * the plugin reports the app as bundled, and from the entry otherwise. A tap looks up the
 * downloaded plugin path and starts the route only when that path is non-empty.
 */
package com.selnedex.meeting.entrance.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellera.router.common.DefaultUriRequest;
import com.selnedex.R;
import com.selnedex.common.router.HomeGridIconInfo2;
import com.selnedex.common.router.plugin.DownloadPlugin;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebAdapter extends RecyclerView.Adapter<WebAdapter.ViewHolder> {

    /**
     * Holds the caller's list object as given, not a copy. It must not be null, because
     * getItemCount and binding read it directly.
     */
    private List<HomeGridIconInfo2> list;
    /**
     * Set from the parent in onCreateViewHolder and null before that; RecyclerView creates a
     * holder before binding it, so the color lookup in binding can use it.
     */
    private Context context;



    public WebAdapter(List<HomeGridIconInfo2> list) {
        new ArrayList<>();
        this.list = list;
    }

    /**
     * Treats the string as a filesystem path and decodes the file's bytes; a path that cannot be
     * opened is caught and gives null, which binding passes straight to the image view.
     */
    public static Bitmap getLocalBitmap(String url) {
        try (FileInputStream fis = new FileInputStream(url)) {

            return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }




    /**
     * A null entry is ignored, and a path is looked up only when the entry has a web app name. No
     * request starts when the path is empty, so a tap on such an entry does nothing. The request
     * carries the app name, the path as source_path, route type 0 and a map holding the entry's
     * menu code.
     */
    private void goToWebPluginAssests(HomeGridIconInfo2 homeGridIconInfo2) {
        if (homeGridIconInfo2 == null)
            return;

        String localPatch = null;
        if (!TextUtils.isEmpty(homeGridIconInfo2.webAppName)) {

            localPatch = DownloadPlugin.getInstance().getDownloadPluginPath2(homeGridIconInfo2.webAppName);
        }

        new StringBuilder().append("goToWebPluginAssests ").append(localPatch);


        HashMap<String, Object> routeData = new HashMap<>();
        routeData.put("menuCode",homeGridIconInfo2.menuCode);


        if (!TextUtils.isEmpty(localPatch)) {
            new DefaultUriRequest(this.context, "/melleraWebapp/webappContainer")

                    .putExtra("webAppName", homeGridIconInfo2.webAppName)
                    .putExtra("source_path", localPatch)
                    .putExtra("routeType", 0)
                    .putExtra("routeData", routeData)
                    .start();
        }
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        HomeGridIconInfo2 homeGridIconInfo2 = list.get(position);


        if (!TextUtils.isEmpty(homeGridIconInfo2.icon)){

            Bitmap iconBitmap = getLocalBitmap(homeGridIconInfo2.icon);
            holder.ivWebIcon.setImageBitmap(iconBitmap);
        }
        // Bundled apps take their title from the assets version record and use a fixed text color;
        // other entries show their own webName.
        if (DownloadPlugin.getInstance().isWebAppFromAssetsByWebAppName(homeGridIconInfo2.webAppName)) {


            holder.tvWebName.setTextColor(context.getResources().getColor(R.color.ga_portal_color_333333));

            holder.tvWebName.setText(DownloadPlugin.getInstance().getWebAppVersionCodeFromAssetsByWebAppName(homeGridIconInfo2.webAppName).webName);
        }else {
            holder.tvWebName.setText(homeGridIconInfo2.webName);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, but the list is read when the click
                // happens.
                goToWebPluginAssests(list.get(position));
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_web_adapter, parent, false);
        this.context = parent.getContext();
        return new ViewHolder(view);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView ivWebIcon;
        public TextView tvWebName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ivWebIcon = itemView.findViewById(R.id.iv_web_icon);
            tvWebName = itemView.findViewById(R.id.tv_web_title);
            this.itemView = itemView;
        }
    }




}
