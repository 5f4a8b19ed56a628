package com.os.soft.lztapp.core.workmanger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.multiprocess.RemoteWorkerService;

import com.os.soft.lztapp.bean.MeetingInfoListBean;
import com.os.soft.lztapp.core.util.MeetingCacheNetUtil;
import com.os.soft.lztapp.ui.activity.ChatWorld;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.util2.AppState;
import stubs.server.MeetingPart;
import stubs.server.StandInServer;

/** G8: a signed copy is uploaded in the background (WorkManager, the remote worker) and its signature saved with the material. */
@RunWith(RobolectricTestRunner.class)
public class MeetingCacheUploadWorkerTest {

    @Test
    public void signedCopyIsUploadedAndItsSignatureSaved() throws Exception {
        ChatWorld world = new ChatWorld();
        world.login("u1");
        StandInServer server = world.server;
        Map<String, Object> meeting = MeetingPart.addMeeting(server, ChatWorld.row("meetingName", "预算审议会",
                "meetingTime", "2026-12-17 09:00", "meetingEndTime", "2026-12-17 10:00", "meetingType", "常规会议"));
        Map<String, Object> issue = MeetingPart.addIssue(server, (String) meeting.get("id"), "一、预算报告", 1,
                Collections.singletonList(MeetingPart.addFile(server, "预算.pdf", new byte[]{1})), 0);
        String accessoryId = (String) ((List<Map<String, Object>>) issue.get("accessories")).get(0).get("id");
        // the meeting list keeps the sign-in token here
        AppState.getInstance().appVersion = "tok-u1";

        Application app = RuntimeEnvironment.getApplication();
        // WorkManager schedules in the app's main process (BaseApplication's configuration), which is named after the package
        org.robolectric.shadows.ShadowApplication.setProcessName(app.getPackageName());
        // the device is online (the work waits for a connected, validated network)
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // the worker runs in the remote worker service's process: its binder stands in for that process
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app.getPackageName(), RemoteWorkerService.class.getName()),
                Robolectric.setupService(RemoteWorkerService.class).onBind(new Intent()));

        // a copy the editor saved under the meeting's edit folder
        File copy = new File(app.getFilesDir(), "Meeting/editFile/1budget/budget_0930.pdf");
        copy.getParentFile().mkdirs();
        byte[] signed = "%PDF-1.4 signed".getBytes("UTF-8");
        Files.write(copy.toPath(), signed);
        MeetingInfoListBean bean = new MeetingInfoListBean();
        bean.setMid((String) meeting.get("id"));
        bean.setInfo_id((String) issue.get("id"));
        bean.setIssuesAccessoryId(accessoryId);
        bean.setFile_name(copy.getName());
        bean.setFile_path(copy.getPath());

        MeetingCacheNetUtil.getInstance().uploadMeetingEditFileFile(app, bean);

        String workId = bean.getMid() + bean.getInfo_id() + bean.getChild_id();
        long end = System.currentTimeMillis() + 15000;
        WorkInfo.State state = null;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork(workId).get();
            state = infos.isEmpty() ? null : infos.get(0).getState();
            if (state != null && state.isFinished()) {
                break;
            }
            Thread.sleep(50);
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state);

        // the file landed in the material store, and the signature row names it
        Map<String, Object> sign = server.table("meeting_signs").get(0);
        assertEquals(issue.get("id"), sign.get("issuesId"));
        assertEquals(meeting.get("id"), sign.get("materialsId"));
        assertEquals(accessoryId, sign.get("issuesAccessoryId"));
        assertEquals("0930.pdf", sign.get("unfoldTime"));
        assertEquals("u1", sign.get("userId"));
        Map<String, Object> stored = server.table("meeting_files").stream()
                .filter(f -> copy.getName().equals(f.get("fileName"))).findFirst().orElseThrow(AssertionError::new);
        assertArrayEquals(signed, (byte[]) stored.get("bytes"));
        assertTrue(((String) sign.get("signatureAccessory")).contains((String) stored.get("path")));
    }
}
