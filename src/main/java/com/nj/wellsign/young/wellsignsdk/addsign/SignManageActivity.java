/*
 * Lists the saved signature images from a working folder and lets the user either pick one to hand
 * back to the caller or switch into an edit mode to tick and delete several. onResume rebuilds the
 * file list and a fresh SignAdapter each time, inserting a null add entry at index 0 so grid
 * positions equal list indices. isNormal and selectedIndex here mirror the adapter's mode and
 * pick. The right-hand title button acts according to its current text: 管理签名, 确定 or 取消. Picking
 * returns the file path with RESULT_OK; back returns RESULT_CANCELED with this screen's UUID.
 */
package com.nj.wellsign.young.wellsignsdk.addsign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nj.wellsign.young.quill.BitmapUtils;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.util.SignConfig;
import com.nj.wellsign.young.wellsignsdk.util.StringUtils;
import com.nj.wellsign.young.wellsignsdk.view.ConfirmDialog;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 签名管理界面
 */
public class SignManageActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView tvBack,tvRight,tvChooseAll,tvDelete;
    private ImageView imgChooseAll;
    private LinearLayout editLayout;
    private GridView gridView;
    private List<File> signFiles;
    private SignAdapter adapter;
    private UUID uuid;
    private Activity activity;
    /**
     * Grid position of the signature picked in normal mode, or -1. In edit mode it only records
     * the last tapped position.
     */
    private int selectedIndex = -1;
    private String signDir;
    /**
     * Mirrors the adapter's normal mode; false while the edit bar is shown.
     */
    private boolean isNormal = true;
    private boolean allChecked = false;//是否处于全选状态

    private String fileId;//关联的附件的fileId


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        this.setContentView(R.layout.activity_sign_manage);
        bindViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt on every resume, so a signature saved in AddSignActivity shows up on
        // return. The mode and the earlier pick or selection are then re-applied by file.
        File picked = (isNormal && selectedIndex != -1) ? signFiles.get(selectedIndex) : null;
        // The selection is copied before initAdapter replaces the adapter, because the new adapter
        // starts with an empty selection.
        List<File> checked = (adapter != null && !isNormal) ? new ArrayList<File>(adapter.getSelectedFiles()) : new ArrayList<File>();
        initAdapter();
        adapter.setNormalMode(isNormal);
        if(isNormal){
            // The old pick is looked up again by File, so its index is recomputed if files changed
            // while the screen was away. If the file no longer exists, the title goes back to
            // 管理签名.
            selectedIndex = picked != null ? signFiles.indexOf(picked) : -1;
            if(selectedIndex != -1){
                adapter.setSelectedPosition(selectedIndex);
            }else if(picked != null){
                tvRight.setText("管理签名");
                tvRight.setTextColor(getResources().getColor(R.color.black));
            }
        }else{
            // Each saved file that is still present is ticked once. setSelectedPosition toggles in
            // edit mode, and the new adapter starts empty, so each one ends up selected.
            for(File f : checked){
                int i = signFiles.indexOf(f);
                if(i != -1){
                    adapter.setSelectedPosition(i);
                }
            }
        }
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter(){

        //手签的目录
        signDir = SignConfig.WORK_DIR + "/addsigndata";
        // Creates the signature folder if it does not exist yet.
        File dirFile = new File(signDir);
        if(!dirFile.exists()){
            dirFile.mkdirs();
        }
        signFiles = loadSignFiles(signDir);

        //第一项为新增入口
        signFiles.add(0, null);
        // With null inserted at index 0, a folder of three images yields a list of four, and grid
        // position 1 is the first image. The adapter shares this list object.
        adapter = new SignAdapter(activity, signFiles, true);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    /**
     * 加载手签
     */
    private List<File> loadSignFiles(String dir){
        ImageFileFilter imageFileFilter = new ImageFileFilter();
        // listFiles returns null when the folder cannot be listed, which gives an empty list. File
        // order is whatever the file system reports.
        File[] signFile = new File(dir).listFiles(imageFileFilter);
        List<File> files = new ArrayList<File>();
        if ( signFile != null ){
            for ( int i = 0; i < signFile.length; i++ ){
                files.add(signFile[i]);
            }
        }
        return files;
    }

    public class ImageFileFilter implements FileFilter {

        @Override
        public boolean accept(File f) {
            String filename = f.getName();
            // Only names ending in lowercase .jpg or .png are kept, so every listed file has a
            // dot, which the delete code relies on when cutting names.
            return filename.endsWith(".jpg") || filename.endsWith(".png");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 opens AddSignActivity only in normal mode, passing this screen's UUID; in
        // edit mode the tap is ignored. The result is not read here; the folder is listed again in
        // onResume on return.
        if(position==0){
            if(isNormal){
                Intent intent = new Intent(this, AddSignActivity.class);
                intent.putExtra(SignManageActivity.KEY_UUID, uuid.toString());
                startActivityForResult(intent, SignManageActivity.REQUEST_ADD_SIGN);
            }
        }else if(isNormal){
            // Tapping the already picked signature clears the pick, and any other file becomes the
            // single pick. The title then reads 确定, so the next press on it returns that file.
            if(adapter.getSelectedPosition()==position){
                selectedIndex = -1;
            }else{
                selectedIndex = position;
            }
            // Thumbnails are left untouched during this redraw and re-enabled 100 ms later by
            // refreshAdapterDelayed.
            adapter.setHideThumbnails(true);
            adapter.setSelectedPosition(selectedIndex);
            adapter.notifyDataSetChanged();
            refreshAdapterDelayed();

            if(selectedIndex==-1) {
                tvRight.setText("管理签名");
                tvRight.setTextColor(getResources().getColor(R.color.black));
            }else{
                tvRight.setText("确定");
                tvRight.setTextColor(getResources().getColor(R.color.red_selected));
            }
        }else{
            // In edit mode the adapter toggles the tapped file in its selection list.
            selectedIndex = position;
            adapter.setHideThumbnails(true);
            adapter.setSelectedPosition(selectedIndex);
            adapter.notifyDataSetChanged();
            refreshAdapterDelayed();

            int count = adapter.getSelectedCount();
            tvDelete.setText("删除(" + count + ")");

            if(count == 0){
                tvDelete.setEnabled(false);
                tvDelete.setBackgroundColor(getResources().getColor(R.color.gray_bg));
            }else{
                tvDelete.setEnabled(true);
                tvDelete.setBackgroundColor(getResources().getColor(R.color.red_selected));
            }

            // The add entry cannot be ticked, so all files count as ticked when the count equals
            // size minus one. With three images the size is 4, and a count of 3 sets allChecked.
            if(count != signFiles.size()-1){
                allChecked = false;
                imgChooseAll.setImageResource(R.mipmap.icon_sign_manage_unchecked);
            }else{
                allChecked = true;
                imgChooseAll.setImageResource(R.mipmap.icon_sign_selected);
            }
        }

    }

    public void refreshAdapterDelayed(){
        // Only resets the flag and does not redraw, so thumbnails are decoded again the next time
        // rows are bound.
        gridView.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.setHideThumbnails(false);
            }
        }, 100);
    }


    private static final String KEY_UUID = "extra_uuid";
    private String KEY_FILE_URI = "extra_file_uri";
    private static final String KEY_FILE_ID = "extra_file_id";

    /**
     * 创建保存在SD卡上的图片文件
     *
     * @return
     */
    private File createOutputFile() {
        // Makes sure the stamp folder exists and builds a path in it named from this screen's
        // UUID. Nothing is written to the file, and the path is marked for deletion when the
        // virtual machine exits.
        String imageFileName = generateFileName();
        File storageDir = new File(SignConfig.signStamp);
        if ( !storageDir.exists() )
            storageDir.mkdirs();
        File image = new File(storageDir.getAbsolutePath(), imageFileName);
        image.deleteOnExit();
        return image;
    }

    /**
     * 由UUID创建文件名
     *
     * @return
     */
    private String generateFileName() {
        String name = BitmapUtils.createImageFileName(uuid);
        return name;
    }

    private static final int REQUEST_ADD_SIGN = 4;

    /**
     * 返回按钮
     */
    @Override
    public void onBackPressed() {
        // Returns the UUID with RESULT_CANCELED and no file path.
        Intent intent = new Intent();
        intent.putExtra(KEY_UUID, uuid.toString());
        this.setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // In edit mode the title button leaves edit mode. In normal mode it returns the picked
        // file when its text is 确定, and otherwise enters edit mode.
        if(id == R.id.tv_right){
            if(!isNormal){
                // Leaving edit mode resets every piece of selection state, both here and in the
                // adapter, so re-entering starts with nothing ticked.
                isNormal = true;
                adapter.setNormalMode(isNormal);
                tvRight.setText("管理签名");
                tvRight.setTextColor(getResources().getColor(R.color.black));

                editLayout.setVisibility(View.GONE);
                allChecked = false;
                selectedIndex = -1;
                adapter.setSelectedPosition(-1);
                imgChooseAll.setImageResource(R.mipmap.icon_sign_manage_unchecked);
                tvDelete.setText("删除(0)");
                tvDelete.setEnabled(false);
                tvDelete.setBackgroundColor(getResources().getColor(R.color.gray_bg));
                adapter.clearSelection();
            }else{
                //如果为确定
                if(tvRight.getText().equals("确定")){
                    // Disabled at once so further taps are ignored while the screen finishes.
                    tvRight.setEnabled(false);
                    createOutputFile();
                    // onItemClick sets the text to 确定 only when it stores a file position, so
                    // selectedIndex points at a file rather than the null add entry.
                    File sourceFile = signFiles.get(selectedIndex);

                    Intent intent = new Intent();
                    intent.putExtra(KEY_FILE_URI, sourceFile.getPath());
                    // The fileId received at start is passed back only when it is not empty.
                    if(!StringUtils.isEmpty(fileId)){
                        intent.putExtra(KEY_FILE_ID, fileId);
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }else{
                    isNormal = false;
                    adapter.setNormalMode(isNormal);
                    tvRight.setText("取消");
                    tvRight.setTextColor(getResources().getColor(R.color.black));

                    editLayout.setVisibility(View.VISIBLE);
                }
            }
        }else if(id == R.id.tv_back){
            // Gives the same result as the system back key.
            Intent intent = new Intent();
            intent.putExtra(KEY_UUID, uuid.toString());
            setResult(RESULT_CANCELED, intent);
            finish();
            return;
        }else if(id == R.id.tv_choose_all || id == R.id.img_choose_all){
            //如果处于全选状态，则取消全选 ; 否则---执行全选
            if(allChecked){
                allChecked = false;
                imgChooseAll.setImageResource(R.mipmap.icon_sign_manage_unchecked);
                adapter.clearSelection();
                tvDelete.setText("删除(0)");
                tvDelete.setEnabled(false);
                tvDelete.setBackgroundColor(getResources().getColor(R.color.gray_bg));
            }else{
                allChecked = true;
                imgChooseAll.setImageResource(R.mipmap.icon_sign_selected);
                //实现全选
                adapter.selectAll();
                int count = adapter.getSelectedCount();
                tvDelete.setText("删除(" + count + ")");

                tvDelete.setEnabled(true);
                tvDelete.setBackgroundColor(getResources().getColor(R.color.red_selected));
            }
        }else if(id == R.id.tv_delete){
            // With nothing ticked, only a toast is shown and no dialog opens.
            if(adapter.getSelectedCount()==0){
                Toast.makeText(activity, "您未选择任何签名", Toast.LENGTH_SHORT).show();
                return;
            }
            ConfirmDialog confirmDialog = new ConfirmDialog(activity);
            confirmDialog.show(
                    "删除签名？",
                    getResources().getColor(R.color.red_dialog),
                    "签名一旦删除，将无法恢复",
                    "取消",
                    getResources().getColor(R.color.black),
                    "删除",
                    getResources().getColor(R.color.red_dialog),
                    new View.OnClickListener() {//确认

                        @Override
                        public void onClick(View v) {

                            // A copy is iterated because adapter.removeFile removes entries from
                            // the selection list during the loop.
                            List<File> tempFiles = new ArrayList<File>();
                            List<File> selectedFiles = adapter.getSelectedFiles();
                            for(File file : selectedFiles){
                                tempFiles.add(file);
                            }

                            //批量删除手签
                            String fileName = "";
                            for(int i=0;i<tempFiles.size();i++){
                                File file = tempFiles.get(i);
                                //删除同名的txt文件
                                String markPath = file.getAbsolutePath().substring(0, file.getAbsolutePath().lastIndexOf(".")+1) + "txt";
                                File markFile = new File(markPath);
                                if(markFile.exists()){
                                    markFile.delete();
                                }
                                file.delete();
                                // signFiles and the adapter's list are the same object, so this
                                // line already removes the file, and removeFile then drops it from
                                // the selection.
                                signFiles.remove(file);
                                adapter.removeFile(file);
                                // Collects base names up to the first dot, each followed by a
                                // semicolon. Deleting a.png and b.jpg gives a;b;
                                fileName += file.getName().substring(0, file.getName().indexOf(".")) + ";";
                            }

                            //发送广播
                            Intent intent = new Intent(getResources().getString(R.string.delete_sign_data));
                            // The names go out in a local broadcast whose action is read from a
                            // string resource.
                            intent.putExtra("file_name", fileName);
                            LocalBroadcastManager.getInstance(getActivity(SignManageActivity.this)).sendBroadcast(intent);

                            // After deleting, the counter and the choose-all icon are reset; the
                            // screen stays in edit mode.
                            tvDelete.setText("删除(0)");
                            tvDelete.setEnabled(false);
                            tvDelete.setBackgroundColor(getResources().getColor(R.color.gray_bg));
                            allChecked = false;
                            imgChooseAll.setImageResource(R.mipmap.icon_sign_manage_unchecked);
                            adapter.notifyDataSetChanged();
                        }
                    },
                    new View.OnClickListener() {//取消

                        @Override
                        public void onClick(View v) {

                        }
                    }
            );
            // Delete returns here, and the confirm handler redraws on its own. The shared
            // notifyDataSetChanged below therefore runs only for the title-button and choose-all
            // branches.
            return;
        }else{
            return;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; changes to the folder are picked up in onResume.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void bindViews() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvBack.setOnClickListener(this);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setOnClickListener(this);
        tvChooseAll = (TextView) findViewById(R.id.tv_choose_all);
        tvChooseAll.setOnClickListener(this);
        tvDelete = (TextView) findViewById(R.id.tv_delete);
        tvDelete.setOnClickListener(this);
        imgChooseAll = (ImageView) findViewById(R.id.img_choose_all);
        imgChooseAll.setOnClickListener(this);

        editLayout = (LinearLayout) findViewById(R.id.ll_edit_sign);
        // The edit bar starts hidden because the screen opens in normal mode.
        editLayout.setVisibility(View.GONE);

        gridView = (GridView) findViewById(R.id.gv_sign);
        //初始化附件id
        fileId = getIntent().getStringExtra(KEY_FILE_ID);

        // A new UUID is made each time this screen is created. It names the output file and is
        // sent back with results and to AddSignActivity.
        uuid = UUID.randomUUID();
    }

    /**
     * Static accessors that hand outside code the activity's live fields.
     */
    public static Activity getActivity(SignManageActivity signManageActivity) {
        return signManageActivity.activity;
    }

    public static SignAdapter getAdapter(SignManageActivity signManageActivity) {
        return signManageActivity.adapter;
    }

    public static List getSignFiles(SignManageActivity signManageActivity) {
        return signManageActivity.signFiles;
    }

    public static boolean setAllChecked(SignManageActivity signManageActivity, boolean allChecked) {
        // Returns the value just assigned.
        return signManageActivity.allChecked = allChecked;
    }

    public static ImageView getChooseAllIcon(SignManageActivity signManageActivity) {
        return signManageActivity.imgChooseAll;
    }

    public static TextView getDeleteButton(SignManageActivity signManageActivity) {
        return signManageActivity.tvDelete;
    }
}
