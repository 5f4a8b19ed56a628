package com.selnedex.message.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mellera.router.common.DefaultUriRequest;
import com.selnedex.addresslist.detailinfo.contact.ContactDetailInfoActivity;
import com.selnedex.addresslist.favourite.external.ExternalContactUserActivity;
import com.selnedex.chat.databinding.ActivitySingleVoiceCallBinding;
import com.selnedex.common.business.message.WinAudioService;
import com.selnedex.common.database.table.TopContacts;
import com.selnedex.common.database.table.User;
import com.selnedex.message.ModuleWorld;
import com.selnedex.message.SdkPeer;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/** One-to-one voice calls: from a contact's details, to an external contact's phone, and an incoming call answered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class SingleVoiceCallTest {
    private ModuleWorld world;
    private SdkPeer bob;

    @Before
    public void setUp() throws Exception {
        world = new ModuleWorld();
        world.loginAlice();
        bob = new SdkPeer(world.server.base(), "bob");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the call screen binds the floating-window service as Android would hand it over
        Intent intent = new Intent(app, WinAudioService.class);
        WinAudioService service = Robolectric.buildService(WinAudioService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, WinAudioService.class), service.onBind(intent));
    }

    @After
    public void tearDown() throws Exception {
        bob.close();
        world.close();
    }

    private static Intent started(Class<?> type) {
        Intent[] next = new Intent[1];
        ModuleWorld.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static ActivitySingleVoiceCallBinding screen(SingleVoiceCallActivity call) {
        return DataBindingUtil.getBinding(((android.view.ViewGroup) call.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The voice call of a contact's details (its licence-gated button's handler) rings the other user, connects when they answer and the hang-up reaches them. */
    @Test
    public void contactVoiceCallRingsConnectsAndHangsUp() throws Exception {
        User bobUser = new Gson().fromJson("{resId:'u-bob',account:'bob',name:'Bob',number:'13800000002',"
                + "displayNumber:'13800000002',phoneNumber:'13800000002',type:'8080',status:1,deptCode:'',deptPath:'',"
                + "orgCode:'',orgName:'',regionIndexCode:'',regionPath:'',loginType:'',callAudio:true}", User.class);
        new DefaultUriRequest(RuntimeEnvironment.getApplication(), "/xmessage/contact/contact_detail_info").start();
        Intent open = started(ContactDetailInfoActivity.class).putExtra("contact", new TopContacts("u-alice", bobUser));
        ContactDetailInfoActivity details = Robolectric.buildActivity(ContactDetailInfoActivity.class, open).setup().get();
        // the platform's licence service refuses, so the call button is hidden; the test begins behind it with its own handler
        View voice = details.findViewById(com.selnedex.addresslist.R.id.tv_audio);
        assertEquals(View.GONE, voice.getVisibility());
        voice.performClick();

        // bob's device rings with alice's number, for a voice call
        JsonObject invite = bob.nextCall("invite");
        assertEquals("13800000001", invite.get("from").getAsString());
        assertEquals(1, invite.get("type").getAsInt());

        SingleVoiceCallActivity call = Robolectric.buildActivity(SingleVoiceCallActivity.class,
                started(SingleVoiceCallActivity.class)).setup().get();
        ActivitySingleVoiceCallBinding screen = screen(call);
        ModuleWorld.waitFor(() -> "正在等待对方接受邀请".contentEquals(screen.tvConversationStatus.getText()));
        assertEquals("Bob", screen.tvUserName.getText().toString());
        assertEquals(View.VISIBLE, screen.callingGroup.getVisibility());

        bob.signal("accept", invite.get("callId").getAsString());
        ModuleWorld.waitFor(() -> "通话中".contentEquals(screen.tvConversationStatus.getText()) && call.isConnect());
        assertEquals(View.VISIBLE, screen.connectGroup.getVisibility());
        assertEquals(4, bob.nextCall("status").get("status").getAsInt());

        screen.ivHangUp.performClick();
        JsonObject ended = bob.nextCall("status");
        assertEquals(5, ended.get("status").getAsInt());
        assertEquals(invite.get("callId").getAsString(), ended.get("callId").getAsString());
        assertTrue(call.isFinishing());
    }

    /** An external contact's call row (licence-gated, its handler run) dials "#" + their phone through the messaging SDK and opens the voice screen for it. */
    @Test
    public void externalContactCallOpensTheVoiceScreenForTheirPhone() {
        new DefaultUriRequest(RuntimeEnvironment.getApplication(), "/xmessage/contact/external_user").start();
        Intent open = started(ExternalContactUserActivity.class)
                .putExtra("user_name", "Zhang Wei").putExtra("phone_number", "13900000001");
        ExternalContactUserActivity user = Robolectric.buildActivity(ExternalContactUserActivity.class, open).setup().get();
        // the call row is hidden under the refused licence; its own handler starts the call
        user.findViewById(com.selnedex.addresslist.R.id.tvPhone).performClick();

        Intent callIntent = started(SingleVoiceCallActivity.class);
        assertEquals("#13900000001", callIntent.getStringExtra("otherUserId"));
        SingleVoiceCallActivity call = Robolectric.buildActivity(SingleVoiceCallActivity.class, callIntent).setup().get();
        ActivitySingleVoiceCallBinding screen = screen(call);
        // no platform user has that number: the screen names the dialled number
        ModuleWorld.waitFor(() -> "#13900000001".contentEquals(screen.tvUserName.getText()));
        assertEquals("正在等待对方接受邀请", screen.tvConversationStatus.getText().toString());
    }

    /** An incoming one-to-one voice call opens the voice screen ringing; answering connects both sides. */
    @Test
    public void incomingVoiceCallRingsAndIsAnswered() throws Exception {
        bob.invite("call-in-1", "13800000001", 1);

        Intent ringing = started(SingleVoiceCallActivity.class);
        assertTrue(ringing.getBooleanExtra("isBeCall", false));
        SingleVoiceCallActivity call = Robolectric.buildActivity(SingleVoiceCallActivity.class, ringing).setup().get();
        ActivitySingleVoiceCallBinding screen = screen(call);
        ModuleWorld.waitFor(() -> "邀请你进行语音通话".contentEquals(screen.tvConversationStatus.getText()));
        assertEquals("Bob", screen.tvUserName.getText().toString());
        assertEquals(View.VISIBLE, screen.answerGroup.getVisibility());

        screen.ivConnect.performClick();
        JsonObject connected = bob.nextCall("status");
        // the first status bob hears is his own call ringing
        while (connected.get("status").getAsInt() == 3) {
            connected = bob.nextCall("status");
        }
        assertEquals(4, connected.get("status").getAsInt());
        assertEquals("call-in-1", connected.get("callId").getAsString());
        ModuleWorld.waitFor(() -> "通话中".contentEquals(screen.tvConversationStatus.getText()));
        assertEquals(View.VISIBLE, screen.connectGroup.getVisibility());
    }
}
