/*
 * Lets the user straighten up one photo passed in by intent before it is inserted. The photo is
 * shown on a pager page holding a SmartCropView, where it can be turned by quarter turns or
 * cropped in a rectify mode, and is finally written to a file whose path is returned to the
 * caller. Page bitmaps live in a memory-bounded cache keyed by page index, which the page loader,
 * the rotate and save buttons, the checkbox listener and the delayed preload in onResume all read
 * and replace. The pager's setPrimaryItem points cropView, checkBox and currentIndex at the
 * visible page, so the toolbar buttons depend on a page having become primary. Saving runs on a
 * worker thread and hands the path back to the main thread through a Handler message.
 */
package com.nj.wellsign.young.wellsignsdk.addsign;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.collection.LruCache;
import androidx.viewpager.widget.PagerAdapter;

import com.nj.wellsign.young.quill.FileNameUtil;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.util.SystemUtil;
import com.nj.wellsign.young.wellsignsdk.util.BitmapUtils;
import com.nj.wellsign.young.wellsignsdk.util.SignConfig;
import com.nj.wellsign.young.wellsignsdk.util.StringUtils;
import com.nj.wellsign.young.wellsignsdk.util.LoadingDialogUtils;
import com.nj.wellsign.young.wellsignsdk.image.BaseActivity;
import com.nj.wellsign.young.wellsignsdk.image.Photo;
import com.nj.wellsign.young.wellsignsdk.image.RectifyBitmap;
import com.nj.wellsign.young.wellsignsdk.view.HqTitleBar;
import com.nj.wellsign.young.wellsignsdk.view.NoScrollViewPager;
import com.nj.wellsign.young.wellsignsdk.view.SmartCropView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class EditImageActivity extends BaseActivity implements View.OnClickListener {

    public HqTitleBar titleBar;

    public NoScrollViewPager viewPager;

    public LinearLayout withdrawView;

    public LinearLayout rotateLeftView;

    public LinearLayout rotateRightView;

    public LinearLayout saveView;

    public LinearLayout rectifyView;

    /**
     * Set by setPrimaryItem to the visible page's crop view; it stays null until the pager has
     * chosen a primary item, and every toolbar action reads it.
     */
    private SmartCropView cropView;

    private CheckBox checkBox;

    /**
     * Filled by readIntentExtras with one photo; the pager adapter is given this same list, not a
     * copy.
     */
    private List<Photo> photos = new ArrayList<>();

    /**
     * Maps a page index to its current bitmap plus selection flag. It is created in
     * initBitmapCache after the adapter is set, which works because page loading is posted and
     * reads it only later.
     */
    private LruCache<Integer, RectifyBitmap> bitmapCache;

    private PhotoPagerAdapter pagerAdapter;

    /**
     * Starts at the photo count in setupToolbar and moves by one on each checkbox change; it is
     * shown in the insert button's text.
     */
    private int selectedCount;

    private int currentIndex;

    /**
     * Seeds the generated image file name; parsed in readIntentExtras from "extra_uuid", where
     * UUID.fromString throws if the extra is absent or not a UUID string.
     */
    private UUID uuid;
    /**
     * Bound to the main looper, since it is created while the activity is constructed. Message
     * 1001 comes from the insert action's worker thread once the image is written, carrying the
     * absolute path as obj; the result holds that path, plus the file id when one was supplied.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                LoadingDialogUtils.dismissLoading();
                String url = (String) msg.obj;
                System.out.println("接收到url为：" + url);
                Intent intent = new Intent();
                intent.putExtra("extra_file_uri", url);
                if (!StringUtils.isEmpty(fileId)) {
                    intent.putExtra("extra_file_id", fileId);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };
    private String fileId;

    /**
     * Builds the output path under SignConfig.signerName plus "/seal", creating the directory
     * chain first. The file itself is not created here, and it is marked for deletion when the VM
     * exits.
     */
    private File createSealFile() {
        String imageFileName = buildFileName();
        File storageDir = new File(SignConfig.signerName + "/seal"); //参数为要建立的多层目录
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File image = new File(storageDir.getAbsolutePath(), imageFileName);
        image.deleteOnExit();
        return image;
    }

    private String buildFileName() {
        return FileNameUtil.createImageFileName(uuid);
    }

    private void initBitmapCache() {
        // Cache budget in kilobytes, a quarter of the heap limit: a 256 MB limit gives 262144 KB /
        // 4 = 65536 KB.
        int maxMemoryProcess = (int) (Runtime.getRuntime().maxMemory() / 1024)/4;
        bitmapCache = new LruCache<Integer, RectifyBitmap>(maxMemoryProcess) {
            @Override
            public int sizeOf(Integer key, RectifyBitmap value) {
                // Entries are measured in the same kilobyte unit, so a 1000 x 1000 ARGB_8888
                // bitmap of 4,000,000 bytes counts as 3906.
                return value.bitmap.getByteCount()/1024;
            }
        };
    }


    private void bindViews() {
        titleBar = (HqTitleBar)findViewById(R.id.title);
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_preview_rectify);
        withdrawView = (LinearLayout) findViewById(R.id.ll_rectify_withdraw);
        withdrawView.setOnClickListener(this);
        rotateLeftView = (LinearLayout) findViewById(R.id.ll_rectify_rotate_left);
        rotateLeftView.setOnClickListener(this);
        rotateRightView = (LinearLayout) findViewById(R.id.ll_rectify_rotate_right);
        rotateRightView.setOnClickListener(this);
        saveView =(LinearLayout) findViewById(R.id.ll_rectify_save);
        saveView.setOnClickListener(this);
        rectifyView = (LinearLayout) findViewById(R.id.ll_rectify_rectify);;
        rectifyView.setOnClickListener(this);
    }


    private void readIntentExtras() {
        // When "backNotShow" is true, both back controls in the title bar are hidden.
        boolean autoCrop = getIntent().getBooleanExtra("backNotShow", false);
        fileId = getIntent().getStringExtra("extra_file_id");
        if(autoCrop){
            titleBar.backIconView.setVisibility(View.GONE);
            titleBar.backTextView.setVisibility(View.GONE);
        }
        String photoPath = getIntent().getStringExtra("photopath");
        uuid = UUID.fromString(getIntent().getStringExtra("extra_uuid"));
        Photo photo = new Photo();
        // The one photo starts selected, which matches selectedCount being set to the list size in
        // setupToolbar.
        photo.isSelected = true;
        photo.photoPath = photoPath;
        photos.add(photo);
    }

    private void setupToolbar() {
        selectedCount = photos.size();
        SpannableStringBuilder msg = StringUtils.colorText("插入图片", Color.parseColor("#dd444b"));
        titleBar.setRightText(msg);
        titleBar.setLeftViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shown here is dismissed by the handler when message 1001 arrives.
                LoadingDialogUtils.showLoading(mContext,"正在保存图片...");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String absolutePath = createSealFile().getAbsolutePath();
                        // Cuts the extension so the saver gets the base path and "jpg" separately,
                        // e.g. "/x/seal/name.ext" becomes "/x/seal/name". This relies on the
                        // generated name containing a dot, since lastIndexOf returns -1 otherwise
                        // and substring throws.
                        String basePath = absolutePath.substring(0, absolutePath.lastIndexOf("."));
                        // Saves whatever bitmap the visible page's crop view holds, so earlier
                        // rotations and saved crops are included.
                        BitmapUtils.saveAsPng(cropView.getBitmap(), basePath, "jpg");
                        Message message = new Message();
                        message.what = 1001;
                        message.obj = absolutePath;
                        // The caller receives the absolute path with its extension.
                        handler.sendMessage(message);
                    }
                }).start();
            }
        });
    }

    private void setupAdapter() {
        pagerAdapter = new PhotoPagerAdapter(this, photos);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * The buttons switch between two states. In viewing, rectify is shown, withdraw is dimmed and
     * unclickable, rotation works and the pager may scroll. Cropping is the reverse, with only
     * withdraw and save acting. Withdraw and save both return to viewing.
     */
    @Override public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.ll_rectify_withdraw) {
            // 撤销
            cropView.setCropMode(false, null);
            // Leaves crop mode without a bitmap, so the crop is dropped and the cached bitmap
            // stays as it was.
            saveView.setVisibility(View.GONE);
            rectifyView.setVisibility(View.VISIBLE);
            withdrawView.setClickable(false);
            withdrawView.setAlpha(0.5f);
            rotateLeftView.setClickable(true);
            rotateRightView.setClickable(true);
            rotateLeftView.setAlpha(1.0f);
            rotateRightView.setAlpha(1.0f);
            viewPager.setScroll(true);
        } else if (id == R.id.ll_rectify_rotate_left) {
            // 左旋转.
            Matrix matrix = new Matrix();
            // A -90 degree turn is counterclockwise. The new bitmap has width and height swapped,
            // e.g. 800 x 600 becomes 600 x 800.
            matrix.postRotate(-90f);
            Bitmap rotateBitmap = Bitmap.createBitmap(cropView.getBitmap(), 0, 0
                    , cropView.getBitmap().getWidth(), cropView.getBitmap().getHeight(), matrix, false);

            // Keeps the page's selection flag. This assumes the current page still has a cache
            // entry, since get() would return null after eviction.
            cacheBitmapWithSelect(currentIndex, rotateBitmap, bitmapCache.get(currentIndex).ifSelect);
            cropView.setImageBitmap(rotateBitmap);
        } else if (id == R.id.ll_rectify_rotate_right) {
            // 右旋转.
            Matrix matrix = new Matrix();
            // setRotate on a fresh identity matrix gives the same result as postRotate; 90 degrees
            // turns clockwise.
            matrix.setRotate(90f);
            Bitmap rotateBitmap = Bitmap.createBitmap(cropView.getBitmap(), 0, 0
                    , cropView.getBitmap().getWidth(), cropView.getBitmap().getHeight(), matrix, false);

            cacheBitmapWithSelect(currentIndex, rotateBitmap, bitmapCache.get(currentIndex).ifSelect);
            cropView.setImageBitmap(rotateBitmap);
        } else if (id == R.id.ll_rectify_save) {
            // 保存
            Bitmap save = cropView.getCroppedBitmap();
            // Replaces the page bitmap with the cropped region. cacheBitmap builds a fresh entry,
            // so, unlike rotation, it does not carry the old selection flag over.
            cacheBitmap(currentIndex, save);
            cropView.setImageBitmap(save);
            cropView.setCropMode(false, save);
            rectifyView.setVisibility(View.VISIBLE);
            saveView.setVisibility(View.GONE);
            withdrawView.setClickable(false);
            withdrawView.setAlpha(0.5f);
            viewPager.setScroll(true);
            rotateLeftView.setClickable(true);
            rotateRightView.setClickable(true);
            rotateLeftView.setAlpha(1.0f);
            rotateRightView.setAlpha(1.0f);
        } else if (id == R.id.ll_rectify_rectify) {
            // 矫正
            if(SystemUtil.isArm64()){
                // On 64-bit ARM devices rectify is refused with a toast, and the button state is
                // left unchanged.
                Toast.makeText(this.mContext,"该机型暂不支持！",Toast.LENGTH_SHORT).show();
                return;
            }
            // Enters crop mode on the current bitmap and locks paging so the crop frame stays on
            // this page.
            cropView.setCropMode(true, cropView.getBitmap());
            viewPager.setScroll(false);
            rectifyView.setVisibility(View.GONE);
            withdrawView.setClickable(true);
            withdrawView.setAlpha(1.0f);
            saveView.setVisibility(View.VISIBLE);
            rotateLeftView.setClickable(false);
            rotateRightView.setClickable(false);
            rotateLeftView.setAlpha(0.5f);
            rotateRightView.setAlpha(0.5f);
        }
    }

    // HQViewPager Adapter
    public class PhotoPagerAdapter extends PagerAdapter {

        private Context context;
        public List<Photo> photos;
        private ViewGroup currentView;

        public PhotoPagerAdapter(Context context, List<Photo> photos) {
            this.context = context;
            this.photos = photos;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return photos == null ? 0 : photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated page view itself as the key, so an identity
            // check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            View view = View.inflate(context, R.layout.hqviewpager_preview_rectify_layout, null);
            SmartCropView cropView = (SmartCropView) view.findViewById(R.id.cropview_rectify_view);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_rectify_view);
            checkBox.setVisibility(View.GONE);
            cropView.setDragLimit(false);
            // Loading is posted so it runs after layout, when the crop view has the measured width
            // and height that the scaled decode needs.
            cropView.post(new PageLoader(this, position, cropView, checkBox));

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The pager calls this for the page in front; it rebinds the activity-level fields the
            // button handlers use.
            this.currentView = (ViewGroup) object;
            cropView = (SmartCropView) currentView.findViewById(R.id.cropview_rectify_view);
            checkBox = (CheckBox) currentView.findViewById(R.id.cb_rectify_view);
            currentIndex = position;
        }

        class PageLoader implements Runnable{

            final PhotoPagerAdapter adapter;
            final int position;
            final SmartCropView cropView;
            final CheckBox checkBox;

            PageLoader(PhotoPagerAdapter adapter, int position, SmartCropView cropView, CheckBox checkBox){
                this.adapter = adapter;
                this.position = position;
                this.cropView = cropView;
                this.checkBox = checkBox;
            }

            @Override public void run() {
                Bitmap orientBitmap;
                RectifyBitmap rectifyBitmap = bitmapCache.get(position);
                // The Exif orientation is read from the file on every load, cached or not.
                int orientation = BitmapUtils.readExifRotation(adapter.photos.get(position).photoPath);
                if (rectifyBitmap == null) {
                    // Decodes scaled to the view's measured size, caches it, and reads it back, so
                    // a fresh entry has RectifyBitmap's default flag.
                    orientBitmap  = BitmapUtils.decodeFileScaled(adapter.photos.get(position).photoPath, cropView.getWidth(), cropView.getHeight());
                    cacheBitmap(position, orientBitmap);
                    rectifyBitmap = getRectifyBitmap(position);
                } else {
                    orientBitmap = rectifyBitmap.bitmap;
                    // The flag is restored before the listener is attached further down, so this
                    // does not change selectedCount.
                    checkBox.setChecked(rectifyBitmap.ifSelect);
                }
                // The Exif turn is applied only to the displayed copy; the cache keeps the bitmap
                // as decoded or as last stored.
                Bitmap rotaBitmap = BitmapUtils.rotate(orientation, orientBitmap);

                // Rectify is offered only for a selected page.
                if(rectifyBitmap.ifSelect){
                    rectifyView.setAlpha(1.0f);
                    rectifyView.setClickable(true);
                }else {
                    rectifyView.setAlpha(0.5f);
                    rectifyView.setClickable(false);
                }
                checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, rotaBitmap));
                cropView.setImageBitmap(rotaBitmap);
                cropView.setShowGuideLine(false);
                cropView.setCropMode(false, rotaBitmap);
            }

            class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
                final PageLoader loader;
                final Bitmap bitmap;

                CheckedChangeListener(PageLoader loader, Bitmap bitmap){
                    this.loader = loader;
                    this.bitmap = bitmap;
                }

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Stores the loader's displayed bitmap with the new flag under this page's
                    // index.
                    cacheBitmapWithSelect(loader.position, bitmap, isChecked);

                    // E.g. with a count of 1, unchecking gives 0 and checking again gives 1.
                    selectedCount =  isChecked? ++selectedCount: --selectedCount;
                    // The build_pdf string resource is formatted with the new count.
                    SpannableStringBuilder msg = StringUtils.colorText(getString(R.string.build_pdf, selectedCount)
                            , Color.parseColor("#dd444b"));
                    titleBar.setRightText(msg);
                    if(isChecked){
                        rectifyView.setAlpha(1.0f);
                        rectifyView.setClickable(true);
                    }else {
                        rectifyView.setAlpha(0.5f);
                        rectifyView.setClickable(false);
                    }
                }
            }
        }
    }

    public RectifyBitmap getRectifyBitmap(Integer position) {
        return bitmapCache.get(position);
    }

    public void cacheBitmap(Integer position, Bitmap bitmap) {
        bitmapCache.remove(position);
        bitmapCache.put(position, new RectifyBitmap(bitmap));
    }

    public void cacheBitmapWithSelect(Integer position, Bitmap bitmap, boolean ifSelect) {
        RectifyBitmap rectifyBitmap = new RectifyBitmap(bitmap);
        rectifyBitmap.ifSelect = ifSelect;
        bitmapCache.remove(position);
        bitmapCache.put(position, rectifyBitmap);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hq_preview_and_rectify);
        // bindViews must come first, since readIntentExtras uses titleBar and setupToolbar needs
        // the photo list it fills.
        bindViews();
        readIntentExtras();
        setupToolbar();
        setupAdapter();
        initBitmapCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 提前载入图片
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                for(int i=0;i<photos.size();i++){
                    RectifyBitmap rectifyBitmap;
                    Bitmap orientBitmap;
                    rectifyBitmap = bitmapCache.get(i);
                    if (rectifyBitmap == null) {
                        orientBitmap  = BitmapUtils.decodeFileScaled(photos.get(i).photoPath, 1000, 1000);
                        rectifyBitmap = new RectifyBitmap(orientBitmap);
                        cacheBitmap(i, orientBitmap);
                    }
                }
            }
        }, 1500);

    }
}
