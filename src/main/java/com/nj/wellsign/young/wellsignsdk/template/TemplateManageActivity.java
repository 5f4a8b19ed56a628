/*
 * Lists the PDF templates kept in a per-app note folder as a grid of first-page thumbnails, and
 * copies the one the user picks to the path given in the intent. Each onResume calls
 * refreshTemplates, which opens a PdfManager and then, on a worker thread, scans the folder. When
 * a stored modification stamp no longer matches, it rebuilds the thumbnails, sorts the list by
 * name and posts a new adapter back to the main thread. A second message then hides the loading
 * layout and shows the grid. Item taps set selectedPosition, which onClick reads to copy the
 * template and either return a result or open NoteActivity.
 */
package com.nj.wellsign.young.wellsignsdk.template;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.zaltero.gsdk.PDFException;
import com.nj.wellsign.young.quill.PdfManager;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.activity.NoteActivity;
import com.nj.wellsign.young.wellsignsdk.adapter.TemplateAdapter;
import com.nj.wellsign.young.wellsignsdk.bean.TemplateFile;
import com.nj.wellsign.young.wellsignsdk.util.BitmapUtils;
import com.nj.wellsign.young.wellsignsdk.util.FileUtils;
import com.nj.wellsign.young.wellsignsdk.util.SignConfig;
import com.nj.wellsign.young.wellsignsdk.util.SystemUtil;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TemplateManageActivity extends AppCompatActivity
		implements View.OnClickListener, AdapterView.OnItemClickListener {

	private Activity activity;
	private PdfManager noteDocument;

	private TextView backView;
	private TextView confirmView;
	private GridView templateGrid;
	private GridView visibleTemplateGrid;
	private TemplateAdapter templateAdapter;
	private List<TemplateFile> templateFiles;

	private String noteDirPath;
	private String targetFilePath;
	private String sourcePath;
	private String userId;
	private String secretKey;

	private LinearLayout initNoteLayout;
	/**
	 * Index into templateFiles of the chosen template, or -1 for none; it survives refreshes and
	 * is reapplied to each new adapter.
	 */
	private int selectedPosition = -1;
	private boolean selectable = true;
	/**
	 * Taken from the "waitResult" extra; it decides whether confirming sets a result for the
	 * caller or starts NoteActivity directly.
	 */
	private boolean waitForResult = false;
    /**
     * Recreated by each refresh on the thread that calls it, so runnables posted from the worker
     * run on that thread.
     */
    private Handler workerHandler;
    private int loadMessageCode=1;
    /**
     * Serialises the scan-and-render work when several refreshes overlap, so thumbnail deletion
     * and generation never interleave.
     */
    private final Object refreshLock = new Object();


    @Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
        // The package name is used as the folder name under SignConfig.WORK_DIR, so each host app
        // sees its own templates.
        userId = SystemUtil.getAppPackageName(this);

        setContentView(SystemUtil.isLargeScreen(activity) ? R.layout.activity_template_manage_pad : R.layout.activity_template_manage);

		Intent intent = getIntent();
		// Destination that the chosen template is copied to; it is passed on unchanged in the
		// result or NoteActivity intent.
		targetFilePath = intent.getStringExtra("filepath");
		waitForResult = intent.getBooleanExtra("waitResult", false);

		bindViews();
	}

	private void bindViews() {
		backView = (TextView) findViewById(R.id.tv_back);
		backView.setOnClickListener(this);

		confirmView = (TextView) findViewById(R.id.tv_right);
		confirmView.setOnClickListener(this);

		templateGrid = (GridView) findViewById(R.id.gv_template);

        initNoteLayout = findViewById(R.id.ll_init_note);
		RelativeLayout titleLayout = findViewById(R.id.rl_title);

 		// Looked up by the same id as templateGrid, so both fields refer to one GridView.
 		visibleTemplateGrid = (GridView) findViewById(R.id.gv_template);

	}

	private void refreshTemplates() {
        // A Handler built without a looper binds to the current thread's looper; onResume runs on
        // the main thread, so the adapter hand-off below lands there.
        workerHandler = new Handler();

		noteDirPath = SignConfig.WORK_DIR + "/" + userId + "/note";
		File noteDir = new File(noteDirPath);
		if (!noteDir.exists()) noteDir.mkdirs();



        try {
			// If the PDF engine cannot be opened, the activity closes before any scanning starts.
			noteDocument = PdfManager.getInstance(activity,sourcePath,secretKey);
		} catch (PDFException e) {
			e.printStackTrace();
			finish();
			return;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (refreshLock) {
				final List<TemplateFile> templateFiles = scanTemplateFiles();
				// 首先判断是否模板文件进行了修改
				if (templateFiles.size() > 0) {
					SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
					// The key includes the file count, so adding or removing a file reads a
					// different stamp. For example, three files store their newest time under the
					// "_3" key; after a fourth is added, the "_4" key defaults to 0, does not
					// match, and the thumbnails are rebuilt.
					long recordedTime = sharedPref.getLong("template_file_lastModifiedTime_" + templateFiles.size(), 0);
					// Index 0 is the newest file, because scanTemplateFiles sorts by time in
					// descending order.
					long currTime = templateFiles.get(0).getLastModifiedTime();
					// 如果记录的时间与当前最后一个文件的时间不符，则重新生成图片
					if (currTime != recordedTime) {

						SharedPreferences.Editor editor = sharedPref.edit();
						editor.putLong("template_file_lastModifiedTime_" + templateFiles.size(),templateFiles.get(0).getLastModifiedTime());
						// The stamp is written synchronously, which is acceptable off the main
						// thread, and it is written before the thumbnails are rebuilt.
						editor.commit();

						regenerateThumbnails(templateFiles);
					}

					// The list is re-sorted by name for display only after the time order has
					// served the stamp check; the String comparison is case-sensitive.
					Collections.sort(templateFiles, new Comparator<TemplateFile>() {
						@Override
						public int compare(TemplateFile o1, TemplateFile o2) {
							return o1.getFileName().compareTo(o2.getFileName());
						}
					});
				}


                final TemplateAdapter adapter = new TemplateAdapter(activity,templateFiles);
                workerHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // These fields are assigned only inside the posted runnable, so the click
                        // handlers always read them on the main thread.
                        TemplateManageActivity.this.templateFiles = templateFiles;
                        templateAdapter = adapter;
                        if (selectedPosition != -1)
                            templateAdapter.selectPosition(selectedPosition);
                        templateGrid.setAdapter(templateAdapter);
                        templateGrid.setOnItemClickListener(TemplateManageActivity.this);
                    }
                });

				// Both handlers sit on the main looper, so this message is handled after the
				// adapter runnable posted just above, and the grid has its data before it is
				// shown.
				Message message = new Message();
				message.what=loadMessageCode;
				uiHandler.sendMessage(message);
				}
			}
		}).start();

	}

	// 创建缩略图
	private void generateThumbnail(File target, String templatePath) {
		// The shared noteDocument is switched to this template, replacing whatever it had open,
		// before page 0 is rendered and written to target.
		noteDocument.openDocument(templatePath); // 打开模板文件
		// 只获取第一页
		BitmapUtils.saveAsJpeg(noteDocument.renderPageSampled(0, 0, 1.0f,0,2), target.getAbsolutePath());
	}

	private void regenerateThumbnails(List<TemplateFile> files) {
		// 首先删除已有的图片
		File noteDir = new File(noteDirPath);
		// Every .png file in the folder is deleted first, so each thumbnail that remains is
		// rebuilt from its PDF; listFiles returns null if the folder cannot be read.
		File[] ims = noteDir.listFiles(new PngFileFilter());
		if (ims != null) {
			for (int i = 0; i < ims.length; i++)
				ims[i].delete();
		}

		for (TemplateFile file : files) {
			File image = new File(file.getImagePath());

			// 如果图片文件不存在，则生成
			if (!image.exists()) {
				generateThumbnail(image, file.getFilePath());
			}
		}
	}

	private List<TemplateFile> scanTemplateFiles() {
		File noteDir = new File(noteDirPath);
		// A null result (not a directory, or an I/O error) yields an empty list, which skips the
		// stamp check and shows an empty grid.
		File[] pdfFiles = noteDir.listFiles(new PdfFileFilter());

		List<TemplateFile> files = new ArrayList<TemplateFile>();
		if (pdfFiles != null) {
			for (int i = 0; i < pdfFiles.length; i++) {
				TemplateFile file = new TemplateFile();
				file.setFilePath(pdfFiles[i].getAbsolutePath());
				file.setFileName(FileUtils.getFileNameWithoutExtension(pdfFiles[i]
						.getAbsolutePath()));
				// The thumbnail path comes from the name without its extension, so "a.pdf" maps to
				// noteDir/a.png, and "a.pdf" and "a.PDF" would share one image.
				file.setImagePath(noteDirPath + "/" + file.getFileName() + ".png");
				file.setLastModifiedTime(FileUtils.getLastModified(pdfFiles[i]));
				files.add(file);
			}

			// 按修改时间倒序排列
			Collections.sort(files, new Comparator<TemplateFile>() {
				@Override
				public int compare(TemplateFile o1, TemplateFile o2) {
					long lastModified1 = o1.getLastModifiedTime();
					long lastModified2 = o2.getLastModifiedTime();
					// Explicit comparisons avoid the overflow that subtracting two long timestamps
					// into an int could cause.
					if (lastModified1 > lastModified2)
						return -1;
					else if (lastModified1 < lastModified2)
						return 1;
					else
						return 0;
				}
			});
		}
		return files;
	}

	public void refreshAdapterDelayed() {
		// Turns image loading back on 100 ms after onItemClick turned it off, by which time the
		// selection redraw has gone through.
		templateGrid.postDelayed(new Runnable() {
			@Override
			public void run() {
				templateAdapter.setSkipImages(false);
			}
		}, 100);
	}

	@Override
	public void onBackPressed() {
		// No result is set here, so a caller waiting for a result receives the Activity default,
		// RESULT_CANCELED.
		Glide.get(activity).getBitmapPool().clearMemory();
		finish();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.tv_right) {
			// Confirming does nothing until an item is selected.
			if (!selectable || selectedPosition == -1) return;
			// Disabled so a second tap cannot start another copy while this one runs.
			confirmView.setEnabled(false);
			TemplateFile clickedFile = templateFiles.get(selectedPosition);

			Glide.get(activity).getBitmapPool().clearMemory();//清除glide
			// Copies the template to targetFilePath and opens the copy in the shared PdfManager.
			noteDocument.copyAndOpenDocument(clickedFile.getFilePath(),
					targetFilePath);

			if (waitForResult) {
				Intent intent = new Intent();
				intent.putExtra("copyFlag", true);
				intent.putExtra("templateFilePath", clickedFile.getFilePath());
				intent.putExtra("filepath", targetFilePath);
				setResult(Activity.RESULT_OK, intent);
			} else {

				Intent intent = new Intent(activity, NoteActivity.class);
				intent.putExtra("copyFlag", true);
				intent.putExtra("templateFilePath", clickedFile.getFilePath());
				intent.putExtra("filepath", targetFilePath);
				activity.startActivity(intent);
			}
		} else {
			// Clicks from views other than back or confirm are ignored; both of those fall through
			// to finish().
			if (id != R.id.tv_back) return;
			Glide.get(activity).getBitmapPool().clearMemory();//清除glide
			if (waitForResult)
				setResult(Activity.RESULT_CANCELED, new Intent());
		}

		finish();
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (selectable) {

			// Tapping the selected item again clears the selection.
			if (templateAdapter.getSelectedPosition() == position)
				selectedPosition = -1;
			else
				selectedPosition = position;

			// Images are skipped for the redraw that the selection change triggers;
			// refreshAdapterDelayed switches them back on.
			templateAdapter.setSkipImages(true);
			templateAdapter.selectPosition(selectedPosition);
			templateAdapter.notifyDataSetChanged();
			refreshAdapterDelayed();

			if (selectedPosition == -1) {
				// The confirm button's colour and clickability follow the selection, and onClick
				// checks selectedPosition again on its own.
				confirmView.setClickable(false);
				confirmView.setTextColor(getResources().getColor(
						R.color.gray_white));
			} else {
				confirmView.setClickable(true);
				confirmView.setTextColor(getResources().getColor(
						R.color.red_selected));
			}

		}
	}

	// 只筛选PDF文件
	public class PdfFileFilter implements FileFilter {

		@Override
		public boolean accept(File pathname) {

			String name = pathname.getName();
			// Only all-lowercase or all-uppercase extensions match, so a file named "x.Pdf" is not
			// listed.
			return name.endsWith(".pdf") || name.endsWith(".PDF");
		}
	}

	// 只筛选PNG文件
	public class PngFileFilter implements FileFilter {

		@Override
		public boolean accept(File pathname) {
			String name = pathname.getName();
			return name.endsWith(".png") || name.endsWith(".png");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 4:
			// For request code 4 with RESULT_OK, the returned data becomes this activity's result
			// and the screen closes; any other result is ignored.
			if (resultCode == Activity.RESULT_OK) {
				setResult(Activity.RESULT_OK, data);
				Glide.get(activity).getBitmapPool().clearMemory();//清除glide
				this.finish();
			}
			break;
		}
	}

	@Override
	public void onResume() {
 		super.onResume();
        // The scan runs asynchronously, so the grid and templateAdapter are replaced later, on the
        // main thread.
        refreshTemplates();

        // At this point templateAdapter is still the one from the previous refresh; the new
        // adapter gets the selection inside the posted runnable.
        if (selectedPosition != -1)
            templateAdapter.selectPosition(selectedPosition);

	}

	/**
	 * Created during construction on the main thread, so it handles messages there; the load
	 * message swaps the loading layout for the grid.
	 */
	private Handler uiHandler = new Handler() {

		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
			if (message.what == loadMessageCode) {
					initNoteLayout.setVisibility(View.GONE);
					visibleTemplateGrid.setVisibility(View.VISIBLE);
 			}
		}
	};

}
