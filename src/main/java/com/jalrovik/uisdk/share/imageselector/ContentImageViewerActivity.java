/*
 * Shows the chosen images in a swipeable pager where each can be checked or unchecked, then sends
 * the checked ones to XyCallActivity. The page listener, the select menu handler and the share
 * click all read imageParamsList at currentPosition, so that list and index are the shared state.
 * onCreate builds the adapter before swapping in the intent's list, then feeds it through setData
 * and notifyDataSetChanged. A badge on the share button shows the checked count, and tapping a
 * page hides or shows the action bar and button bar.
 */
package com.jalrovik.uisdk.share.imageselector;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.OnViewTapListener;
import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.XyCallActivity;

import java.util.ArrayList;


public class ContentImageViewerActivity extends FragmentActivity {
    public ContentImageViewerAdapter adapter;

    /**
     * Created on the thread that builds the activity, so posted toggles run on that thread's
     * looper.
     */
    public Handler handler = new Handler();
    public ArrayList<ContentImageParams> imageParamsList = new ArrayList<>();
    public ViewPager viewPager;

    public MenuItem selectMenuItem;
    public TextView shareView;
    public View buttonBar;
    public BadgeView badge;
    /**
     * Index of the visible page, set by onPageSelected and read by the share click and the select
     * handler.
     */
    public int currentPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_content_image_viewer);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setActionBar(toolbar);
        getActionBar().setDisplayShowTitleEnabled(false);

        // add back button arrow.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPager = findViewById(R.id.image_viewer);
        // add share button.
        shareView = findViewById(R.id.share);
        shareView.setOnClickListener(v -> {
            // Sharing needs at least one checked image, and the list sent keeps the pager order of
            // the checked ones.
            if(getCheckedCount() == 0){
                return;
            }
            ArrayList<ImageParams> list = new ArrayList<>();
            for(ContentImageParams params : imageParamsList){
                if(params.isChecked()){
                    list.add(params.getImageParams());
                }
            }
            // Falls back to 17 when the launching intent is missing or has no requestCode, and
            // hands the value on to XyCallActivity.
            int requestCode = 17;
            Intent getRequestCodeIntent = getIntent();
            if(getRequestCodeIntent != null){
                requestCode = getRequestCodeIntent.getIntExtra("requestCode",17);
            }

            Intent intent = new Intent(this, XyCallActivity.class);
            intent.putParcelableArrayListExtra("ContentSendImages.DATA",list);
            intent.putExtra("ContentSendImages.INDEX",currentPosition);
            intent.putExtra("requestCode",requestCode);
            // With CLEAR_TOP, if XyCallActivity is already in the task, the activities above it
            // are removed rather than a new one being stacked on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(intent);
        });
        buttonBar = findViewById(R.id.buttonBar);
        Intent intent = getIntent();
        final int type = intent.getIntExtra("ImageViewerActivity.TYPE",0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // checked stays true when position is past the list end; otherwise it takes the
                // flag of the item at that position.
                boolean checked = true;
                for(int i = 0; i < imageParamsList.size(); i++){
                    if(currentPosition == i){
                        ContentImageParams params = imageParamsList.get(i);
                        checked = params.isChecked();
                    }
                }
                if(selectMenuItem != null) {
                    selectMenuItem.setIcon(checked ? R.drawable.icon_nemo_circle_select_mem_check : R.drawable.icon_nemo_circle_select_mem_uncheck);
                    selectMenuItem.setChecked(checked);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // tapListener is a field initializer, so it is already set here even though it is declared
        // below onCreate.
        adapter = new ContentImageViewerAdapter(this,type,tapListener);
        viewPager.setAdapter(adapter);
        // set data.
        imageParamsList = intent.getParcelableArrayListExtra("ImageViewerActivity.DATA");
        // INDEX defaults to 0, which is what the chooser's preview gets since it sends none, so
        // the pager opens on the first image.
        int index = intent.getIntExtra("ImageViewerActivity.INDEX",0);
        adapter.setData(imageParamsList);
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(index);
        // count badge.
        badge = new BadgeView(this,shareView,true);
        badge.setBadgePosition(8);
        // The badge starts at the full list size, which equals the checked count when every item
        // arrives checked, as the chooser's queryImages builds them.
        badge.setText(String.valueOf(imageParamsList.size()));
        badge.show(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 选择按钮事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_select) {
            boolean checked = true;
            // Reads the current item's flag and writes its opposite to the icon, the menu item and
            // the model. Example: a checked page gets the uncheck icon, becomes unchecked, and
            // updateShareButton lowers the badge by one.
            for(int i = 0; i < imageParamsList.size();i++){
                if(currentPosition == i){
                    ContentImageParams params = imageParamsList.get(i);
                    checked = params.isChecked();
                }
            }
            item.setIcon(checked ? R.drawable.icon_nemo_circle_select_mem_uncheck : R.drawable.icon_nemo_circle_select_mem_check);

            item.setChecked(!checked);

            // 更新状态
            imageParamsList.get(currentPosition).setChecked(!checked);

            // 更新按钮上的数字
            updateShareButton();

            return false;
        }
        return false;
    }

    public final int getCheckedCount(){
        int count = 0;
        for(ContentImageParams params : imageParamsList){
            if(params.isChecked()){
                count++;
            }
        }
        return count;
    }

    private void onViewTap(View view, float x, float y) {
        postToggleBars();
    }

    public OnViewTapListener tapListener = (view, x, y) -> {
        onViewTap(view, x, y);
    };

    /**
     * Keeps its own visible flag, starting at true, so the first tap hides the action bar and
     * buttonBar and the next tap shows them again.
     */
    public Runnable toggleBarsRunnable = new Runnable() {

        boolean visible = true;

        @Override
        public void run() {
            if (visible) {
                visible = false;
                if(getActionBar()!=null)
                    getActionBar().hide();
                buttonBar.setVisibility(View.GONE);
            } else {
                visible = true;
                if(getActionBar()!=null)
                    getActionBar().show();
                buttonBar.setVisibility(View.VISIBLE);
            }
        }
    };

    public final void postToggleBars() {
        // Posting puts the toggle on the handler's queue rather than running it inside the tap
        // callback.
        handler.post(toggleBarsRunnable);
    }

    public final void updateShareButton(){
        // Above zero the text turns orange and the badge shows the count; at zero the text turns
        // gray and the badge hides, so unchecking the last image hides it.
        int count = getCheckedCount();
        if(count > 0){
            shareView.setTextColor(getResources().getColor(R.color.chooser_orange));
            badge.setText(String.valueOf(count));
            badge.show(true);
        }else {
            shareView.setTextColor(getResources().getColor(R.color.nemo_gray_actionbar_pressed));
            badge.hide(true);
        }
    }
}
