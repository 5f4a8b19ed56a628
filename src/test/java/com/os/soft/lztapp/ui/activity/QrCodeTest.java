package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import org.robolectric.RuntimeEnvironment;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.os.soft.lztapp.bean.TlkInfo;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** My QR card and a group's QR code; scanning a picture of one adds the person or joins the group (or signs a PC in). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class QrCodeTest {
    private ContactWorld world;

    @Before
    public void setUp() throws Exception {
        world = new ContactWorld();
        world.login("u1");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
    }

    @After
    public void tearDown() throws Exception {
        world.stop();
    }

    private MyQrCodeActivity card(String type, String uuid) {
        Intent intent = new Intent().setClassName("com.os.soft.lztapp", MyQrCodeActivity.class.getName())
                .putExtra("qrType", type).putExtra("qrUuId", uuid).putExtra("qrName", "项目组");
        MyQrCodeActivity activity = Robolectric.buildActivity(MyQrCodeActivity.class, intent).setup().get();
        ContactWorld.await(() -> activity.binding.qrCode.getDrawable() instanceof BitmapDrawable);
        return activity;
    }

    private static String read(MyQrCodeActivity activity) {
        Bitmap bitmap = ((BitmapDrawable) activity.binding.qrCode.getDrawable()).getBitmap();
        AtomicReference<String> text = new AtomicReference<>();
        XQRCode.analyzeQRCode(bitmap, new QRCodeAnalyzeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap b, String result) {
                text.set(result);
            }

            @Override
            public void onAnalyzeFailed() {
            }
        });
        return text.get();
    }

    /**
     * The gallery ignores a tap within 600 ms of its last one, timed by the uptime clock. Robolectric
     * starts that clock at 0.1 s in every test while the library's last-tap time stays from earlier
     * tests, so the guard is cleared and the clock moved on as on a device that has been running.
     */
    private static void untapped() throws Exception {
        java.lang.reflect.Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    /** Scans a picture of the code from the gallery of the scan screen opened by "扫一扫". */
    private Intent scan(MyQrCodeActivity from, String content) throws Exception {
        File png = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            XQRCode.createQRCodeWithLogo(content, 400, 400, null).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        from.binding.scan.performClick();
        Intent captureIntent = ContactWorld.next(from);
        assertEquals(CustomCaptureActivity.class.getName(), captureIntent.getComponent().getClassName());
        CustomCaptureActivity capture = Robolectric.buildActivity(CustomCaptureActivity.class, captureIntent).setup().get();
        untapped();
        capture.findViewById(uni.UNI0A9200E.R.id.selectImgBtn).performClick();
        Intent gallery = ContactWorld.next(capture);
        assertNotNull(gallery);
        LocalMedia media = LocalMedia.generateLocalMedia(capture, png.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>(List.of(media));
        Shadows.shadowOf(capture).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        assertTrue(capture.isFinishing());
        Shadows.shadowOf(from).receiveResult(captureIntent, Shadows.shadowOf(capture).getResultCode(),
                Shadows.shadowOf(capture).getResultIntent());
        Intent[] next = new Intent[1];
        ContactWorld.await(() -> (next[0] = ContactWorld.next(from)) != null);
        return next[0];
    }

    /** My card holds my id and its expiry and is saved to the gallery; scanning another person's card opens their profile. */
    @Test
    public void showsMyCardAndScansAPersonCard() throws Exception {
        MyQrCodeActivity activity = card("0", null);
        String mine = read(activity);
        assertTrue(mine, mine.startsWith("u1+"));
        assertTrue(Long.parseLong(mine.substring(3)) > System.currentTimeMillis());
        activity.binding.save.performClick();
        assertEquals("保存到相册", ShadowToast.getTextOfLatestToast());
        Intent opened = scan(activity, "u2+" + (System.currentTimeMillis() + 60000));
        assertEquals(PersonDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("u2", opened.getStringExtra("orgUuId"));
    }

    /** My card's header shows my name above the code. */
    @Test
    public void myCardShowsMyName() {
        assertTrue(ContactWorld.shows(card("0", null), "张三"));
    }

    /** A PC shows a sign-in code made by the server; scanning it opens the confirm screen, and confirming signs the PC in as me. */
    @Test
    public void scanningAPcCodeSignsThePcIn() throws Exception {
        String answer = new java.util.Scanner(new java.net.URL(world.server.base() + "/dlxt/sso/qrLogin/generate").openStream(), "UTF-8")
                .useDelimiter("\\A").next();
        String code = com.google.gson.JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data").get("qrCode").getAsString();
        Intent opened = scan(card("0", null), code);
        assertEquals(QRCodeLoginActivity.class.getName(), opened.getComponent().getClassName());
        QRCodeLoginActivity confirm = Robolectric.buildActivity(QRCodeLoginActivity.class, opened).setup().get();
        confirm.binding.loginBtn.performClick();
        ContactWorld.await(confirm::isFinishing);
        java.util.Map<String, Object> row = world.server.table("qr_logins").get(0);
        assertEquals("confirmed", row.get("status"));
        assertEquals("u1", row.get("userId"));
    }

    /** A group code made by the server; scanning it joins the group and opens its chat. */
    @Test
    public void groupCodeJoinsTheGroup() throws Exception {
        List<String> members = new ArrayList<>(List.of("u2"));
        world.server.table("im_groups").add(ContactWorld.row("uid", "G1", "owner", "u2", "props", new java.util.HashMap<>(),
                "mprops", new java.util.HashMap<>(), "members", members));
        MyQrCodeActivity group = card("1", "G1");
        // the card may first draw a code of its own (showIcon); the group code the server makes replaces it
        String[] made = {null};
        ContactWorld.await(() -> (made[0] = read(group)) != null && made[0].startsWith("eHRzc3FyZ2o=."));
        String code = made[0];
        MyQrCodeActivity mine = card("0", null);
        Intent opened = scan(mine, code);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("G1", TlkInfo.fromString(opened.getStringExtra("data")).targetId);
        assertTrue(members.contains("u1"));
    }
}
