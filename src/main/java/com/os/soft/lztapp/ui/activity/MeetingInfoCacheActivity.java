/*
 * Shows a meeting's locally cached documents, read from SQLite, as a grouped list, and opens a
 * tapped file in a PDF reader or editor. onCreate takes the meeting id from the intent, sets up
 * the database manager and the list, and tries to activate the WellSign SDK. queryForList rebuilds
 * the shared mListData from the meeting_info and meeting_info_child tables and refreshes the
 * adapter. The list is rebuilt in onCreate when an intent is present, on every resume, and
 * whenever a cache_success broadcast arrives while the activity is resumed. The click handler
 * chooses editor or reader from the SDK result and each file's flags.
 */
package com.os.soft.lztapp.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.db.DbManager;
import app.data.db.SmartLztDbHelper;
import app.util2.PreferenceHelper;

import com.blankj.utilcode.util.FileUtils;
import com.google.gson.Gson;
import com.nj.wellsign.young.wellsignsdk.entrance.WellSign;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.MeetingInfoListBean;
import com.os.soft.lztapp.core.activity.MeetingCacheBaseActivity;
import com.os.soft.lztapp.core.util.AppUtil;
import com.os.soft.lztapp.ui.adapter.MeetingInfoCacheListAdapter;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import listener.ItemClickListener;

public class MeetingInfoCacheActivity extends MeetingCacheBaseActivity{
    private LinearLayout empty;
    private ImageView backBtn;
    private RecyclerView mDocRecycler;
    private MeetingInfoCacheListAdapter mAdapter;
    /**
     * Backing list handed to the adapter's constructor; queryForList clears and refills this same
     * instance rather than replacing it, so the adapter keeps pointing at the current rows.
     */
    private List<MeetingInfoListBean> mListData=new ArrayList<>();
    /**
     * Created in onCreate, registered in onResume and unregistered in onPause, so refreshes arrive
     * only while the activity is resumed.
     */
    public MeetingCacheBroadcastReceiver broadcastReceiver;
    public class MeetingCacheBroadcastReceiver extends BroadcastReceiver {

        private MeetingCacheBroadcastReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // Calling equalsIgnoreCase on the literal tolerates a broadcast with a null action.
            if("cache_success".equalsIgnoreCase(intent.getAction())){
                // Re-queries with the meeting id taken from the launching intent.
                queryForList(mMid);
            }
        }
    }
    public final String key = "YOUR_WELLSIGN_LICENSE_KEY";
    public final String sn="YOUR_WELLSIGN_SN";
    /**
     * Set only when the WellSign key check in onCreate returns code 0; it decides whether taps
     * open the editor or the read-only reader.
     */
    private boolean WellSignPermission=false;

    private void initView(){
        empty = findViewById(R.id.empty);
        backBtn = findViewById(R.id.back_btn);
        mDocRecycler = findViewById(R.id.doc_recycler_view);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The guard keeps the adapter and click listener from being created twice if initView runs
        // again.
        if(mAdapter==null){
            mAdapter = new MeetingInfoCacheListAdapter(this,mListData);
            // 设置布局管理器
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            mDocRecycler.setLayoutManager(layoutManager);
            mDocRecycler.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener( new ItemClickListener<MeetingInfoListBean>() {
                @Override
                public void onItemClickListener(MeetingInfoListBean data, int position) {
                    // A null bean or an empty path, such as the header row added for edited files,
                    // falls through to the same toast as a missing file.
                    if (data != null&&!TextUtils.isEmpty(data.getFile_path())) {

                        File file = new File(data.getFile_path());
                        if (!file.exists()) {
                            Toasty.info(MeetingInfoCacheActivity.this,
                                    "本地文件被清空，请重新缓存").show();
                            return;
                        }

                        Bundle bundle = new Bundle();
                        bundle.putString("doc_path", data.getFile_path());
                        // Strips .pdf or .PDF wherever it appears, so agenda.pdf becomes agenda;
                        // this stem names both the viewer title and the editable copy.
                        String temFileName=data.getFile_name().replace(".pdf","").replace(".PDF","");
                        bundle.putString("doc_name",temFileName);

                        if(WellSignPermission){
                            // Editing is enabled only when hqFlag is 1.
                            bundle.putBoolean("editor", data.getHqFlag() == 1);

                            // Type 0 rows come from the first child query (original files); type 1
                            // rows come from the edited-files section.
                            if(data.getType()==0){
                                //原始文件 ，创建临时副本进行编辑
                                long timestamp = System.currentTimeMillis();
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date date = new Date(timestamp);
                                String formattedTime = sdf.format(date);

                                // The timestamp prefix gives each copy its own folder; for
                                // example, 123 and agenda give
                                // Meeting/editFile/123agenda/agenda.pdf under the app files
                                // directory.
                                String prefix=timestamp+temFileName;
                                String savePath = MeetingInfoCacheActivity.this.getFilesDir().getAbsolutePath() + "/Meeting/editFile/"+prefix+"/"+temFileName+".pdf";
                                // If the copy fails, the editor still opens, but on the original
                                // path with no editorCopy or oldData extras.
                                if(FileUtils.copy(data.getFile_path(),savePath,null)){
                                    bundle.putBoolean("editorCopy",true);
                                    bundle.putString("oldData",new Gson().toJson(data));
                                    bundle.putString("doc_path", savePath);
                                    // The title becomes the stem plus the copy time, for example
                                    // agenda_ followed by a yyyy-MM-dd HH:mm:ss stamp.
                                    bundle.putString("doc_name", temFileName+"_"+formattedTime);
                                }
                                // The editor is started by its class name string rather than by a
                                // class reference.
                                Intent intent = new Intent().setClassName(MeetingInfoCacheActivity.this, "com.os.soft.lztapp.ui.activity.CommonPdfEditorActivity");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }else{
                                //进入编辑状态
                                bundle.putBoolean("editorCopy",true);
                                // Edited files are opened in place, and the full bean is passed as
                                // JSON under editData rather than oldData.
                                bundle.putString("editData", new Gson().toJson(data));
                                Intent intent = new Intent().setClassName(MeetingInfoCacheActivity.this, "com.os.soft.lztapp.ui.activity.CommonPdfEditorActivity");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }else{
                            // Without the SDK, only doc_path and doc_name reach the reader.
                            Intent intent = new Intent(MeetingInfoCacheActivity.this, CommonPdfReaderActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                    }else{
                        Toasty.info(MeetingInfoCacheActivity.this,
                                "本地文件被清空，请重新缓存").show();
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the display list in three stages: top-level meeting_info rows for mid sorted by
     * sort, each followed by its visible, unexpired type 0 files, then a header plus every type 1
     * edited file for the meeting. An empty or null mid returns before touching the database or
     * views.
     */
    private void queryForList(String mid) {
        if(TextUtils.isEmpty(mid)){
            return;
        }
        mListData.clear();
        // Final ordered output; mListData serves below only as the sorted source of parent rows
        // until it is replaced at the end.
        List<MeetingInfoListBean> listBeans=new ArrayList<>();
        // Opened once and shared by all three queries; released only after the last cursor is
        // closed.
        SQLiteDatabase database = DbManager.getInstance().openDatabase();
        String[] selectionArg={mid};

        String[] projection = new String[]{"issueName", "file_path", "file_name","info_id","reporterName","attendanceDeptName","sort"};
        String selection = "mid = ?";
        Cursor cursor = database.query("meeting_info", projection, selection, selectionArg, null,null, null);
        while (cursor.moveToNext()) {
            // 从 cursor 中获取数据列的值
            String issueName = cursor.getString(0);
            String filePath = cursor.getString(1);
            String fileName = cursor.getString(2);
            String info_id = cursor.getString(3);
            String reporterName = cursor.getString(4);
            String attendanceDeptName = cursor.getString(5);
            int sort = cursor.getInt(6);

            MeetingInfoListBean infoBean=new MeetingInfoListBean();
            infoBean.setIssueName(issueName);
            infoBean.setFile_path(filePath);
            infoBean.setFile_name(fileName);
            infoBean.setInfo_id(info_id);
            // Parent rows get view_type 0 and file rows view_type 1.
            infoBean.setView_type(0);
            infoBean.setReporterName(reporterName);
            infoBean.setAttendanceDeptName(attendanceDeptName);
            infoBean.setSort(sort);
            mListData.add(infoBean);
        }
        cursor.close();
        if(mListData.size()>0){
            // Sorts ascending by sort; the nested ternary reduces the difference to -1, 0 or 1.
            // For example, sorts 3 and 1 give 2, so 1, and the first bean goes after the second.
            mListData.sort(new Comparator<MeetingInfoListBean>() {
                @Override
                public int compare(MeetingInfoListBean o1, MeetingInfoListBean o2) {
                    return (o1.getSort()-o2.getSort())>0?
                            1:((o1.getSort()-o2.getSort())<0?-1:0);
                }
            });

            for(MeetingInfoListBean infoBean:mListData){
                listBeans.add(infoBean);
                String infoId=infoBean.getInfo_id();

                projection = new String[]{"issueName","file_name","file_url", "file_path", "hqFlag","shareFlag","type","validityDate","uploadDate","id","issuesAccessoryId"};
                // Under each parent, only original files (type 0) whose showFlag is 0 are
                // attached.
                selection = "info_id = ? and type = ? and showFlag = ?";
                String[] selectionArgs = {infoId,"0","0"};

                Cursor cursorChild = database.query("meeting_info_child", projection, selection, selectionArgs, null,null, null);
                while (cursorChild.moveToNext()) {
                    String issueName = cursorChild.getString(0);
                    String fileName = cursorChild.getString(1);
                    String fileUrl = cursorChild.getString(2);
                    String filePath = cursorChild.getString(3);
                    int hqFlag = cursorChild.getInt(4);
                    int shareFlag = cursorChild.getInt(5);
                    int type = cursorChild.getInt(6);
                    long validityDate = cursorChild.getLong(7);
                    long uploadDate = cursorChild.getLong(8);
                    long dbId = cursorChild.getLong(9);
                    String issuesAccessoryId = cursorChild.getString(10);
                    MeetingInfoListBean infoChildBean2=new MeetingInfoListBean();
                    infoChildBean2.setDbId(dbId);
                    infoChildBean2.setMid(mid);
                    infoChildBean2.setInfo_id(infoBean.getInfo_id());
                    infoChildBean2.setIssuesAccessoryId(issuesAccessoryId);
                    infoChildBean2.setIssueName(issueName);
                    infoChildBean2.setFile_name(fileName);
                    infoChildBean2.setFile_url(fileUrl);
                    infoChildBean2.setFile_path(filePath);
                    infoChildBean2.setHqFlag(hqFlag);
                    infoChildBean2.setView_type(1);
                    infoChildBean2.setShareFlag(shareFlag);
                    infoChildBean2.setType(type);
                    infoChildBean2.setValidityDate(validityDate);
                    infoChildBean2.setUploadTime(uploadDate);
                    long currentServerTime = AppUtil.getCurrentServerTime();
                    // A validityDate of 0 or less means no expiry. Otherwise the row shows while
                    // validityDate is not before server time: 1000 against 900 leaves 100 and is
                    // shown, while against 1100 it leaves -100 and is hidden.
                    long availableDays = validityDate - currentServerTime;
                    // 有效期已过的文件不显示
                    if (validityDate <= 0 || availableDays >= 0) {
                        listBeans.add(infoChildBean2);
                    }
                }
                cursorChild.close();
            }
        }
        List<MeetingInfoListBean> listBeans2=new ArrayList<>();
        // Edited files are looked up by mid across all parents, with no showFlag or expiry filter,
        // and keep their own info_id.
        projection = new String[]{"issueName", "info_id", "file_name","file_url", "file_path", "hqFlag","shareFlag","type","validityDate","id","issuesAccessoryId"};
        selection = "mid = ? and type = ?";
        String[] selectionArgs = {mid,"1"};

        Cursor cursor2 = database.query("meeting_info_child", projection, selection, selectionArgs, null,null, null);
        while (cursor2.moveToNext()) {

            String issueName = cursor2.getString(0);
            String info_id = cursor2.getString(1);
            String fileName = cursor2.getString(2);
            String fileUrl = cursor2.getString(3);
            String filePath = cursor2.getString(4);
            int hqFlag = cursor2.getInt(5);
            int shareFlag = cursor2.getInt(6);
            int type = cursor2.getInt(7);
            long validityDate = cursor2.getLong(8);
            long dbId = cursor2.getLong(9);
            String issuesAccessoryId = cursor2.getString(10);

            MeetingInfoListBean root2 = new MeetingInfoListBean();
            root2.setDbId(dbId);
            root2.setMid(mid);
            root2.setInfo_id(info_id);
            root2.setIssueName(issueName);
            root2.setFile_name(fileName);
            root2.setFile_url(fileUrl);
            root2.setFile_path(filePath);
            root2.setHqFlag(hqFlag);
            root2.setView_type(1);
            root2.setShareFlag(shareFlag);
            root2.setType(type);
            root2.setValidityDate(validityDate);
            root2.setIssuesAccessoryId(issuesAccessoryId);

            listBeans2.add(root2);
        }
        cursor2.close();

        // The header row is added only when at least one edited file exists, so an empty section
        // leaves no heading.
        if(listBeans2!=null&&listBeans2.size()>0){
            MeetingInfoListBean root2 = new MeetingInfoListBean();
            root2.setMid(mid);
            root2.setIssueName("已编辑文件");
            root2.setView_type(0);
            listBeans.add(root2);
            listBeans.addAll(listBeans2);
        }

        // Replaces the contents of the adapter's list in place before notifying it.
        mListData.clear();
        mListData.addAll(listBeans);
        DbManager.getInstance().release();
        mAdapter.notifyDataSetChanged();
        // Switches between the list and the empty placeholder.
        if(mListData.size()>0){
            mDocRecycler.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }else {
            mDocRecycler.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        }
    }

    private String mMid="";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the chosen text-size theme applies to the inflated layout.
        setTextSizeTheme();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_meeting_info_cache);
        // Must precede the first queryForList call, which goes through DbManager.getInstance().
        DbManager.initializeInstance(new SmartLztDbHelper(this));
        initView();
        Intent getIntent=getIntent();
        if(getIntent!=null){
            // getStringExtra may yield null; queryForList then returns at once, here and on every
            // later refresh.
            mMid = getIntent.getStringExtra("mid");
            queryForList(mMid);
        }

        // Runs after the first query, since the result only matters when an item is tapped.
        if(WellSign.initializeSNKey(this, sn,key).getReturnCode()==0){
            WellSignPermission=true;
        }

        // Created here but registered only in onResume, which follows onCreate.
        broadcastReceiver=new MeetingCacheBroadcastReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(broadcastReceiver!=null){
            unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up database changes made while the activity was paused.
        queryForList(mMid);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cache_success");
        // Paired with unregisterReceiver in onPause, so each resume registers the receiver once.
        registerReceiver(broadcastReceiver,intentFilter);

    }

    public void setTextSizeTheme() {
        // chatMsgSize defaults to 0; values other than 0 and 1 leave the activity's existing theme
        // unchanged.
        int size = PreferenceHelper.getInstance().get("chatMsgSize", 0);
        if (size == 0) {
            setTheme(R.style.Theme_LztApp_NormalSize);
        } else if (size == 1){
            setTheme(R.style.Theme_LztApp_MiddleSize);
        }
    }
}
