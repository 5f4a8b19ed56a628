/*
 * Keeps one shared router holding two registries: routes read from JSON route files, and for each
 * fragment container a stack of MelleraFragments. A container is identified by its id combined with
 * its FragmentManager's hash code; addToMap and removeFromMap maintain the stacks, while push,
 * pushFragments, pop and show run fragment transactions against them. popToPreviousActivity
 * searches the stacks of other containers to return to an earlier host activity. registerRoutes
 * fills routes keyed by full page path, which every route lookup reads, and getRootPath reads the
 * configs given to saveRouteConfig.
 */
package com.common.mellera.core;

import com.common.hatom.core.MelleraFragment;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.common.mellera.R;
import com.common.hatom.bean.Group;
import com.common.hatom.bean.Route;
import com.common.hatom.bean.RouteConfig;
import com.common.mellera.core.ssl.SSLSocketFactoryCompat;
import com.common.hatom.templete.ITempleteBaseContract;
import com.common.mellera.utils.LogUtils;

import com.common.hatom.templete.topbar.TopBarHost;
import com.common.hatom.templete.bottomnavigation.BottomNavigationHost;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class MelleraRouter {

    public static final String TAG = "MelleraRouter";
    public static MelleraRouter instance;

    /**
     * Keyed by page path: the file's rootPath plus the route's relative path, or the route's
     * absolute http(s) URL as it stands.
     */
    public final Map<String, Route> routes = new ConcurrentHashMap<>();

    /**
     * Each value is a LinkedList used as a stack with the top at its end; several methods cast to
     * LinkedList, so lists must be created as in addToMap.
     */
    public final Map<String, List<MelleraFragment>> map = new ConcurrentHashMap<>();
    public volatile List<RouteConfig> configs;
    /**
     * Static, so it is shared by every instance; it holds each fileHref whose routes were fully
     * parsed.
     */
    public static Set<String> registeredFiles = new HashSet<>();

    public static MelleraRouter getInstance() {
        if (instance == null) {
            synchronized (MelleraRouter.class) {
                if (instance == null) {
                    instance = new MelleraRouter();
                }
            }
        }
        return instance;
    }

    private String getKey(int containerId, FragmentManager fragmentManager) {
        // Plain concatenation with no separator, e.g. container 5 and hash 123 give "5123".
        return containerId + "" + fragmentManager.hashCode();
    }

    public static void trustAllHosts() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store; the first
            // X509TrustManager found becomes the process-wide default socket factory for
            // HttpsURLConnection, and if none exists the default is left as it was.
            tmf.init((KeyStore) null);
            X509TrustManager xtm = null;
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    xtm = (X509TrustManager) tm;
                    break;
                }
            }
            if (xtm == null) {
                return;
            }
            HttpsURLConnection.setDefaultSSLSocketFactory(new SSLSocketFactoryCompat(xtm));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addToMap(int containerId, FragmentManager fragmentManager, MelleraFragment fragment) {
        // Locking on map makes the look-up-then-create of a container's list atomic with respect
        // to removeFromMap.
        synchronized (map) {
            String key = getKey(containerId, fragmentManager);
            Log.e(TAG, "add " + "containerId = " + containerId + " hashCode = " + fragmentManager.hashCode() + " key = " + key);
            List<MelleraFragment> fragmentList = map.get(key);

            if (fragmentList == null) {
                LinkedList<MelleraFragment> list = new LinkedList<MelleraFragment>();
                list.add(fragment);
                map.put(key, list);
            } else {
                fragmentList.add(fragment);
            }
        }
    }

    public void clearRegisterRoutes() {
        synchronized (routes) {
            routes.clear();
            // Both sets are cleared under the same lock, so hasRegistered reports false afterwards
            // and route files can be loaded again.
            registeredFiles.clear();
        }
    }

    public MelleraFragment getCurrentFragment(int containerId, FragmentManager fragmentManager) {
        String key = getKey(containerId, fragmentManager);
        List<MelleraFragment> fragmentList = map.get(key);
        if (fragmentList != null) {
            // The list end is the top of the stack; a container with no stack yields null.
            return ((LinkedList<MelleraFragment>) fragmentList).getLast();
        }
        return null;
    }

    public String getCurrentRouteType(int containerId, FragmentManager fragmentManager) {
        String type = "";
        MelleraFragment fragment = getCurrentFragment(containerId, fragmentManager);
        if (fragment != null) {
            type = getRouteType(fragment.getUrl());
        }
        return type;
    }

    public MelleraFragment getPreviousFragment(int containerId, FragmentManager fragmentManager) {
        String key = getKey(containerId, fragmentManager);
        List<MelleraFragment> fragmentList = map.get(key);
        if (fragmentList != null) {
            // With a single entry that entry itself is returned, so callers always get a fragment
            // while the stack is non-empty.
            if (fragmentList.size() > 1) {
                return fragmentList.get(fragmentList.size() - 2);
            } else if (fragmentList.size() == 1) {
                return fragmentList.get(fragmentList.size() - 1);
            } else {
                return null;
            }
        }
        return null;
    }

    public String getRootPath(String blockName) {
        String rootPath = "";
        // Linear search by web app name; configs must have been set through saveRouteConfig, and
        // "" comes back when no name matches.
        for (RouteConfig config : configs) {
            if (config.getWebAppName().equals(blockName)) {
                rootPath = config.getRootPath();
                break;
            }
        }
        return rootPath;
    }

    public Route getRouteDataForPageUrl(String pageUrl) {
        return routes.get(pageUrl);
    }

    /**
     * Collects the routes that share the root path and type group of the given page.
     */
    public Group getRouteDataGroupForPageUrl(String pageUrl) {
        // Types are split on "$$". For a page of type "tab$$home$$2", every route with the same
        // rootPath whose type starts with "tab", has three parts and has "home" as the second is
        // placed at index 2. One-part types append every prefix match, two-part types append
        // matches on the second part, and mismatched part counts are logged. Matching uses
        // startsWith, so prefix "tab" also matches "tabs".
        Group group = new Group();
        if (group.getRoutes() == null) {
            group.setRoutes(new SparseArray<>());
        }
        Route route = routes.get(pageUrl);
        String typesString = route.getType();
        String[] types = typesString.split("\\$\\$");
        Iterator<Map.Entry<String, Route>> iterator = routes.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Route> entry = iterator.next();
            if (route.getRootPath().equals(entry.getValue().getRootPath())) {
                if (entry.getValue().getType().startsWith(types[0])) {
                    String[] innerTypes = entry.getValue().getType().split("\\$\\$");
                    if (innerTypes.length == types.length && types.length == 1) {
                        group.setName("");
                        // The key is the current size, so entries are appended in map iteration
                        // order, which a ConcurrentHashMap does not tie to registration order.
                        group.getRoutes().put(group.getRoutes().size(), entry.getValue());
                    } else if (innerTypes.length == types.length && types.length == 2 && innerTypes[1].equals(types[1])) {
                        group.setName(types[1]);
                        group.getRoutes().put(group.getRoutes().size(), entry.getValue());
                    } else if (innerTypes.length == types.length && types.length == 3 && innerTypes[1].equals(types[1])) {
                        group.setName(types[1]);
                        try {
                            // The third part gives the explicit position; a non-numeric value is
                            // logged and skipped, and equal positions overwrite each other.
                            group.getRoutes().put(Integer.parseInt(innerTypes[2]), entry.getValue());
                        } catch (Exception e) {
                            LogUtils.e(TAG, "type formats is wrong");
                        }
                    } else {
                        LogUtils.e(TAG, "type formats is wrong");
                    }
                }
            }
        }

        return group;
    }

    public String getRouteType(String pageUrl) {
        Route route = routes.get(pageUrl);
        return route == null ? "" : route.getType();
    }

    public boolean hasRegistered(String fileHref) {
        return registeredFiles.contains(fileHref);
    }

    public void onBackPressed(int containerId, FragmentManager fragmentManager) {
        String key = getKey(containerId, fragmentManager);
        List<MelleraFragment> fragmentList = map.get(key);
        // Only the top fragment is notified; the stack itself is left unchanged.
        if (fragmentList != null) {
            ((LinkedList<MelleraFragment>) fragmentList).getLast().notifyBackPressed();
        }
    }

    /**
     * Removes the top fragment of the container and shows the one below it.
     */
    public boolean pop(int containerId, FragmentManager fragmentManager) {
        String key = getKey(containerId, fragmentManager);
        Log.e(TAG, "pop " + "containerId = " + containerId + " hashCode = " + fragmentManager.hashCode() + " key = " + key);
        List<MelleraFragment> fragmentList = map.get(key);
        // At least two entries are needed, so a container holding only its root fragment returns
        // false and nothing is removed.
        if (fragmentList != null && fragmentList.size() > 1) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            int fromIndex = fragmentList.size() - 1;
            int toIndex = fragmentList.size() - 2;
            fragmentTransaction.setCustomAnimations(R.anim.mellera_lib_slide_right_in, R.anim.mellera_lib_slide_left_out);
            // This overload does not change the list; entries leave the stack here only through
            // removeFromMap.
            fragmentTransaction.remove(fragmentList.get(fromIndex));
            MelleraFragment fragment = fragmentList.get(toIndex);
            fragmentTransaction.show(fragment);
            fragmentTransaction.commit();
            // onStart is sent right after commit, which only schedules the transaction, so it can
            // run before the removal has been applied.
            fragment.callHandler("onStart", null, null);
            return true;
        }
        return false;
    }

    public boolean popToPreviousActivity(int containerId, FragmentManager fragmentManager, String url, HashMap<String, String> queryParams) {
        // find current fragment and start fragment.
        String key = getKey(containerId, fragmentManager);
        MelleraFragment target = getCurrentFragment(containerId, fragmentManager);
        Iterator<Map.Entry<String, List<MelleraFragment>>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<MelleraFragment>> entry = iterator.next();
            // 寻找除了当前Fragment所在Activity以外的跳转逻辑
            if (entry.getKey().equals(key)) {
                continue;
            }
            for (int i = 0; i < entry.getValue().size(); i++) {
                if (entry.getValue().get(i).getUrl().equals(url)) {
                    MelleraFragment fragment = entry.getValue().get(i);
                    // Fragments with no host, or sharing the current fragment's host object, are
                    // passed over.
                    if (fragment.getPageContainer() != null && fragment.getPageContainer() != target.getPageContainer()) {
                        if (fragment.getPageContainer() instanceof TopBarHost) {
                            ((TopBarHost) fragment.getPageContainer()).onPopPage(fragment, url, queryParams);
                        } else if (fragment.getPageContainer() instanceof BottomNavigationHost) {
                            ((BottomNavigationHost) fragment.getPageContainer()).selectTabByUrl(url);
                        } else if (fragment.getPageContainer() instanceof ITempleteBaseContract) {
                            // Uses the URL-based pop on the target fragment's own container,
                            // trimming its stack down to that page.
                            pop(fragment.getContainerId(), fragment.getFragmentManager(), url, queryParams);
                        }

                        // bring the hosting activity back to the front
                        Intent intent = new Intent(target.getContext(), fragment.getPageContainer().getClass());
                        // CLEAR_TOP with SINGLE_TOP brings the existing host activity forward and
                        // closes those above it, passing queryParams as the "params" extra.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("params", queryParams);
                        target.startActivity(intent);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void push(int containerId, FragmentManager fragmentManager, MelleraFragment fragment, String rootContainer, boolean animated) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (animated) {
            fragmentTransaction.setCustomAnimations(R.anim.mellera_lib_slide_right_in, R.anim.mellera_lib_slide_left_out);
        }
        // rootContainer becomes the fragment tag; the stack in map is not touched here.
        fragmentTransaction.add(containerId, fragment, rootContainer);
        fragmentTransaction.commit();
    }

    public void pushFragments(int containerId, FragmentManager fragmentManager, MelleraFragment[] fragments, int index, String[] tags) {
        if (fragments.length == 0) {
            return;
        }
        // An out-of-range index falls back to 0, e.g. three fragments with index 5 show the first;
        // tags must be at least as long as fragments.
        if (index < 0 || index > fragments.length - 1) {
            index = 0;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (index != i) {
                fragmentTransaction.add(containerId, fragments[i], tags[i]);
                fragmentTransaction.hide(fragments[i]);
            }
        }
        // The selected fragment is added after all the hidden ones, so it is the last added and
        // the only one shown.
        fragmentTransaction.add(containerId, fragments[index], tags[index]);
        fragmentTransaction.show(fragments[index]);
        fragmentTransaction.commit();
    }

    /**
     * Loads route definitions from an asset, a local file or a remote URL.
     */
    public void registerRoutes(final Context context, final String rootPath, final String fileHref) {
        // The whole load, including network I/O, runs while holding the routes lock, so concurrent
        // registrations and clearRegisterRoutes wait for it.
        synchronized (routes) {
            HttpURLConnection urlConnection = null;
            BufferedReader reader = null;
            try {
                StringBuilder buffer = new StringBuilder();
                if (fileHref.startsWith("file:///android_asset/")) {
                    String fileName = fileHref.replace("file:///android_asset/", "");
                    reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName)));
                } else if (fileHref.startsWith("http") || fileHref.startsWith("https")) {
                    URL url = new URL(fileHref);
                    if (!fileHref.startsWith("https")) {
                        urlConnection = (HttpURLConnection) url.openConnection();
                    } else {
                        // 使用兼容的 SSL 套接字工厂（系统默认证书校验）
                        trustAllHosts();
                        urlConnection = (HttpsURLConnection) url.openConnection();
                    }
                    urlConnection.setConnectTimeout(5 * 1000);
                    urlConnection.setReadTimeout(10 * 1000);
                    urlConnection.connect();
                    // Any status other than 200 returns without registering the file; the finally
                    // block still disconnects.
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = urlConnection.getInputStream();
                        reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
                    } else {
                        return;
                    }
                } else {
                    String filePath = fileHref.replace("file://", "");
                    reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)));
                }
                int n;
                String currentLine;
                while (true) {
                    currentLine = reader.readLine();
                    if (currentLine == null) {
                        break;
                    }
                    // Line breaks are dropped, which JSON parsing does not need outside string
                    // values.
                    buffer.append(currentLine);
                }
                JSONObject obj = new JSONObject(buffer.toString());
                // Expects a top-level object with a "routes" array whose entries give type, name,
                // path and data; missing fields become empty strings or null through the opt*
                // getters.
                JSONArray arr = obj.getJSONArray("routes");
                if (arr == null) {
                    LogUtils.e(TAG, "pageRouter.js analysis failed");
                    return;
                }
                for (n = 0; n < arr.length(); n++) {
                    JSONObject object = arr.optJSONObject(n);
                    Route route = new Route();
                    route.setRootPath(rootPath);
                    route.setType(object.optString("type"));
                    route.setName(object.optString("name"));
                    String p = object.optString("path");
                    if (p.startsWith("http://") || p.startsWith("https://")) {
                        route.setPath(p);
                    } else {
                        route.setPath((route.getRootPath() == null ? "" : route.getRootPath()) + p);
                    }
                    route.setData(object.optJSONObject("data"));
                    if (p.startsWith("http://") || p.startsWith("https://")) {
                        // The map key equals the stored path, so a later route with the same path
                        // replaces the earlier one.
                        routes.put(p, route);
                    } else {
                        String pagePath = (route.getRootPath() == null ? "" : route.getRootPath()) + p;
                        routes.put(pagePath, route);
                    }
                }
                // Recorded only after every entry was parsed; if parsing fails partway, routes
                // already added stay but the file counts as unregistered.
                registeredFiles.add(fileHref);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

        }

    }

    public void removeFromMap(int containerId, FragmentManager fragmentManager, MelleraFragment fragment) {
        synchronized (map) {
            String key = getKey(containerId, fragmentManager);
            Log.e(TAG, "remove " + "containerId = " + containerId + " hashCode = " + fragmentManager.hashCode() + " key = " + key);
            List<MelleraFragment> fs = map.get(key);
            if (fs != null) {
                fs.remove(fragment);
                // An emptied stack is dropped so lookups get null instead of calling getLast on an
                // empty list, which would throw NoSuchElementException.
                if (fs.size() == 0) {
                    map.remove(key);
                }
            }
        }
    }

    public void saveRouteConfig(List<RouteConfig> configs) {
        // Only the reference is swapped; volatile makes the new list visible to other threads.
        this.configs = configs;
    }

    public void show(int containerId, FragmentManager fragmentManager, String url) {
        // find current fragment and start fragment.
        String key = getKey(containerId, fragmentManager);
        LinkedList<MelleraFragment> fragmentList = (LinkedList) map.get(key);
        if (fragmentList != null) {
            for (int i = 0; i < fragmentList.size(); i++) {
                MelleraFragment fragment = fragmentList.get(i);
                // A matching fragment that is not on top is shown over the current top and moved
                // to the list end, making it the new top.
                if (fragment.getUrl().equals(url)) {
                    if (!fragment.equals(fragmentList.getLast())) {
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.hide(fragmentList.getLast());
                        fragmentTransaction.show(fragment);
                        fragmentTransaction.commitAllowingStateLoss();
                        fragmentList.remove(fragment);
                        fragmentList.add(fragment);
                    }
                }
            }
            LogUtils.e(TAG, "cannot find the url or the url is already shown");
        }
    }

    /**
     * An empty pageUrl falls back to the plain pop; otherwise the first entry from the bottom with
     * that URL is searched for and false is returned if none matches.
     */
    public boolean pop(int containerId, FragmentManager fragmentManager, String pageUrl, HashMap<String, String> queryParams) {
        if (TextUtils.isEmpty(pageUrl)) {
            return pop(containerId, fragmentManager);
        }
        // find current fragment and start fragment.
        String key = getKey(containerId, fragmentManager);
        Log.e(TAG, "pop " + "containerId = " + containerId + " hashCode = " + fragmentManager.hashCode() + " key = " + key);
        LinkedList<MelleraFragment> fragmentList = (LinkedList) map.get(key);
        for (int i = 0; fragmentList != null && i < fragmentList.size(); i++) {
            if (pageUrl.equals(fragmentList.get(i).getUrl())) {
                int count = fragmentList.size();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Removes everything above the match, e.g. five entries with a match at index 1
                // remove three, leaving the match on top; unlike the plain pop, these entries are
                // taken out of the list here.
                while (count > i + 1) {
                    fragmentTransaction.remove(fragmentList.getLast());
                    fragmentList.removeLast();
                    count--;
                }
                MelleraFragment fragment = fragmentList.getLast();
                fragmentTransaction.show(fragment);
                fragmentTransaction.commitAllowingStateLoss();
                fragment.callHandler("onStart", null, null);
                return true;
            }
        }

        return false;
    }

}
