package com.selnedex.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mellera.router.HRouter;
import com.selnedex.ModuleSession;
import com.selnedex.setting.capture.CaptureActivity;
import com.selnedex.setting.view.AboutActivity;
import com.selnedex.setting.view.MyCodeActivity;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The module's "Me" tab, asked for by its registered route as the host portal does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class MineFragmentTest {
    private ModuleSession session;
    private AppCompatActivity activity;
    private Fragment mine;

    @Before
    public void setUp() throws Exception {
        session = ModuleSession.login();
        mine = (Fragment) HRouter.callMethod("/xmessage/setting/fragment", (Object) null);
        activity = ModuleSession.host(mine);
    }

    @After
    public void tearDown() throws Exception {
        session.stop();
    }

    private Intent click(int row) {
        mine.requireView().findViewById(row).performClick();
        ModuleSession.waitFor(() -> true, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent clickRow(int row) {
        android.view.ViewGroup group = mine.requireView().findViewById(row);
        group.getChildAt(0).performClick();
        ModuleSession.waitFor(() -> true, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The tab shows the signed-in user's name and number from the login. */
    @Test
    public void showsMyProfile() {
        assertEquals("Alice", ((TextView) mine.requireView().findViewById(R.id.tv_name)).getText().toString());
        String number = ((TextView) mine.requireView().findViewById(R.id.tv_number)).getText().toString();
        assertTrue(number, number.endsWith("13800000001"));
    }

    /** Scanning a group's QR code adds me to the group on the platform and opens its chat. */
    @Test
    public void scanningAGroupCodeJoinsTheGroup() {
        Map<String, Object> group = ModuleSession.user("g-1", "", "", "");
        group.clear();
        group.put("resId", "g-1");
        group.put("name", "Patrol");
        group.put("number", "61000001");
        group.put("type", "6100");
        group.put("ownerId", "u-bob");
        group.put("members", new ArrayList<>(Arrays.asList("u-bob", "u-carol")));
        session.server.table("xmsg_groups").add(group);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        Intent scan = clickRow(R.id.next_scan);
        assertNotNull(scan);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        Intent result = new Intent("com.google.zxing.client.android.SCAN");
        result.putExtra("SCAN_RESULT", "{\"opt\":\"QCode_Type_Group\",\"resId\":\"g-1\",\"ext\":\"u-bob\"}");
        result.putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        mine.onActivityResult(0xc0de, Activity.RESULT_OK, result);
        @SuppressWarnings("unchecked") List<Object> members = (List<Object>) group.get("members");
        assertTrue(ModuleSession.waitFor(() -> members.contains("u-alice"), 10000));
    }

    /** My QR card encodes my id as a single-user code that a scan can read back. */
    @Test
    public void myCardEncodesMyId() throws Exception {
        Intent open = clickRow(R.id.next_my_code);
        assertEquals(MyCodeActivity.class.getName(), open.getComponent().getClassName());
        MyCodeActivity card = Robolectric.buildActivity(MyCodeActivity.class, open).setup().get();
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_logo)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertTrue(text, text.contains("\"resId\":\"u-alice\"") && text.contains("QCode_Type_Single"));
        assertEquals("Alice", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
    }

    /** The favourites row opens the module's collection screen by its route. */
    @Test
    public void favouritesRowOpensTheCollection() {
        Intent open = clickRow(R.id.next_my_favourite);
        assertNotNull(open);
        assertEquals("com.selnedex.message.view.function.XMsgCollectActivity", open.getComponent().getClassName());
    }

    /** About shows the platform address and the installed version. */
    @Test
    public void aboutShowsServerAndVersion() {
        Intent open = clickRow(R.id.next_about);
        assertEquals(AboutActivity.class.getName(), open.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, open).setup().get();
        String version = ((TextView) about.findViewById(R.id.tv_version)).getText().toString();
        assertTrue(version, version.startsWith("当前版本：V"));
        String server = ((TextView) about.findViewById(R.id.tv_server)).getText().toString();
        // the platform address the module logged in to, as the lzt.server setting points it at the stand-in server
        assertEquals("服务器地址：127.0.0.1", server);
    }
}
