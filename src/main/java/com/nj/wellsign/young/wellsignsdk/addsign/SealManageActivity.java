/*
 * Shows the seal images stored in SealConfig.sealDir as a grid, in descending file-name order. A
 * null entry is fixed at index 0 and acts as an add tile that opens PhotoAlbumForSealActivity. In
 * normal mode one seal can be picked, which turns the right button into a confirm button that
 * returns the file's path as extra_file_uri. Pressing the right button with nothing picked enters
 * edit mode. There the adapter tracks the selected seals, and delete removes their files, drops
 * them from sealFiles and the adapter, and broadcasts their base names. The grid is rebuilt from
 * disk in every onResume, so seals added on other screens appear on return.
 */
package com.nj.wellsign.young.wellsignsdk.addsign;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.a.SealConfig;
import com.nj.wellsign.young.wellsignsdk.util.StringUtils;
import com.nj.wellsign.young.wellsignsdk.image.BaseActivity;
import com.nj.wellsign.young.wellsignsdk.view.ConfirmDialog;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class SealManageActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView tvBack;
    private TextView tvRight;

    private LinearLayout llEditSeal;
    private TextView tvChooseSeal;
    private ImageView imgChooseSeal;
    private TextView tvDeleteSeal;
    private GridView gvSeal;
    /**
     * After loadSeals, index 0 is always the null placeholder and real seals start at index 1, so
     * the seal count is size() - 1.
     */
    private List<File> sealFiles;
    /**
     * Index into sealFiles, where -1 means nothing is selected. It survives onResume and is
     * applied again to the newly built adapter.
     */
    private int selectedPosition = -1;
    private SealAdapter sealAdapter;

    /**
     * True means pick mode and false means edit/delete mode. setEditMode receives this flag as it
     * is.
     */
    private boolean isNormalMode = true;
    /**
     * Tracks the select-all toggle so that the same control can switch between selecting all and
     * clearing.
     */
    private boolean allSelected = false;
    private String sealDir;

    private String fileId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seal_manage);
        // The grid is not loaded here; onResume, which always follows onCreate, builds it.
        bindViews();
    }

    private void bindViews() {
        // Echoed back in the back button's result and in the confirm result when it is non-empty.
        fileId = getIntent().getStringExtra("extra_file_id");

        tvBack = findViewById(R.id.tv_back);
        tvBack.setOnClickListener(this);
        tvRight = findViewById(R.id.tv_right);
        tvRight.setOnClickListener(this);
        llEditSeal = findViewById(R.id.ll_edit_seal);
        llEditSeal.setVisibility(View.GONE);
        tvChooseSeal = findViewById(R.id.tv_choose_seal);
        tvChooseSeal.setOnClickListener(this);
        imgChooseSeal = findViewById(R.id.img_choose_seal);
        imgChooseSeal.setOnClickListener(this);
        tvDeleteSeal = findViewById(R.id.tv_delete_seal);
        tvDeleteSeal.setOnClickListener(this);
        gvSeal = findViewById(R.id.gv_seal);
    }

    private void loadSeals() {
        sealDir = SealConfig.sealDir;
        File sealDirFile = new File(sealDir);
        if ( !sealDirFile.exists() ) {
            // listFiles returns null for a missing directory; listSealFiles handles that by
            // returning an empty list.
            sealDirFile.mkdirs();
        }

        FileNameComparator fileNameComparator = new FileNameComparator();
        sealFiles = listSealFiles(sealDir);
        // Sorting happens before the placeholder is inserted, so the null entry stays at index 0
        // and never takes part in comparisons.
        Collections.sort(sealFiles, fileNameComparator);

        //默认添加一个icon
        sealFiles.add(0, null);
        // The adapter is given the same list instance, so removals from sealFiles during a delete
        // are seen by the adapter as well.
        sealAdapter = new SealAdapter(SealManageActivity.this, sealFiles, false);
        gvSeal.setAdapter(sealAdapter);
        gvSeal.setOnItemClickListener(this);
    }

    /**
     * Orders files by their name without directory and extension, in reverse string order. For
     * example, "b.png" comes before "a.jpg". Two names of equal length that encode a time stamp
     * put the later one first. A null argument compares as equal.
     */
    public class FileNameComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            if ( o1 == null || o2 == null ) {
                return 0;
            }

            File file1 = (File)o1;
            File file2 = (File)o2;
            // The substring runs from just after the last "/" to the last ".". ImageFileFilter
            // guarantees a ".jpg" or ".png" ending, so a dot is always present.
            String seq1 = file1.getAbsolutePath().substring(file1.getAbsolutePath().lastIndexOf("/")+1, file1.getAbsolutePath().lastIndexOf("."));
            String seq2 = file2.getAbsolutePath().substring(file2.getAbsolutePath().lastIndexOf("/")+1, file2.getAbsolutePath().lastIndexOf("."));
            return seq2.compareTo(seq1);
        }
    }

    private List<File> listSealFiles(String sealDir) {
        File sealDirFile = new File(sealDir);
        // Returns an empty list when listFiles gives null, so callers never see null.
        File[] files = sealDirFile.listFiles(new ImageFileFilter());
        List<File> retList = new ArrayList<>();
        if ( files != null ) {
            for ( int i = 0; i < files.length; i ++ ) {
                retList.add(files[i]);
            }
        }

        return retList;
    }

    public class ImageFileFilter implements FileFilter {
        @Override
        public boolean accept(File f) {
            String fileName = f.getName();
            // endsWith is case-sensitive, so a file named "x.PNG" is not listed.
            return fileName.endsWith(".jpg") || fileName.endsWith(".png") ? true : false;
        }
    }

    /**
     * The runnable is posted on gvSeal so it runs on the UI thread after 100 ms, which turns off
     * the selectable highlight set by onItemClick.
     */
    public void clearSelectionDelayed() {
        final int delayMillis = 100;

        gvSeal.postDelayed(new Runnable() {
            @Override
            public void run() {
                getSealAdapter(SealManageActivity.this).setSelectable(false);
            }
        }, delayMillis);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-reads the directory and creates a new adapter. The mode and the previously
        // selected file or files are looked up again in the new list, and their new indexes applied.
        File selectedFile = (selectedPosition != -1 && sealFiles != null && selectedPosition < sealFiles.size()) ? sealFiles.get(selectedPosition) : null;
        List<File> checked = (sealAdapter != null && !isNormalMode) ? new ArrayList<File>(sealAdapter.getSelectedFiles()) : new ArrayList<File>();
        loadSeals();
        sealAdapter.setEditMode(isNormalMode);
        selectedPosition = selectedFile != null ? sealFiles.indexOf(selectedFile) : -1;

        if (!isNormalMode) {
            for (File f : checked) {
                if (sealFiles.indexOf(f) != -1) {
                    sealAdapter.setSelectedPosition(sealFiles.indexOf(f));
                }
            }
        } else if (selectedPosition != -1) {
            sealAdapter.setSelectedPosition(selectedPosition);
        } else if (selectedFile != null && isNormalMode) {
            tvRight.setText("管理印章");
            tvRight.setTextColor(getResources().getColor(R.color.black));
        }
    }

    @Override
    public void onBackPressed() {
        // The back key returns RESULT_CANCELED with no fileId, while the on-screen back button
        // returns RESULT_OK carrying fileId.
        Intent intent = new Intent();
        setResult(Activity.RESULT_CANCELED, intent);
        Glide.get(mContext).getBitmapPool().clearMemory();
        finish();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.tv_back) {
            Intent intent = new Intent();
            if (!StringUtils.isEmpty(fileId)) {
                intent.putExtra("extra_file_id", fileId);
            }
            setResult(Activity.RESULT_OK, intent);
            Glide.get(mContext).getBitmapPool().clearMemory();
            finish();
            return;
        } else if (id == R.id.tv_right) {
            // Leaving edit mode resets every piece of selection state: the mode flag,
            // selectedPosition, the select-all toggle, the delete button and the adapter's
            // selection.
            if (!isNormalMode) {    //编辑
                isNormalMode = true;
                sealAdapter.setEditMode(isNormalMode);
                tvRight.setText("管理印章");
                tvRight.setTextColor(getResources().getColor(R.color.black));
                llEditSeal.setVisibility(View.GONE);
                allSelected = false;
                selectedPosition = -1;
                sealAdapter.setSelectedPosition(selectedPosition);

                tvChooseSeal.setText("全选");
                imgChooseSeal.setImageResource(R.mipmap.icon_sign_unselected);
                tvDeleteSeal.setText("删除(" + 0 + ")");
                tvDeleteSeal.setEnabled(false);
                tvDeleteSeal.setBackgroundColor(getResources().getColor(R.color.gray_bg));
                sealAdapter.clearSelection();
            } else {    //正常
                // In normal mode the button's label doubles as state. onItemClick sets "确定" only
                // while a seal at index 1 or above is selected, so selectedPosition points to a
                // real file here.
                if (tvRight.getText().equals("确定")) {
                    // Disabled so that a second tap cannot send another result while the activity
                    // is finishing.
                    tvRight.setEnabled(false);
                    File sealFile = sealFiles.get(selectedPosition);
                    Intent intentSure = new Intent();
                    intentSure.putExtra("extra_file_uri", sealFile.getAbsolutePath());
                    if (!StringUtils.isEmpty(fileId)) {
                        intentSure.putExtra("extra_file_id", fileId);
                    }
                    setResult(Activity.RESULT_OK, intentSure);
                    Glide.get(mContext).getBitmapPool().clearMemory();
                    finish();
                    return;
                }

                // With nothing confirmed, the same button enters edit mode and shows the bottom
                // bar holding the select-all and delete controls.
                isNormalMode = false;
                sealAdapter.setEditMode(isNormalMode);
                tvRight.setText("取消");
                tvRight.setTextColor(getResources().getColor(R.color.black));
                llEditSeal.setVisibility(View.VISIBLE);

            }
        } else if (id == R.id.tv_choose_seal || id == R.id.img_choose_seal) {

            if ( allSelected ) {
                allSelected = false;
                tvChooseSeal.setText("全选");
                imgChooseSeal.setImageResource(R.mipmap.icon_sign_unselected);

                sealAdapter.clearSelection();
                tvDeleteSeal.setText("删除(" + 0 + ")");
                tvDeleteSeal.setEnabled(false);
                tvDeleteSeal.setBackgroundColor(getResources().getColor(R.color.gray_bg));

            } else {
                allSelected = true;
                tvChooseSeal.setText("取消全选");
                imgChooseSeal.setImageResource(R.mipmap.icon_sign_selected);

                sealAdapter.selectAll();
                // The count is read back from the adapter after selectAll rather than computed
                // here, so the label matches what the adapter actually marked.
                int count = sealAdapter.getSelectedCount();
                tvDeleteSeal.setText("删除(" + count + ")");
                tvDeleteSeal.setEnabled(true);
                tvDeleteSeal.setBackgroundColor(getResources().getColor(R.color.red_selected));
            }

        } else if (id == R.id.tv_delete_seal) {

            Resources resources = getResources();
            // Guard: the confirm dialog opens only when at least one seal is selected.
            if (sealAdapter.getSelectedCount() == 0) {
                Toast.makeText(mContext, "您未选择任何印章", Toast.LENGTH_SHORT).show();
                return;
            }

            ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
            confirmDialog.show("删除印章？", resources.getColor(R.color.red_dialog),"印章一旦删除，将无法恢复", "取消", resources.getColor(R.color.black)
                    , "删除", resources.getColor(R.color.red_dialog), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The selected files are first copied into a separate list; the loop
                            // below then removes each one from sealFiles and from the adapter.
                            List<File> selectSeals = new ArrayList();
                            Iterator iterator = sealAdapter.getSelectedFiles().iterator();
                            while (iterator.hasNext()) {
                                File file = (File)iterator.next();
                                selectSeals.add(file);
                            }

                            String fileName = "";
                            for (int i = 0; i < selectSeals.size(); i++) {
                                File sealFile = selectSeals.get(i);
                                sealFile.delete();
                                getSealFiles(SealManageActivity.this).remove(sealFile);
                                getSealAdapter(SealManageActivity.this).removeSealItem(sealFile);
                                // Adds the name up to its first dot plus ";". For example,
                                // deleting "a.png" and "b.jpg" gives "a;b;".
                                fileName += sealFile.getName().substring(0, sealFile.getName().indexOf(".")) + ";";
                            }

                            // The action string comes from the delete_seal_data resource, and the
                            // broadcast carries the joined base names as file_name.
                            Intent broadcastIntent = new Intent(SealManageActivity.this.getResources().getString(R.string.delete_seal_data));
                            broadcastIntent.putExtra("file_name", fileName);
                            LocalBroadcastManager.getInstance(SealManageActivity.getHostActivity(SealManageActivity.this)).sendBroadcast(broadcastIntent);

                            allSelected = false;
                            getTvChooseSeal(SealManageActivity.this).setText("全选");
                            getImgChooseSeal(SealManageActivity.this).setImageResource(R.mipmap.icon_sign_unselected);
                            getTvDeleteSeal(SealManageActivity.this).setText("删除(" + 0 + ")");
                            getTvDeleteSeal(SealManageActivity.this).setEnabled(false);
                            getTvDeleteSeal(SealManageActivity.this).setBackgroundColor(getResources().getColor(R.color.gray_bg));

                            getSealAdapter(SealManageActivity.this).notifyDataSetChanged();

                        }
                    }, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                        }
                    });
            // Returns at once; the deletion runs later in the dialog's confirm listener, which
            // refreshes the adapter itself.
            return;
        } else {
            return;
        }

        // Reached only from the tv_right branches that do not return early.
        sealAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (isNormalMode) {
            // Position 0 is the null add tile. startActivity is used without waiting for a result,
            // and the new seal shows up through the onResume reload.
            if (position == 0) {
                Intent intent = new Intent(mContext, PhotoAlbumForSealActivity.class);
                startActivity(intent);
                Glide.get(mContext).getBitmapPool().clearMemory();
            } else {
                // Tapping the seal that is already selected clears the selection.
                if ( sealAdapter.getSelectedPosition() == position ) {
                    selectedPosition = -1;
                } else {
                    selectedPosition = position;
                }

                sealAdapter.setSelectable(true);
                sealAdapter.setSelectedPosition(selectedPosition);
                sealAdapter.notifyDataSetChanged();
                clearSelectionDelayed();
                // The label set here is what the tv_right handler checks to choose between
                // confirming and entering edit mode.
                if ( selectedPosition == -1) {
                    tvRight.setText("管理印章");
                    tvRight.setTextColor(getResources().getColor(R.color.black));
                } else {
                    tvRight.setText("确定");
                    tvRight.setTextColor(getResources().getColor(R.color.red_selected));
                }
            }

        } else {
            // The add tile cannot be selected for deletion.
            if (position == 0) {
                return;
            }

            selectedPosition = position;
            sealAdapter.setSelectable(true);
            sealAdapter.setSelectedPosition(selectedPosition);
            sealAdapter.notifyDataSetChanged();
            clearSelectionDelayed();

            // The delete label and its enabled state follow the adapter's count after this tap.
            int count = sealAdapter.getSelectedCount();
            tvDeleteSeal.setText("删除(" + count + ")");
            if (count == 0) {
                tvDeleteSeal.setEnabled(false);
                tvDeleteSeal.setBackgroundColor(getResources().getColor(R.color.gray_bg));
            } else {
                tvDeleteSeal.setEnabled(true);
                tvDeleteSeal.setBackgroundColor(getResources().getColor(R.color.red_selected));
            }

            // The placeholder is excluded from the total. For example, with 3 seals the list size
            // is 4, so select-all shows as active only when the count is 3.
            if (count != sealFiles.size() - 1) {
                allSelected = false;
                tvChooseSeal.setText("全选");
                imgChooseSeal.setImageResource(R.mipmap.icon_sign_unselected);
            } else {
                allSelected = true;
                tvChooseSeal.setText("取消全选");
                imgChooseSeal.setImageResource(R.mipmap.icon_sign_selected);
            }

        }

    }

    /**
     * Static accessors let the anonymous dialog listener reach private views, the list and the
     * adapter.
     */
    public static ImageView getImgChooseSeal(SealManageActivity activity) {
        return activity.imgChooseSeal;
    }

    public static TextView getTvChooseSeal(SealManageActivity activity) {
        return activity.tvChooseSeal;
    }

    public static TextView getTvDeleteSeal(SealManageActivity activity) {
        return activity.tvDeleteSeal;
    }

    public static List getSealFiles(SealManageActivity activity) {
        return activity.sealFiles;
    }
    public static SealAdapter getSealAdapter(SealManageActivity activity) {
        return activity.sealAdapter;
    }

    public static Activity getHostActivity(SealManageActivity activity) {
        return activity.mContext;
    }
}
