/*
 * Hosts a PDF reader and annotator: each document page is shown in a HandWriterView over a
 * rendered PDF bitmap, where the user writes with a pen, erases, and places signature, date, text,
 * picture and camera-seal items. onCreate wires views and options, opens the PDF through
 * PdfManager, opens or creates the matching NoteBook of annotation pages, and builds at most five
 * pager slots. The field writer names the slot that input and tool changes go to and is reassigned
 * on page changes and page deletion. The pager listener keeps pageIndex (slot) and pageNo
 * (document page) in step and recycles slots for longer files, while renderPage draws pages on
 * background threads through RenderPageTask. Picker and camera activities report back through
 * onActivityResult by request code, and messageHandler turns save outcomes into callback and
 * result-handler reports.
 */
package com.nj.wellsign.young.wellsignsdk.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.nj.wellsign.young.quill.PageFlags;

import com.bumptech.glide.Glide;
import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFDocument;
import com.zaltero.gsdk.pdf.PDFPage;
import com.nj.wellsign.young.quill.Annotation;
import com.nj.wellsign.young.quill.AnnotationEditListener;
import com.nj.wellsign.young.quill.HandWriterView;
import com.nj.wellsign.young.quill.ImageItem;
import com.nj.wellsign.young.quill.NoteInfo;
import com.nj.wellsign.young.quill.PdfManager;
import com.nj.wellsign.young.quill.PickArea;
import com.nj.wellsign.young.quill.SignPage;
import com.nj.wellsign.young.quill.StrokeItem;
import com.nj.wellsign.young.quill.TextAnnotation;
import com.nj.wellsign.young.quill.TransformableShape;
import com.nj.wellsign.young.quill.ViewTransform;
import com.nj.wellsign.young.quill.ViewerEventListener;
import com.nj.wellsign.young.quill.cache.book.CacheRoot;
import com.nj.wellsign.young.quill.cache.note.NoteBinder;
import com.nj.wellsign.young.quill.cache.book.NoteBook;
import com.nj.wellsign.young.quill.input.PenEventUtil;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.addsign.AddSignActivity;
import com.nj.wellsign.young.wellsignsdk.addsign.EditImageActivity;
import com.nj.wellsign.young.wellsignsdk.addsign.PhotoAlbumForSealActivity;
import com.nj.wellsign.young.wellsignsdk.addsign.SignManageActivity;
import com.nj.wellsign.young.wellsignsdk.entrance.BrushOptions;
import com.nj.wellsign.young.wellsignsdk.entrance.ReaderButtonsOptions;
import com.nj.wellsign.young.wellsignsdk.entrance.ReaderNavbarOptions;
import com.nj.wellsign.young.wellsignsdk.entrance.ReturnResult;
import com.nj.wellsign.young.wellsignsdk.entrance.WellSign;
import com.nj.wellsign.young.wellsignsdk.util.DensityUtil;
import com.nj.wellsign.young.wellsignsdk.util.LoadingDialogUtils;
import com.nj.wellsign.young.wellsignsdk.util.SealStore;
import com.nj.wellsign.young.wellsignsdk.util.SignConfig;
import com.nj.wellsign.young.wellsignsdk.util.SystemUtil;
import com.nj.wellsign.young.wellsignsdk.view.ConfirmDialog;
import com.nj.wellsign.young.wellsignsdk.view.NoScrollViewPager;
import com.nj.wellsign.young.wellsignsdk.viewpager.ViewPagerAdapter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.UUID;

/**
 * Implements click handling for the toolbar buttons, the annotation-edit and viewer-event
 * callbacks that the HandWriterView slots raise, and a layout-change hook.
 */
