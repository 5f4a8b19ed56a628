/*
 * Keeps an in-memory index of picture, video and audio files stored on disk under per-tag folders,
 * grouped as tag, then date folder name, then a list of HiMediaFile. The generate and save methods
 * create files through the path helpers and add them to the index straight away, while
 * loadMediaFiles discards a tag's index and rebuilds it by scanning the date folders.
 * deleteMediaFile removes the files, prunes emptied folders and drops the entry; moveMedia
 * relocates files on disk without touching the index. All public work uses DEFAULT_MEDIA_TAG, and
 * type codes are 0 for pictures, 1 for video and 2 for audio.
 */
package hik.common.hi.core.function.media.manager;

import android.content.Context;
import android.text.TextUtils;

import logging.LogUtil;

import hik.common.hi.core.function.media.entity.HiMediaFile;
import hik.common.hi.core.function.media.entity.HiPictureData;
import hik.common.hi.core.function.media.utils.AudioFileUtils;
import hik.common.hi.core.function.media.utils.MediaFileUtils;
import hik.common.hi.core.function.media.utils.PictureFileUtils;
import hik.common.hi.core.function.media.utils.PictureUtils;
import hik.common.hi.core.function.media.utils.ThumbnailFileUtils;
import hik.common.hi.core.function.media.utils.VideoFileUtils;
import hik.common.hi.core.function.utils.FileUtil;
import hik.common.hi.framework.manager.HiErrorManager;

