/*
 * Static helpers for the app's files: a temp directory under the external cache, recursive
 * deletion, a MediaStore name and size lookup for a content Uri, name parsing from URLs and paths,
 * image bounds corrected for EXIF rotation, and copying a stream into a new temp file. getTempDir
 * supplies the base path. createTempFile adds a millisecond-timestamp subfolder under it, and
 * saveStreamToFile writes into the file that createTempFile returns. Most failures are caught and
 * turned into null, an empty string, false or 0 rather than thrown.
 */
package app.util2;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.os.soft.lztapp.core.app.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class FileUtil {

	public static String getTempDir(){
		// The path is built from the application singleton, so BaseApplication.app must be set and
		// external cache storage must be available; the trailing slash lets callers append a name
		// directly.
		String picDir =  BaseApplication.app.getApplicationContext().getExternalCacheDir().getAbsolutePath() + "/temp/";
		File temp = new File(picDir);
		if (!temp.exists()) {
			// A failed mkdirs is ignored, and the path is returned whether or not the directory
			// now exists.
			if (temp.mkdirs()) {
				LogHelper.logVerbose("", "创建临时文件夹成功！");
			}
		}
		return picDir;
	}

	public static boolean deleteDirectory(String dirPath) {
		if (!dirPath.endsWith(File.separator)) {
			dirPath = dirPath + File.separator;
		}
		File dir = new File(dirPath);
		// 如果dir对应的文件不存在，或者不是一个目录，则退出
		if (!dir.exists() || !dir.isDirectory()) {
			return false;
		}
		boolean flag = true;
		// 删除文件夹下的所有文件(包括子目录)
		File[] files = dir.listFiles();
		// Deletion is depth-first: files are deleted directly and subdirectories recursively. The
		// first failure stops the loop and makes the method return false, and entries not yet
		// reached stay in place.
		for (int i = 0; i < files.length; i++) {
			// 删除子文件
			if (files[i].isFile()) {
				flag = deleteFile(files[i].getAbsolutePath());
				if (!flag)
					break;
			} // 删除子目录
			else {
				flag = deleteDirectory(files[i].getAbsolutePath());
				if (!flag)
					break;
			}
		}
		// The directory itself is deleted only after all its entries are gone, because File.delete
		// fails on a non-empty directory.
		if (!flag)
			return false;
		// 删除当前目录
		return dir.delete();
	}

	public static boolean deleteFile(String filePath) {
		File file = new File(filePath);
		// A directory or a missing path returns false and nothing is deleted.
		if (file.isFile() && file.exists()) {
			return file.delete();
		}
		return false;
	}

	/**
	 * Keys are the MediaStore column names and size is read as long. Returns null when no row comes
	 * back.
	 */
	public static HashMap<String,Object> queryFileInfo(Context context, Uri uri)
	{
		HashMap<String,Object> hashMap = new HashMap<String, Object>();
		String[] projection = { MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE };
		// Try-with-resources closes the cursor. Only the display name and size columns are
		// requested.
		try(Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {

			// Only the first row is read; a null cursor or an empty result falls through to return
			// null.
			if (cursor != null && cursor.moveToFirst()) {
				int index = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
				int sizeIndex = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
				hashMap.put(MediaStore.Images.Media.DISPLAY_NAME,cursor.getString(index));
				hashMap.put(MediaStore.Images.Media.SIZE,cursor.getLong(sizeIndex));
				return hashMap;
			}
		}
		return null;
	}


	public static String getFileNameFromUrl(String url){
		if(TextUtils.isEmpty(url)){
			return "";
		}
		String filename = "";
		try {
			URL myURL = new URL(url);
			filename = myURL.getPath();
			int splashIndex = filename.lastIndexOf('/');
			// A path ending in a slash, such as /a/b/, is returned whole because the slash is the
			// last character. A malformed URL leaves the result as the empty string.
			if (splashIndex != -1 && splashIndex < filename.length() - 1) {
				filename = filename.substring(splashIndex + 1);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return filename;
	}

	public static String getFileBaseName(String fileName){
		if(TextUtils.isEmpty(fileName)){
			return "";
		}
		String baseName = "";
		// The last dot and the last separator decide the result: /x/y.tar.gz gives y.tar, and
		// a.b/c gives c because its dot lies before the separator.
		int dotIndex = fileName.lastIndexOf('.');
		int splashIndex = fileName.lastIndexOf(File.separator);
		if(splashIndex == -1){
			if(dotIndex != -1){
				baseName = fileName.substring(0, dotIndex);
			}
			else{
				baseName = fileName;
			}
			return baseName;
		}
		else{
			if(dotIndex != -1 && splashIndex <= dotIndex){
				baseName = fileName.substring(splashIndex + 1, dotIndex);
			}
			else{
				baseName = fileName.substring(splashIndex + 1);
			}
		}
		return baseName;
	}
	public static int getExifOrientation(String src) {
		try {
			// This returns the EXIF orientation tag, ORIENTATION_NORMAL when the tag is absent,
			// and 0 (ORIENTATION_UNDEFINED) when the file cannot be read.
			return new ExifInterface(src).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
		}
		catch (Exception ex) {
			return 0;
		}
	}

	public static int[] getImageSize(String imagePath){
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This is a bounds-only decode: only outWidth and outHeight are filled, and no pixel
		// memory is allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);
		int imgWidth = options.outWidth;
		int imgHeight = options.outHeight;
		int orientation = getExifOrientation(imagePath);
		//图片被旋转了90°或270°需要交换宽和高，因为存储的是旋转前的尺寸
		if(orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270){
			// For example, a 4000x3000 image stored with ROTATE_90 is reported as 3000x4000, its
			// size as displayed.
			return new int[]{imgHeight,imgWidth};
		}
		return new int[]{imgWidth,imgHeight};
	}

	public static File createTempFile(String fileName){
		File tempFile = null;
		// The millisecond subfolder, as in <temp>/<millis>/a.jpg, keeps same-named files from
		// separate calls apart.
		String tempPath = FileUtil.getTempDir() + System.currentTimeMillis() + "/" + fileName;
		try {
			tempFile = new File(tempPath);
			if(tempFile.getParentFile() != null){
				tempFile.getParentFile().mkdirs();
			}
			// createNewFile returns false when the file already exists, which makes this method
			// return null, as any exception does.
			boolean result = tempFile.createNewFile();
			if(result){
				return tempFile;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String saveStreamToFile(InputStream inputStream, String fileName){
		String savePath = null;
		try{
			File tempFile = createTempFile(fileName);
			// A null tempFile makes the FileOutputStream constructor throw, which ends in a null
			// return.
			try (FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
				byte[] byteTemp = new byte[1024];
				int len = 0;
				// The copy runs in 1 KB chunks until end of stream. The input stream is not closed
				// here, so the caller still owns it.
				while ((len = inputStream.read(byteTemp)) != -1){
					fileOutputStream.write(byteTemp,0,len);
				}
				fileOutputStream.flush();
				fileOutputStream.close();
			} catch (Exception e) {
				// On a write failure the partial file is deleted and the exception is rethrown to
				// the outer catch, so no half-written path is returned.
				if (tempFile != null) {
					tempFile.delete();
				}
				throw e;
			}
			if(tempFile != null){
				savePath = tempFile.getAbsolutePath();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		// The path is set only after the whole stream has been copied; otherwise the result is
		// null.
		return savePath;
	}
}
