/*
 * Holds the view container that hosts the document viewer. One constructor inflates the main frame
 * layout, and the other adopts a supplied parent; both then look up the inner layout that receives
 * viewer views. init binds the container to a display object taken from App and reports its
 * current state once to the listener. Callers set the attached activity and the close flag, add
 * the viewer through addDocView, and read back the root, the inner layout or the overlay view.
 */
package com.nj.wellsign.young.verticalScreen.hq.display;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_DocViewer;
import com.nj.wellsign.young.verticalScreen.hq.manager.App;
import com.nj.wellsign.young.verticalScreen.hq.manager.util.AppResource;
import com.nj.wellsign.young.wellsignsdk.R;

import java.util.ArrayList;

/**
 * 底层版式文档视图显示容器
 *
 *
 */
public class MainForm implements IMainForm{
	
	private Context mContext;
	private Activity mAttachedActivity;
	
	/**
	 * Defaults to true, so the attached activity is treated as closable unless
	 * setCloseAttacthedActivity turns it off.
	 */
	private boolean mCloseAttachedActivity = true;
	private IDisplay mRead;
	
	private ViewGroup mRootView;
	public  ViewGroup mDocViewerLayout;
	private int SHOW_ANIMATION_TAG = 100;
	private int HIDE_ANIMATION_TAG = 101;
	
	private boolean mIsFullScreen;
	private int mThirdMaskCounter;
	private boolean mIsPhone;
	
	
	private ArrayList<View> mStateLayoutList;
	
	private DV_DocViewer docView;
	
	
	/**
	 * Builds its own root by inflating the main frame layout with no parent, so the caller must
	 * add getContentView() to a window or layout.
	 */
	public MainForm(Context context, boolean isPhone) {
		mContext = context;
		mIsPhone = isPhone;
		
		mRootView = (ViewGroup) View.inflate(context, R.layout._30500_rd_main_frame, null);
		// The listener returns false, so touches on the root are observed but never consumed and
		// still reach other handlers.
		mRootView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		// The id comes from AppResource, which gets the name and the compiled R.id as a fallback;
		// the result can be null if the layout has no such view.
		mDocViewerLayout = (ViewGroup) mRootView.findViewById(AppResource.getId(AppResource.R2.id, "read_docview_ly", R.id.read_docview_ly));	
		mStateLayoutList = new ArrayList<View>();
		
	}
	
	/**
	 * Reuses an existing parent as the root and always marks the form as non-phone; with a null
	 * parent, mRootView and mDocViewerLayout stay null, so addDocView does nothing and
	 * getOverlayView returns null.
	 */
	public MainForm(Context context, ViewGroup parent) {
		mContext = context;
		mIsPhone = false;
		if (parent != null) {
			mRootView = parent;
			mRootView.setOnTouchListener(new View.OnTouchListener() {

				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
			mDocViewerLayout = (ViewGroup) mRootView.findViewById(AppResource.getId(AppResource.R2.id, "read_docview_ly", R.id.read_docview_ly));
		}
		
		mStateLayoutList = new ArrayList<View>();
	}
	
	/**
	 * Must run before state changes matter, because the listener is registered here; it is then
	 * called once with the current state passed as both new and old state.
	 */
	public void init() {
		mRead = App.instance().getRead();
		mRead.registerStateChangeListener(mStateChangeListener);
		mStateChangeListener.onStateChanged(mRead.getState(), mRead.getState());
	}
	/**
	 * Same as init(), but the display object is looked up with a null first argument and the given
	 * url.
	 */
	public void init(String url) {
		mRead = App.instance().getRead(null, url);
		mRead.registerStateChangeListener(mStateChangeListener);
		mStateChangeListener.onStateChanged(mRead.getState(), mRead.getState());
	}
	
	
	public void setAttachedActivity(Activity att){
		mAttachedActivity = att;
	}
	public void setCloseAttacthedActivity(boolean closeAttachedActivity){
		mCloseAttachedActivity = closeAttachedActivity;
	}
	
	public ViewGroup getmDocViewerLayout() {
		return mDocViewerLayout;
	}

	/**
	 * Silently ignores the view when no inner layout was found.
	 */
	public void addDocView(DV_DocViewer docView) {
		if (mDocViewerLayout != null) {
			mDocViewerLayout.addView(docView);
		}
	}
	public View getOverlayView() {
		if (mDocViewerLayout == null)
			return null;
		// Assumes the first child of the inner layout is a ViewGroup with at least two children,
		// and returns its second child; this relies on addDocView having added the viewer first.
		ViewGroup overlay = (ViewGroup)mDocViewerLayout.getChildAt(0);
		View ol = overlay.getChildAt(1);
		return ol;
	}
	
	public Context getContext() {
		return mContext;
	}
	
	public Activity getAttachedActivity() {
		return mAttachedActivity;
	}
	
	public boolean getCloseAttachedActivity() {
		return mCloseAttachedActivity;
	}
	
	/**
	 * The cast requires the root to be a RelativeLayout, whether it was inflated or passed into
	 * the second constructor.
	 */
	public RelativeLayout getContentView() {
		return (RelativeLayout) mRootView;
	}
	
	/**
	 * Registered with the display object in both init methods; its callback currently ignores
	 * every state change.
	 */
	private IDisplayListener mStateChangeListener = new IDisplayListener(){

		public void onStateChanged(int state, int oldState) {
		}
		
	};
	
}
