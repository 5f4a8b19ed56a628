/*
 * Gates a set of PDF operations behind a license check and serves as the entry point that a reader
 * UI reaches through a singleton. initializeSNKey, initializeSNKeyOEM2 and the threaded
 * initializeSNKeyOEM1 each parse an authorization text and check its device type, dates, app name
 * and package name. On success they store license_id and unlockCode and call
 * initZalteroPDFLibrary, which sets permissionAccessFlag. Most static setters write into fields of
 * e and are dropped until that flag is set. The PDF routines drive each library Progress by
 * polling until it stops returning 1, and in-place edits save to a sibling temp file that then
 * replaces the original. Sign records live in document metadata as Base64 JSON, reached through an
 * index key.
 */
package com.nj.wellsign.young.wellsignsdk.entrance;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.image.Image;
import com.zaltero.gsdk.pdf.PDFDocument;
import com.zaltero.gsdk.pdf.PDFMetadata;
import com.zaltero.gsdk.pdf.PDFPage;
import com.zaltero.gsdk.pdf.Progress;
import com.zaltero.gsdk.pdf.RenderContext;
import com.zaltero.gsdk.pdf.Renderer;
import com.zaltero.gsdk.pdf.pageobjects.ImageObject;
import com.zaltero.gsdk.pdf.pageobjects.PageObjects;
import com.zaltero.gsdk.utils.FileHandler;
import com.zaltero.gsdk.utils.SizeF;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nj.wellsign.young.quill.NoteInfo;
import com.nj.wellsign.young.quill.PdfManager;
import com.nj.wellsign.young.verticalScreen.pdflibrary.HQPDF;
import com.nj.wellsign.young.wellsignsdk.a.a;
import com.nj.wellsign.young.wellsignsdk.a.c;
import com.nj.wellsign.young.wellsignsdk.a.d;
import com.nj.wellsign.young.wellsignsdk.a.e;
import com.nj.wellsign.young.wellsignsdk.a.f;
import com.nj.wellsign.young.wellsignsdk.a.i;
import com.nj.wellsign.young.wellsignsdk.a.m;
import com.nj.wellsign.young.wellsignsdk.bean.SignInfo;
import com.nj.wellsign.young.wellsignsdk.bean.TextDefaultShowInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WellSign {
    /**
     * Each quality constant picks the divisor that getPdfThumbImage applies to page size: LOW
     * gives 3, MEDIUUM gives 2 and HEIGH gives 1; any other value also falls back to 3.
     */
    public static final int PDFBITMAPQUALITY_LOW = 0;
    public static final int PDFBITMAPQUALITY_MEDIUUM = 1;
    public static final int PDFBITMAPQUALITY_HEIGH = 2;

    /**
     * license_id and unlockCode are filled only by the license methods, which then pass them to
     * HQPDF.initWithKey. getPDFBitmap and getPDFBitmapList test these two fields directly rather
     * than permissionAccessFlag.
     */
    private static String license_id = null;
    private static String unlockCode = null;
    //是否有权限使用库的方法
    private static boolean permissionAccessFlag = false;

    /**
     * Reflects only the result of the most recent initZalteroPDFLibrary call, so it stays false
     * until a license method passes every check.
     */
    public static boolean isPermissionGranted() {
        return permissionAccessFlag;
    }

    private Context context;
    /**
     * Public and writable by callers; close() sets it back to null along with resultHandler.
     */
    public SignCallback callback;


    private static PdfManager pdfManager;
    public static final int HQ_PENTYPE_WRITE = 1;
    public static final int HQ_PENTYPE_ERASE = 2;
    public static final int HQ_PENTYPE_NORMAL = 3;
    /**
     * Shared across the whole process; getInstance creates it lazily and close() clears it, so the
     * next getInstance builds a fresh object.
     */
    private static WellSign wellSign;
    private NoteInfo noteInfo;
    private NoteInfo noteInfo2;


    /**
     * Static, so the text is shared by every instance and survives close(); unlike most setters it
     * is not gated by permissionAccessFlag.
     */
    private static String waterMarkText;
    private int indexPage = 0;
    private View menu;
    private RelativeLayout.LayoutParams menuLp;
    /**
     * Starts true, and close() restores it to true.
     */
    private boolean isMenuShowing = true;
    private boolean isWrite = false;
    //记录各个视图的正在操作的笔的大小
    private BrushOptions brushOptions;

    public static final int HQ_READER_TYPE_VERTICAL = 2;
    public static final int HQ_READER_TYPE_HORIZONTAL = 6;
    private int subModel;

    private Handler resultHandler;
    private AddViewInterface addViewInterface;

    private ReaderButtonsOptions readerButtonsOptions;
    private ReaderNavbarOptions readerNavbarOptions;

    /**
     * getSignAreaMap hands out this field itself rather than a copy, so callers that change the
     * map change it here too.
     */
    private HashMap<Integer, List<SignArea>> signAreaMap;


    /**
     * The stored context is used later by getPDFBitmapList to obtain the PdfManager.
     */
    private WellSign(Context context) {
        this.context = context;
    }


    /**
     * Not synchronized, so the null check is not atomic across threads. The context is used only
     * when the object is first created; later calls with another context get the existing
     * instance, which keeps the first context until close() clears the singleton.
     */
    public static WellSign getInstance(Context context) {

        if (wellSign == null) {
            wellSign = new WellSign(context);
        }
        return wellSign;
    }

    /**
     * 启用PDF渲染的降采样技术。
     * @param enable
     */
    public static void enableDescreaseSampling(boolean enable) {
        // Ungated, as are setPenThickArray, setPenThickOffset, setWaterMarkText, setHQFileProvider
        // and setHQEREBCharacterStylePath, so these take effect even before a license check has
        // passed.
        e.c = enable;
    }

    /**
     * 设置签名对象默认显示信息
     * @param signObjectDefaultShowInfo
     */
    public static void setSignObjectDefaultShowInfo(float signObjectDefaultShowInfo) {
        // Before a license method succeeds, the value is dropped without any error or return code,
        // so call this after initialization.
        if(!permissionAccessFlag) return;
        e.A = signObjectDefaultShowInfo;
    }

    /**
     * 设置文本对象默认显示信息
     * @param originXRatio
     * @param originYRatio
     * @param textSize
     */
    public static void setTextObjectDefaultShowInfo(float originXRatio,
                                                    float originYRatio, int textSize) {
        if(!permissionAccessFlag) return;
        // Each call replaces e.B with a new TextDefaultShowInfo rather than updating the old one.
        e.B = new TextDefaultShowInfo(originXRatio, originYRatio, textSize);
    }

    /**
     * 禁用文本对象旋转功能
     * @param disable
     */
    public static void setTextRotateDisable(boolean disable) {
        if(!permissionAccessFlag) return;
        e.y = disable;
    }

    /**
     * 禁用签名对象旋转功能
     * @param disable
     */
    public static void setSignRotateDisable(boolean disable) {
        if(!permissionAccessFlag) return;
        e.x = disable;
    }

    /**
     * 正文下方时间戳是否显示
     * @param disable
     */
    public static void setTimestampDisable(boolean disable) {
        if(!permissionAccessFlag) return;
        e.z = disable;
    }

    /**
     * 时间戳风格
     * @param timestampStyleList
     */
    public static void setTimestampStyle(List<String> timestampStyleList) {
        if(!permissionAccessFlag) return;
        if(timestampStyleList == null) return;
        // Clears and refills the existing e.F list in place instead of assigning a new list. A
        // null argument returns early and leaves the earlier styles untouched.
        e.F.clear();
        e.F.addAll(timestampStyleList);
    }

    /**
     * Replaces any callback stored earlier in e.D; only one callback is held at a time.
     */
    public static void setSignObjectPositionCallback(SignObjectPositionCallback callback) {
        if(!permissionAccessFlag) return;
        e.D = callback;
    }

    /**
     * 设置签到时候默认的笔迹大小
     * @param penSize 0-9
     */
    public static void setAddSignDefaultPenSize(int penSize) {
        if(!permissionAccessFlag) return;
        // Values outside 0 to 9, such as 10 or -1, are ignored without error, and the previous e.C
        // stays in effect.
        if(penSize < 0 || penSize > 9) return;
        e.C = penSize;
    }

    /**
     * Sets marking thickness for each type
     * @param thickArray float数组 长度为10
     *                   0,1,2，3，4：表示加粗类型；
     *                   5，6，7，8，9：表示普通颜色类型
     */
    public static void setPenThickArray(float[] thickArray) {
        // Only a 10-element array is accepted. The reference itself is stored, so later writes by
        // the caller into that array show through e.e.
        if (thickArray == null || thickArray.length != 10) return;
        e.e = thickArray;
    }

    /**
     * Sets marking thickness offset
     * @param offset float数字：
     *              表示设置批注粗细偏移量（该函数实现整体设置批注粗细灵敏度，该调整属于批注粗细微调）
     */
    public static void setPenThickOffset(float offset) {
        // Rejects offsets below the negative of e.e[0]; with e.e[0] = 2.0, an offset of -2.5 is
        // ignored while -2.0 is kept. This reads e.e[0], so e.e must already hold an array when
        // this runs.
        if (offset < -e.e[0]) return;
        e.f = offset;
    }

    /**
     * Set if show the water mark
     * @param waterMarkText text。If it`s empty , dont show mark
     */
    public static void setWaterMarkText(String waterMarkText) {
        WellSign.waterMarkText = waterMarkText;
    }

    public static String getWaterMarkText() {
        return waterMarkText;
    }

    /**
     * Set the rule of creating temp files
     * @param filePrivider (provide path string)
     */

    public static void setHQFileProvider(String filePrivider) {
        // Stored in e.i as given, with no null or format check.
        e.i = filePrivider;
    }

    /**
     * 设置文字水印样式
     *
     * @param path 样式路径
     */
    public static void setHQEREBCharacterStylePath(String path) {
        e.u = path;
    }


    public static void initZalteroPDFLibrary() {
        // A plain assignment, so a failed initWithKey also clears a flag that an earlier
        // successful call had set, turning off every gated method.
        permissionAccessFlag = HQPDF.initWithKey(license_id,unlockCode);
    }

    /**
     * Destroys the manager and nulls the field so the next getPDFBitmapList call obtains a new
     * one.
     */
    public static void destroyPdfManager() {
        if(pdfManager != null){
            pdfManager.destroy();
            pdfManager = null;
        }

    }

    //SDK方式授权code获取
    public static ReturnResult initializeSNKey(Context context, String sn, String key) {
        // Runs its checks in a fixed order and returns at the first failure, so a key with the
        // wrong device type reports -8 even if it has also expired. Codes: -1 missing data, wrong
        // serial or bad or expired dates; -5 a parse failure; -8 device mismatch; -7 app name; -4
        // package name; -6 empty OEM values; 0 success.
        try {
            if (m.a(sn) || m.a(key)) {
                System.out.println("无认证信息");
                return new ReturnResult(-1, "无认证信息");
            }

            // The builder made from sn and key is passed to a.a together with a.a(); the result,
            // snString, is the text whose fields are sliced out below.
            StringBuilder stringBuilder = a.c(sn, key);

            //解析出存储授权码的原文
            String snString = null;
            try {
                // Any exception thrown here is reported as -5 instead of reaching the outer catch.
                snString = a.a(stringBuilder.toString(), a.a());
            } catch (Exception e) {
                e.printStackTrace();
                //解析报错
                return new ReturnResult(-5, "加密key解析错误");
            }

            //序列号错误处理
            if (m.a(snString)) {
                return new ReturnResult(-5, "加密key解析错误");
            }

            // The serial passed in must appear somewhere in the parsed text; a position of 0 or
            // more is enough.
            int indexBegin = snString.indexOf(sn);
            if (indexBegin < 0) {
                return new ReturnResult(-1, "授权码错误");
            }

            //解析授权的设备平台信息
            String[] ss = snString.split("DeviceType=");
            // The value runs from just after "DeviceType=" up to "Modules=", with CR and LF
            // removed. "10" passes on any device. "11" fails when c.e(context) is true, and "12"
            // fails when it is false. Any length other than two characters gives -8.
            String ns = ss[1].split("Modules=")[0].replace("\n", "").replace("\r", "");
            if (ns.length() != 2) {
                return new ReturnResult(-8, "设备平台不符");
            }
            //第一位只能为0或者1
            if (!(ns.startsWith("0") || ns.startsWith("1"))) {
                return new ReturnResult(-8, "设备平台不符");
            }
            //第二位为0时不区分平板和手机
            if (!ns.endsWith("0")) {
                //判断当前系统
                if (c.e(context)) {
                    //当前是平板
                    //第二位不能是1，否则不匹配
                    if (ns.endsWith("1")) {
                        return new ReturnResult(-8, "设备平台不符");
                    }
                } else {
                    //当前是手机
                    //第二位不能是2，否则不匹配
                    if (ns.endsWith("2")) {
                        return new ReturnResult(-8, "设备平台不符");
                    }
                }
            }

            //是否包含了StartDate这样的子串
            String[] startDates = snString.split("StartDate");
            // split yields a single element when the marker is missing, so fewer than two parts
            // means no StartDate field.
            if (startDates.length < 2) {
                return new ReturnResult(-1, "授权日期错误");
            }
            // substring(1, 11) skips the one character right after the marker, expected to be '=',
            // and keeps the next ten. A shorter remainder throws StringIndexOutOfBoundsException,
            // which the outer catch turns into -5.
            String startTime = startDates[1].substring(1, 11);
            String[] endDates = snString.split("EndDate");
            if (endDates.length < 2) {
                return new ReturnResult(-1, "授权日期错误");
            }
            String endTime = endDates[1].substring(1, 11);
            // When f.a(endTime) returns true, the result is -1 with the expired message, and the
            // app and package checks never run.
            if (f.a(endTime)) {
                return new ReturnResult(-1, "授权日期过期");
            }

            //校验是否存在授权文件里面的app name
            String[] strings = snString.split("AppName=");
            // The expected app name is the text between "AppName=" and "PackageName=", with CR and
            // LF removed.
            String s2 = strings[1];
            String expectedName = s2.split("PackageName=")[0].replace("\n", "").replace("\r", "");

            // Passes when the name from c.a(context) contains the expected name, or contains the
            // literal "SDK演示". A match anywhere inside the name is enough.
            if (c.a(context).indexOf(expectedName) < 0 && c.a(context).indexOf("SDK演示") < 0) {
                return new ReturnResult(-7, "APP名校验错误");
            }
            //校验expectedName结束

            String[] snStrings = snString.split("PackageName=");
            // The expected package name is the text between "PackageName=" and "StartDate=". This
            // relies on that field order in the text.
            String s3 = snStrings[1];
            String expectedPackageName = s3.split("StartDate=")[0].replace("\n", "").replace("\r", "");
            Log.e("pnmm", expectedPackageName);

            String packageName = c.b(context);

            // Unlike the app name check, this one needs an exact match with c.b(context), and an
            // empty value on either side fails with -4.
            if (m.a(packageName) || m.a(expectedPackageName) || !packageName.equals(expectedPackageName)) {
                return new ReturnResult(-4, "包名校验错误");
            }

            //校验包名结束
            try {

                //授权码字符串。
                String[] strings1 = snString.split("oemsn=");
                String s4 = strings1[1];

                // license_id is taken from between "oemsn=" and "oemkey", and unlockCode from
                // between "oemkey=" and "oemupdateur". Both are written to the static fields
                // before the emptiness check below.
                license_id = s4.split("oemkey")[0].replace("\n", "").replace("\r", "");


                String[] strings2 = snString.split("oemkey=");
                String s5 = strings2[1];
                unlockCode = s5.split("oemupdateur")[0].replace("\n", "").replace("\r", "");
            } catch (NullPointerException e) {
                // Only a NullPointerException maps to -6 here. A missing marker throws
                // ArrayIndexOutOfBoundsException instead, which falls through to the outer catch
                // as -5.
                return new ReturnResult(-6, "OEM授权码（福昕）错误");
            }


            boolean isEmpty = m.a(license_id) || m.a(unlockCode);
            if (isEmpty) {
                return new ReturnResult(-6, "OEM授权码（福昕）错误");
            } else {
                // Only initZalteroPDFLibrary sets permissionAccessFlag. Until it succeeds, the gated
                // setters return silently and the gated operations return false or 0.
                initZalteroPDFLibrary();
            }
            // On success the message carries the two ten-character date fields joined by "~"
            // rather than descriptive text.
            return new ReturnResult(0, startTime + "~" + endTime);
        } catch (Exception e) {
            // Any unexpected runtime error in the checks above ends here. For example, a text
            // without "DeviceType=" fails at ss[1] and is reported as -5.
            return new ReturnResult(-5, "加密key解析错误");
        }
    }

    public interface HQNormalCallBack {
        public void onFinished(boolean isSucess);
    }

    public interface HQScrollBottomCallBack {
        public void didScrollToBottom();
    }


    /**
     * 增加PDF页数
     *
     * @param path
     * @param addPages
     */
    public static void addPage(String path, int addPages) {
        // Adjusts only a count that is already cached; for a path not yet cached it does nothing,
        // and the next getPdfPageCount reads the file. With 5 cached pages, addPage(path, 2) makes
        // it 7, and a negative value lowers it.
        if (pageCountMap.containsKey(path)) {
            pageCountMap.put(path, pageCountMap.get(path) + addPages);
        }
    }

    /**
     * 合并pdf
     *
     * @param pdfPath1  文档地址
     * @param pdfPath2  b文档地址
     * @param password1 文档密码
     * @param password2 b文档密码
     * @return 是否合并成功
     */
    public static boolean joinPdf(String pdfPath1, String pdfPath2, String password1, String password2) {
        // Gated like the other document operations: without a successful license check this
        // returns false and never touches the files.
        if (!permissionAccessFlag) return false;
        return pdfDocumentJoinPdf(pdfPath1, pdfPath2, password1, password2);
    }

    public static boolean joinPdf(String pdfPath1, String pdfPath2) {
        if (!permissionAccessFlag) return false;
        return pdfDocumentJoinPdf(pdfPath1, pdfPath2, null, null);
    }

    /**
     * 合并两个PDF  无密码传递null
     *
     * @param pdf1Path
     * @param pdf2Path
     */

    private static boolean pdfDocumentJoinPdf(String pdf1Path, String pdf2Path, String password1, String password2) {
        // Opens both documents and merges their sign records into the first one. Records from the
        // second get their page numbers shifted by the first document's page count. All pages of
        // the second are then imported after the last page of the first, the result is saved to a
        // temp file, and that file replaces pdf1Path. The second file on disk is left unchanged.
        if (pdf1Path == null || pdf2Path == null) {
            return false;
        }
        try {
            // Throughout this class, mode 1 is used for files being opened and mode 2 for save
            // targets.
            FileHandler fileHandle1 = FileHandler.create(pdf1Path, 1);
            // A null password is passed as null bytes; otherwise the platform default charset
            // encodes it.
            PDFDocument document1 = PDFDocument.open(fileHandle1, password1 == null ? null : password1.getBytes());
            int currentPageCount1 = document1.countPages();//获得pdf的页数
            FileHandler fileHandle2 = FileHandler.create(pdf2Path, 1);
            PDFDocument document2 = PDFDocument.open(fileHandle2, password2 == null ? null : password2.getBytes());
            int currentPageCount2 = document2.countPages();
            List<SignInfo> signInfoList1 = getSignInfoList(document1);
            List<SignInfo> signInfoList2 = getSignInfoList(document2);
            for (SignInfo signInfo : signInfoList2) {
                // Example: if document1 has 3 pages, a record on page 0 of document2 becomes page
                // 3, matching where the imported page will land.
                signInfo.setPageNum(signInfo.getPageNum() + currentPageCount1);
            }
            signInfoList1.addAll(signInfoList2);
            List<String> signInfoStringKeyList = new ArrayList<>(16);

            for (SignInfo signInfo : signInfoList1) {
                // Every record, including those already in document1, is written under a fresh key
                // from c.b(). The key is also collected so that getSignInfoList can find the
                // record through the index.
                String key = c.b();
                String infoJSONString = new Gson().toJson(signInfo);
                byte[] infoBytes = infoJSONString.getBytes();
                // Base64.DEFAULT on Android inserts line breaks into long output; getSignInfoList
                // decodes with the same flag, so the breaks are accepted on the way back.
                String encodeInfo = Base64.encodeToString(infoBytes, Base64.DEFAULT);

                PDFMetadata metadata = document1.getMetadata();
                metadata.setString(key, encodeInfo);

                signInfoStringKeyList.add(key);
            }
            // The index is written only when at least one record exists, so joining two files with
            // no records leaves document1's index entry as it was.
            if (signInfoStringKeyList.size() > 0) {
                PDFMetadata metadata = document1.getMetadata();
                String jsonString = new Gson().toJson(signInfoStringKeyList);
                metadata.setString("hqmetadatav1.0.0", Base64.encodeToString(jsonString.getBytes(), Base64.DEFAULT));

            }
            // The insertion position equals document1's page count, so the imported pages follow
            // its last page; for a 4-page document2 the range array is {0, 4}.
            Progress progress1 = PDFDocument.startImportPages(document1, currentPageCount1, document2, new int[]{0, currentPageCount2}, null);
            if(progress1 != null){
                int ret = 1;
                // continueProgress returns 1 while more work remains; the loop ends on any other
                // value, and that final value is not checked.
                while (ret == 1) {
                    ret = progress1.continueProgress(0);
                }
            }
            progress1.release();


            // The merged output goes to a sibling file; for "a.pdf" that is
            // "a.pdf.tmpwellsign.pdf". It then takes the original's place.
            String tempFilePath = pdf1Path + ".tmpwellsign.pdf";
            FileHandler fh = FileHandler.create(tempFilePath, 2);
            // Both in-place saves in this class use flag 8, while the image conversions save new
            // files with flag 1.
            int flag = 8;
            Progress saveProgress = document1.startSaveToFile(fh, flag);
            if (saveProgress != null) {
                int ret = 1;
                while (ret == 1) {
                    ret = saveProgress.continueProgress(0);
                }
            }
            if (saveProgress != null) {
                saveProgress.release();
            }
            // All three file handles are released before the original is deleted and the temp file
            // is renamed onto its path. The documents are closed only after the rename.
            fh.release();//正式关闭
            fileHandle1.release();
            fileHandle2.release();//正式关闭
            new File(pdf1Path).delete();
            new File(tempFilePath).renameTo(new File(pdf1Path));
            document1.close();
            document2.close();
        } catch (PDFException e) {
            // Either catch returns false. If the failure happens before the delete, pdf1Path is
            // still the original file.
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * 清除pdf签名信息
     *
     * @param pdfFilePath pdf文件路径
     * @param password    pdf文件密码
     */
    public static boolean clearPdfSignInfo(String pdfFilePath, String password) {
        // Returns false without touching the file unless a license check has passed. Otherwise it
        // blanks the record index and every record it lists, and writes the document back in place
        // the same way pdfDocumentJoinPdf does.
        if (!permissionAccessFlag) return false;
        boolean returnFlag;
        FileHandler fh = null;
        FileHandler fh2 = null;
        PDFDocument document = null;
        try {
            fh = FileHandler.create(pdfFilePath, 1);
            document = PDFDocument.open(fh, password == null ? null : password.getBytes());
            // The metadata is changed only in the opened document here; the file on disk changes
            // only once the temp save and rename below complete.
            clearSignInfo(document);
            String tempFilePath = pdfFilePath + ".tmpwellsign.pdf";
            fh2 = FileHandler.create(tempFilePath, 2);
            int flag = 8;
            Progress progress = document.startSaveToFile(fh2, flag);
            if (progress != null) {
                int ret = 1;
                while (ret == 1) {
                    ret = progress.continueProgress(0);
                }
            }
            if (progress != null) {
                progress.release();
            }
            fh2.release();
            fh.release();
            new File(pdfFilePath).delete();
            new File(tempFilePath).renameTo(new File(pdfFilePath));
            document.close();
            returnFlag = true;
        } catch (PDFException e) {
            e.printStackTrace();
            returnFlag = false;
        } catch (Exception e) {
            e.printStackTrace();
            returnFlag = false;
        }
        return returnFlag;
    }


    /**
     * Builds a new PDF with one page per bitmap. Each bitmap goes through d.a with a path; the
     * image file at that path becomes the page content, and the returned bitmap's pixel size
     * becomes the page size. The file at pdfPath is written directly with no temp step, and only
     * PDFException is caught.
     */
    private static boolean bitmapToPDf(String pdfPath, List<Bitmap> bitmapPaths) {


        //记录缩放后的临时图片，结束后删除
        List<String> scaledImagePaths = new ArrayList<>();
        try {
            PDFDocument document = PDFDocument.create();
            for (int i = 0; i < bitmapPaths.size(); i++) {

                // Temp image names come from the current time in milliseconds under external
                // storage, and each is recorded so the finally block can pass it to i.c.
                String imagePath = Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg";
                // bitmap2PDF passes 262144 to d.a here, where image2PDF passes 1179648 for the
                // same argument.
                Bitmap scaledImage = d.a(bitmapPaths.get(i), 262144, imagePath);
                scaledImagePaths.add(imagePath);

                Image image = Image.load(FileHandler.create(imagePath, 1));

                image.loadFrame(0);

                // Page i is created at index i, and its size in PDF units equals the scaled
                // image's width and height in pixels.
                PDFPage page = document.createPage(i);
                // 尺寸(大小)
                page.setSize(scaledImage.getWidth(), scaledImage.getHeight());
                ImageObject imageObject = ImageObject.create(page);
                imageObject.setImage(image);

                Matrix matrix = new Matrix();

                // Android Matrix values are row-major, so this sets scale X to the width and scale
                // Y to the height with no skew or translation. A PDF image fills a unit square, so
                // an 800 by 600 image on an 800 by 600 page covers it exactly.
                float[] values = {
                        scaledImage.getWidth(), 0, 0, 0, scaledImage.getHeight(), 0, 0, 0, 0
                };
                matrix.setValues(values);

                imageObject.setMatrix(matrix);
                PageObjects pageObjects = page.getPageObjects();

                // generateContents follows the insert so that the page content includes the new
                // image object before the document is saved.
                pageObjects.insertObject(0, 0, imageObject);
                pageObjects.generateContents();
            }

            FileHandler fh = FileHandler.create(pdfPath, 2);
            // Saves with flag 1 straight to pdfPath, and any file already there is overwritten.
            Progress progress = document.startSaveToFile(fh, 1);
            if (progress != null) {
                int ret = 1;
                while (ret == 1) {
                    ret = progress.continueProgress(0);
                }
            }
            if (progress != null) {
                progress.release();
            }
            fh.release();
        } catch (PDFException e) {
            e.printStackTrace();
            System.out.println("转换失败了，原因：" + e.getMessage() + "--------" + e.toString());
            return false;
        } finally {
            // Runs on success and on PDFException alike, passing every recorded temp path to i.c.
            // Only paths reached before a failure are in the list.
            for (String s : scaledImagePaths) {
                i.c(s);
            }
        }
        return true;
    }

    /**
     * @param context
     * @param pdfPath
     * @param bitmapPaths
     * @return
     */
    public static boolean bitmap2PDF(Context context, String pdfPath, List<Bitmap> bitmapPaths) {
        // The context argument is not used; only the permission gate and the conversion run.
        if (!permissionAccessFlag) return false;
        return bitmapToPDf(pdfPath, bitmapPaths);
    }

    /**
     * @param context
     * @param pdfPath
     * @param imagePaths
     * @return
     */
    public static boolean image2PDF(Context context, String pdfPath, List<String> imagePaths) {
        // The context argument is not used here either.
        if (!permissionAccessFlag) return false;
        return image2PDf(pdfPath, imagePaths);
    }


    /**
     * Works like bitmapToPDf, except each source is a file path that d.a reads. 1179648 is passed
     * as its second argument instead of 262144.
     */
    private static boolean image2PDf(String pdfPath, List<String> imagePaths) {
        //记录缩放后的临时图片，结束后删除
        List<String> scaledImagePaths = new ArrayList<>();
        try {
            PDFDocument document = PDFDocument.create();
            for (int i = 0; i < imagePaths.size(); i++) {


                String imagePath = imagePaths.get(i);
                String saveImagePath = Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg";
                Bitmap scaledImage = d.a(imagePath, 1179648, saveImagePath);
                scaledImagePaths.add(saveImagePath);

                Image image = Image.load(FileHandler.create(saveImagePath, 1));

                image.loadFrame(0);

                PDFPage page = document.createPage(i);
                // 尺寸(大小)
                page.setSize(scaledImage.getWidth(), scaledImage.getHeight());
                ImageObject imageObject = ImageObject.create(page);
                imageObject.setImage(image);

                Matrix matrix = new Matrix();

                float[] values = {
                        scaledImage.getWidth(), 0, 0, 0, scaledImage.getHeight(), 0, 0, 0, 0
                };
                matrix.setValues(values);

                imageObject.setMatrix(matrix);
                PageObjects pageObjects = page.getPageObjects();

                pageObjects.insertObject(0, 0, imageObject);
                pageObjects.generateContents();
            }


            FileHandler fh = FileHandler.create(pdfPath, 2);
            Progress progress = document.startSaveToFile(fh, 1);
            if (progress != null) {
                int ret = 1;
                while (ret == 1) {
                    ret = progress.continueProgress(0);
                }
            }
            if (progress != null) {
                progress.release();
            }
            fh.release();
        } catch (PDFException e) {
            System.out.println("转换PDF失败,异常信息为：" + e.getLastError() + e.getMessage());
            e.printStackTrace();
            return false;
        } finally {
            for (String s : scaledImagePaths) {
                i.c(s);
            }

        }
        return true;
    }


    /**
     * Reads the whole stream in 1 KB chunks into one buffer and decodes it only at the end, so a
     * multibyte character split across chunks still decodes correctly. A null stream gives "". An
     * IOException part way through also gives "", since result is assigned only after the loop.
     * The stream is not closed here.
     */
    private static String changeInputeStream(InputStream inputStream, String encode) {

        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        String result = "";
        if (inputStream != null) {
            try {
                while ((len = inputStream.read(buffer)) != -1) {
                    buffer.toString();
                    data.write(buffer, 0, len);
                }
                result = new String(data.toByteArray(), encode);
                data.flush();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Delegates to the interface set through setAddViewInterface; calling this before that setter
     * throws NullPointerException. The same holds for closeFile and removeView.
     */
    public void changeWrite() {
        addViewInterface.changeWrite();
    }

    /**
     * Clears the static singleton so the next getInstance builds a new object. This object's
     * fields are also reset, but only those listed: noteInfo2, menu, brushOptions and the
     * thumbnail document keep their values.
     */
    public void close() {
        wellSign = null;
        indexPage = 0;
        noteInfo = null;
        isMenuShowing = true;

        isWrite = false;

        callback = null;
        resultHandler = null;
    }

    public void closeFile() {
        addViewInterface.closeFile();
    }


    public RelativeLayout.LayoutParams getMenuLp() {
        return menuLp;
    }




    public int getIndexPage() {
        return indexPage;
    }

    public void setIndexPage(int indexPage) {
        this.indexPage = indexPage;
    }

    public View getMenu() {
        return menu;
    }


    /**
     * 获取添加的所有的签到区域。
     *
     * @return 按照页组装好的数据
     */
    public HashMap<Integer, List<SignArea>> getSignAreaMap() {
        // Returns the field as is, which may be null if nothing has stored a map.
        return signAreaMap;
    }



    /**
     * This overload replaces both the view and its layout params; the one-argument form below
     * keeps the earlier menuLp.
     */
    public void setMenu(View menu, RelativeLayout.LayoutParams menuLp) {
        this.menu = menu;
        this.menuLp = menuLp;
    }

    public void setMenu(View menu) {
        this.menu = menu;
    }

    public boolean isMenuShowing() {
        return isMenuShowing;
    }

    public void setMenuShowing(boolean menuShowing) {
        isMenuShowing = menuShowing;
    }

    public NoteInfo getNoteInfo() {
        return noteInfo;
    }

    public NoteInfo getNoteInfo2() {
        return noteInfo2;
    }

    // 存储pdf页数map
    private static final Map<String, Integer> pageCountMap = new HashMap<>();

    /**
     * 获取pdf页数
     *
     * @param pdfFilePath
     * @return
     */
    public static int getPdfPageCount(String pdfFilePath) {
        if (!permissionAccessFlag) return 0;
        // Counts are cached per path for the life of the process. A successful read is cached,
        // while failures are not and are retried on the next call. addPage is the only method here
        // that adjusts a cached count.
        if (pageCountMap.containsKey(pdfFilePath)) {
            return pageCountMap.get(pdfFilePath);
        } else {

            try {

                FileHandler fh = FileHandler.create(pdfFilePath, 1);
                // The document is opened with e.d as its password, and closed again right after
                // counting.
                PDFDocument pdfDocument = PDFDocument.open(fh, e.d == null ? null : e.d.getBytes());
                int count = pdfDocument.countPages();
                pdfDocument.close();
                pageCountMap.put(pdfFilePath, count);
                return count;
            } catch (PDFException e) {
                e.printStackTrace();
                // A PDFException whose last error is -6 returns -1; any other PDFException returns
                // 0, which is also what the permission gate returns.
                if(e.getLastError() == -6){
                    return -1;
                }
            }
            return 0;
        }
    }


    /**
     * Shared by getPDFBitmap, getPdfDocumentForThumb and switchPDFDocumentForThumb, so all
     * thumbnail rendering goes through a single open document at a time.
     */
    private PDFDocument pdfDocumentForThumb;


    public Handler getResultHandler() {
        return resultHandler;
    }

    public interface SignCallback {
        void signOut(int errorCode, String errorInfo);
    }

    /**
     * Opens lazily from currentPdfPath on first use, and returns null if that open throws
     * PDFException.
     */
    public PDFDocument getPdfDocumentForThumb() {
        if (pdfDocumentForThumb == null) {
            try {
                FileHandler fh = FileHandler.create(currentPdfPath, 1);
                pdfDocumentForThumb = PDFDocument.open(fh, e.d == null ? null : e.d.getBytes());
            } catch (PDFException e) {
                e.printStackTrace();
            }
        }
        return pdfDocumentForThumb;
    }

    /**
     * Checked between parse and render steps in getPdfThumbImage so a render can be abandoned part
     * way through. destoryPDFDocumentForThumb sets it; only startRenderPdfThumb clears it.
     */
    private boolean stopRenderThumb;

    /**
     * Nulls the document rather than closing it, and sets the stop flag. Until startRenderPdfThumb
     * runs, every thumbnail call returns null, which makes getPDFBitmap return null too.
     */
    public void destoryPDFDocumentForThumb() {
        Log.e("parseing", "close");
        stopRenderThumb = true;
        pdfDocumentForThumb = null;
    }


    /**
     * Only records the path and clears the stop flag; the document itself opens on the next
     * getPdfDocumentForThumb or getPDFBitmap call.
     */
    public void startRenderPdfThumb(String pdfPath) {
        stopRenderThumb = false;
        currentPdfPath = pdfPath;
    }

    /**
     * Calls destoryPDFDocumentForThumb, which sets the stop flag, before reopening. The new
     * document is ready, but thumbnails stay null until startRenderPdfThumb clears the flag.
     */
    public void switchPDFDocumentForThumb(String pdfPath) {
        currentPdfPath = pdfPath;
        destoryPDFDocumentForThumb();
        try {
            FileHandler fh = FileHandler.create(pdfPath, 1);
            pdfDocumentForThumb = PDFDocument.open(fh, e.d == null ? null : e.d.getBytes());
        } catch (PDFException e) {
            e.printStackTrace();
        }
    }

    private String currentPdfPath;


    /**
     * 获取指定页码范围内的缩略图
     *
     * @param pageBegin
     * @param pageEnd
     * @param quality
     * @param filePath
     * @return
     */

    public List<Bitmap> getPDFBitmap(int pageBegin, int pageEnd, int quality, String filePath) {
        Log.e("getBitmap","from: " + pageBegin +" to: " + pageEnd);
        // Only a non-null license_id and unlockCode are required here; the permission flag is
        // checked later, inside getPdfPageCount.
        if (license_id == null || unlockCode == null) {
            return null;
        }

        try {

            currentPdfPath = filePath;
            // An already open document is reused as it is, even when filePath names a different
            // file; use switchPDFDocumentForThumb to change files.
            if (pdfDocumentForThumb == null) {
                pdfDocumentForThumb = PDFDocument.open(FileHandler.create(filePath, 1), e.d == null ? null : e.d.getBytes());
            }

            List<Bitmap> bitmapList = new ArrayList<>();
            // Arguments may come in either order: a request for 5 to 2 renders pages 2 through 5.
            int max = pageEnd, min = pageBegin;
            if (pageBegin > pageEnd) {
                max = pageBegin;
                min = pageEnd;
            }
            // Clamps to the last page: with 10 pages, 8 to 20 renders 8 and 9, and a start of 12
            // returns null. When getPdfPageCount returns 0, for example because permission is
            // missing, max becomes -1, so any start of 0 or more returns null.
            if(max > getPdfPageCount(filePath) - 1) {
                max = getPdfPageCount(filePath) - 1;
            }
            if(min > getPdfPageCount(filePath) - 1) {
                return null;
            }
            for (int i = min; i <= max; i++) {
                Bitmap bitmap = getPdfThumbImage(i, quality, pdfDocumentForThumb);
                if (bitmap != null) bitmapList.add(bitmap);
            }
            // An empty result becomes null, so callers see the same null for no pages, a stop
            // request and failures.
            return bitmapList.size() == 0 ? null : bitmapList;
        } catch (PDFException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<Bitmap> getPDFBitmapList(String pdfPath) {
        // Like getPDFBitmap, this checks only the stored license strings, not
        // permissionAccessFlag.
        if (license_id == null || unlockCode == null) {
            return null;
        }

        try {
            // Every call replaces the static pdfManager; destroyPdfManager calls destroy() and clears
            // it. If getInstance throws, pdfManager keeps its previous value.
            pdfManager = PdfManager.getInstance(context, license_id, unlockCode);
        } catch (PDFException e) {
            e.printStackTrace();
        }

        // The manager opens pdfPath itself; the thumbnail document and the page count cache are
        // neither used nor updated here.
        pdfManager.openDocument(pdfPath);

        List<Bitmap> list = new ArrayList();
        int pageCount = pdfManager.getPageCount();
        for (int i = 0; i < pageCount; i++) {
            // Renders every page, so memory grows with page count; the list keeps whatever
            // renderPageSampled returns for each page, null included.
            list.add(pdfManager.renderPageSampled(0, 0, 1, i, 1));
        }
        return list;
    }


    /**
     * Parses the page and then renders it into a white ARGB bitmap sized by the quality divisor,
     * polling each Progress in 100 steps. The stop flag is checked between steps. Every failure,
     * including OutOfMemoryError, comes back as null instead of an exception.
     */
    private Bitmap getPdfThumbImage(int page, int quality, PDFDocument pdfDocument) {

        try {
            if (pdfDocument == null) return null;
            // A stop request made before the page is fetched skips all work for that page.
            if (stopRenderThumb) return null;

            PDFPage pdfPage = pdfDocument.getPage(page);
            if (pdfPage == null) return null;
            // Parsing must finish before getSize and rendering below; a stop during parsing leaves
            // the loop early and returns null.
            Progress progress = pdfPage.startParse(0);
            if (progress != null) {
                int ret = 1;
                while (ret == 1 && !stopRenderThumb) {
                    ret = progress.continueProgress(100);
                }
            }

            if (stopRenderThumb) return null;

            if (progress != null) {
                progress.release();
            }

            SizeF pageFSize = pdfPage.getSize();

            // The divisor shrinks both sides of the thumbnail, so a larger divisor gives a smaller
            // bitmap.
            int quality_para = 2;
            switch (quality) {
                case PDFBITMAPQUALITY_LOW:
                    quality_para = 3;
                    break;
                case PDFBITMAPQUALITY_MEDIUUM:

                    quality_para = 2;
                    break;
                case PDFBITMAPQUALITY_HEIGH:

                    quality_para = 1;
                    break;
                default:

                    quality_para = 3;
                    break;
            }

            // The cast comes before the integer division: a 612 by 792 page gives 306 by 396 at
            // MEDIUUM and 204 by 264 at LOW.
            int screenWidth = (int) pageFSize.getWidth() / quality_para;

            int screenHeight = (int) pageFSize.getHeight() / quality_para;

            // The display matrix maps the page onto the bitmap size computed above, so the render
            // fills the whole bitmap.
            Matrix matrix = pdfPage.getDisplayMatrix(1, 1, screenWidth, screenHeight, 0);


            Bitmap bitmap1;
            try {
                // Filled with white first, so areas the page does not paint come out white rather
                // than transparent; running out of memory returns null.
                bitmap1 = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
                bitmap1.eraseColor(Color.WHITE);
            } catch (OutOfMemoryError error) {
                return null;
            }


            Renderer renderer;
            try {
                renderer = Renderer.create(bitmap1);
            } catch (OutOfMemoryError error) {
                return null;
            } catch (PDFException exception) {
                return null;
            }

            RenderContext context = RenderContext.create();
            context.setMatrix(matrix);

            int flag = 17;
            context.setFlags(flag);

            if (stopRenderThumb) {
                Log.e("getBitmap", "stopRenderThumb 了  at:3");
                return null;
            }
            // Only a start that returns a Progress, with no stop request, leads to a bitmap; the
            // else branch covers a null Progress or a stop request.
            progress = pdfPage.startRender(context, renderer, 0);
            if (progress != null && !stopRenderThumb) {
                int ret = 1;
                while (ret == 1 && !stopRenderThumb) {
                    try {
                        ret = progress.continueProgress(100);
                    } catch (PDFException exception) {
                        // Last error 3 is dropped without logging and -4 is logged, but every
                        // exception in the loop clears the bitmap, releases the progress and
                        // returns null.
                        if (exception.getLastError() == 3) {
                        } else if (exception.getLastError() == -4) {
                            Log.e("PDFException", "ERRCODE_UNRECOVERABLE..");
                            exception.printStackTrace();
                        }
                        bitmap1.eraseColor(Color.WHITE);
                        progress.release();
                        return null;
                    }
                }
                progress.release();
                // The progress is released before the finished bitmap is handed back, so the
                // caller owns only the bitmap.
                return bitmap1;
            } else {
                Log.e("getBitmap", "stopRenderThumb 了 at:4");
                return null;
            }

        } catch (PDFException e) {
            return null;
        } catch (OutOfMemoryError error) {
            return null;
        }
    }

    public BrushOptions getBrushOptions() {
        return brushOptions;
    }

    public void setBrushOptions(BrushOptions brushOptions) {
        this.brushOptions = brushOptions;
    }

    public boolean isWrite() {
        return isWrite;
    }

    public int getSubModel() {
        return subModel;
    }

    public void setAddViewInterface(AddViewInterface addViewInterface) {
        this.addViewInterface = addViewInterface;
    }

    public void setWrite(boolean write) {
        isWrite = write;
    }

    public void setNoteInfo(NoteInfo noteInfo) {
        this.noteInfo = noteInfo;
    }

    public void setNoteInfo2(NoteInfo noteInfo2) {
        this.noteInfo2 = noteInfo2;
    }

    public void removeView() {
        addViewInterface.removeView();
    }

    public ReaderButtonsOptions getReaderButtonsOptions() {
        return readerButtonsOptions;
    }

    public ReaderNavbarOptions getReaderNavbarOptions() {
        return readerNavbarOptions;
    }

    /**
     * pdfDocumentJoinPdf writes this same literal directly, so both must change together.
     */
    private static final String HQ_METADATA_KEY_SIGN_INFO_LIST = "hqmetadatav1.0.0";

    /**
     * Reads the index under the fixed key, Base64-decodes it into a JSON list of record keys, and
     * then decodes each key's value into a SignInfo. Keys with no stored value are skipped. An
     * absent index gives an empty list, never null.
     */
    private static List<SignInfo> getSignInfoList(PDFDocument pdfDocument) throws PDFException {
        List<SignInfo> signInfoList = new ArrayList<>(16);
        PDFMetadata metadata = pdfDocument.getMetadata();
        String signInfoListString = metadata.getString(HQ_METADATA_KEY_SIGN_INFO_LIST);
        // The index is decoded only when m.a reports false for it; otherwise the empty list is
        // returned.
        if (!m.a(signInfoListString)) {
            signInfoListString = new String(Base64.decode(signInfoListString.getBytes(), Base64.DEFAULT));
            Type typeList = new TypeToken<List<String>>() {
            }.getType();
            List<String> signInfoStringKeyList = new Gson().fromJson(signInfoListString, typeList);
            if (signInfoStringKeyList != null && signInfoStringKeyList.size() > 0) {
                for (String signInfoKey : signInfoStringKeyList) {
                    String signInfoString = metadata.getString(signInfoKey);
                    // A listed key whose value is missing is skipped rather than failing the whole
                    // read.
                    if(signInfoString == null) continue;
                    signInfoString = new String(Base64.decode(signInfoString.getBytes(), Base64.DEFAULT));
                    SignInfo signInfo = new Gson().fromJson(signInfoString, SignInfo.class);
                    signInfoList.add(signInfo);
                }
            }
        }
        return signInfoList;
    }

    /**
     * Only blanks values: each listed record and the index are set to "", and no metadata key is
     * removed. If m.a reports true for the index, nothing changes.
     */
    private static void clearSignInfo(PDFDocument pdfDocument) throws PDFException {
        PDFMetadata metadata = pdfDocument.getMetadata();
        String signInfoListString = metadata.getString(HQ_METADATA_KEY_SIGN_INFO_LIST);
        if (!m.a(signInfoListString)) {
            signInfoListString = new String(Base64.decode(signInfoListString.getBytes(), Base64.DEFAULT));
            List<String> signInfoStringKeyList = new Gson().fromJson(signInfoListString, new TypeToken<List<String>>(){}.getType());
            if (signInfoStringKeyList != null && signInfoStringKeyList.size() > 0) {
                for (String signInfoKey : signInfoStringKeyList) {
                    metadata.setString(signInfoKey, "");
                }
            }
            metadata.setString(HQ_METADATA_KEY_SIGN_INFO_LIST, "");
        }
    }

    private static String getHQKeyFromServer(String data) {
        // Pads data's bytes with zeros to the next multiple of 16, sends the result of a.b as
        // requestKey with deviceType "1" in a POST, and returns the "data" field of the JSON
        // reply, or null.
        if (m.a(data)) return null;
        byte[] bt = data.getBytes();
        // If the length is already a multiple of 16, x is 0 and a full 16 zero bytes are added: 20
        // bytes become 32, and 32 become 48.
        int x = bt.length % 16;
        int newCount = 16 - x;
        byte[] kk = new byte[bt.length + newCount];

        for (int i = 0; i < bt.length; i++) {
            kk[i] = bt[i];
        }
        for (int i = bt.length; i < bt.length + newCount; i++) {
            kk[i] = 0;
        }
        // The zero bytes become NUL characters in this string; they are not trimmed before a.b is
        // called.
        String src = new String(kk);
        String encString = a.b(src, "YOUR_AES_KEY_16B");
        Map<String, String> params = new HashMap<>();
        params.put("requestKey", encString);
        params.put("deviceType", "1");
        // The same data string is both padded into the request and used as the server URL.
        String result = sendPostMessage(params, data);
        return parsePostData(result);
    }

    /**
     * 向网站提交POST请求，传递params参数
     *
     * @param params(键值对)
     * @return 权限校验信息
     */
    public static String sendPostMessage(Map<String, String> params, String serverUrl) {
        // Builds a form body of URL-encoded key=value pairs joined by '&' and posts it. The body
        // comes back only on a 200 response; other codes and I/O errors give null. Pair order
        // follows the map's iteration order.
        StringBuffer buffer = new StringBuffer();
        try {
            if (params != null && !params.isEmpty()) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    buffer.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), "utf-8")).append("&");
                }
            }
            URL serverURL = new URL(serverUrl);
            // Removes the '&' left after the last pair, so "a=1&b=2&" becomes "a=1&b=2".
            buffer.deleteCharAt(buffer.length() - 1);
            byte[] keyBytes = buffer.toString().getBytes();
            HttpURLConnection connection = (HttpURLConnection) serverURL.openConnection();
            // Connecting and reading each time out after 10 seconds; a timeout is an IOException
            // and yields null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.connect();
            connection.getOutputStream().write(keyBytes, 0, keyBytes.length);
            int resCode = connection.getResponseCode();
            // Only status 200 reads the body; any other status returns null without reading it.
            if (resCode == 200) {
                InputStream inputStream = connection.getInputStream();
                String authenticationInformation = changeInputeStream(inputStream, "utf-8");
                return authenticationInformation;
            }
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses the reply as a JSON object and returns its "data" value. An empty reply, or an empty
     * or missing "data", gives null.
     */
    private static String parsePostData(String data) {
        if (m.a(data)) {
            return null;
        }
        Gson gson = new Gson();
        // A raw HashMap is used, so the cast below expects "data" to be a JSON string.
        HashMap map = gson.fromJson(data, new HashMap().getClass());
        String keyString = (String) map.get("data");
        if (m.a(keyString)) {
            return null;
        }
        return keyString;
    }


    /**
     * A null callback means nothing happens and nothing is reported. Bad arguments are reported
     * synchronously on the calling thread. Otherwise all work, including the network request, runs
     * on a new thread, and the callback fires on that thread, so UI updates need posting to the
     * main thread.
     */
    private static void initializeSNKeyOEM1(Context mContext, String serverURLString, InitKeyCallBack callBack) {
        if (callBack == null) return;
        if (mContext == null || m.a(serverURLString)) {
            callBack.onFinished(new ReturnResult(-3, "无效的参数"));
            return;
        }
        //单线程，串行工作
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The key is cached in an app-private directory; a successful server key is
                // written to this file so later calls can skip the network.
                File filesDir = mContext.getDir("hq_oem_key", Context.MODE_PRIVATE);
                File authFile = new File(filesDir, "sparkchqsdk3.coc");
                // With a cached key, that key is validated first; only a -1 result triggers a
                // fresh server request.
                if (authFile.exists()) {
                    try {
                        FileInputStream fileInputStream = new FileInputStream(authFile);
                        StringBuilder builder = new StringBuilder();
                        byte[] buffer = new byte[1024];
                        int i;
                        while ((i = fileInputStream.read(buffer)) != -1) {
                            String keyString = new String(buffer, 0, i);
                            builder.append(keyString);
                        }
                        fileInputStream.close();
                        String keyString = builder.toString();
                        ReturnResult result = descriptOEMKey(mContext, keyString, 1, null);
                        // On -1, a server key that validates with 0 wipes the directory and
                        // replaces the cache; the result goes to the callback either way, and an
                        // empty server reply gives -10.
                        if (result.getReturnCode() == -1) {
                            keyString = getHQKeyFromServer(serverURLString);
                            if (!m.a(keyString)) {
                                result = descriptOEMKey(mContext, keyString, 1, null);
                                if (result.getReturnCode() == 0) {
                                    // Every file in the directory is deleted, the cache file
                                    // included, before the new key is written.
                                    File[] files = filesDir.listFiles();
                                    for (File file : files) {
                                        file.delete();
                                    }
                                    FileOutputStream fileOutputStream = new FileOutputStream(authFile);
                                    fileOutputStream.write(keyString.getBytes());
                                    fileOutputStream.close();
                                }
                                callBack.onFinished(result);
                                return;
                            } else {
                                callBack.onFinished(new ReturnResult(-10, "网络请求异常"));
                                return;
                            }
                        } else if (result.getReturnCode() != 0) {
                            File[] files = filesDir.listFiles();
                            for (File file : files) {
                                file.delete();
                            }
                        }
                        callBack.onFinished(result);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        File[] files = filesDir.listFiles();
                        for (File file : files) {
                            file.delete();
                        }
                        callBack.onFinished(new ReturnResult(-11, exception.getMessage()));
                    }
                } else {
                    // With no cache, the key comes straight from the server and is stored only if
                    // it validates with 0.
                    try {
                        String keyString = getHQKeyFromServer(serverURLString);
                        if (m.a(keyString)) {
                            callBack.onFinished(new ReturnResult(-10, "网络请求异常"));
                            return;
                        }
                        ReturnResult result = descriptOEMKey(mContext, keyString, 1, null);
                        if (result.getReturnCode() == 0) {
                            File[] files = filesDir.listFiles();
                            for (File file : files) {
                                file.delete();
                            }
                            FileOutputStream fileOutputStream = new FileOutputStream(authFile);
                            fileOutputStream.write(keyString.getBytes());
                            fileOutputStream.close();
                        }
                        callBack.onFinished(result);
                    } catch (Exception exception) {
                        File[] files = filesDir.listFiles();
                        for (File file : files) {
                            file.delete();
                        }
                        callBack.onFinished(new ReturnResult(-11, exception.getMessage()));
                    }
                }
            }
        }).start();
    }

    //SDK方式授权code获取
    public static ReturnResult initializeSNKeyOEM2(Context context, String clientId, String code) {
        // Synchronous, and uses key type 2, which checks clientId against the ClientId field
        // instead of comparing versions.
        return descriptOEMKey(context, code, 2, clientId);
    }

    public interface InitKeyCallBack {
        void onFinished(ReturnResult result);
    }

    public interface AddViewInterface {
        void addView(View view);

        void changeWrite();

        void closeFile();

        void removeView();
    }

    /**
     * Derives two parts from keyString, one using keyType, and combines them into snString, which
     * is read as key=value lines. It then checks, in order, device type, dates, app name, package
     * name, and either version (type 1) or clientId (type 2). On success it stores the OEM values
     * and initializes the library. Codes match initializeSNKey, plus -9, -12 and -13.
     */
    private static ReturnResult descriptOEMKey(Context context, String keyString, int keyType, String clientId) {
        //无认证信息
        if (m.a(keyString) || m.a(clientId)) {
            return new ReturnResult(-1, "无认证信息");
        }
        //序列号错误处理
        String snDecode0 = a.a(keyString, keyType);
        // Both parts must be non-empty before they are combined; a failure at either step, or an
        // exception while combining, gives -5.
        if (m.a(snDecode0)) {
            return new ReturnResult(-5, "加密key解析错误");
        }
        //另一个加密key
        String snDecode1 = a.a(keyString);
        if (m.a(snDecode1)) {
            return new ReturnResult(-5, "加密key解析错误");
        }
        String snString = null;
        try {
            snString = a.a(snDecode1, snDecode0);
        } catch (Exception e) {
            e.printStackTrace();
            //解析报错
            return new ReturnResult(-5, "加密key解析错误");
        }
        if (m.a(snString)) {
            //解析报错
            return new ReturnResult(-5, "加密key解析错误");
        }
        // A text with no usable key=value lines gives -9 before any field is checked.
        Map<String, String> dataMap = getSecretInfoResult(snString);
        if (dataMap.size() == 0) {
            return new ReturnResult(-9, "解析数据错误");
        }
        String deviceType = dataMap.get("DeviceType");
        if (m.a(deviceType) || deviceType.length() != 2) {
            return new ReturnResult(-8, "设备平台不符");
        }
        if (!deviceType.startsWith("0") && !deviceType.startsWith("1")) {
            return new ReturnResult(-8, "设备平台不符");
        }
        // Same rule as initializeSNKey: "x0" accepts any device, while "x1" and "x2" depend on
        // c.e(context).
        if (!deviceType.endsWith("0")) {
            if (c.e(context)) {
                //平板
                if (deviceType.endsWith("1")) {
                    return new ReturnResult(-8, "设备平台不符");
                }
            } else {
                //手机
                if (deviceType.endsWith("2")) {
                    return new ReturnResult(-8, "设备平台不符");
                }
            }
        }
        //授权描述
        String startDate = dataMap.get("StartDate");
        String endDate = dataMap.get("EndDate");
        if (m.a(startDate) || m.a(endDate)) {
            return new ReturnResult(-1, "授权日期错误");
        }
        if (f.a(endDate)) {
            return new ReturnResult(-1, "授权日期过期");
        }
        // An absent CheckAppName, or "true", turns the app name check on; any other value, such as
        // "false", skips it.
        String modelCheckValue = dataMap.get("CheckAppName");
        boolean isCheckModel = false;
        if (!m.a(modelCheckValue)) {
            if (modelCheckValue.equals("true")) {
                isCheckModel = true;
            }
        } else {
            isCheckModel = true;
        }
        if (isCheckModel) {
            String expectedName = dataMap.get("AppName");
            // c.a gets the expected name together with keyType, so the name rule may differ
            // between the two key types.
            if (!c.a(context, expectedName, keyType)) {
                return new ReturnResult(-7, "APP名校验错误");
            }
        }
        String expectedPackageName = dataMap.get("PackageName");
        // The package check is always made, whatever CheckAppName says.
        boolean expectedPackageNameValid = c.a(context, expectedPackageName);
        if (!expectedPackageNameValid) {
            return new ReturnResult(-4, "包名校验错误");
        }
        // For type 1, Ver must be a prefix of c.d(context): a Ver of 2.1 accepts 2.1.5 but rejects
        // 2.2.0.
        if (keyType == 1) {
            //判断版本号
            String version = dataMap.get("Ver");
            String realVersion = c.d(context);
            if (!realVersion.startsWith(version)) {
                return new ReturnResult(-12, "版本号不匹配");
            }
        } else {
            //判断clientId
            String expectedClientId = dataMap.get("ClientId");
            // For type 2, the ClientId field must equal the caller's clientId exactly; an empty
            // field fails with -13.
            if (m.a(expectedClientId) || !expectedClientId.equals(clientId)) {
                return new ReturnResult(-13, "cliendId不匹配");
            }
        }
        // Both values are stored before they are checked; an empty value returns -6 without
        // calling initZalteroPDFLibrary.
        license_id = dataMap.get("oemsn");
        unlockCode = dataMap.get("oemkey");
        if (m.a(license_id) || m.a(unlockCode)) {
            return new ReturnResult(-6, "OEM授权码（福昕）错误");
        }else{
            initZalteroPDFLibrary();
        }
        return new ReturnResult(0, startDate + "~" + endDate);
    }

    private static Map<String, String> getSecretInfoResult(String snString) {
        // Removes every space, splits on LF and keeps lines that split into exactly two parts on
        // '='. "k=v=w" and "k=" are skipped. Trailing '=' characters vanish because split drops
        // trailing empty strings. A CR stays at the end of a value. When a key repeats, the later
        // line wins.
        String[] snDatas = snString.replace(" ", "").split("\n");
        Map<String, String> dataMap = new HashMap<>();
        for (int i = 0; i < snDatas.length; i++) {
            String values = snDatas[i];
            if (m.a(values)) continue;
            // Spaces were removed earlier, so "Ver = 2.1" is read as key "Ver" with value "2.1".
            String[] snDatass = values.split("=");
            if (snDatass.length != 2) continue;
            dataMap.put(snDatass[0], snDatass[1]);
        }
        return dataMap;
    }
}