import java.io.File;
import java.io.FilenameFilter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class HiMediaManager {
	/**
	 * Volatile so the unlocked check in getInstance never sees a half-built manager.
	 */
	private static volatile HiMediaManager INSTANCE;

	private static final String TAG = "HiMediaManager";
	public static final String DEFAULT_MEDIA_TAG = "HiFrame";

	/**
	 * Reverses natural string order; because date folder names are zero-padded yyyy-MM-dd, lexical
	 * order equals calendar order, so every date-keyed map built with this comparator lists the
	 * latest day first.
	 */
	private static Comparator<String> mTreeComparator = new Comparator<String>() {
		@Override
		public int compare(String lhs, String rhs) {
			// 文件夹时间取较大值
		    return rhs.compareTo(lhs);
		}
	};
	
	/**
	 * Swapping the arguments reverses compareToByLastModified, so each date list sorted with it
	 * runs opposite to that method's own order.
	 */
	private static Comparator<HiMediaFile> mMediaComparator = new Comparator<HiMediaFile>() {
		@Override
		public int compare(HiMediaFile lhs, HiMediaFile rhs) {
			return rhs.compareToByLastModified(lhs);
		}
	};
	
	/**
	 * A new SimpleDateFormat per call avoids sharing that non-thread-safe class. parse(String)
	 * needs only a parseable start and the default format is lenient, so a name with trailing text
	 * or out-of-range fields is still accepted; every rejected name prints a stack trace.
	 */
	private static FilenameFilter mDateFolderFilter = new FilenameFilter() {
		@Override
		public boolean accept(File dir, String filename) {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			boolean status = false;
			try {
				dateFormat.parse(filename);
				status = true;
			} catch (ParseException e) {
				e.printStackTrace();
				status = false;
			}

			return status;
		}
	};
	
	/**
	 * Suffix checks are case-sensitive, so a file ending in ".JPG" is never indexed; the same
	 * holds for the video and audio filters.
	 */
	private static FilenameFilter mPictureFilter = new FilenameFilter() {
		@Override
		public boolean accept(File dir, String filename) {
			return filename.endsWith(".jpg") || filename.endsWith(".bmp");
		}
	};
	
	private static FilenameFilter mVideoFilter = new FilenameFilter() {
		@Override
		public boolean accept(File dir, String filename) {
			return filename.endsWith(".mp4");
		}
	};

	private static FilenameFilter mAudioFilter = new FilenameFilter() {
		@Override
		public boolean accept(File dir, String filename) {
			return filename.endsWith(".mp3");
		}
	};

	// Map<Tag,TreeMap<date, List<HiMediaFile>>>
	private final Map<String, TreeMap<String, List<HiMediaFile>>> mMediaCacheMap;

	private final Object mTagLock = new Object();
	private final List<String> mTags;
	
	/**
	 * Returns false, leaving the index unchanged, for a null file or one with an empty date. A
	 * file joining an existing date list goes to the front, so freshly generated media show before
	 * files loaded from disk for that day.
	 */
	private boolean addMedia(HiMediaFile mediaFile) {
		if (null == mediaFile || TextUtils.isEmpty(mediaFile.getDate())) {
			return false;
		}
			
		String tag = mediaFile.getTag();
		String date = mediaFile.getDate();
		
		TreeMap<String, List<HiMediaFile>> tagMediaMap = mMediaCacheMap.get(tag);
		if (null == tagMediaMap) {
			tagMediaMap = new TreeMap<>(mTreeComparator);
			mMediaCacheMap.put(tag, tagMediaMap);
		}
		
		List<HiMediaFile> mediaList = tagMediaMap.get(date);
        if (null == mediaList) {
            mediaList = new LinkedList<>();
            mediaList.add(mediaFile);
            tagMediaMap.put(date, mediaList);
        } else {
        	mediaList.add(0, mediaFile);
        }

		return true;
	}
	
	/**
	 * Returns the live key set of the cached map, so later additions appear in it and removing a
	 * key from it removes that date from the index; a missing or empty tag yields a fresh empty
	 * set.
	 */
	private Set<String> getMediaDatesWithTag(String tag) {
		if (TextUtils.isEmpty(tag)) {
			return new HashSet<String>();
		}
		
		if (null == mMediaCacheMap.get(tag)) {
			return new HashSet<String>();
		}
		
		return mMediaCacheMap.get(tag).keySet();
	}
	
	/**
	 * Copying the sorted map keeps mTreeComparator's newest-first order, but the copy shares the
	 * same List objects, so changes to a list are seen by both the caller and the index.
	 */
	private TreeMap<String, List<HiMediaFile>> getMediaFiles(String tag) {
		if (TextUtils.isEmpty(tag)) {
			return new TreeMap<String, List<HiMediaFile>>();
		}
		
		TreeMap<String, List<HiMediaFile>> tagMediaMap = mMediaCacheMap.get(tag);
		if (null == tagMediaMap) {
			return new TreeMap<String, List<HiMediaFile>>();
		}
		
		return new TreeMap<>(tagMediaMap);
	}

	/**
	 * Maps a media file name to its thumbnail name: "a.bmp" stays "a.bmp", "a.jpg" stays "a.jpg",
	 * "v.mp4" becomes "v.jpg", and any other name gains a suffix, so "x.mp3" becomes "x.mp3.jpg".
	 */
	private String getThumbnailsName(String srcName) {
		if (TextUtils.isEmpty(srcName)) {
			return "";
		}

		String extension = ".jpg";
		if (srcName.endsWith(".bmp")) {
			extension = ".bmp";
		}
		if (!srcName.endsWith(".jpg") && !srcName.endsWith(".bmp") && !srcName.endsWith(".mp4")) {
			return srcName + ".jpg";
		}

		int pos = srcName.lastIndexOf(".");
		if (-1 == pos) {
			return "";
		}

		return srcName.substring(0, pos) + extension;
	}

	private HiMediaManager() {
		// Hashtable synchronizes each single call and rejects null keys, so a HiMediaFile with a
		// null tag cannot be stored.
		mMediaCacheMap = new Hashtable<String, TreeMap<String, List<HiMediaFile>>>();
		mTags = new ArrayList<String>();
	}

	public static HiMediaManager getInstance() {
		if (INSTANCE == null) {
			synchronized (HiMediaManager.class) {
				if (INSTANCE == null) {
					INSTANCE = new HiMediaManager();
				}
			}
		}

		return INSTANCE;
	}
	
	public void init(Context context) {
		MediaFileUtils.init(context);
	}

	public void init(Context context, String tag) {
		MediaFileUtils.init(context, tag);
	}
	
	/**
	 * Empties only the in-memory index; files on disk stay until loadMediaFiles rebuilds it.
	 */
	public void clear() {
		mMediaCacheMap.clear();
	}
	
	public Set<String> getMediaDates() {
		return getMediaDatesWithTag(DEFAULT_MEDIA_TAG);
	}
	
	public TreeMap<String, List<HiMediaFile>> getMediaFiles() {
		return getMediaFiles(DEFAULT_MEDIA_TAG);
	}
	
	public void loadMediaFiles() {
		loadMediaFiles(DEFAULT_MEDIA_TAG);
	}

	public HiMediaFile generatePictureFile() {
		return generatePictureFile(PICTURE_FORMAT.JPEG);
	}

	/**
	 * Picture and thumbnail paths share one timestamp so their names correspond. Both files are
	 * only created empty here for the caller to fill. A failed picture file returns null, while a
	 * failed thumbnail just leaves an empty thumbnail path on the returned entry.
	 */
	public HiMediaFile generatePictureFile(PICTURE_FORMAT format) {
		String timestamp = MediaFileUtils.getCalendarString();
		String picturePath = format == PICTURE_FORMAT.BMP
				? PictureFileUtils.getBmpPictureFilePath(DEFAULT_MEDIA_TAG, timestamp)
				: PictureFileUtils.getJpegPictureFilePath(DEFAULT_MEDIA_TAG, timestamp);

		String thumbnailPath = ThumbnailFileUtils.getThumbnailFilePath(DEFAULT_MEDIA_TAG, timestamp, format);
		String filePath = MediaFileUtils.createNewFile(picturePath);
		if (filePath == null) {
			LogUtil.warn(TAG, "picture file create failed --->filePath:" + picturePath);
			HiErrorManager.setLastError("hi.core.media", 200, "create picture file failed");
			return null;
		}

		String ret = MediaFileUtils.createNewFile(thumbnailPath);
		if (ret == null) {
			LogUtil.warn(TAG, "Thumbnail picture create failed --->thumbnailPath:" + thumbnailPath);
			HiErrorManager.setLastError("hi.core.media", 200, "create picture thumbnail failed");
			thumbnailPath = "";
		}
		HiMediaFile picFile = new HiMediaFile(DEFAULT_MEDIA_TAG, 0, timestamp, picturePath, thumbnailPath);
		addMedia(picFile);

		return picFile;
	}
	
	/**
	 * Unlike generatePictureFile, this writes the buffer itself. A failed picture write returns
	 * false and adds nothing; a failed thumbnail still indexes the picture, with an empty
	 * thumbnail path. Error code 101 marks bad input and 200 a failed file write.
	 */
	public boolean savePicture(HiPictureData pictureData) {
		if (null == pictureData || null == pictureData.getPicBuffer()) {
			HiErrorManager.setLastError("hi.core.media", 101, "param is null");
			return false;
		}

		String timestamp = MediaFileUtils.getCalendarString();
		String picturePath = pictureData.getPicFormat() == PICTURE_FORMAT.BMP
				? PictureFileUtils.getBmpPictureFilePath(DEFAULT_MEDIA_TAG, timestamp)
				: PictureFileUtils.getJpegPictureFilePath(DEFAULT_MEDIA_TAG, timestamp);
		String thumbnail = ThumbnailFileUtils.getThumbnailFilePath(DEFAULT_MEDIA_TAG, timestamp, pictureData.getPicFormat());
		if (!PictureUtils.createPictureFile(picturePath, pictureData.getPicBuffer(), pictureData.getPicSize())) {
			LogUtil.warn(TAG, "picture create failed --->filePath:" + picturePath);
			HiErrorManager.setLastError("hi.core.media", 200, "create picture file failed");
			return false;
		}

		if (!PictureUtils.createThumbnailFile(thumbnail, pictureData)) {
			LogUtil.warn(TAG, "Thumbnail picture create failed --->thumbnailPath:" + thumbnail);
			HiErrorManager.setLastError("hi.core.media", 200, "create picture thumbnail failed");
			thumbnail = "";
		}

		HiMediaFile picFile = new HiMediaFile(DEFAULT_MEDIA_TAG, 0, timestamp, picturePath, thumbnail);
		addMedia(picFile);

		return true;
	}

	/**
	 * Only the video file must be created; without picture data the entry is still indexed and
	 * returned with an empty thumbnail path, and a failed cover or thumbnail write silently
	 * empties just that path.
	 */
	public HiMediaFile generateVideoFile(HiPictureData pictureData) {
		PICTURE_FORMAT picFormat = PICTURE_FORMAT.JPEG;
		if(pictureData != null){
			picFormat = pictureData.getPicFormat();
		}
		String timestamp = MediaFileUtils.getCalendarString();
		String videoPath = VideoFileUtils.getVideoFilePath(DEFAULT_MEDIA_TAG, timestamp);
		String videoCoverPath = VideoFileUtils.getVideoCoverFilePath(DEFAULT_MEDIA_TAG, timestamp);
		String thumbnailPath = ThumbnailFileUtils.getThumbnailFilePath(DEFAULT_MEDIA_TAG, timestamp, picFormat);

		String retFilePath = MediaFileUtils.createNewFile(videoPath);
		if (null == retFilePath) {
			LogUtil.warn(TAG, "video file create failed --->filePath:" + videoPath);
			HiErrorManager.setLastError("hi.core.media", 200, "create video file failed");
			return null;
		}

		if (null == pictureData || null == pictureData.getPicBuffer()) {
			LogUtil.warn(TAG, "video picture date is null");
			HiErrorManager.setLastError("hi.core.media", 101, "video capture failed");
			thumbnailPath = "";
		} else {
			if (!PictureUtils.createPictureFile(videoCoverPath, pictureData.getPicBuffer(), pictureData.getPicSize())) {
				videoCoverPath = "";
			}

			if (!PictureUtils.createThumbnailFile(thumbnailPath, pictureData)) {
				thumbnailPath = "";
			}
		}

		HiMediaFile videoFile = new HiMediaFile(DEFAULT_MEDIA_TAG, 1, timestamp, videoPath, thumbnailPath, videoCoverPath);
		addMedia(videoFile);

		return videoFile;
	}

	/**
	 * 生成视频文件，文件名为时间戳加 "_" 加指定的名称
	 * @param pictureData
	 * @param mediaFileName
	 * @return
	 */
	public HiMediaFile generateVideoFile(HiPictureData pictureData, String mediaFileName) {
		PICTURE_FORMAT picFormat = PICTURE_FORMAT.JPEG;
		if(pictureData != null){
			picFormat = pictureData.getPicFormat();
		}
		String fileName = MediaFileUtils.getCalendarString();
		fileName += "_";
		fileName += mediaFileName;

		String videoPath = VideoFileUtils.getVideoFilePath(DEFAULT_MEDIA_TAG, fileName);
		String videoCoverPath = VideoFileUtils.getVideoCoverFilePath(DEFAULT_MEDIA_TAG, fileName);
		String thumbnailPath = ThumbnailFileUtils.getThumbnailFilePath(DEFAULT_MEDIA_TAG, fileName, picFormat);

		String retFilePath = MediaFileUtils.createNewFile(videoPath);
		if (null == retFilePath) {
			LogUtil.warn(TAG, "video file create failed --->filePath:" + videoPath);
			HiErrorManager.setLastError("hi.core.media", 200, "create video file failed");
			return null;
		}

		if (null == pictureData || null == pictureData.getPicBuffer()) {
			LogUtil.warn(TAG, "video picture date is null");
			HiErrorManager.setLastError("hi.core.media", 101, "video capture failed");
			thumbnailPath = "";
		} else {
			if (!PictureUtils.createPictureFile(videoCoverPath, pictureData.getPicBuffer(), pictureData.getPicSize())) {
				videoCoverPath = "";
			}

			if (!PictureUtils.createThumbnailFile(thumbnailPath, pictureData)) {
				thumbnailPath = "";
			}
		}

		HiMediaFile videoFile = new HiMediaFile(DEFAULT_MEDIA_TAG, 1, fileName, videoPath, thumbnailPath, videoCoverPath);
		addMedia(videoFile);

		return videoFile;
	}

	/**
	 * Audio entries carry no thumbnail or cover; only an empty file is created, and null is
	 * returned if that fails.
	 */
	public HiMediaFile generateAudioFile() {
		String timestamp = MediaFileUtils.getCalendarString();
		String audioPath = AudioFileUtils.getAudioFilePath(DEFAULT_MEDIA_TAG, timestamp);

		String filePath = MediaFileUtils.createNewFile(audioPath);
		if (null == filePath) {
			LogUtil.warn(TAG, "audio file create failed --->filePath:" + audioPath);
			HiErrorManager.setLastError("hi.core.media", 200, "create audio file failed");
			return null;
		}

		HiMediaFile audioFile = new HiMediaFile(DEFAULT_MEDIA_TAG, 2, timestamp, audioPath);
		addMedia(audioFile);

		return audioFile;
	}
	
	/**
	 * The entry must be in the index under its tag and date, or the call fails with code 101
	 * before touching disk. File.delete on a folder succeeds only when it is empty, so the date
	 * folder goes only with its last file and the type folder only after that; thumbnail and cover
	 * folders are never pruned. Failed file deletions still return true.
	 */
	public boolean deleteMediaFile(HiMediaFile file) {
		if (null == file) {
			HiErrorManager.setLastError("hi.core.media", 101, "param is null");
			return false;
		}
		
		String tag = file.getTag();
		String date = file.getDate();
		int type = file.getType();
		
		TreeMap<String, List<HiMediaFile>> tagMap = mMediaCacheMap.get(tag);
		if (null == tagMap) {
			HiErrorManager.setLastError("hi.core.media", 101, "param is invalid");
			return false;
		}
		
		List<HiMediaFile> fileList = tagMap.get(date);
		if (null == fileList) {
			HiErrorManager.setLastError("hi.core.media", 101, "param is invalid");
			return false;
		}
		
		String filePath = file.getMediaFilePath();
		String thumbnailPath = null;
		String coverPath = null;
		String dateFolderPath = null;
		String typeFolderPath = null;

		switch (type) {
			case 0:
				thumbnailPath = file.getThumbnailFilePath();
				dateFolderPath = PictureFileUtils.getPictureFolderPathWithDate(tag, date);
				typeFolderPath = PictureFileUtils.getPictureFolderPath(tag);
				break;
			case 1:
				thumbnailPath = file.getThumbnailFilePath();
				coverPath = file.getVideoCoverFilePath();
				dateFolderPath = VideoFileUtils.getVideoFolderPathWithDate(tag, date);
				typeFolderPath = VideoFileUtils.getVideoFolderPath(tag);
				break;
			case 2:
				dateFolderPath = AudioFileUtils.getAudioFolderPathWithDate(tag, date);
				typeFolderPath = AudioFileUtils.getAudioFolderPath(tag);
				break;
			default:
				break;
		}

		if (!TextUtils.isEmpty(filePath)) {
			File mediaFile = new File(filePath);
			mediaFile.delete();
		}

		if (!TextUtils.isEmpty(thumbnailPath)) {
			File thumbnailFile = new File(thumbnailPath);
			thumbnailFile.delete();
		}

		if (!TextUtils.isEmpty(coverPath)) {
			File coverFile = new File(coverPath);
			coverFile.delete();
		}

		boolean noMediaFile = false;
		if (!TextUtils.isEmpty(dateFolderPath)) {
			noMediaFile = new File(dateFolderPath).delete();

			if (noMediaFile && !TextUtils.isEmpty(typeFolderPath)) {
				new File(typeFolderPath).delete();
			}
		}

		// The date key stays in the index even when its list becomes empty, so getMediaDates can
		// still report that day.
		fileList.remove(file);

		return true;
	}
	
	/**
	 * %tF formats the calendar as yyyy-MM-dd, matching the date folder names. Pictures send their
	 * thumbnail to the thumbnail folder, while videos send it to the video cover folder. The index
	 * is not updated, so callers reload to see the moved files.
	 */
	public boolean moveMedia(String mediaPath, String thumbnailPath, int type, Calendar timestamp) {
		String dateString = String.format("%tF", timestamp);
		
		String pathDst = null;
		String thumbnailPathDst = null;
		switch (type) {
		case 0:
			thumbnailPathDst = ThumbnailFileUtils.getThumbnailFolderPathWithDate(DEFAULT_MEDIA_TAG, dateString);
			pathDst = PictureFileUtils.getPictureFolderPathWithDate(DEFAULT_MEDIA_TAG, dateString);
			break;
		case 1:
			thumbnailPathDst = VideoFileUtils.getVideoCoverFolderPathWithDate(DEFAULT_MEDIA_TAG, dateString);
			pathDst = VideoFileUtils.getVideoFolderPathWithDate(DEFAULT_MEDIA_TAG, dateString);
			break;
		// Falling through to default is harmless because default only breaks, and audio returns
		// before any thumbnail move.
		case 2:
			pathDst = AudioFileUtils.getAudioFolderPathWithDate(DEFAULT_MEDIA_TAG, dateString);
		default:
			break;
		}
		
		boolean status = FileUtil.moveFile(mediaPath, pathDst);
		if (status) {
			if (type == 2) {
				return true;
			}

			// A failed thumbnail move makes the call return false even though the media file has
			// already been moved.
			if (!TextUtils.isEmpty(thumbnailPath)) {
				status = FileUtil.moveFile(thumbnailPath, thumbnailPathDst);
			}
		}
		
		return status;
	}

	/**
	 * Description 加载指定tag的媒体文件
	 * @param tag
	 */
	private void loadMediaFiles(String tag) {
		// 清空原有媒体文件缓存
		TreeMap<String, List<HiMediaFile>> tagMap = mMediaCacheMap.get(tag);
		if (null != tagMap) {
			mMediaCacheMap.remove(tag);
		}

		// The three passes fill one fresh map, so a date holding pictures, video and audio ends up
		// with a single mixed list.
		loadMediaFiles(tag, 0);
		loadMediaFiles(tag, 1);
		loadMediaFiles(tag, 2);
	}
	
	/**
	 * Description 只加载指定TAG下面的某个类型的文件
	 */
	private void loadMediaFiles(String tag, int type) {
		String rootDir = "";
		FilenameFilter filenameFilter = null;
		
		switch (type) {
		case 0:
			rootDir = PictureFileUtils.getPictureFolderPath(tag);
			filenameFilter = mPictureFilter;
			break;
		case 1:
			rootDir = VideoFileUtils.getVideoFolderPath(tag);
			filenameFilter = mVideoFilter;
			break;
		// No break here, but the fall-through into default does nothing further.
		case 2:
			rootDir = AudioFileUtils.getAudioFolderPath(tag);
			filenameFilter = mAudioFilter;
		default:
			break;
		}
		
		File rootPath = new File(rootDir);
        // A missing type folder just leaves that type out; the other type passes still run.
        if (!rootPath.exists() || !rootPath.isDirectory()) {
        	LogUtil.error(TAG, "rootDir not exist or is not directory: " + rootDir);
            return;
        }
        
		// The tag map is created before the date folders are listed, so a tag whose type folder
		// exists gets an index entry even with no media in it.
		TreeMap<String, List<HiMediaFile>> tagMap = mMediaCacheMap.get(tag);
		if (null == tagMap) {
			tagMap = new TreeMap<String, List<HiMediaFile>>(mTreeComparator);
			mMediaCacheMap.put(tag, tagMap);
		}

		File[] dateDirs = rootPath.listFiles(mDateFolderFilter);
		if (null == dateDirs) {
			LogUtil.error(TAG, "dateDirs is null: " + tag);
			return;
		}

		String dateString = "";
		for (File dateDir : dateDirs) {
			if (!dateDir.isDirectory()) {
				continue;
			}
			
			File[] mediaFiles = dateDir.listFiles(filenameFilter);
			// A date folder with no matching files gets no list and so does not appear among the
			// dates.
			if (null == mediaFiles || mediaFiles.length == 0) {
				continue;
			}
			
			dateString = dateDir.getName();
			List<HiMediaFile> mediaList = tagMap.get(dateString);
			if (null == mediaList) {
				mediaList = new LinkedList<HiMediaFile>();
				tagMap.put(dateString, mediaList);
			}

			String mediaName = "";
			for (File mediaFile : mediaFiles) {
				if (!mediaFile.isFile()) {
					continue;
				}

				mediaName = mediaFile.getName();
				String thumbnailPath = "";
				String coverPath = "";
				// Thumbnail and cover paths are derived from the media name, not checked on disk:
				// picture "a.bmp" maps to thumbnail a.bmp, and video "v.mp4" maps to v.jpg in both
				// the thumbnail and cover folders.
				switch (type) {
					case 0:
						thumbnailPath = ThumbnailFileUtils.getThumbnailFolderPathWithDate(tag, dateString) + File.separator
								+ getThumbnailsName(mediaName);
						break;
					case 1:
						String thumbName = getThumbnailsName(mediaName);
						thumbnailPath = ThumbnailFileUtils.getThumbnailFolderPathWithDate(tag, dateString) + File.separator + thumbName;
						coverPath = VideoFileUtils.getVideoCoverFolderPathWithDate(tag, dateString) + File.separator + thumbName;
						break;
					case 2:
						// 音频无缩略图
						break;
					default:
						break;
				}

				long mediaFileLength = mediaFile.length();
				if (mediaFileLength > 0) {
					HiMediaFile media = new HiMediaFile(tag, type, mediaName, mediaFile.getAbsolutePath(), thumbnailPath, coverPath, dateString, mediaFile.lastModified());
					mediaList.add(media);
				} else if (mediaFileLength == 0) { // 0byte的媒体文件和对应的缩略图都删除
					File thumbnailFile = new File(thumbnailPath);
					if (thumbnailFile.isFile()) {
						thumbnailFile.delete();
					}

					if (!TextUtils.isEmpty(coverPath)) {
						File coverFile = new File(coverPath);
						if (coverFile.isFile()) {
							coverFile.delete();
						}
					}

					mediaFile.delete();
				}
			}
			
			// Sorting after each type pass re-sorts the whole mixed date list, so the final order
			// covers all three types together.
			Collections.sort(mediaList, mMediaComparator);
		}
	}

}
