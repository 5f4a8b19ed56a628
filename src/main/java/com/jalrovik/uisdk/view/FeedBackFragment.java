/*
 * Collects a feedback comment and up to four screenshots, and sends the comment through the SDK.
 * Adding images runs onItemPlus, then a gallery permission request, then openImageChooser. Chosen
 * images come back through onImagesSelected. saveCompressedImage scales, rotates and saves each
 * one as a JPEG copy on a worker thread, and the copy's path is added to imagePaths on the main
 * thread. imagePaths is the list the adapter shows, so each change to it is followed by an adapter
 * notify and a new count. The commit button passes only the trimmed comment text to the SDK, and
 * the saved copies are deleted on removal or when the fragment is destroyed.
 */
package com.jalrovik.uisdk.view;

import app.permission.PermissionHelper;
import app.permission.SafeClickListener;
import app.permission.ThreadUtils;
import com.jalrovik.uisdk.view.adapter.FeedBackImgAdapter;
import com.jalrovik.uisdk.view.adapter.OnFeedbackImgListener;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirex.sdk.otf.NemoSDK;
import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.share.imageselector.ImageParams;
import com.jalrovik.uisdk.share.imageselector.MultipleImageChooserForShareImgActivity;
import com.jalrovik.uisdk.viewmodel.MeetingViewModel;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FeedBackFragment extends Fragment implements TextWatcher, OnFeedbackImgListener {
    public RadioButton expRadio;
    public RadioButton productRadio;
    public EditText commentsEdit;
    public RecyclerView screenShotList;
    public Button commitButton;
    public TextView commentsCount;
    public TextView screenShotCount;
    /**
     * Scoped to the host activity in onCreate, so it is set before onViewCreated wires the clicks
     * that use it, and it is shared with other screens of that activity.
     */
    public MeetingViewModel viewModel;
    public FeedBackImgAdapter screenShotAdapter;
    /**
     * Holds only paths of the copies written by saveCompressedImage, never the chosen originals,
     * which is why deleting these files is done freely. It is read and changed on the main thread.
     */
    public List<String> imagePaths;
    public ProgressDialog mLoading;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feed_back, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.setOnTouchListener(FeedBackFragment::consumeTouchEvent);
        view.findViewById(R.id.iv_back).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Hides this screen through the shared view model without sending anything.
                viewModel.setGalleryVisible(false);
            }
        });
        expRadio = view.findViewById(R.id.rb_feedback_type_exp);
        productRadio = view.findViewById(R.id.rb_feedback_type_product);
        commentsEdit = view.findViewById(R.id.ed_feedback_comments);
        screenShotList = view.findViewById(R.id.rv_screen_shot);
        commitButton = view.findViewById(R.id.btn_feedback_commit);
        commentsCount = view.findViewById(R.id.tv_feedback_comments_count);
        screenShotCount = view.findViewById(R.id.tv_screen_shot_count);

        // The fragment itself is the watcher, so onTextChanged keeps the character count and the
        // commit button in step with the text.
        commentsEdit.addTextChangedListener(this);
        screenShotCount.setText(String.valueOf(0));
        commentsCount.setText(String.valueOf(0));
        imagePaths = new ArrayList<>();
        // The adapter gets this same list instance, so adds and removes made here show up after a
        // notify, with no copying.
        screenShotAdapter = new FeedBackImgAdapter(requireActivity(), imagePaths, this);
        screenShotList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        screenShotList.setAdapter(screenShotAdapter);

        commitButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Trimmed here, while the count and the button state use the untrimmed text.
                String content = commentsEdit.getText().toString().trim();
                NemoSDK.getInstance().sendFeedbackLog(content);

                showLoading();
                // The success toast and close come from a fixed 3000 ms timer, not from any result
                // of sendFeedbackLog. The toast uses the app context, as this fragment may be
                // detached or recreated within the delay.
                Context appContext = requireContext().getApplicationContext();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        Toast.makeText(appContext, appContext.getString(R.string.feedback_success), Toast.LENGTH_SHORT).show();
                        viewModel.setGalleryVisible(false);
                    }
                }, 3000);
            }
        });
    }

    /**
     * Built on first use and not cancelable, so it stays up for the whole send delay, unless the
     * fragment is destroyed first.
     */
    public final void showLoading() {
        if (mLoading == null) {
            mLoading = new ProgressDialog(requireActivity());
            mLoading.setTitle(R.string.feedback_sending);
            mLoading.setCancelable(false);
        }
        mLoading.show();
    }

    /**
     * Clears the field after dismissing, so the next showLoading builds a fresh dialog. It does
     * nothing when no dialog is showing.
     */
    public final void hideLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
            mLoading = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(MeetingViewModel.class);
    }

    // Swallows touches so they don't reach the views underneath
    public static boolean consumeTouchEvent(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Null is treated as empty, which gives a count of 0 and a disabled commit button. Typing
        // "ab " shows 3, because spaces count.
        if (s == null) {
            s = "";
        }
        String textStr = String.valueOf(s);
        commentsCount.setText(String.valueOf(textStr.length()));
        commitButton.setEnabled(!TextUtils.isEmpty(textStr));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void updateScreenShotView() {
        // A full refresh is used because a batch may add any number of items.
        screenShotCount.setText(String.valueOf(imagePaths.size()));
        screenShotAdapter.notifyDataSetChanged();
    }

    /**
     * Images that fail to save are skipped. Each add and then the view refresh are posted to the
     * main thread, where the adapter reads the list, because views must not be touched from the
     * worker.
     */
    private void processSelectedImages(ArrayList<ImageParams> imageParams) {
        for (ImageParams params : imageParams) {
            String path = saveCompressedImage(getContext(), params.path);
            if (!TextUtils.isEmpty(path)) {
                // Only successful saves are added, so a failed image lowers the count instead of
                // leaving a gap.
                ThreadUtils.getInstance().getMainThreadExecutor().execute(() -> imagePaths.add(path));
            }
        }

        // Queued after all the adds of this batch, so the count and the refresh reflect them.
        ThreadUtils.getInstance().getMainThreadExecutor().execute(
                this::updateScreenShotView
        );
    }

    private void openImageChooser(boolean permission) {
        // When permission is refused, nothing opens and no message is shown.
        if (permission) {
            Intent intent = new Intent(requireActivity(), MultipleImageChooserForShareImgActivity.class);
            intent.putExtra("requestCode", 18);
            // Asks only for the room left under a total of four. With one image attached, the
            // chooser may return three more.
            intent.putExtra("maxCount", 4 - imagePaths.size());
            startActivityForResult(intent, 69);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onItemDelete(int pos) {
        // The path is read before removal so its file can still be deleted after the list change.
        String path = imagePaths.get(pos);
        imagePaths.remove(pos);

        screenShotAdapter.notifyItemRemoved(pos);
        // Rebinds from pos to the old end of the list. With three items and pos 0, the size is now
        // 2, so the count is 2 + 1 - 0 = 3, covering positions 0 to 2.
        screenShotAdapter.notifyItemRangeChanged(pos, imagePaths.size() + 1 - pos);

        File file = new File(path);
        // Deletes only the compressed copy made by this fragment.
        file.delete();
        screenShotCount.setText(String.valueOf(imagePaths.size()));
    }

    @Override
    public void onItemPlus(int pos) {
        PermissionHelper.requestGalleryPermission(requireActivity(), FeedBackFragment.this::openImageChooser);
    }

    public void onImagesSelected(ArrayList<ImageParams> imageParams) {
        // Decoding and writing run on a single worker thread, so batches are processed one after
        // another and never block the UI.
        ThreadUtils.getInstance().getSingleThreadExecutor().execute(
                () -> processSelectedImages(imageParams)
        );
    }

    /**
     * Returns the absolute path of the new JPEG, or null if the folder can't be created, the file
     * can't be decoded or an I/O step fails.
     */
    public final String saveCompressedImage(Context context, String path) {
        File pictureDir = context.getExternalFilesDir(".valvirex.sdk." + context.getPackageName());
        if (!pictureDir.exists()) {
            if (!pictureDir.mkdirs()) {
                return null;
            }
        }

        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        // Only the name is chosen here; the file itself is created when the output stream opens,
        // after a good decode.
        File file = new File(pictureDir, "feedback_" + System.currentTimeMillis() + ".JPG");
        Uri uri = Uri.fromFile(new File(path));
        try {
            // Read first, from its own stream, before the two decode passes.
            int rotate = getImageRotation(context, uri);
            ContentResolver resolver = context.getContentResolver();
            inputStream = resolver.openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the width and height, without allocating pixels, to choose
            // a sample size.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            options.inSampleSize = calculateInSampleSize(options, 1280, 720);
            options.inJustDecodeBounds = false;
            // The first stream has been read past the header, so a new one is opened for the real
            // decode.
            closeQuietly(inputStream);
            inputStream = resolver.openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            // Null means the data could not be decoded as an image. No file has been written at
            // this point.
            if (bitmap == null) {
                return null;
            }
            if (rotate != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotate);
                // Rotating into a new bitmap puts the EXIF orientation into the pixels, because
                // the JPEG written below carries no EXIF tags.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            bitmap.getByteCount();
            outputStream = new FileOutputStream(file);
            // Quality 100 keeps JPEG loss lowest. The size saving comes from the sample size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            bitmap.recycle();
        } catch (IOException e) {
            e.printStackTrace();
            // Removes a partly written file so no broken JPEG is left behind.
            if (file.exists()) {
                file.delete();
            }
            return null;
        } finally {
            // Runs on every path, including the early null return, so both streams are closed.
            closeQuietly(outputStream);
            closeQuietly(inputStream);
        }
        return file.getAbsolutePath();
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null)
                closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static int getImageRotation(Context context, Uri uri) {
        // The ExifInterface constructor that takes an InputStream needs API 24, so older versions
        // report no rotation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return 0;
        }

        int rotation = 0;
        try {
            ContentResolver resolver = context.getContentResolver();
            InputStream inputStream = resolver.openInputStream(uri);
            if (inputStream != null) {
                ExifInterface exif = new ExifInterface(inputStream);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                // Only the three plain rotation values are mapped. Flipped or transposed
                // orientations, or a missing tag, give 0.
                if (ExifInterface.ORIENTATION_ROTATE_90 == orientation) {
                    rotation = 90;
                } else if (ExifInterface.ORIENTATION_ROTATE_180 == orientation) {
                    rotation = 180;
                } else if (ExifInterface.ORIENTATION_ROTATE_270 == orientation) {
                    rotation = 270;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;
        // Shrinks only when both sides exceed the target, using the smaller ratio so neither side
        // drops below it. For 4000 by 3000, the ratios are 3 and 4, so the sample size is 3 (about
        // 1333 by 1000). For 1000 by 2000, the size stays 1 because the width is not above 1280.
        if (height > reqHeight && width > reqWidth) {
            int widthRatio = width / reqWidth;
            int heightRatio = height / reqHeight;
            inSampleSize = Math.min(widthRatio, heightRatio);
        }
        return inSampleSize;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The sending dialog belongs to this screen's activity, so it goes with it.
        hideLoading();
        // Removes every saved copy, as the list lives only as long as this fragment.
        if (!imagePaths.isEmpty()) {
            for (String path : imagePaths) {
                File file = new File(path);
                file.delete();
            }
        }
    }
}
