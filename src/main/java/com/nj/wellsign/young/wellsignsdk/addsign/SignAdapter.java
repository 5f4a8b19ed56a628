/*
 * Backs a grid of signature images in which position 0 is the add-signature tile and each later
 * position shows one image file with a check icon. A normal/edit flag set by the owning screen
 * decides how selection works. In normal mode one position is kept as the single pick; in edit
 * mode setSelectedPosition toggles files in a selection list used for bulk actions. getView
 * inflates or reuses a row and hands it to ViewHolder.bind, which reads the adapter's state
 * through the static accessors at the bottom. After any state change the caller must call
 * notifyDataSetChanged for the grid to redraw.
 */
package com.nj.wellsign.young.wellsignsdk.addsign;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.util.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Signature files adapter
 */

public class SignAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list passed to the constructor is kept as is, so removals made here and by the owner act
     * on the same list. Index 0 is drawn as the add tile and may hold null.
     */
    private List<File> files;
    private boolean addItemVisible;
    /**
     * Files ticked in edit mode. Membership uses File.equals, which compares paths.
     */
    private List<File> selectedFiles = new ArrayList<File>();

    /**
     * While true, bind leaves each thumbnail as it is and does not decode the image file.
     */
    private boolean hideThumbnails = false;

    /**
     * 初始选择位置
     */
    private int selectedPosition = -1;
    /**
     * 正常模式
     */
    private boolean normalMode = true;


    public SignAdapter(Activity context, List<File> files, boolean addItemVisible){
        this.context = context;
        this.files = files;
        this.addItemVisible = addItemVisible;
    }

    /**
     * 清空选择
     */
    public void clearSelection(){
        selectedFiles.clear();
    }

    /**
     * 设置选择位置
     * @param selectedPosition
     */
    public void setSelectedPosition(int selectedPosition){
        // In edit mode each call toggles the file at that position: calling with 2 twice adds
        // files[2] and then removes it. In normal mode only the position is stored. A value of -1
        // means no pick and never touches the list.
        this.selectedPosition = selectedPosition;
        if(!normalMode && selectedPosition!=-1){

            if(selectedFiles.contains(files.get(this.selectedPosition))){
                selectedFiles.remove(files.get(this.selectedPosition));
            }else{
                selectedFiles.add(files.get(this.selectedPosition));
            }
        }
    }

    public void removeFile(File file){
        // Removes the file from both the shown list and the selection; a file absent from either
        // list is ignored there.
        if(files.contains(file)){
            files.remove(file);
        }
        if(selectedFiles.contains(file)){
            selectedFiles.remove(file);
        }
    }

    public void setHideThumbnails(boolean hideThumbnails){
        this.hideThumbnails = hideThumbnails;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 设置正常模式
     * @param normalMode
     */
    public void setNormalMode(boolean normalMode){
        this.normalMode = normalMode;
    }

    public int getSelectedCount(){
        return selectedFiles.size();
    }

    public List<File> getSelectedFiles(){
        return selectedFiles;
    }

    public void selectAll(){
        // The null entry at the add position is skipped. With files [null, a, b] the selection
        // becomes [a, b] and getSelectedCount returns 2.
        selectedFiles.clear();
        for(File file : files){
            if(file != null){
                selectedFiles.add(file);
            }
        }
    }


    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view is inflated only when none is offered for reuse, and its ViewHolder is stored in
        // the tag so recycled rows skip the lookups.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_sign, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        View addSignView = convertView.findViewById(R.id.ll_addsign);
        // Both layouts exist in every row, so visibility is set on each bind. Without this, a
        // recycled row that once showed the add tile would keep showing it.
        if (position==0){
            addSignView.setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.rl_normal).setVisibility(View.GONE);
        }else{
            addSignView.setVisibility(View.GONE);
            convertView.findViewById(R.id.rl_normal).setVisibility(View.VISIBLE);
        }

        holder.bind(files.get(position), position);

        return convertView;
    }

    public class ViewHolder{
        private ImageView thumbnail;
        private ImageView checkIcon;
        private View itemView;

        public ViewHolder(View view){
            thumbnail = (ImageView) view.findViewById(R.id.img_addsign_item);
            checkIcon = (ImageView) view.findViewById(R.id.img_addsign_check);
            itemView = view;
        }

        public void bind(File file, int position) {
            // Position 0 is the add tile. It is drawn at full opacity in normal mode and dimmed to
            // 0.4 in edit mode.
            if(position == 0){
                ImageView imageView = (ImageView) itemView.findViewById(R.id.img_addsign);
                TextView textView = (TextView) itemView.findViewById(R.id.tv_addsign);
                // The label is overwritten only when addItemVisible is false; otherwise the
                // layout's own text stays.
                if(!addItemVisible){
                    textView.setText("新增印章");
                }
                if(isNormalModeOf(SignAdapter.this)){
                    if(thumbnail != null && textView != null){
                        imageView.setAlpha(1.0f);
                        textView.setAlpha(1.0f);
                    }
                }else{
                    if(thumbnail != null && textView != null){
                        imageView.setAlpha(0.4f);
                        textView.setAlpha(0.4f);
                    }
                }
            }else {
                // Normal mode shows a check only on the single picked position. For example, with
                // selectedPosition 3 only row 3 shows the selected icon, and every other row hides
                // its icon.
                if(isNormalModeOf(SignAdapter.this)){
                    if(getSelectedPositionOf(SignAdapter.this) != position){
                        if(checkIcon != null){
                            checkIcon.setVisibility(View.GONE);
                            checkIcon.setImageResource(R.mipmap.icon_sign_unselected);
                        }
                    }else{
                        if(checkIcon != null){
                            checkIcon.setVisibility(View.VISIBLE);
                            checkIcon.setImageResource(R.mipmap.icon_sign_selected);
                        }
                    }
                }else{
                    // Edit mode shows an icon on every file row, either selected or unselected,
                    // depending on whether that file is in the selection list.
                    if(checkIcon != null){
                        checkIcon.setVisibility(View.VISIBLE);
                        if(getSelectedFilesOf(SignAdapter.this).contains(file)){
                            checkIcon.setImageResource(R.mipmap.icon_sign_selected);
                        }else{
                            checkIcon.setImageResource(R.mipmap.icon_sign_unselected);
                        }
                    }
                }
            }

            // Unless hiding is on, the thumbnail is decoded from the file on each bind; a null or
            // missing file clears the image.
            if(!isHideThumbnails(SignAdapter.this)){
                if(file != null && file.exists()){
                    thumbnail.setImageBitmap(BitmapUtils.decodeFileIfExists(file.getPath()));
                }else{
                    thumbnail.setImageDrawable(null);
                }
            }
        }
    }

    public static boolean isAddItemVisible(SignAdapter signAdapter) {
        return signAdapter.addItemVisible;
    }

    public static boolean isNormalModeOf(SignAdapter signAdapter) {
        return signAdapter.normalMode;
    }

    public static int getSelectedPositionOf(SignAdapter signAdapter) {
        return signAdapter.selectedPosition;
    }

    public static List getSelectedFilesOf(SignAdapter signAdapter) {
        return signAdapter.selectedFiles;
    }

    public static boolean isHideThumbnails(SignAdapter signAdapter) {
        return signAdapter.hideThumbnails;
    }
}