public class NoteActivity extends AppCompatActivity implements View.OnClickListener,
		AnnotationEditListener, ViewerEventListener, View.OnLayoutChangeListener {
	/**
	 * Static licence values handed to PdfManager.getInstance in loadDocument; a PDFException there
	 * is reported with code -1 and ends the activity.
	 */
	private static String licenseSn;
	private static String licenseKey;
	/**
	 * Annotation book for the open PDF, one SignPage per document page. Its current page is the
	 * one most methods read and change, so code that renders a neighbour sets it temporarily and
	 * then restores it.
	 */
	private NoteBook note = null;
	/**
	 * Slot view that receives pen input and tool changes; reassigned from pageWriters on page
	 * change, page deletion and pager idle.
	 */
	private HandWriterView writer;
	/**
	 * PDF access object; its current-page index is kept equal to pageNo by the pager listener and
	 * is the page that deletion and the next/previous callbacks act on.
	 */
	private PdfManager pdfReader;
	private PDFDocument pdfDocument;
	/**
	 * Pairs the file path with the NoteBook UUID and is kept in the WellSign singleton, so a later
	 * open in the same session reopens the same book.
	 */
	private NoteInfo noteInfo;

	private RelativeLayout rootLayout;
	private LinearLayout addButton;
	private LinearLayout deletePageLayout;

	/**
	 * Path from the filepath extra; loadDocument opens it and shows the text between its last
	 * slash and last dot as the title.
	 */
	private String filePath;

	private RelativeLayout titleBar;
	private RelativeLayout commentTitleBar;
	private RelativeLayout commentBar;            //批注工具条
	private RelativeLayout signTipBar;              //签章提示条
	private TextView signTipText;
	private ImageView closeImage;

	private LinearLayout editBar;                //主工具条
	private LinearLayout signButton;
	private LinearLayout dateButton;
	private LinearLayout textButton;
	private LinearLayout commentButton;
	private LinearLayout albumButton;
	private LinearLayout moreButton;
	private LinearLayout photoButton;

	private ImageView doneButton;
	private ImageView eraserImage;
	private ImageView clearImage;
	private ImageView penColorImage;

	private LinearLayout prePageButton;
	private LinearLayout nextPageButton;

	private TextView pageNumberText;
	private TextView backButton;
	private TextView sendButton;
	private TextView fileNameText;
	private TextView thickText;

	/**
	 * dispatchPopup and menuPopup are read only by dispatchTouchEvent, which dismisses them;
	 * penSettingPopup is built lazily by showPenSettings and reused afterwards.
	 */
	private PopupWindow dispatchPopup, penSettingPopup, menuPopup;
	/**
	 * View whose on-screen rectangle bounds the accepted touches while constrainTouch is set.
	 */
	private View dispatchArea;

	/**
	 * Measured size of the pen popup, taken once when it is built and used to centre it above the
	 * pen icon.
	 */
	private int popupWidth, popupHeight;

	private Context context;

	// 手写
	private ArrayList<HandWriterView> pageWriters;

	// 手写放大框
	private ArrayList<View> pageViews;
	private ViewPagerAdapter pagerAdapter;
	private NoScrollViewPager viewPager;

	/**
	 * Display size captured in onCreate in the orientation of that moment; adjustLayoutOffset
	 * derives renderState from it.
	 */
	private int screenWidth, screenHeight;

	/**
	 * Span that colours the current page number, the digits before the slash in the page counter.
	 */
	private ForegroundColorSpan redSpan;

	/**
	 * External listener told of exits and save results through signOut(code, message): 0 leaving
	 * without writing, 1 written, 2 nothing written, -1 licence failure, -3 write failure.
	 */
	private WellSign.SignCallback signCallback;

	// visible height used as the render offset; 0 until measured
	private int renderState;
	/**
	 * Stroke widths for gears 1 to 8; penPosition indexes this array, so gear g uses
	 * penThicknesses[g - 1], e.g. gear 4 gives 17.
	 */
	private float[] penThicknesses = new float[]{4.2f, 7f, 12f, 17f, 22f, 27f, 32f, 37f};
	/**
	 * Index into penThicknesses for the chosen gear, persisted as pen_position.
	 */
	private int penPosition = 0;

	/**
	 * Gear 1 to 8 derived from the thickness slider; also sets the size in dp of the coloured dot
	 * in the slider thumb.
	 */
	private int penSize;

	/**
	 * Touch gate for the whole window. With constrainTouch set, a touch whose coordinates fall
	 * outside dispatchArea's visible rectangle is consumed here and reaches no view. Otherwise
	 * each touch first closes the pen popup, the menu popup and the item dialog; when
	 * dispatchPopup is open the touch only closes it and is not passed down, so that tap does not
	 * also reach the page underneath. The remaining touches take the normal dispatch path.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (constrainTouch) {
			Rect rect = new Rect();
			dispatchArea.getGlobalVisibleRect(rect);
			if (!rect.contains((int) event.getX(), (int) event.getY())) {
				return true;
			}
		}

		if (penSettingPopup != null && penSettingPopup.isShowing()) {
			penSettingPopup.dismiss();
		}

		if (menuPopup != null && menuPopup.isShowing()) {
			menuPopup.dismiss();
		}

		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

		if (dispatchPopup != null && dispatchPopup.isShowing()) {
			dispatchPopup.dismiss();
			return false;
		} else {
			return super.dispatchTouchEvent(event);
		}
	}

	/**
	 * Shared floating dialog for the text and image item menus; each showTextMenu or showImageMenu
	 * call replaces it, and dispatchTouchEvent and cleanup dismiss whichever one is current.
	 */
	private Dialog dialog;
	/**
	 * Rebuilt on each toggleToolbar call, since every call needs the opposite direction of the
	 * previous one.
	 */
	private TranslateAnimation slideInAnim;
	private TranslateAnimation slideOutAnim;
	/**
	 * True while the title and edit bars are hidden; starts true from the constructor, and callers
	 * set it to true before toggleToolbar to force the bars into view.
	 */
	private boolean toolbarHidden;

	@Override
	public void onShowGrahicsToolBar(TransformableShape view) {

	}

	/**
	 * Callback with a parsed size and ratio for the current page. If the page's background bitmap
	 * has been recycled, the full page is rendered again. In portrait, a ratio of 1 or less
	 * re-renders the whole page only when the view is panned (either offset non-zero), while a
	 * ratio above 1 renders a width by height region at that ratio with ok passed as the resize
	 * flag. In landscape nothing beyond the recycled check happens.
	 */
	@Override
	public void onParsePDFBitmap(int width, int height, float ratio, boolean ok) {
		if (note.getCurrentPage().getBackground() != null && note.getCurrentPage().getBackground().getBitmap() != null) {
			if (note.getCurrentPage().getBackground().getBitmap().isRecycled()) {
				this.renderPage(note.getCurrentPage(), 0, 0, 1, true, false, false, this.writer);
			}

		}

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (ratio <= 1) {
				if (note.getCurrentPage().viewState.offsetX != 0 || note.getCurrentPage().viewState.offsetY != 0) {
					this.renderPage(note.getCurrentPage(), 0, 0, 1, true, false, false, this.writer);
				}
			} else {
				this.renderPage(note.getCurrentPage(), width, height, ratio, false, false, ok, this.writer);
			}
		}
	}

	@Override
	public void onEditImageListener(ImageItem item) {
	}

	/**
	 * Prepares a text item for editing: hides the placement tip, decodes the zoom and rotate
	 * handle icons as RGB_565, and scales both to 70 percent, so a 40 by 40 icon becomes 28 by 28.
	 * The fresh zoom callback and the locked pager keep drags on the item from turning the page.
	 */
	@Override
	public void onEditTextListener(TextAnnotation item) {
		signTipBar.setVisibility(View.GONE);
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream is = getResources().openRawResource(R.mipmap.icon_zoom);
		Bitmap zoomIcon = BitmapFactory.decodeStream(is, null, opt);
		closeQuietly(is);
		is = getResources().openRawResource(R.mipmap.icon_rotate);
		Bitmap rotateIcon = BitmapFactory.decodeStream(is, null, opt);
		closeQuietly(is);

		Matrix m = new Matrix();
		m.postScale(0.7f, 0.7f);
		Bitmap resizedZoomIcon = Bitmap.createBitmap(zoomIcon, 0, 0, zoomIcon.getWidth(), zoomIcon.getHeight(), m, true);
		Bitmap resizedRotateIcon = Bitmap.createBitmap(rotateIcon, 0, 0, rotateIcon.getWidth(), rotateIcon.getHeight(), m, true);

		item.setIcons(resizedZoomIcon, resizedRotateIcon);
		writer.setZoomCallback(createZoomCallback());
		viewPager.setScroll(false);
	}

	/**
	 * Follows up a freshly placed image-type item by opening the screen that supplies its picture;
	 * the item UUID travels in extra_uuid so onActivityResult can find the item again. With the
	 * ADDSIGN tool the item is marked as a signature and request code 4 opens AddSignActivity when
	 * the signature folder has no files, else SignManageActivity. Every path ends by installing a
	 * zoom callback and locking page swiping.
	 */
	private void onImageTapped(ImageItem item) {
		if (writer.getToolType() == Annotation.ItemType.ADDSIGN) {
			item.setSignature(true);
			// The folder is created before listing so SealStore.listFiles sees an existing
			// directory; an empty listing sends the user to create a first signature.
			File datafile = new File("/storage/emulated/0/wellsign/addsigndata");
			if (!datafile.exists()) {
				datafile.mkdirs();
			}
			Intent intent;
			if (SealStore.listFiles("/storage/emulated/0/wellsign/addsigndata").size() == 0) {
				intent = new Intent(this, AddSignActivity.class);
			} else {
				intent = new Intent(this, SignManageActivity.class);
			}
			intent.putExtra("extra_uuid", item.getUuid().toString());
			startActivityForResult(intent, 4);
		} else if (writer.getToolType() != Annotation.ItemType.SEAL
				&& writer.getToolType() == Annotation.ItemType.IMAGE) {
			// Reached only with the IMAGE tool. idSeal comes from the photo button and is cleared
			// here, so it opens the camera once and later album taps open the picker with request
			// code 2.
			if (idSeal) {
				idSeal = false;
				sealUuid = item.getUuid().toString();
				idphoto();
			} else {
				item.setSignature(false);
				Intent intent = new Intent(this, PhotoAlbumForSealActivity.class);
				intent.putExtra("extra_uuid", item.getUuid().toString());
				intent.putExtra("addseal", false);
				startActivityForResult(intent, 2);
			}
		}

		writer.setZoomCallback(createZoomCallback());
		viewPager.setScroll(false);
	}

	/**
	 * Shows the delete menu for a tapped text item. Handle icons are decoded only when either one
	 * is missing, and unlike onEditTextListener they are kept at full size.
	 */
	@Override
	public void onShowTextViewListener(TextAnnotation item) {
		if (item.getZoomIcon() == null || item.getRotateIcon() == null) {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inPreferredConfig = Bitmap.Config.RGB_565;
			opt.inPurgeable = true;
			opt.inInputShareable = true;
			InputStream is = getResources().openRawResource(R.mipmap.icon_zoom);
			Bitmap zoomIcon = BitmapFactory.decodeStream(is, null, opt);
			closeQuietly(is);
			is = getResources().openRawResource(R.mipmap.icon_rotate);
			Bitmap rotateIcon = BitmapFactory.decodeStream(is, null, opt);
			closeQuietly(is);

			item.setIcons(zoomIcon, rotateIcon);
		}
		showTextMenu(item);
	}

	/**
	 * Three slider-thumb layers: 0 the ring and 1 the disc, both made in loadDocument, and 2 the
	 * pen-colour dot that is replaced on each colour or gear change.
	 */
	private Drawable[] thumbDrawables;

	/**
	 * Closes a resource stream and drops any IOException; the stream must not be null.
	 */
	private static void closeQuietly(InputStream is) {
		try {
			is.close();
		} catch (IOException e) {
		}
	}

	/**
	 * Pops a one-button delete menu next to a text item. The layout is measured unbounded to learn
	 * its height; if the item's top plus 20 px is below that height there is no room above, so the
	 * upturned layout is shown under the item at top + item height (plus 20 px in portrait), else
	 * the menu sits at top - menu height - 20. Example: a 120 px menu over an item with top 300
	 * gets y = 160; with top 80, 100 < 120, so it flips below. TOP|LEFT gravity makes y a window
	 * offset.
	 */
	private void showTextMenu(final TextAnnotation item) {
		dialog = new Dialog(context, R.style.navdialog);
		Window win = dialog.getWindow();
		WindowManager.LayoutParams params;
		View dialogView = LayoutInflater.from(context).inflate(R.layout.sign_delete, null);
		dialogView.measure(View.MeasureSpec.makeMeasureSpec(0,   View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,   View.MeasureSpec.UNSPECIFIED));
		dialogView.getMeasuredWidth();
		int height = dialogView.getMeasuredHeight();
		RectF rectF = item.getBoundingBox();
		if ((int) rectF.top + 20 < height) {//上翻
			dialogView = LayoutInflater.from(context).inflate(R.layout.sign_delete_upturn, null);
			dialog.setContentView(dialogView);
			win.setGravity(Gravity.TOP | Gravity.LEFT);
			params = win.getAttributes();
			int ori = context.getResources().getConfiguration().orientation; //获取屏幕方向
			if (ori == Configuration.ORIENTATION_LANDSCAPE) {
				params.y = (int) rectF.top + (int) rectF.height();
			} else {    //竖屏
				params.y = (int) rectF.top + (int) rectF.height() + 20;
			}
		} else {// 上
			dialog.setContentView(dialogView);
			win.setGravity(Gravity.TOP | Gravity.LEFT);
			params = win.getAttributes();
			int ori = context.getResources().getConfiguration().orientation; //获取屏幕方向
			params.y = (int) rectF.top - height - 20;
		}

		Button delBut = (Button) dialogView.findViewById(R.id.dialog_btn_delete);
		delBut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Deleting leaves edit mode, so the toolbars return and swiping is allowed again
				// before the page redraws.
				writer.remove(item);
				dialog.dismiss();
				exitEditMode();
				writer.refresh();
			}
		});

		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.setContentView(dialogView);
		dialog.show();
		// Window flags are overwritten with the raw value 40 only after show, and the params are
		// applied again so the change reaches the live window.
		params.flags = 40;
		dialog.getWindow().setAttributes(params);
	}

	/**
	 * Image-item menu with delete, rotate and date buttons, placed vertically like the text menu
	 * but centred horizontally on the item: x = centre x - menu width / 2, so a 200 px menu over
	 * an item centred at 400 starts at x = 300.
	 */
	private void showImageMenu(final ImageItem item) {
		dialog = new Dialog(context, R.style.navdialog);
		Window win = dialog.getWindow();
		View dialogView = LayoutInflater.from(context).inflate(R.layout.sign_image_tip, null);
		dialogView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int itemWidth = dialogView.getMeasuredWidth();
		int height = dialogView.getMeasuredHeight();
		RectF rectF = item.getBoundingBox();
		WindowManager.LayoutParams params;
		if ((int) rectF.top + 20 < height) {//上翻
			dialogView = LayoutInflater.from(context).inflate(R.layout.sign_image_tip, null);
			dialog.setContentView(dialogView);
			win.setGravity(Gravity.TOP | Gravity.LEFT);
			params = win.getAttributes();
			params.x = (int) item.getCenter()[0] - itemWidth / 2;
			int ori = context.getResources().getConfiguration().orientation; //获取屏幕方向
			if (ori == Configuration.ORIENTATION_LANDSCAPE) {
				params.y = (int) rectF.top + (int) rectF.height();
			} else {    //竖屏
				params.y = (int) rectF.top + (int) rectF.height() + 20;
			}
		} else {// 上
			dialog.setContentView(dialogView);
			win.setGravity(Gravity.TOP | Gravity.LEFT);
			params = win.getAttributes();
			params.x = (int) item.getCenter()[0] - itemWidth / 2;
			int ori = context.getResources().getConfiguration().orientation; //获取屏幕方向
			params.y = (int) rectF.top - height - 20;
		}

		Button delButton = (Button) dialogView.findViewById(R.id.dialog_btn_delete);
		View rotateButton = dialogView.findViewById(R.id.dialog_btn_rotate);
		View dateButton = dialogView.findViewById(R.id.dialog_btn_date);
		delButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				writer.remove(item);
				dialog.dismiss();
				exitEditMode();
				writer.refresh();
			}
		});

		rotateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rotation passes setPosition x = topLeft.y - bottomRight.y + bottomRight.x and y
				// = bottomRight.x - topLeft.x + bottomRight.y. Example: top-left (100, 200) and
				// bottom-right (300, 260) give (240, 460); the page is then redrawn.
				float cornerX = item.bottomRight.x;
				float cornerY = item.bottomRight.y;
				float startX = item.topLeft.x;
				item.setPosition(item.topLeft.y - cornerY + cornerX, cornerX - startX + cornerY);
				writer.drawPage(item);
				writer.refresh();
				dialog.dismiss();
			}
		});
		dateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switches to the TEXT tool with saving on and swiping locked before measuring the
				// page.
				dialog.dismiss();
				if (writer.getPage() != null) {
					writer.getPage().clearSelection();
				}
				writer.getToolBox().setSave(true);
				writer.setToolType(Annotation.ItemType.TEXT);
				viewPager.setScroll(false);

				try {
					PDFPage pdfPage = pdfDocument.getPage(pageNo);
					float pageWidth = pdfPage.getSize().getWidth();
					float pageHeight = pdfPage.getSize().getHeight();

					SignPage signPage = writer.getPage();
					// Height of the PDF page on screen when it fills the view width: view width /
					// PDF width * PDF height. Example: a 1080 by 1800 view showing a 595 by 842
					// page gives about 1528 px, so half the roughly 272 px spare height, about 136
					// px, is taken off the item's centre y when the view is taller than the page.
					float pageHeightReal = signPage.getRect().width() / pageWidth * pageHeight;
					float itemTop;
					if (signPage.getRect().height() > pageHeightReal) {
						itemTop = item.getCenter()[1] - (signPage.getRect().height() - pageHeightReal) / 2;
					} else {
						itemTop = item.getCenter()[1];
					}
					float itemHeight = item.getRect().height();
					formatDate(System.currentTimeMillis());

				} catch (PDFException e) {
					// A PDFException from getPage is only printed; the tool switch above stays in
					// effect.
					e.printStackTrace();
				}
			}
		});

		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.show();
		params.flags = 40;
		dialog.getWindow().setAttributes(params);
	}

	/**
	 * Template PDF from templateFilePath; in copyMode addPage imports its pages instead of
	 * appending a blank page.
	 */
	private String templatePath;

	/**
	 * Copies the embedder's settings from the WellSign singleton. A null getter result leaves the
	 * field as it was, so unset options stay null and the code that applies them skips them.
	 * subModel is copied as is, and bindViews wires the feature buttons only when it is 0.
	 * bindViews calls this first, before applyNavbarOptions and loadPenSettings read the fields.
	 */
	private void loadOptions() {
		if (WellSign.getInstance(context).getReaderButtonsOptions() != null) {
			buttonOptions = WellSign.getInstance(context).getReaderButtonsOptions();
		}
		if (WellSign.getInstance(context).getReaderNavbarOptions() != null) {
			navbarOptions = WellSign.getInstance(context).getReaderNavbarOptions();
		}
		if (WellSign.getInstance(context).getResultHandler() != null) {
			resultHandler = WellSign.getInstance(context).getResultHandler();
		}
		if (WellSign.getInstance(context).getBrushOptions() != null) {
			brushOptions = WellSign.getInstance(context).getBrushOptions();
		}
		if (WellSign.getInstance(context).callback != null) {
			setSignCallback(WellSign.getInstance(context).callback);
		}
		subModel = WellSign.getInstance(context).getSubModel();

		WellSign.getWaterMarkText();
	}

	/**
	 * Handles the previous and next page buttons; icons are reset to the pen first. Going forward
	 * from the last document page appends a page through addPage instead of moving; otherwise the
	 * pager moves one slot. pendingRedraw is armed so onPageSelected rebinds writer and renders
	 * where the pager lands. Going back from page 0 shows a toast and returns, so the tool is not
	 * reset to the pen in that case.
	 */
	private void turnPage(boolean isNextPage) {
		clearImage.setImageResource(R.mipmap.icon_all_clear_normal);
		eraserImage.setImageResource(R.mipmap.icon_eraser_normal);
		penColorImage.setImageResource(R.mipmap.icon_pen_selected);
		if (isNextPage) {
			if (pageNo == pdfReader.getPageCount() - 1) {
				Toast.makeText(context, "已经到最后一页了,新增空白页", Toast.LENGTH_SHORT).show();
				addPage();
			} else {
				viewPager.setCurrentItem(pageIndex + 1, true);
			}
			pendingRedraw = true;
		} else {
			if (pageNo == 0) {
				Toast.makeText(context, "当前为第一页", Toast.LENGTH_SHORT).show();
				return;
			} else {
				pendingRedraw = true;
				viewPager.setCurrentItem(pageIndex - 1, true);
			}
		}
		writer.setToolType(Annotation.ItemType.FOUNTAINPEN);
	}

	/**
	 * Appends a page to both the note and the PDF, template pages in copyMode or a blank page
	 * otherwise, and sets pendingSave so exitWithoutSave resets the stored start page. While at
	 * most four slots exist a new slot view is inflated, the adapter is told, the counter is
	 * rewritten from the new page count and the pager moves one slot on. With five slots the pager
	 * jumps to slot 3 without animation and then animates to slot 4, so the last slot is selected
	 * through a real page change.
	 */
	private void addPage() {
		pendingSave = true;
		note.addPage();
		if (copyMode) {
			pdfReader.importPagesFrom(templatePath);
		} else {
			pdfReader.appendBlankPage();
		}

		if (pageViews.size() <= 4) {
			final View view = LayoutInflater.from(this).inflate(R.layout.adapter_pager, null);
			HandWriterView pageWriter = (HandWriterView) view.findViewById(R.id.handWriterView);
			pageViews.add(view);
			pageWriters.add(pageWriter);
			pagerAdapter.notifyDataSetChanged();
			String pageString = pdfReader.getPageCount() - 1 + "/" + pdfReader.getPageCount();
			int x = pageString.indexOf("/");
			//SpannableStringBuilder是要拼接的内容，0 拼接开始位置，x结束位置，33
			SpannableStringBuilder mSpanString = new SpannableStringBuilder(pageString);
			mSpanString.setSpan(redSpan, 0, x, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			pageNumberText.setText(mSpanString);
			viewPager.setCurrentItem(pageIndex + 1, true);
		} else {
			viewPager.setCurrentItem(3, false);
			viewPager.setCurrentItem(4, true);
		}
	}

	/**
	 * False while a listener jump with setCurrentItem(..., false) is under way; this makes
	 * onPageSelected render regardless of prerendering and makes the idle handler skip rebinding.
	 * Set back to true at the end of onPageSelected.
	 */
	private boolean scrollable = true;

	/**
	 * Returns to view mode: title and edit bars shown, comment bars hidden, pen input stopped,
	 * MOVE tool and swiping allowed. Also used after deleting an item or a page.
	 */
	private void exitEditMode() {
		writer.setToolbox(true);
		writer.getToolBox().setSave(false);
		if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			titleBar.setVisibility(View.VISIBLE);
		}
		titleBar.setVisibility(View.VISIBLE);
		editBar.setVisibility(View.VISIBLE);
		commentTitleBar.setVisibility(View.GONE);
		commentBar.setVisibility(View.GONE);
		writer.stopInput();
		writer.setToolType(Annotation.ItemType.MOVE);
		viewPager.setScroll(true);
	}

	/**
	 * Comment mode: swaps the main bars for the comment bars and starts pen input with the
	 * fountain pen; saving is off and swiping is locked so strokes do not turn the page.
	 */
	private void enterComment() {
		writer.getToolBox().setSave(false);
		titleBar.setVisibility(View.GONE);
		editBar.setVisibility(View.GONE);
		commentTitleBar.setVisibility(View.VISIBLE);
		commentBar.setVisibility(View.VISIBLE);

		writer.startInput();
		writer.setToolType(Annotation.ItemType.FOUNTAINPEN);
		viewPager.setScroll(false);
	}

	/**
	 * Shows or hides the title bar and edit bar with 500 ms slides. RELATIVE_TO_SELF values are
	 * fractions of each bar's own size: showing slides the title bar in from one height above (-1
	 * to 0) and the edit bar from one height below (1 to 0); hiding reverses both. The flag flips
	 * at the end, so each call undoes the previous one.
	 */
	private void toggleToolbar() {
		if (toolbarHidden) {
			slideInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
					0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
			slideInAnim.setDuration(500);

			slideOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
					0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
			slideOutAnim.setDuration(500);

			titleBar.setVisibility(View.VISIBLE);
			titleBar.setAnimation(slideInAnim);
			editBar.setVisibility(View.VISIBLE);
			editBar.setAnimation(slideOutAnim);

			toolbarHidden = false;
		} else {
			slideInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
			slideInAnim.setDuration(500);
			slideOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
			slideOutAnim.setDuration(500);

			titleBar.setVisibility(View.GONE);
			editBar.setVisibility(View.GONE);
			titleBar.setAnimation(slideOutAnim);
			editBar.setAnimation(slideInAnim);

			toolbarHidden = true;
		}
	}

	/**
	 * Thickness slider. Dragging changes only the preview, the label and thumb; releasing snaps
	 * the knob to its gear and sets the stroke width.
	 */
	public SeekBar.OnSeekBarChangeListener thickListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Snaps to (gear - 1) * 14, e.g. gear 3 to progress 28, then applies
			// penThicknesses[gear - 1]; a gear outside 1 to 8 returns without changing the pen.
			seekBar.setProgress((penSize - 1) * 14);
			float thickness;
			switch (penSize) {
				case 1:
					thickness = penThicknesses[0];
					penPosition = 0;
					break;
				case 2:
					thickness = penThicknesses[1];
					penPosition = 1;
					break;
				case 3:
					thickness = penThicknesses[2];
					penPosition = 2;
					break;
				case 4:
					thickness = penThicknesses[3];
					penPosition = 3;
					break;
				case 5:
					thickness = penThicknesses[4];
					penPosition = 4;
					break;
				case 6:
					thickness = penThicknesses[5];
					penPosition = 5;
					break;
				case 7:
					thickness = penThicknesses[6];
					penPosition = 6;
					break;
				case 8:
					thickness = penThicknesses[7];
					penPosition = 7;
					break;
				default:
					return;
			}
			applyThickness(thickness);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Integer division makes each band of 14 one gear: progress 0 to 13 is gear 1, 30 is
			// gear 3, 98 is gear 8.
			penSize = (progress / 14) + 1;
			thickText.setText("" + penSize);
			// The colour dot's inset shrinks from 11 dp at gear 1 to 3 dp at gear 8, so the dot
			// grows with the stroke.
			switch (penSize){
				case 1:
					thumbInset = DensityUtil.dpToPx(context,11);
					break;
				case 2:
					thumbInset = DensityUtil.dpToPx(context,9);
					break;
				case 3:
					thumbInset = DensityUtil.dpToPx(context,8);
					break;
				case 4:
					thumbInset = DensityUtil.dpToPx(context,7);
					break;
				case 5:
					thumbInset = DensityUtil.dpToPx(context,6);
					break;
				case 6:
					thumbInset = DensityUtil.dpToPx(context,5);
					break;
				case 7:
					thumbInset = DensityUtil.dpToPx(context,4);
					break;
				case 8:
					thumbInset = DensityUtil.dpToPx(context,3);
					break;
			}

			// The thumb is three stacked layers: grey ring, white disc inset 1 px and the
			// pen-coloured dot inset by thumbInset. Only layer 2 is replaced, so the dot shows the
			// current colour at penSize dp.
			PaintDrawable paintDrawable2 = new PaintDrawable(writer.getPenColor());
			paintDrawable2.setCornerRadius(360);
			paintDrawable2.setIntrinsicWidth(DensityUtil.dpToPx(context, penSize));
			paintDrawable2.setIntrinsicHeight(DensityUtil.dpToPx(context, penSize));
			thumbDrawables[2] = paintDrawable2;
			LayerDrawable layerDrawable = new LayerDrawable(thumbDrawables);
			layerDrawable.setLayerInset(0, 0, 0, 0, 0);
			layerDrawable.setLayerInset(1, 1, 1, 1, 1);
			layerDrawable.setLayerInset(2, thumbInset, thumbInset, thumbInset, thumbInset);
			seekBar.setThumb(layerDrawable);
		}
	};

	/**
	 * Colour picker; only the rgPenColor group is handled. The checked button picks a colour
	 * resource, then the thumb is rebuilt with the current penSize and thumbInset so its dot shows
	 * the new colour. An unknown button id keeps the colour but still rebuilds the thumb.
	 */
	public RadioGroup.OnCheckedChangeListener penColorListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup radioGroup, int checkedID) {
			if (radioGroup.getId() == R.id.rgPenColor) {
				if (checkedID == R.id.rbBlack) {
					applyPenColor(getResources().getColor(R.color.pen_black_new));
				} else if (checkedID == R.id.rbGray) {
					applyPenColor(getResources().getColor(R.color.pen_gray_new));
				} else if (checkedID == R.id.rbRed) {
					applyPenColor(getResources().getColor(R.color.pen_red_new));
				} else if (checkedID == R.id.rbBlue) {
					applyPenColor(getResources().getColor(R.color.pen_blue_new));
				} else if (checkedID == R.id.rbViolet) {
					applyPenColor(getResources().getColor(R.color.pen_violet_new));
				} else if (checkedID == R.id.rbGreen) {
					applyPenColor(getResources().getColor(R.color.pen_green_new));
				} else if (checkedID == R.id.rbOrange) {
					applyPenColor(getResources().getColor(R.color.pen_orange_new));
				}
				PaintDrawable paintDrawable2 = new PaintDrawable(writer.getPenColor());
				paintDrawable2.setCornerRadius(360);
				paintDrawable2.setIntrinsicWidth(DensityUtil.dpToPx(context, penSize));
				paintDrawable2.setIntrinsicHeight(DensityUtil.dpToPx(context, penSize));
				thumbDrawables[2] = paintDrawable2;
				LayerDrawable layerDrawable = new LayerDrawable(thumbDrawables);
				layerDrawable.setLayerInset(0, 0, 0, 0, 0);
				layerDrawable.setLayerInset(1, 1, 1, 1, 1);
				layerDrawable.setLayerInset(2, thumbInset, thumbInset, thumbInset, thumbInset);
				thickBar.setThumb(layerDrawable);
			}
		}
	};
	/**
	 * Pixel inset of the coloured dot in the slider thumb; set from the gear by the slider and by
	 * showPenSettings.
	 */
	private int thumbInset = 1;
	/**
	 * From the copyFlag extra; selects template import over blank pages in addPage.
	 */
	private boolean copyMode;

	/**
	 * Sets the pen width for a gear's base thickness. The base is stored first, then multiplied by
	 * the page's fit scale over its current view scale: base 12, fit 0.5, view scale 2 gives 3. A
	 * zero fit scale, or an IndexOutOfBoundsException from getCurrentPage, leaves the base value.
	 * An unchanged width is not set again.
	 */
	private void applyThickness(float thickness) {
		writer.setInitPenThickness(thickness);
		try {
			// scale the stroke with the current page zoom
			if (note.getCurrentPage().getFitScale() != 0.0F) {
				float initPenThickness = writer.getInitPenThickness();
				float zoom = note.getCurrentPage().getFitScale();
				float scale = note.getCurrentPage().viewState.scale;
				thickness = initPenThickness * (zoom / scale);
			}
		} catch (IndexOutOfBoundsException e) {
		}
		if (thickness == writer.getPenThickness()) {
			return;
		}
		writer.setPenThickness(thickness);
	}

	/**
	 * Writes the colour only when it differs from the writer's current one.
	 */
	private void applyPenColor(int color) {
		if (color == writer.getPenColor()) {
			return;
		}
		writer.setPenColor(color);
	}

	/**
	 * Restores pen colour and gear for the current writer after writer.loadSettings reads the
	 * shared preferences. With brushOptions, its 1-based gear wins and its default colour maps to
	 * a palette entry, YELLOW to the orange resource; another unmatched value falls back to the
	 * saved colour, and a null default leaves the colour unchanged. Without options the saved gear
	 * index (default 3, width 17) and saved colour (default gray) apply. An index of 8 or more
	 * falls back to 3.
	 */
	private void loadPenSettings() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		writer.loadSettings(prefs);
		int savedColor = prefs.getInt("pen_color", getResources().getColor(R.color.pen_gray_new));
		penPosition = prefs.getInt("pen_position", 3);
		if (brushOptions != null) {
			penPosition = brushOptions.getCommentBrushGear() - 1;
			if (brushOptions.getCommentBrushDefaultColor() != null) {
				if (brushOptions.getCommentBrushDefaultColor() == BrushOptions.BrushColor.BlACK) {
					applyPenColor(getResources().getColor(R.color.pen_black_new));
				} else if (brushOptions.getCommentBrushDefaultColor() == BrushOptions.BrushColor.GRAY) {
					applyPenColor(getResources().getColor(R.color.pen_gray_new));
				} else if (brushOptions.getCommentBrushDefaultColor() == BrushOptions.BrushColor.RED) {
					applyPenColor(getResources().getColor(R.color.pen_red_new));
				} else if (brushOptions.getCommentBrushDefaultColor() == BrushOptions.BrushColor.BLUE) {
					applyPenColor(getResources().getColor(R.color.pen_blue_new));
				} else if (brushOptions.getCommentBrushDefaultColor() == BrushOptions.BrushColor.PURPLE) {
					applyPenColor(getResources().getColor(R.color.pen_violet_new));
				} else if (brushOptions.getCommentBrushDefaultColor() == BrushOptions.BrushColor.GREEN) {
					applyPenColor(getResources().getColor(R.color.pen_green_new));
				} else if (brushOptions.getCommentBrushDefaultColor() != BrushOptions.BrushColor.YELLOW) {
					applyPenColor(savedColor);
				} else {
					applyPenColor(getResources().getColor(R.color.pen_orange_new));
				}
			}
		} else {
			penPosition = prefs.getInt("pen_position", 3);
			applyPenColor(savedColor);
		}
		if (penPosition >= 8) {
			penPosition = 3;
		}
		applyThickness(penThicknesses[penPosition]);
	}

	/**
	 * Persists tool ordinal, colour and gear index under keys that loadPenSettings reads back;
	 * commit writes synchronously. Any exception is swallowed, so calls from cleanup and page
	 * changes are not aborted by it.
	 */
	private void savePenSettings() {
		try {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = prefs.edit();
			if (writer.getToolType() != null && writer != null) {
				editor.putInt("pen_type", writer.getToolType().ordinal());
				editor.putInt("pen_color", writer.getPenColor());
				editor.putInt("pen_position", penPosition);
				editor.commit();
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Pen settings popup above the pen icon. The view, listeners and checked colour are set up on
	 * first use only, so the colour radio is synced then. Each call syncs the slider to the
	 * writer's width by exact comparison with the eight table values; a width matching none, such
	 * as a zoom-scaled one, leaves label and knob as they were. setProgress fires
	 * onProgressChanged when the value changes, which updates penSize before the thumb dot below
	 * is sized.
	 */
	private void showPenSettings() {
		if (penSettingPopup == null) {
			View popupView = LayoutInflater.from(context).inflate(R.layout.pop_hq_pen_setting, null);
			RadioGroup penColorGroup = (RadioGroup) popupView.findViewById(R.id.rgPenColor);
			RadioButton penBlackButton = (RadioButton) popupView.findViewById(R.id.rbBlack);
			RadioButton penGrayButton = (RadioButton) popupView.findViewById(R.id.rbGray);
			RadioButton penRedButton = (RadioButton) popupView
					.findViewById(R.id.rbRed);
			RadioButton penBluetButton = (RadioButton) popupView.findViewById(R.id.rbBlue);
			RadioButton penVioletButton = (RadioButton) popupView
					.findViewById(R.id.rbViolet);
			RadioButton penGreenButton = (RadioButton) popupView.findViewById(R.id.rbGreen);
			RadioButton penOrangeButton = (RadioButton) popupView.findViewById(R.id.rbOrange);
			thickBar = (SeekBar) popupView.findViewById(R.id.seekbar_pen_thick);
			thickText = (TextView) popupView.findViewById(R.id.tv_pen_thick);
			if (writer.getPenColor() == getResources().getColor(R.color.pen_black_new)) {
				penBlackButton.setChecked(true);
			} else if (writer.getPenColor() == getResources().getColor(R.color.pen_red_new)) {
				penRedButton.setChecked(true);
			} else if (writer.getPenColor() == getResources().getColor(R.color.pen_green_new)) {
				penGreenButton.setChecked(true);
			} else if (writer.getPenColor() == getResources().getColor(R.color.pen_gray_new)) {
				penGrayButton.setChecked(true);
			} else if (writer.getPenColor() == getResources().getColor(R.color.pen_blue_new)) {
				penBluetButton.setChecked(true);
			} else if (writer.getPenColor() == getResources().getColor(R.color.pen_orange_new)) {
				penOrangeButton.setChecked(true);
			} else if (writer.getPenColor() == getResources().getColor(R.color.pen_violet_new)) {
				penVioletButton.setChecked(true);
			}

			thickBar.setOnSeekBarChangeListener(thickListener);
			penColorGroup.setOnCheckedChangeListener(penColorListener);
			penSettingPopup = new PopupWindow(popupView, DensityUtil.dpToPx(context, 280), ViewGroup.LayoutParams.WRAP_CONTENT);
			penSettingPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
			popupView.measure(0, 0);
			popupHeight = popupView.getMeasuredHeight();
			popupWidth = popupView.getMeasuredWidth();

		}
		if (writer.getPenThickness() == 4.2f) {
			thickText.setText(1 + "");
			thickBar.setProgress(0);
			thumbInset  = DensityUtil.dpToPx(context,11);
		} else if (writer.getPenThickness() == 7f) {
			thickText.setText(2 + "");
			thickBar.setProgress(14);
			thumbInset  = DensityUtil.dpToPx(context,9);
		} else if (writer.getPenThickness() == 12f) {
			thickText.setText(3 + "");
			thickBar.setProgress(28);
			thumbInset  = DensityUtil.dpToPx(context,8);
		} else if (writer.getPenThickness() == 17f) {
			thickText.setText(4 + "");
			thickBar.setProgress(42);
			thumbInset  = DensityUtil.dpToPx(context,7);
		} else if (writer.getPenThickness() == 22f) {
			thickText.setText(5 + "");
			thickBar.setProgress(56);
			thumbInset  = DensityUtil.dpToPx(context,6);
		} else if (writer.getPenThickness() == 27f) {
			thickText.setText(6 + "");
			thickBar.setProgress(70);
			thumbInset  = DensityUtil.dpToPx(context,5);
		} else if (writer.getPenThickness() == 32f) {
			thickText.setText(7 + "");
			thickBar.setProgress(84);
			thumbInset = DensityUtil.dpToPx(context,4);
		} else if (writer.getPenThickness() == 37f) {
			thickText.setText(8 + "");
			thickBar.setProgress(98);
			thumbInset = DensityUtil.dpToPx(context,3);
		}
		PaintDrawable paintDrawable2 = new PaintDrawable(writer.getPenColor());
		paintDrawable2.setCornerRadius(360);
		paintDrawable2.setIntrinsicWidth(DensityUtil.dpToPx(context, penSize));
		paintDrawable2.setIntrinsicHeight(DensityUtil.dpToPx(context, penSize));
		thumbDrawables[2] = paintDrawable2;
		LayerDrawable layerDrawable = new LayerDrawable(thumbDrawables);
		layerDrawable.setLayerInset(0, 0, 0, 0, 0);
		layerDrawable.setLayerInset(1, 1, 1, 1, 1);
		layerDrawable.setLayerInset(2, thumbInset, thumbInset, thumbInset, thumbInset);
		thickBar.setThumb(layerDrawable);

		if (!penSettingPopup.isShowing()) {
			int[] location = new int[2];
			penColorImage.getLocationOnScreen(location);
			int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			penColorImage.measure(w, h);

			// x = icon x - popup width / 2 + icon width / 2 and y = icon y - popup height; an icon
			// at (500, 1700), 60 px wide, with a 400 by 300 popup gives (330, 1400).
			penSettingPopup.showAtLocation(penColorImage, Gravity.NO_GRAVITY,
					location[0] - popupWidth / 2 + penColorImage.getMeasuredWidth() / 2, location[1] - popupHeight);
		}
	}

	/**
	 * Pager slot currently selected, 0 to 4; it differs from pageNo once files longer than five
	 * pages start recycling slots.
	 */
	private int pageIndex = 0;
	/**
	 * Zero-based document page on screen; the counter shows pageNo + 1 and pdfReader's current
	 * page follows it.
	 */
	private int pageNo = 0;
	/**
	 * Neighbour slot prerendered during a drag; page deletion sets it to the slot before the new
	 * one.
	 */
	private int pageTarget = 0;
	/**
	 * positionOffsetPixels from the previous onPageScrolled, compared with the new one to tell
	 * drag direction; 0 means no baseline yet.
	 */
	private int lastScrollOffset = 0;
	/**
	 * Armed by dragging, settling, turnPage and onCreate's resume path; onPageSelected does its
	 * work only while it is set and clears it, and idle clears it too.
	 */
	private boolean pendingRedraw;
	/**
	 * Set when onPageScrolled has rendered the neighbour, so onPageSelected can skip a second
	 * render; cleared at idle.
	 */
	private boolean preRendered = false;
	/**
	 * Allows one prerender per gesture; cleared by the first prerender and by onPageSelected's
	 * renders, set again at idle.
	 */
	private boolean drawEnabled = true;
	/**
	 * Set by onPageSelected's renders and by the render tasks through setRendering.
	 */
	private boolean pageRendered;
	/**
	 * Direction of the last move, set by drags and slot changes; onPageSelected goes forward when
	 * forwardAllowed is set, otherwise back only when backwardAllowed is set.
	 */
	private boolean backwardAllowed;
	private boolean forwardAllowed;

	/**
	 * Measures the height available for page bitmaps after layout, posting to writer so the window
	 * frame is known. Portrait: screen height minus the visible frame's top, e.g. 2340 - 80 =
	 * 2260. Landscape: screen width minus that top minus 49 dp. The value becomes renderState and
	 * PdfManager's maximum bitmap height, and once non-zero it ends renderPage's retry loop.
	 */
	public void adjustLayoutOffset() {
		writer.post(new Runnable() {
			@Override
			public void run() {
				Rect rect = new Rect();
				getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
				renderState = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?
						screenHeight - rect.top : screenWidth - rect.top - SystemUtil.dpToPx(NoteActivity.this, 49);
				pdfReader.setMaxBitmapHeight(renderState);

			}
		});
	}

	/**
	 * Formats a millisecond time as year-month-day in the default time zone and locale, with a new
	 * formatter on each call.
	 */
	public String formatDate(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(time);
		return sdf.format(date);
	}

	/**
	 * Overwritten by loadOptions whenever the WellSign singleton holds a callback.
	 */
	public void setSignCallback(WellSign.SignCallback signCallback) {
		this.signCallback = signCallback;
	}

	/**
	 * Set by the photo button; onImageTapped reads it once and clears it to open the camera
	 * instead of the album.
	 */
	private boolean idSeal;

	/**
	 * Opens the camera for a seal photo. The capture goes to seal.png in external storage through
	 * a FileProvider URI under the SignConfig.pendingText authority with request code 10;
	 * onActivityResult then sends the file and sealUuid on to EditImageActivity. Glide's bitmap
	 * pool is cleared after the camera is started. Without a camera only a toast is shown.
	 */
	private void idphoto() {
		File sealDir = new File("/storage/emulated/0/wellsign/cache/seal");
		if (!sealDir.exists()) {
			sealDir.mkdirs();
		}
		if (SystemUtil.hasCamera()) {
			Intent takePictureIntent = new Intent();
			takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			takePictureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
			sealFile = new File(Environment.getExternalStorageDirectory(), "seal.png");
			sealFile.deleteOnExit();
			Uri imageUri = FileProvider.getUriForFile(context, SignConfig.pendingText, sealFile);
			takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(takePictureIntent, 10);
			Glide.get(context).getBitmapPool().clearMemory();
		} else
			Toast.makeText(context, "授权驳回，请您在权限管理中授予权限", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Add callback for an item: when it targets a page other than the writer's, PageFlags.check
	 * requires the page to belong to the book and the page becomes the note's current page before
	 * the writer adds the item.
	 */
	@Override
	public void add(SignPage page, Annotation item) {
		if (page != this.writer.getPage()) {
			PageFlags.check("page not in book", this.note.getPages().contains(page));
			this.note.setCurrentPage(page);
		}
		this.writer.add(item);
	}

	/**
	 * Same page switch as the item add, for a layer of strokes.
	 */
	@Override
	public void add(SignPage page, LinkedList<StrokeItem> layer) {
		if (page != this.writer.getPage()) {
			PageFlags.check("page not in book", this.note.getPages().contains(page));
			this.note.setCurrentPage(page);
		}
		this.writer.add(layer);
	}

	/**
	 * Same page switch without the membership check, then the writer removes the item.
	 */
	@Override
	public void remove(SignPage page, Annotation item) {
		if (page != this.writer.getPage()) {
			this.note.setCurrentPage(page);
		}
		this.writer.remove(item);
	}

	/**
	 * Inserts the page into the note only; the PDF and the pager slots are left as they are.
	 */
	@Override
	public void add(SignPage page, int index) {
		this.note.insertPage(page, index);
	}

	@Override
	public void remove(SignPage page, LinkedList<StrokeItem> layer) {
		if (page != this.writer.getPage()) {
			PageFlags.check("page not in book", this.note.getPages().contains(page));
			this.note.setCurrentPage(page);
		}
		this.writer.remove(layer);
	}

	@Override
	public void remove(SignPage page, int index) {
	}

	/**
	 * onStart shows the toolbars only while they are hidden, so returns from the picker and camera
	 * activities started here keep them shown. On first start the bars hidden in onCreate slide in.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (toolbarHidden) {
			toggleToolbar();
		}
	}

	/**
	 * Receives results by request code: 2 picture from album or image editor, 4 signature, 8 and 9
	 * signature and seal placement setup, 3 and 10 the camera. Codes 2 and 4 clear the PDF cache
	 * and re-render the page before looking at the result, so the page is redrawn even after a
	 * cancel. Both read the item UUID from extra_uuid, which must parse as a UUID, and a missing
	 * file URI passes null path and date to setImage. Otherwise the URI's path is set on the item,
	 * which becomes the only selection on the page.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Stays true for code 4; only code 2 reads extra_constrain_aspect.
		boolean constrainAspect = true;
		UUID uuid;
		String fileUri;
		String date;
		if (requestCode == 2) {
			pdfReader.clearCache();
			this.renderPage(note.getCurrentPage(), 0, 0, 1.0F, true, false, false, this.writer);
			if (resultCode != RESULT_OK) {
				return;
			}
			if (data == null) {
				return;
			}
			uuid = UUID.fromString(data.getStringExtra("extra_uuid"));
			constrainAspect = data.getBooleanExtra("extra_constrain_aspect", true);
			fileUri = data.getStringExtra("extra_file_uri");
			if (fileUri == null) {
				writer.setImage(uuid, null, null, constrainAspect);
				return;
			}
			date = null;
		} else if (requestCode == 4) {
			pdfReader.clearCache();
			this.renderPage(note.getCurrentPage(), 0, 0, 1.0F, true, false, false, this.writer);
			if (data == null) {
				return;
			}
			uuid = UUID.fromString(data.getStringExtra("extra_uuid"));
			fileUri = data.getStringExtra("extra_file_uri");
			date = data.getStringExtra("extra_date");
			// Code 4 reads its extras before the result code, so a cancelled result that still
			// carries data resets the item with a null image and fixed aspect.
			if (resultCode != RESULT_OK) {
				writer.setImage(uuid, null, null, true);
				return;
			}
			if (fileUri == null) {
				writer.setImage(uuid, null, null, constrainAspect);
				return;
			}
		} else {
			// Codes 8 and 9 put the writer into signature or seal placement mode, with the tip bar
			// asking for a tap and swiping locked.
			if (requestCode == 8) {
				if (resultCode != RESULT_OK) {
					return;
				}
				if (writer.getPage() != null) {
					writer.getPage().clearSelection();
				}
				writer.refresh();
				signTipBar.setVisibility(View.VISIBLE);
				signTipText.setText("点击你要插入签名的位置");
				writer.getToolBox().setSave(true);
				writer.setToolType(Annotation.ItemType.ADDSIGN);
				viewPager.setScroll(false);
				return;
			}
			if (requestCode == 9) {
				if (resultCode != RESULT_OK) {
					return;
				}
				signTipBar.setVisibility(View.VISIBLE);
				signTipText.setText("点击你要插入印章的位置");
				writer.getToolBox().setSave(true);
				writer.setToolType(Annotation.ItemType.SEAL);
				viewPager.setScroll(false);
				return;
			}
			// Any code other than 3 or 10 is ignored from here on.
			if (requestCode != 3 && requestCode != 10) {
				return;
			}
			if (resultCode != RESULT_OK) {
				return;
			}
			// photo taken by the camera goes to the image editor
			if (sealFile != null && sealFile.exists()) {
				// The photo needs a target item, so nothing happens with sealUuid unset. The
				// editor's result comes back as code 2 with this UUID and lands in the picture
				// branch.
				if (sealUuid == null) {
					return;
				}
				Intent editIntent = new Intent(context, EditImageActivity.class);
				editIntent.putExtra("photopath", sealFile.getAbsolutePath());
				editIntent.putExtra("backNotShow", true);
				editIntent.putExtra("extra_uuid", sealUuid);
				startActivityForResult(editIntent, 2);
				Glide.get(context).getBitmapPool().clearMemory();
			}
			return;
		}
		String path = Uri.parse(fileUri).getPath();
		ImageItem item = writer.setImage(uuid, path, date, constrainAspect);
		SignPage page = writer.getPage();
		page.clearSelection();
		page.selectItem(item);
	}

	/**
	 * Dispatcher for the ids registered in bindViews; ids without a branch here, such as the tip
	 * bar, the more button and the file name, do nothing.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Back with unsaved edits asks first: one button saves, the other discards the current
		// page's items and exits; without edits it exits at once.
		if (id == R.id.tv_back) {
			if (note.isModified()) {
				ConfirmDialog confirmDialog = new ConfirmDialog(context);
				confirmDialog.show("固化确认", getResources().getColor(R.color.black),
						"当前文件已修改，请确认是否固化",
						getResources().getColor(R.color.black), "提示：固化后笔迹将不可擦除", getResources().getColor(R.color.gray_white)
						, "取消", getResources().getColor(R.color.gray_white), "确定",
						getResources().getColor(R.color.blue_ios), new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								saveNote();
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								exitWithoutSave();
							}
						});
			} else {
				exitWithoutSave();
			}
		} else if (id == R.id.tv_send) {
			// Saving runs writeNote on a worker thread behind a loading dialog.
			saveNote();
		} else if (id == R.id.ll_sign) {
			// Placement modes lock the orientation to the current one, sensor-based, so the screen
			// does not rotate while placing or picking; img_close releases the lock.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
			}

			// Selection is cleared and the page redrawn before the tip bar asks for the signature
			// position; onImageTapped handles the ADDSIGN tool by opening the signature screens.
			if (writer.getPage() != null) {
				writer.getPage().clearSelection();
			}
			writer.refresh();
			signTipBar.setVisibility(View.VISIBLE);
			signTipText.setText("点击你要插入签名的位置");
			writer.getToolBox().setSave(true);
			writer.setToolType(Annotation.ItemType.ADDSIGN);
			viewPager.setScroll(false);
		} else if (id == R.id.ll_date) {
			if (writer.getPage() != null) {
				writer.getPage().clearSelection();
			}
			writer.refresh();
			signTipBar.setVisibility(View.VISIBLE);
			signTipText.setText("点击你要插入日期的位置");
			writer.getToolBox().setSave(true);
			writer.setToolType(Annotation.ItemType.DATE);
			viewPager.setScroll(false);
		} else if (id == R.id.ll_comment) {
			if (writer.getPage() != null) {
				writer.getPage().clearSelection();
			}
			writer.refresh();
			enterComment();
		} else if (id == R.id.iv_done) {
			eraserImage.setImageResource(R.mipmap.icon_eraser_normal);
			penColorImage.setImageResource(R.mipmap.icon_pen_selected);
			exitEditMode();
		} else if (id == R.id.img_all_clear) {
			clearImage.setImageResource(R.mipmap.icon_all_clear_selected);
			eraserImage.setImageResource(R.mipmap.icon_eraser_normal);
			penColorImage.setImageResource(R.mipmap.icon_pen_normal);
			ConfirmDialog confirmDialog = new ConfirmDialog(context);
			confirmDialog.show("清空批注？", getResources().getColor(R.color.black),
					"将清空此次写入的批注，且无法恢复"
					, "取消", getResources().getColor(R.color.blue_ios), "确定",
					getResources().getColor(R.color.red_dialog), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (!writer.getPage().hasItems()) {
								Toast.makeText(context, "页面暂无批注笔迹", Toast.LENGTH_SHORT).show();
							} else {
								writer.getPage().clearItems();
								writer.refresh();
							}
							writer.setToolType(Annotation.ItemType.FOUNTAINPEN);
							clearImage.setImageResource(R.mipmap.icon_all_clear_normal);
							eraserImage.setImageResource(R.mipmap.icon_eraser_normal);
							penColorImage.setImageResource(R.mipmap.icon_pen_selected);
						}
					}, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (writer.getToolType() == Annotation.ItemType.FOUNTAINPEN) {
								writer.getToolBox().setSave(false);
								clearImage.setImageResource(R.mipmap.icon_all_clear_normal);
								eraserImage.setImageResource(R.mipmap.icon_eraser_normal);
								penColorImage.setImageResource(R.mipmap.icon_pen_selected);
							}
							if (writer.getToolType() == Annotation.ItemType.ERASER) {
								writer.getToolBox().setSave(false);
								eraserImage.setImageResource(R.mipmap.icon_eraser_selected);
								penColorImage.setImageResource(R.mipmap.icon_pen_normal);
								clearImage.setImageResource(R.mipmap.icon_all_clear_normal);
							}

						}
					});
		} else if (id == R.id.img_eraser) {
			writer.getToolBox().setSave(false);
			writer.setToolType(Annotation.ItemType.ERASER);
			eraserImage.setImageResource(R.mipmap.icon_eraser_selected);
			penColorImage.setImageResource(R.mipmap.icon_pen_normal);
			clearImage.setImageResource(R.mipmap.icon_all_clear_normal);
		} else if (id == R.id.img_pen_color) {
			clearImage.setImageResource(R.mipmap.icon_all_clear_normal);
			eraserImage.setImageResource(R.mipmap.icon_eraser_normal);
			penColorImage.setImageResource(R.mipmap.icon_pen_selected);
			if (writer.getToolType() != Annotation.ItemType.FOUNTAINPEN) {
				writer.setToolType(Annotation.ItemType.FOUNTAINPEN);
			} else {
				showPenSettings();
			}
		} else if (id == R.id.ll_pre_page) {
			turnPage(false);
		} else if (id == R.id.ll_next_page) {
			turnPage(true);
		} else if (id == R.id.img_close) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			signTipBar.setVisibility(View.GONE);
			writer.setToolType(Annotation.ItemType.MOVE);
			viewPager.setScroll(true);
		} else if (id == R.id.ll_delete_page) {
			if (pdfReader.getPageCount() == 1) {
				Toast.makeText(context, "已是最后一页，不可删除", Toast.LENGTH_SHORT).show();
			} else {
				pageNo = pageNo - 1;
				if (pageNo <= 0) {
					pageNo = 0;
				}
				// Below six pages slots match pages one to one, so one slot view and writer are
				// removed; with more pages the five recycled slots stay.
				if (pdfReader.getPageCount() < 6) {
					pageWriters.remove(pdfReader.getCurrentPage());
					pageViews.remove(pdfReader.getCurrentPage());
				}
				pdfReader.deleteCurrentPage(0);
				note.removeCurrentPage();
				for (HandWriterView handWriterView : pageWriters) {
					handWriterView.cleanPage();
				}

				// Target slot is the current page mod 3, but 3 when the current page is a non-zero
				// multiple of 3 equal to pageNo, and 4 when it is the last of five or more pages.
				// Example: current page 6 equal to pageNo gives 3; with 7 pages, 6 is the last
				// page so 4 wins.
				int xx = pdfReader.getCurrentPage() % 3 == 0 && pageNo == pdfReader.getCurrentPage() && pdfReader.getCurrentPage() != 0 ? 3 : pdfReader.getCurrentPage() % 3;
				if (pdfReader.getPageCount() == pdfReader.getCurrentPage() + 1 && pdfReader.getPageCount() >= 5) {
					xx = 4;
				}
				// Setting the adapter again rebuilds the slot views before jumping to the target
				// slot and repointing writer at it.
				viewPager.setAdapter(pagerAdapter);
				viewPager.setCurrentItem(xx, false);
				writer = pageWriters.get(xx);

				String pageString = pdfReader.getCurrentPage() + 1 + "/" + pdfReader.getPageCount();
				int x = pageString.indexOf("/");
				//SpannableStringBuilder是要拼接的内容，0 拼接开始位置，x结束位置，33
				SpannableStringBuilder mSpanString = new SpannableStringBuilder(pageString);
				mSpanString.setSpan(redSpan, 0, x, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				pageNumberText.setText(mSpanString);
				this.renderPage(note.getCurrentPage(), 0, 0, 1, true, false, false, this.writer);
				exitEditMode();
				// pageNo is taken from the note after the delete, pageTarget is the slot before
				// the new one floored at 0, and pageIndex is the new slot.
				pageNo = note.getCurrentIndex();
				pageTarget = xx - 1 > 0 ? xx - 1 : 0;
				pageIndex = xx;
			}
		} else if (id == R.id.ll_album) {
			{
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
				}

				writer.getToolBox().setSave(false);
				writer.setToolType(Annotation.ItemType.IMAGE);
				viewPager.setScroll(false);
				SignPage pag = writer.getPage();
				ImageItem item = new ImageItem(pag.getPageInfo(),
						pag.getRect().centerX(), pag.getRect().centerY());
				writer.add(item);
				onImageTapped(item);
			}
		} else if (id == R.id.ll_photo) {
			{
				idSeal = true;
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
				}

				writer.getToolBox().setSave(false);
				writer.setToolType(Annotation.ItemType.IMAGE);
				viewPager.setScroll(false);
				SignPage pag = writer.getPage();
				ImageItem item = new ImageItem(pag.getPageInfo(),
						pag.getRect().centerX(), pag.getRect().centerY());
				writer.add(item);
				onImageTapped(item);
			}
		}
	}

	/**
	 * Main-thread handler created in loadDocument; carries renderPage's 50 ms retries and is
	 * handed to the render tasks.
	 */
	private Handler handler;

	// The render tasks' way into the activity (RenderPageTask, RenderFinishTask).
	static PdfManager getPdfReader(NoteActivity activity) {
		return activity.pdfReader;
	}

	static NoteBook getNote(NoteActivity activity) {
		return activity.note;
	}

	static Context getContext(NoteActivity activity) {
		return activity;
	}

	static int getRenderState(NoteActivity activity) {
		return activity.renderState;
	}

	static Handler getMessageHandler(NoteActivity activity) {
		return activity.messageHandler;
	}

	static Handler getHandler(NoteActivity activity) {
		return activity.handler;
	}

	static Dialog getDialog(NoteActivity activity) {
		return activity.dialog;
	}

	/**
	 * Render tasks report through this into pageRendered.
	 */
	static void setRendering(NoteActivity activity, boolean rendering) {
		activity.pageRendered = rendering;
	}

	static void renderPage(NoteActivity activity, SignPage page, int width, int height, float ratio,
	                       boolean removeBitmap, boolean movePageTo, boolean resize, HandWriterView writer) {
		activity.renderPage(page, width, height, ratio, removeBitmap, movePageTo, resize, writer);
	}

	static void showTextMenu(NoteActivity activity, TextAnnotation item) {
		activity.showTextMenu(item);
	}

	static void onImageTapped(NoteActivity activity, ImageItem item) {
		activity.onImageTapped(item);
	}

	/**
	 * Renders a page into the given writer. Pen input stops and the writer learns the page's index
	 * in the note first. Until renderState is measured, the call triggers the measurement and
	 * retries itself after 50 ms on handler; afterwards each call starts a new thread running
	 * RenderPageTask with all arguments. Callers pass (0, 0, 1, true, ...) for a full-page render;
	 * onParsePDFBitmap passes a region size and ratio.
	 */
	private void renderPage(final SignPage page, final int width, final int height,
	                        final float ratio, final boolean removeBitmap, final boolean movePageTo,
	                        final boolean resize, final HandWriterView writer) {
		writer.stopInput();
		writer.setPageIndex(note.indexOf(page));
		// the layout offset is not measured yet: measure it and retry shortly
		if (renderState == 0) {
			adjustLayoutOffset();
			Runnable targetRunnable = new Runnable() {
				@Override
				public void run() {
					renderPage(page, width, height, ratio, removeBitmap, movePageTo, resize, writer);
				}
			};
			handler.postDelayed(targetRunnable, 50);
			return;
		}
		(new Thread(new RenderPageTask(NoteActivity.this, width, height, ratio, page, writer, removeBitmap, movePageTo, resize))).start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cleanup();
	}

	/**
	 * Teardown order: popups and dialog closed, pen settings saved while writer still exists, the
	 * PDF manager destroyed, slot lists and adapter cleared, and finally pending note changes
	 * saved through saveChanges.
	 */
	private void cleanup() {
		if (penSettingPopup != null && penSettingPopup.isShowing()) {
			penSettingPopup.dismiss();
		}

		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

		savePenSettings();

		if (pdfReader != null) {
			pdfReader.destroy();
		}

		pageWriters.clear();
		pageViews.clear();
		pagerAdapter.clear();
		if (note.hasChanges()) {
			note.saveChanges();
		}
	}

	/**
	 * System back leaves without the save prompt of the back button, reports code 0 and closes the
	 * WellSign session.
	 */
	@Override
	public void onBackPressed() {
		if (signCallback != null) {
			signCallback.signOut(0, "无写入操作");
		}
		WellSign.getInstance(context).close();
		finish();
	}

	@Override
	public void onPickImageListener(ImageItem item) {

	}

	@Override
	public void onPickAreaListener(PickArea item) {

	}

	@Override
	public void onSingleClick() {
	}

	@Override
	public void onStrokeFinishedListener() {

	}

	/**
	 * Viewer callback to advance: when another PDF page exists the writer is shifted, the PDF
	 * index advances and the next note page is rendered full page; otherwise the index is pinned
	 * to the last page and false reports that no page followed.
	 */
	@Override
	public boolean onNextPage(float offset) {
		int nextpage = this.pdfReader.getCurrentPage() + 1;
		if (nextpage <= (this.pdfReader.getPageCount() - 1)) {
			this.writer.offsetXForNext();
			this.pdfReader.setCurrentPage(nextpage);
			this.renderPage(this.currentPage(), 0, 0, 1.0F, true, false, false, this.writer);
			return true;
		} else {
			int lastPage = this.pdfReader.getPageCount() - 1;
			this.pdfReader.setCurrentPage(lastPage);
			return false;
		}
	}

	/**
	 * Note page for the PDF's current index: when the note needs a new page for that index one is
	 * appended, otherwise the note's next page is returned.
	 */
	private SignPage currentPage() {
		Log.e("当前PDF页码",String.valueOf(pdfReader.getCurrentPage()));
		return this.note.needsNewPage(this.pdfReader.getCurrentPage()) ? note.addPage() : this.note.getNextPage();
	}

	/**
	 * Mirror of onNextPage: goes back one PDF page, or pins the index at 0 and returns false on
	 * the first page.
	 */
	@Override
	public boolean onPrePage(float offset) {
		int prepage = this.pdfReader.getCurrentPage() - 1;
		if (prepage >= 0) {
			writer.offsetXForPre();
			this.pdfReader.setCurrentPage(prepage);
			this.renderPage(this.previousPage(), 0, 0, 1.0F, true, false, false, this.writer);
			return true;
		} else {
			this.pdfReader.setCurrentPage(0);
			return false;
		}
	}

	@Override
	public void onGraphicsChanged(int pageIndex, boolean redraw) {

	}

	@Override
	public void overlayViewTouch(MotionEvent motionEvent) {

	}

	/**
	 * On the first page the current page is returned in place of a previous one.
	 */
	private SignPage previousPage() {
		return this.note.isFirstPage() ? this.note.getCurrentPage() : this.note.getPreviousPage();
	}

	private SeekBar thickBar;

	@Override
	public void onResume() {
		super.onResume();
		rootLayout.addOnLayoutChangeListener(this);
	}

	@Override
	public void onLayoutChange(View view, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6,
							   int paramInt7, int paramInt8) {
	}

	private ReaderNavbarOptions navbarOptions;
	private ReaderButtonsOptions buttonOptions;
	private BrushOptions brushOptions;
	private Handler resultHandler;
	private int subModel;

	/**
	 * Applies embedder styling. Colours are strings for Color.parseColor, which throws
	 * IllegalArgumentException on a bad format. Opacity is a percentage, so 80 gives alpha 0.8,
	 * and a negative value keeps the layout's alpha. The navbar colour covers the title, comment
	 * title, tip and comment bars; button options cover the edit bar, the visibility of the
	 * comment and picture buttons, and label colour and text.
	 */
	private void applyNavbarOptions() {
		if (navbarOptions != null) {
			if (navbarOptions.getBarColor() != null) {
				titleBar.setBackgroundColor(Color.parseColor(navbarOptions.getBarColor()));
				commentTitleBar.setBackgroundColor(Color.parseColor(navbarOptions.getBarColor()));
				signTipBar.setBackgroundColor(Color.parseColor(navbarOptions.getBarColor()));
				commentBar.setBackgroundColor(Color.parseColor(navbarOptions.getBarColor()));
			}
			if (navbarOptions.getBarOpacity() >= 0) {
				titleBar.setAlpha(navbarOptions.getBarOpacity() / 100f);
				commentTitleBar.setAlpha(navbarOptions.getBarOpacity() / 100f);
				signTipBar.setAlpha(navbarOptions.getBarOpacity() / 100f);
				commentBar.setAlpha(navbarOptions.getBarOpacity() / 100f);
			}
		}
		if (buttonOptions != null) {
			if (buttonOptions.getBkColor() != null) {
				editBar.setBackgroundColor(Color.parseColor(buttonOptions.getBkColor()));
			}
			if (buttonOptions.getBkOpacity() >= 0) {
				editBar.setAlpha(buttonOptions.getBkOpacity() / 100f);
			}
			if (buttonOptions.isCommentBtnVisible()) {
				commentButton.setVisibility(View.VISIBLE);
			} else {
				commentButton.setVisibility(View.GONE);
			}
			if (buttonOptions.isPicBtnVisible()) {
				albumButton.setVisibility(View.VISIBLE);
			} else {
				albumButton.setVisibility(View.GONE);
			}

			TextView commentText = (TextView) findViewById(R.id.tv_comment_text);
			TextView albumText = (TextView) findViewById(R.id.tv_album_text);
			TextView photoText = (TextView) findViewById(R.id.tv_photo_text);
			TextView deleteText = (TextView) findViewById(R.id.tv_delete_text);
			TextView addText = (TextView) findViewById(R.id.tv_add_text);

			if (buttonOptions.getTextColor() != null) {
				commentText.setTextColor(Color.parseColor(buttonOptions.getTextColor()));
				albumText.setTextColor(Color.parseColor(buttonOptions.getTextColor()));
				photoText.setTextColor(Color.parseColor(buttonOptions.getTextColor()));
				deleteText.setTextColor(Color.parseColor(buttonOptions.getTextColor()));
				addText.setTextColor(Color.parseColor(buttonOptions.getTextColor()));
			}
			if (buttonOptions.getCommentBtnText() != null) {
				commentText.setText(buttonOptions.getCommentBtnText());
			}
			if (buttonOptions.getPicBtnText() != null) {
				albumText.setText(buttonOptions.getPicBtnText());
			}
		}
	}

	/**
	 * Clears pendingSave, shows the loading dialog and hands the write to a worker thread;
	 * messageHandler codes 6 and 7 dismiss the dialog.
	 */
	private void saveNote() {
		pendingSave = false;
		LoadingDialogUtils.showLoading(context, "正在保存...");
		new Thread(new Runnable() {
			@Override
			public void run() {
				writeNote(false);
			}
		}).start();
	}

	private void writeNote(boolean finish) {
	}

	/**
	 * When true, dispatchTouchEvent drops touches outside dispatchArea.
	 */
	private boolean constrainTouch;

	/**
	 * Camera output file from idphoto; onActivityResult forwards it to the image editor when it
	 * exists.
	 */
	private File sealFile;
	/**
	 * UUID of the item waiting for the camera photo, taken in onImageTapped.
	 */
	private String sealUuid;

	/**
	 * Discards and leaves: the current page's selection and items are cleared, the toolbars are
	 * forced visible, a page added in this session resets the stored start page to 0, the callback
	 * gets code 0 and the activity finishes.
	 */
	private void exitWithoutSave() {
		if (writer.getPage() != null) {
			writer.getPage().clearSelection();
			writer.getPage().clearItems();
		}
		toolbarHidden = true;
		toggleToolbar();
		if (pendingSave) {
			pendingSave = false;
			WellSign.getInstance(this).setIndexPage(0);
		}
		if (signCallback != null) {
			signCallback.signOut(0, "无写入操作");
		}
		finish();
	}

	/**
	 * Created in the constructor with the no-argument Handler, so it is bound to the constructing
	 * thread's looper. Codes: 5 clears writer and note and allows swiping; 1001 toggles the soft
	 * keyboard; 6 ends a save with an Integer result; 7 reports a write failure.
	 */
	private Handler messageHandler;
	/**
	 * True after addPage until a save or a discard handles it.
	 */
	private boolean pendingSave;

	/**
	 * Builds the screen. bindViews must run before loadDocument, which fills fileNameText and
	 * wires addButton, and loadDocument before the slots, which need pdfReader and note. An empty
	 * PDF gets a new document. One slot is made per page up to five; with no slots the method
	 * stops before any writer is set. Either page 0 in slot 0 is rendered at once, or a stored
	 * start page is resumed from slot 1. Both bars are hidden at the end so onStart slides them
	 * in.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_note);
		context = this;
		Display display = this.getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		int screenHeightDiv3 = display.getHeight() / 3;

		Intent intent = this.getIntent();
		filePath = intent.getStringExtra("filepath");
		copyMode = intent.getBooleanExtra("copyFlag", false);
		intent.getBooleanExtra("newFileFlag", false);

		templatePath = intent.getStringExtra("templateFilePath");

		slideInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1);
		slideInAnim.setDuration(500);

		slideOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
				Animation.RELATIVE_TO_SELF, 0);
		slideOutAnim.setDuration(500);

		bindViews();

		loadDocument();
		if (pdfReader.getPageCount() == 0) {
			pdfReader.createNewDocument(filePath);
		}
		//加载手写图元页面
		if (pdfReader.getPageCount() >= 5) {
			for (int i = 0; i < 5; i++) {
				final View view = LayoutInflater.from(this).inflate(R.layout.adapter_pager, null);
				HandWriterView pageWriter = (HandWriterView) view.findViewById(R.id.handWriterView);
				pageViews.add(view);
				pageWriters.add(pageWriter);
			}
		} else {
			for (int i = 0; i < pdfReader.getPageCount(); i++) {
				final View view = LayoutInflater.from(this).inflate(R.layout.adapter_pager, null);
				HandWriterView pageWriter = (HandWriterView) view.findViewById(R.id.handWriterView);
				pageViews.add(view);
				pageWriters.add(pageWriter);
			}
		}

		pagerAdapter = new ViewPagerAdapter(pageViews, note, pageWriters);
		viewPager.setAdapter(pagerAdapter);

		if (pageWriters.size() == 0) {
			return;
		}

		// A stored index of 0, or a single slot, starts on page 0 in slot 0 and renders it
		// immediately.
		if (WellSign.getInstance(this).getIndexPage() == 0 || pageWriters.size() == 1) {
			writer = pageWriters.get(0);
			String pageString = 1 + "/" + pdfReader.getPageCount();
			int x = pageString.indexOf("/");
			//SpannableStringBuilder是要拼接的内容，0 拼接开始位置，x结束位置，33
			SpannableStringBuilder mSpanString = new SpannableStringBuilder(pageString);
			mSpanString.setSpan(redSpan, 0, x, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			pageNumberText.setText(mSpanString);
			this.pdfReader.setCurrentPage(0);
			this.renderPage(this.note.getPage(0), 0, 0, 1, true, false, false, this.writer);
		} else {
			// Resuming: with stored index 4 the note index and pageNo go to 3, the counter reads
			// 5/N and the PDF index is 4; forwardAllowed and pendingRedraw make the next
			// onPageSelected take the forward branch, moving pageNo to 4 and rendering it because
			// scrollable is false.
			writer = pageWriters.get(1);
			note.setCurrentIndex(WellSign.getInstance(this).getIndexPage() - 1);
			pageNo = WellSign.getInstance(this).getIndexPage() - 1;

			forwardAllowed = true;
			pendingRedraw = true;
			scrollable = false;
			String pageString = WellSign.getInstance(this).getIndexPage() + 1 + "/" + pdfReader.getPageCount();
			int x = pageString.indexOf("/");
			//SpannableStringBuilder是要拼接的内容，0 拼接开始位置，x结束位置，33
			SpannableStringBuilder mSpanString = new SpannableStringBuilder(pageString);
			mSpanString.setSpan(redSpan, 0, x, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			pageNumberText.setText(mSpanString);

			this.pdfReader.setCurrentPage(WellSign.getInstance(this).getIndexPage());
		}
		writer.setOnInputListener(this);
		writer.setZoomCallback(createZoomCallback());
		// exitEditMode shows the bars, so they are hidden again right after, leaving onStart to
		// animate them in.
		exitEditMode();

		editBar.setVisibility(View.GONE);
		titleBar.setVisibility(View.GONE);
		loadPenSettings();

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Prerenders the neighbour page once per drag. Direction comes from comparing
			// positionOffsetPixels with the previous call; a call after offset 0 only records the
			// new offset. For the target, the note's current page is switched to the neighbour,
			// rendered into the neighbour slot's writer, then switched back to pageNo, so the rest
			// of the code still sees the visible page.
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if (lastScrollOffset != 0) {
					// 向左滑动
					if (lastScrollOffset > positionOffsetPixels) {

						// Backward: slot pageIndex - 1 gets document page pageNo - 1, floored at
						// 0. With more than five pages nothing is prerendered when the target
						// would be slot 0, where onPageSelected jumps instead.
						forwardAllowed = false;
						backwardAllowed = true;
						int pageNo2 = pageNo - 1;
						if (pageNo2 < 0) {
							pageNo2 = 0;
						}
						pageTarget = pageIndex - 1;
						if (drawEnabled) {
							drawEnabled = false;
							if (pageTarget <= 0 && pdfReader.getPageCount() > 5) {
								pageTarget = 0;
								return;
							}
							if (pageTarget < 0) {
								pageTarget = 0;
								return;
							} else if (pageTarget < 0) {
								pageTarget = 0;
							}
							final HandWriterView handWriterView = pageWriters.get(pageTarget);
							handWriterView.setZoomCallback(createZoomCallback());
							if (pageNo >= 0) {
								pdfReader.setCurrentPage(pageNo2);
								if (handWriterView.getPage() == null) {
									handWriterView.setPage(note.getCurrentPage());
								}
								handWriterView.setToolbox(true);
								handWriterView.setTransformation(note.getCurrentPage().viewState);
								handWriterView.offsetXForPre();
								note.setCurrentPage(note.getPage(pageNo2));
								preRendered = true;
								// With more than five pages the first document page is not
								// prerendered here.
								if(pdfReader.getPageCount() <= 5||pageNo2 !=0)
									renderPage(note.getCurrentPage(), 0, 0, 1.0f, true, false, false, handWriterView);
								note.setCurrentPage(note.getPage(pageNo));
								handWriterView.setToolType(Annotation.ItemType.MOVE);
							}
						}
					} else if (lastScrollOffset < positionOffsetPixels) { // 向右滑动
						// Forward: slot pageIndex + 1, capped at the last slot, gets pageNo + 1,
						// capped at the last page; a page number equal to the note's page count is
						// appended through currentPage(). With more than five pages, targets at
						// slot 4 or beyond are skipped.
						forwardAllowed = true;
						backwardAllowed = false;
						if (drawEnabled) {
							drawEnabled = false;
							int pageNo2 = pageNo + 1;
							if (pageNo2 > pdfReader.getPageCount() - 1) {
								pageNo2 = pdfReader.getPageCount() - 1;
							}
							pageTarget = pageIndex + 1;
							if (pageTarget > pageWriters.size() - 1) {
								pageTarget = pageWriters.size() - 1;
							}
							if (pageTarget >= 4 && pdfReader.getPageCount() > 5) {
								return;
							}
							if (pageTarget > 4) {
								return;
							}
							final HandWriterView handWriterView = pageWriters.get(pageTarget);
							handWriterView.setZoomCallback(createZoomCallback());
							if (pageNo2 <= pdfReader.getPageCount() - 1) {
								pdfReader.setCurrentPage(pageNo2);
								if (handWriterView.getPage() == null) {
									handWriterView.setPage(note.getCurrentPage());
								}
								handWriterView.setToolbox(true);
								handWriterView.setTransformation(note.getCurrentPage().viewState);
								handWriterView.offsetXForNext();
								note.setCurrentPage(pageNo2 == note.getPageCount()? currentPage():note.getPage(pageNo2));
								preRendered = true;
								// With more than five pages the last document page is not
								// prerendered here.
								if(pdfReader.getPageCount() <= 5||pageNo2 !=pdfReader.getPageCount()-1)
									renderPage(note.getCurrentPage(), 0, 0, 1.0f, true, false, false, handWriterView);
								note.setCurrentPage(note.getPage(pageNo));
								handWriterView.setToolType(Annotation.ItemType.MOVE);
							}
						}
					}

				}
				lastScrollOffset = positionOffsetPixels;
			}

			// Runs the page switch only while pendingRedraw is armed. The slot move sets the
			// direction, pen settings are saved from the old writer and writer moves to the new
			// slot. Forward raises pageNo by 1 and backward lowers it, clamped to the document,
			// and the counter is redrawn. The PDF and stored index follow pageNo, the note's
			// current page is set, and the page is rendered unless it was prerendered during the
			// drag, though after a slot jump it is rendered regardless. Pen settings are then
			// loaded into the new writer.
			@Override
			public void onPageSelected(int position) {
				Log.e("NoteActivity", "onPageSelected" + position);
				if (pageIndex > position) {
					backwardAllowed = true;
					forwardAllowed = false;
				} else if (pageIndex < position) {
					backwardAllowed = false;
					forwardAllowed = true;
				}
				pageIndex = position;
				if (pendingRedraw) {
					pendingRedraw = false;
					try {
						savePenSettings();
						writer = pageWriters.get(position);
						writer.setZoomCallback(createZoomCallback());
						writer.setOnInputListener(NoteActivity.this);
						if (forwardAllowed) {
							pageNo = pageNo + 1;
							if (pageNo > pdfReader.getPageCount() - 1) {
								pageNo = pdfReader.getPageCount() - 1;
							}
							if (pageNo < 0) {
								pageNo = 0;
							}
							String pageString = pageNo + 1 + "/" + pdfReader.getPageCount();
							int x = pageString.indexOf("/");
							SpannableStringBuilder mSpanString = new SpannableStringBuilder(pageString);
							mSpanString.setSpan(redSpan, 0, x, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							pageNumberText.setText(mSpanString);
							// with more than five pages the five views are recycled
							if (pdfReader.getPageCount() > 5) {
								// Example with ten pages: reaching page 9 parks on slot 4, while
								// reaching slot 4 earlier jumps silently back to slot 1, so a slot
								// ahead remains for the next forward swipe and slots 1 to 4 are
								// reused.
								if (pageNo == pdfReader.getPageCount() - 1) {
									scrollable = false;
									viewPager.setCurrentItem(4, false);
									pageIndex = 4;
									writer = pageWriters.get(4);
									writer.setZoomCallback(createZoomCallback());
									writer.setOnInputListener(NoteActivity.this);
								} else if (position == 4) {
									scrollable = false;
									viewPager.setCurrentItem(1, false);
									pageIndex = 1;
									writer = pageWriters.get(1);
									writer.setZoomCallback(createZoomCallback());
									writer.setOnInputListener(NoteActivity.this);
								}
							}
							if (pageNo > pdfReader.getPageCount() - 1) {
								return;
							}
							pdfReader.setCurrentPage(pageNo);
							WellSign.getInstance(NoteActivity.this).setIndexPage(pageNo);
							if (writer.getPage() == null) {
								writer.setPage(note.getCurrentPage());
							}
							writer.setTransformation(note.getCurrentPage().viewState);
							writer.offsetXForNext();
							note.setCurrentPage(pageNo == note.getPageCount() ? currentPage() : note.getPage(pageNo));
							if (!preRendered || !scrollable) {
								pageRendered = true;
								drawEnabled = false;
								renderPage(note.getCurrentPage(), 0, 0, 1.0f, true, false, false, writer);
							}
							writer.setToolbox(true);
							loadPenSettings();
							writer.setToolType(Annotation.ItemType.MOVE);
							scrollable = true;
						} else {
							// Backward mirror: page 0 parks on slot 0, and reaching slot 0 on any
							// other page jumps to slot 3 so a slot behind remains.
							if (!backwardAllowed) {
								return;
							}
							pageNo = pageNo - 1;
							if (pageNo > pdfReader.getPageCount() - 1) {
								pageNo = pdfReader.getPageCount() - 1;
							}
							if (pageNo < 0) {
								pageNo = 0;
							}
							String pageString = pageNo + 1 + "/" + pdfReader.getPageCount();
							int x = pageString.indexOf("/");
							SpannableStringBuilder mSpanString = new SpannableStringBuilder(pageString);
							mSpanString.setSpan(redSpan, 0, x, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							pageNumberText.setText(mSpanString);
							if (pdfReader.getPageCount() > 5) {
								if (pageNo == 0) {
									scrollable = false;
									viewPager.setCurrentItem(0, false);
									pageIndex = 0;
									writer = pageWriters.get(0);
									writer.setZoomCallback(createZoomCallback());
									writer.setOnInputListener(NoteActivity.this);
								} else if (position == 0) {
									scrollable = false;
									viewPager.setCurrentItem(3, false);
									pageIndex = 3;
									writer = pageWriters.get(3);
									writer.setZoomCallback(createZoomCallback());
									writer.setOnInputListener(NoteActivity.this);
								}
							}
							if (pageNo < 0) {
								return;
							}
							pdfReader.setCurrentPage(pageNo);
							WellSign.getInstance(NoteActivity.this).setIndexPage(pageNo);
							if (writer.getPage() == null) {
								writer.setPage(note.getCurrentPage());
							}
							writer.setTransformation(note.getCurrentPage().viewState);
							writer.offsetXForPre();
							note.setCurrentPage(note.getPage(pageNo));
							if (!preRendered || !scrollable) {
								pageRendered = true;
								drawEnabled = false;
								renderPage(note.getCurrentPage(), 0, 0, 1.0f, true, false, false, writer);
							}
							writer.setToolbox(true);
							loadPenSettings();
							writer.setToolType(Annotation.ItemType.MOVE);
							scrollable = true;
						}
						preRendered = false;
					} catch (Exception e) {
						e.printStackTrace();
						System.out.println("翻页这边有异常：" + e.toString());
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// Dragging and settling arm pendingRedraw. Idle syncs the PDF index, enables
				// "add page" only on the last page and rebinds writer to the visible slot.
				if (state != ViewPager.SCROLL_STATE_DRAGGING && state != ViewPager.SCROLL_STATE_SETTLING) {
					if (state == ViewPager.SCROLL_STATE_IDLE) {
						pendingRedraw = false;
						pdfReader.setCurrentPage(pageNo);
						if (pageNo == pdfReader.getPageCount() - 1) {
							addButton.setEnabled(true);
						} else {
							addButton.setEnabled(false);
						}
						// After a listener jump (scrollable false) the rebinding is skipped;
						// otherwise pageNo is clamped, writer follows pageIndex, and a prerender
						// still flagged at idle is redrawn for the settled page.
						if (scrollable) {
							if (pageNo >= pdfReader.getPageCount() - 1) {
								pageNo = pdfReader.getPageCount() - 1;
							}
							if (pageNo < 0) {
								pageNo = 0;
							}
							try {
								writer = pageWriters.get(pageIndex);//writer根据当前页面对应上了
								writer.setZoomCallback(createZoomCallback());//writer缩放监听
								writer.setToolbox(true);
							} catch (IndexOutOfBoundsException e) {
								e.printStackTrace();
							}

							note.setCurrentPage(note.getPage(pageNo));
							ViewTransform viewTransform = note.getCurrentPage().viewState;
							if (preRendered) {
								preRendered = false;
								renderPage(note.getCurrentPage(), 0, 0, 1.0f, true, false, false, writer);
							}
						}
					}
				} else {
					pendingRedraw = true;
				}
				// Idle also rearms the once-per-gesture prerender.
				if (state == ViewPager.SCROLL_STATE_IDLE) {
					preRendered = false;
					drawEnabled = true;
				}
			}
		});

		// Hooks the WellSign singleton can call: changeWrite forces the toolbars into view and
		// closeFile ends the session and the activity; addView and removeView do nothing.
		WellSign.getInstance(context).setAddViewInterface(new WellSign.AddViewInterface() {
			@Override
			public void addView(View v) {
			}

			@Override
			public void removeView() {
			}

			@Override
			public void changeWrite() {
				toolbarHidden = true;
				toggleToolbar();
			}

			@Override
			public void closeFile() {
				WellSign.getInstance(NoteActivity.this.context).close();
				NoteActivity.this.finish();
			}
		});
	}

	/**
	 * Opens the PDF and its annotation book. The title is the text between the last slash and the
	 * last dot, e.g. /sdcard/doc/contract.pdf shows contract; the path needs a dot after its last
	 * slash or substring throws. A licence PDFException is reported with code -1 to resultHandler
	 * and signCallback before finish(). Without stored NoteInfo a new book gets one added page per
	 * PDF page after the first and its UUID is stored for later opens; otherwise the stored UUID
	 * reopens the book. It also builds the fixed thumb layers and the add-page button.
	 */
	private void loadDocument() {
		fileNameText.setText(filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf(".")));
		try {
			pdfReader = PdfManager.getInstance(this, licenseSn, licenseKey);
		} catch (PDFException e) {
			e.printStackTrace();
			if (resultHandler != null) {
				Message message = new Message();
				message.obj = new ReturnResult(-1, "福昕授权码过期");
				resultHandler.sendMessage(message);
			}
			if (signCallback != null) {
				signCallback.signOut(-1, "福昕授权码过期");
			}
			finish();
		}
		pdfReader.openDocument(filePath);
		pdfDocument = pdfReader.getDocument();
		viewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
		pageViews = new ArrayList<>();
		pageWriters = new ArrayList<>();
		CacheRoot cacheRoot = new CacheRoot(this);
		NoteInfo savedInfo = WellSign.getInstance(this).getNoteInfo2();
		noteInfo = savedInfo;
		if (savedInfo == null) {
			note = new NoteBook(cacheRoot, "new note");
			noteInfo = new NoteInfo(filePath, note.getUuid().toString());
			WellSign.getInstance(this).setNoteInfo2(noteInfo);
			for (int i = 1; i < pdfReader.getPageCount(); i++) {
				note.addPage();
			}
			note.setCurrentIndex(0);
		} else {
			note = new NoteBook(cacheRoot, UUID.fromString(savedInfo.getUuid()));
		}
		new NoteBinder(cacheRoot).bind(note);
		PenEventUtil.init(this);
		handler = new Handler();
		redSpan = new ForegroundColorSpan(getResources().getColor(R.color.red_selected));
		// thumb layers: outer ring and white disc; the pen colour layer is set later
		PaintDrawable ringDrawable = new PaintDrawable(getResources().getColor(R.color.gray_white_bg));
		// The stroke style leaves only a 3 px ring of the 25 dp circle; the 20 dp white disc in
		// the next layer fills its centre.
		ringDrawable.getPaint().setStyle(Paint.Style.STROKE);
		ringDrawable.getPaint().setStrokeWidth(3.0F);
		ringDrawable.setCornerRadius(360);
		ringDrawable.setIntrinsicWidth(DensityUtil.dpToPx(context, 25));
		ringDrawable.setIntrinsicHeight(DensityUtil.dpToPx(context, 25));
		thumbDrawables[0] = ringDrawable;
		PaintDrawable discDrawable = new PaintDrawable(getResources().getColor(R.color.white));
		discDrawable.setCornerRadius(360);
		discDrawable.setIntrinsicWidth(DensityUtil.dpToPx(context, 20));
		discDrawable.setIntrinsicHeight(DensityUtil.dpToPx(context, 20));
		thumbDrawables[1] = discDrawable;
		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				addPage();
			}
		});
		// pageNo is still 0 here, so only a single-page file starts with the add button enabled;
		// the pager's idle handler updates it later.
		if (pageNo == pdfReader.getPageCount() - 1) {
			addButton.setEnabled(true);
		} else {
			addButton.setEnabled(false);
		}
	}

	/**
	 * Looks up and wires the views. loadOptions runs first because subModel decides whether the
	 * sign, date, text, comment, album and photo buttons get the click listener at all; with any
	 * value other than 0 they stay inert. Styling from the options is applied last.
	 */
	private void bindViews() {
		loadOptions();

		rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
		backButton = (TextView) findViewById(R.id.tv_back);
		backButton.setOnClickListener(this);
		sendButton = (TextView) findViewById(R.id.tv_send);
		sendButton.setOnClickListener(this);

		titleBar = (RelativeLayout) findViewById(R.id.rl_title);

		signTipBar = (RelativeLayout) findViewById(R.id.rl_sign_tip);
		signTipBar.setOnClickListener(this);
		signTipText = (TextView) findViewById(R.id.tv_sign_tip);
		closeImage = (ImageView) findViewById(R.id.img_close);
		closeImage.setOnClickListener(this);

		commentTitleBar = (RelativeLayout) findViewById(R.id.rl_comment_title);

		pageNumberText = (TextView) findViewById(R.id.tv_page_number);

		editBar = (LinearLayout) findViewById(R.id.ll_edit);
		signButton = (LinearLayout) findViewById(R.id.ll_sign);

		dateButton = (LinearLayout) findViewById(R.id.ll_date);
		textButton = (LinearLayout) findViewById(R.id.ll_text);
		commentButton = (LinearLayout) findViewById(R.id.ll_comment);

		commentBar = (RelativeLayout) findViewById(R.id.rl_comment);
		doneButton = (ImageView) findViewById(R.id.iv_done);
		doneButton.setOnClickListener(this);
		eraserImage = (ImageView) findViewById(R.id.img_eraser);
		eraserImage.setOnClickListener(this);
		clearImage = (ImageView) findViewById(R.id.img_all_clear);
		clearImage.setOnClickListener(this);
		penColorImage = (ImageView) findViewById(R.id.img_pen_color);
		penColorImage.setOnClickListener(this);

		prePageButton = (LinearLayout) findViewById(R.id.ll_pre_page);
		prePageButton.setOnClickListener(this);
		nextPageButton = (LinearLayout) findViewById(R.id.ll_next_page);
		nextPageButton.setOnClickListener(this);
		moreButton = (LinearLayout) findViewById(R.id.ll_more);
		moreButton.setOnClickListener(this);

		fileNameText = (TextView) findViewById(R.id.tv_file_name);
		fileNameText.setOnClickListener(this);

		//添加页面
		addButton = (LinearLayout) findViewById(R.id.add);
		deletePageLayout = (LinearLayout) findViewById(R.id.ll_delete_page);
		deletePageLayout.setOnClickListener(this);

		albumButton = (LinearLayout) findViewById(R.id.ll_album);
		photoButton = (LinearLayout) findViewById(R.id.ll_photo);

		if (subModel == 0) {
			signButton.setOnClickListener(this);
			dateButton.setOnClickListener(this);
			textButton.setOnClickListener(this);
			commentButton.setOnClickListener(this);
			albumButton.setOnClickListener(this);
			photoButton.setOnClickListener(this);
		}
		applyNavbarOptions();
	}

	/**
	 * Builds a fresh callback for each writer. A read-state change toggles the toolbars; a state
	 * change with on true allows swiping only while the current page has no selection, and with
	 * false locks it.
	 */
	private HandWriterView.ZoomCallback createZoomCallback() {
		return new HandWriterView.ZoomCallback() {
			@Override
			public void onReadStatechanged() {
				toggleToolbar();
			}

			@Override
			public void onStatechanged(boolean on) {
				if (on) {
					viewPager.setScroll(note.getCurrentPage().getSelection().size() <= 0);
				} else {
					viewPager.setScroll(on);
				}
			}
		};
	}

	/**
	 * Runs before onCreate: allocates the three thumb layers, starts with the toolbars marked
	 * hidden so onStart shows them, and creates messageHandler.
	 */
	public NoteActivity() {
		new ArrayList<>();
		thumbDrawables = new Drawable[3];
		toolbarHidden = true;
		pendingSave = false;
		messageHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 5) {
					writer.clear();
					note.reset();
					viewPager.setScroll(true);
				}
				if (msg.what == 1001) {
					InputMethodManager imm = (InputMethodManager) NoteActivity.this
							.getSystemService(INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}
				if (msg.what == 6) {
					LoadingDialogUtils.dismissLoading();
					// msg.obj must be an Integer: 0 means nothing was written and is reported as
					// code 2, 1 is reported as success.
					int code = (Integer) msg.obj;
					if (code == 0) {
						if (resultHandler != null) {
							Message message = new Message();
							message.obj = new ReturnResult(2, "无写入操作");
							resultHandler.sendMessage(message);
						}
						if (signCallback != null) {
							signCallback.signOut(2, "无写入操作");
						}
					} else if (code == 1) {
						if (resultHandler != null) {
							Message message = new Message();
							message.obj = new ReturnResult(1, "写入成功");
							resultHandler.sendMessage(message);
						}
						if (signCallback != null) {
							signCallback.signOut(1, "写入成功");
						}
					}
					// Without a signCallback the activity closes the session and itself; with one,
					// the activity stays open after reporting.
					if (signCallback == null) {
						WellSign.getInstance(context).close();
						finish();
					}
				}

				if (msg.what == 7) {
					LoadingDialogUtils.dismissLoading();
					if (resultHandler != null) {
						Message message = new Message();
						message.obj = new ReturnResult(-3, "原文件写入失败");
						resultHandler.sendMessage(message);
					}
					if (signCallback != null) {
						signCallback.signOut(-3, "原文件写入失败");
					}
				}
			}
		};
		copyMode = false;
	}

}
