/*
 * Packs the app cache folder into a timestamped zip, adding traces.txt from /data/anr/ when that
 * directory exists, and extracts zip archives into a target folder. zipFolder() fills in default
 * paths. zipFolder(src, zipPath) names the output through getZipFileName and opens one
 * ZipOutputStream. zipFiles then walks the source tree recursively, writing entries into that
 * shared stream, which must stay open until every zipFiles call returns. unZip stands alone: it
 * streams each entry to disk and refuses entries that resolve outside the target directory.
 */
package com.selnedex.common.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.selnedex.common.constants.XMsgConstants;
import com.selnedex.common.utils.log.EFLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    private static final String TAG = "ZipUtil";

    /**
     * Directory searched for traces.txt; zipFolder adds that file only when this directory exists.
     */
    private static String dataPath = "/data/anr/";

    /**
     * Builds the archive name from the stored xmsg_user_id and the current local time. For
     * example, user id 42 gives xmessagelog_42_ followed by the time as yyyy_MM_dd_HH_mm_ss and
     * then .zip. An empty or missing id is written as the literal text null. Two calls in the same
     * second for the same user yield the same name.
     */
    private static String getZipFileName() {
        SPUtils.getInstance().getString("user_name");
        String userId = SPUtils.getInstance().getString("xmsg_user_id");

        EFLog.i(TAG, "getZipFileName userid:" + userId);
        if (TextUtils.isEmpty(userId)) {
            userId = "null";
        }

        // Underscores in place of spaces or colons keep the formatted time usable inside a file
        // name.
        DateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.CHINA);
        Date date = new Date();

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("xmessagelog_")
                .append(userId)
                .append("_")
                .append(sdf.format(date))
                .append(".zip");

        return stringBuffer.toString();
    }

    //解压zip
    public static boolean unZip(String filepath,String zippath){
        // Extracts each entry of the archive at filepath under zippath. It returns true only if
        // the whole archive was read and the stream closed. A missing archive, an I/O error or an
        // escaping entry yields false, and entries already written stay on disk.
        ZipEntry entry;
        String temp;

        ZipInputStream  is = null;
        try {
            is = new ZipInputStream(new FileInputStream(filepath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The constructor here only fails with FileNotFoundException, so null means the archive
        // could not be opened.
        if (is == null) {
            return false;
        }

        try {
            while ((entry = is.getNextEntry()) != null) {
                temp = entry.getName();
                // Both paths are canonicalized so .. segments and symlinks are resolved before
                // comparing. Appending a separator to each stops a sibling such as /out2 passing
                // as inside /out. For zippath /out, an entry ../x resolves to /x and is rejected,
                // which ends extraction at that entry.
                String rootPath = new File(zippath).getCanonicalPath() + File.separator;
                String entryPath = new File(zippath + File.separator + temp).getCanonicalPath();
                if (!(entryPath + File.separator).startsWith(rootPath)) {
                    return false;
                }

                // Directory entry names end with a slash; dropping the last character gives the
                // folder to create, e.g. logs/ becomes logs.
                if (entry.isDirectory()) {
                    temp = temp.substring(0, temp.length() - 1);
                    (new File(zippath + File.separator + temp)).mkdirs();
                } else {
                    String dir = File.separator;
                    // Parent folders are created first because an archive need not hold separate
                    // directory entries for them; the split uses the platform separator, which is
                    // / on Android.
                    int index = temp.lastIndexOf(dir);
                    if (index != -1) {
                        (new File(zippath + dir + temp.substring(0, index))).mkdirs();
                    }

                    File file = new File(zippath + dir + temp);
                    // createNewFile leaves an existing file in place; the FileOutputStream below
                    // then truncates and overwrites it.
                    file.createNewFile();
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        byte buffer[] = new byte[1024];
                        int count;
                        // ZipInputStream.read returns -1 at the end of the current entry, not the
                        // archive, so this loop copies exactly one entry.
                        while ((count = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, count);
                            fos.flush();
                        }
                    } finally {
                        fos.close();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * 压缩所有文件夹和文件
     *
     * @param folderPath 文件夹路径String
     * @param fileName   文件夹名称
     * @param zipOut     ZipOutputStream
     * @return true成功 false失败
     */
    private static boolean zipFiles(String folderPath, String fileName, ZipOutputStream zipOut) {
        // Adds folderPath/fileName to zipOut under the entry name fileName, so entry paths are
        // relative to folderPath. Folders recurse with fileName extended by each child name. It
        // returns false only when zipOut is null or the folder cannot be listed. Copy errors and
        // the results of recursive calls are logged or ignored, and the method still returns true.
        EFLog.d(TAG, "folderPath = " + folderPath + ", fileName = " + fileName);

        // 如果输出流为null，则返回false
        if (zipOut == null) {
            EFLog.e(TAG, "zipFiles zipOut is null.");
            return false;
        }

        // 拼接路径
        File file = new File(folderPath + "/" + fileName);

        // Anything that is not a regular file, including a path that does not exist, goes to the
        // folder branch, where list() then returns null.
        if (file.isFile()) {
            // 如果是文件,创建一个新的zip文件entry
            ZipEntry zipEntry = new ZipEntry(fileName);

            FileInputStream in = null;
            try {
                in = new FileInputStream(file);

                // The entry is opened only after the input file opens, so a file that cannot be
                // opened adds no entry to the archive.
                zipOut.putNextEntry(zipEntry);

                // 1 MiB copy buffer; the whole file is streamed into the current entry before
                // closeEntry runs in finally.
                byte[] bufs = new byte[1024 * 1024];
                int len;
                while ((len = in.read(bufs)) != -1) {
                    zipOut.write(bufs, 0, len);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    zipOut.closeEntry();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // 如果是文件夹
            String fileList[] = file.list();

            // list() gives null when the path is not a readable directory, e.g. a traces.txt that
            // does not exist.
            if (fileList == null) {
                EFLog.e(TAG, "zipFiles fileList is null.");
                return false;
            } else if (fileList.length <= 0) {
                // 如果文件夹为空
                // 创建一个新的zip文件entry
                ZipEntry zipEntry = new ZipEntry(fileName + File.separator);

                try {
                    zipOut.putNextEntry(zipEntry);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    zipOut.closeEntry();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // 打包子文件夹
                for (String filePath : fileList) {
                    // Recursion keeps folderPath fixed and grows fileName, e.g. cache, then
                    // cache/logs, then cache/logs/a.txt, and these become the entry names.
                    zipFiles(folderPath, fileName + File.separator + filePath, zipOut);
                }
            }
        }

        return true;
    }

    /**
     * Zips the configured app cache path into the configured zip folder and returns the archive
     * path, or null.
     */
    public static String zipFolder() {
        return zipFolder(XMsgConstants.APP_CACHE_PATH, XMsgConstants.ZIP_PATH);
    }

    /**
     * 压缩一个文件夹
     *
     * @param srcFilePath 要压缩的文件路径
     * @return 压缩文件路径，失败返回null
     */
    public static String zipFolder(String srcFilePath, String zipPath) {
        // Returns the path of the new archive, or null on empty arguments, a failed file creation,
        // a missing source or an I/O error.
        if (TextUtils.isEmpty(srcFilePath) || TextUtils.isEmpty(zipPath)) {
            EFLog.e(TAG, "zipFolder param error.");
            return null;
        }

        // 创建ZIP
        ZipOutputStream zipOut = null;
        // 压缩文件
        String zipFilePath = zipPath + File.separator + getZipFileName();

        try {
            File zipFile = new File(zipFilePath);

            File zipFolder = new File(zipPath);
            // The output folder is created first so createNewFile below does not fail on a missing
            // parent.
            if (!zipFolder.exists()) {
                zipFolder.mkdirs();
            }

            if (!zipFile.exists()) {
                boolean createStatus = zipFile.createNewFile();
                if (!createStatus) {
                    EFLog.e(TAG, "zipFolder createNewFile fail.");
                    return null;
                }
            }

            zipOut = new ZipOutputStream(new FileOutputStream(zipFile));

            // 源文件
            File srcFile = new File(srcFilePath);
            // This check runs after the archive file was created and the stream opened, so a
            // missing source leaves an empty zip behind. Passing the source's parent as folderPath
            // makes the source folder name the top entry, e.g. /a/cache gives entries under
            // cache/.
            if (!srcFile.exists()) {
                EFLog.e(TAG, "zipFolder srcFile is not exists.");
                return null;
            }

            // cache
            zipFiles(srcFile.getParent() + File.separator, srcFile.getName(), zipOut);

            // data/anr/traces.txt
            File dataFile = new File(dataPath);

            // traces.txt goes to the archive root through the same still-open stream, after the
            // cache entries.
            if (dataFile.exists()) {
                zipFiles(dataFile.getPath() + File.separator, "traces.txt", zipOut);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // finish writes the zip's central directory; close is tried even when finish fails so
            // the file handle is released.
            if (zipOut != null) {
                try {
                    zipOut.finish();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (zipOut != null) {
                try {
                    zipOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return zipFilePath;
    }
}
