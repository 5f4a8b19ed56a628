/*
 * Wraps a PDF rendering library shared by the whole process. initWithKey gets the library
 * singleton, initializes and unlocks it, then creates the SDK's working directories and publishes
 * their paths through SignConfig. closeDocument destroys the library and clears the ready flag, so
 * the next initWithKey runs the full setup again. openDocument only starts the display activity
 * with the file path and never touches the library itself, so the library is expected to be
 * initialized first.
 */
package com.nj.wellsign.young.verticalScreen.pdflibrary;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.PDFLibrary;
import com.nj.wellsign.young.wellsignsdk.util.SignConfig;

import java.io.File;

/**
 * pdf渲染库
 */
public class HQPDF {
    /**
     * Static, so every caller shares one instance; null before initWithKey and after
     * closeDocument.
     */
    private static PDFLibrary pdfLibrary;

    /**
     * Becomes true only after both initialize and unlock succeed; initWithKey uses it to skip a
     * second setup.
     */
    public static boolean isPdfLibraryOk = false;

    public static void closeDocument() {
        if (pdfLibrary != null) {
            pdfLibrary.destroy();
        }
        // Cleared even when the reference was already null, so the reference and the flag always
        // agree afterwards.
        pdfLibrary = null;
        isPdfLibraryOk = false;
    }

    static {
        // Loads the native code when the class is first used, before any static method can call
        // into the library.
        System.loadLibrary("fsdk_android");
    }

    /**
     * Each directory is created only when it is missing, and mkdirs failures are ignored.
     * signStamp and signNote are built from signerName, so signerName must be assigned before
     * them.
     */
    private static void initPath() {
        String workDir = SignConfig.WORK_DIR;
        File file = new File(workDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        SignConfig.signerName = workDir + "/cache";
        file = new File(SignConfig.signerName);
        if (!file.exists()) {
            file.mkdirs();
        }
        SignConfig.signDate = workDir + "/addsigndata";
        file = new File(SignConfig.signDate);
        if (!file.exists()) {
            file.mkdirs();
        }
        SignConfig.signStamp = SignConfig.signerName + "/addsign";
        file = new File(SignConfig.signStamp);
        if (!file.exists()) {
            file.mkdirs();
        }
        SignConfig.signImagePath = workDir
                + "/addsealdata";
        file = new File(SignConfig.signImagePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        SignConfig.signNote = SignConfig.signerName + "/addseal";
        file = new File(SignConfig.signNote);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 打开PDF渲染库
     */
    public static boolean initWithKey(String appKey, String sn) {
        if (isPdfLibraryOk) {
            return true;
        }
        pdfLibrary = PDFLibrary.getInstance();
        try {
            pdfLibrary.initialize(104857600, true);
            pdfLibrary.unlock(appKey, sn);
            isPdfLibraryOk = true;
        } catch (PDFException e) {
            e.printStackTrace();
            isPdfLibraryOk = false;
            Log.e("process", "pdfLibrary加载失败" + e.toString());
        }
        // Runs even when unlock failed, so the directories exist even when false is returned; the
        // early return above skips this step only once the library is already ready.
        initPath();
        return isPdfLibraryOk;
    }

    /**
     * 打开文档
     */
    public static void openDocument(String filePath, Activity activity) {
        Intent mIntent = new Intent();
        mIntent.putExtra("filePath", filePath);
        // The target is named by a class-name string, so that activity must be declared in the
        // host app's manifest or startActivity throws.
        mIntent.setClassName(activity, "com.nj.wellsign.young.verticalScreen.hq.display.SignVerticalViewActivity");
        activity.startActivity(mIntent);
    }

}
