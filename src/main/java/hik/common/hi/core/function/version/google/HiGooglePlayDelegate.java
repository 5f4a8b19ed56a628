/*
 * Checks for and opens the app's Google Play listing. getLatestVersion downloads the store page
 * for the running package and returns the text shown beside the "Current Version" label. It
 * returns an empty string whenever that label or its value cannot be found, or when anything
 * throws. upgrade sends the user to the same listing, preferring the store app and falling back to
 * the web page. getLatestVersionInfo returns null.
 */
package hik.common.hi.core.function.version.google;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import hik.common.hi.core.function.version.IHiVersionDelegate;
import hik.common.hi.core.function.version.distribution.DistributionXmlAppInfo;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HiGooglePlayDelegate implements IHiVersionDelegate {
    @Override
    public String getLatestVersion(String... params) {
        try {
            // The running application's package name is the listing id here and the market URI
            // target in upgrade.
            String PackageName = HiFrameworkApplication.getInstance().getPackageName();
            String versionName = HiFrameworkApplication.getInstance().getPackageManager().getPackageInfo(PackageName, 0).versionName;
            // hl=en asks for the English page, which the exact match against "Current Version"
            // below relies on; params is not used.
            String strur = "https://play.google.com/store/apps/details?id=" + PackageName + "&hl=en";
            // Waits up to 30000 ms; any network or parse failure ends in the catch and yields an
            // empty string.
            Document doc = Jsoup.connect(strur).timeout(30000).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6").referrer("http://www.google.com").get();
            if (doc == null) {
                return "";
            }
            StringBuilder des = new StringBuilder();
            List<String> list = new ArrayList<>();
            // The attribute selector matches only elements whose whole class attribute is BgcNfc,
            // not elements that carry that class among others.
            Elements elements = doc.select("[class=BgcNfc]");
            for (Element element : elements) {
                String content = element.text();
                String currentVersion = "Current Version";
                if (content.equals(currentVersion)) {
                    // The value sits in an htlgb element under the same parent as the label; the
                    // first one with non-empty text is returned, and if none has text the method
                    // returns an empty string instead of trying other labels.
                    Element open_whatsNew_parent = element.parent();
                    Elements open_whatsNew_items = open_whatsNew_parent.getElementsByClass("htlgb");
                    for (Element open_whatsNew_item : open_whatsNew_items) {
                        String version = open_whatsNew_item.text();
                        if (TextUtils.isEmpty(version)) {
                            continue;
                        }
                        Log.e(currentVersion, "version == " + version);
                        return version;
                    }
                    return "";
                } else {
                    if (TextUtils.isEmpty(content)) {
                        continue;
                    }
                    list.add(content);
                    des.append(content).append("\n");
                }
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void upgrade(Context context) {
        String packageName = HiFrameworkApplication.getInstance().getPackageName();
        // The market scheme opens the installed store app directly on this package.
        Uri uri = Uri.parse("market://details?id=" + packageName);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);

        } catch (ActivityNotFoundException ex) {
            // Reached when no activity handles the market scheme; the https listing then opens in
            // whatever handles web links, and a failure at this point is not caught.
            Uri url = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, url);
            context.startActivity(intent);
        }
    }

    @Override
    public DistributionXmlAppInfo getLatestVersionInfo(String... params) {
        return null;
    }
}
