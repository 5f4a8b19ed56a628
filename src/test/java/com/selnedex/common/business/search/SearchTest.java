package com.selnedex.common.business.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.ModuleRun;
import com.selnedex.addresslist.AddressListActivity;
import com.selnedex.common.R;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;

/** The address book's search, opened from the address book's search box after the module's login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {
    private ModuleRun run;

    @Before
    public void setUp() throws Exception {
        run = new ModuleRun();
        run.user("alice", "Alice", "13800000001", null);
        run.user("bob", "Bob", "13800000002", null);
        run.user("bobby", "Bobby", "13800000003", null);
        run.user("carol", "Carol", "13800000004", null);
        run.device("phone-1", "Bob's Phone", "1000");
        run.device("cam-1", "Bob's Door", "4040");
        run.login("alice");
    }

    @After
    public void tearDown() throws Exception {
        run.stop();
    }

    private static int rows(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The resource types (and page sizes) the screen asked the platform for since the last call. */
    private List<String> asked() {
        List<String> types = new ArrayList<>();
        for (StandInServer.Request r : run.server.received) {
            if (r.path.endsWith("/resource/get/by_type")) {
                types.add(r.json().get("type").getAsString() + "/" + r.json().get("pageSize").getAsInt());
            }
        }
        run.server.received.clear();
        return types;
    }

    /** The shown text view saying text, tapped where it is on the screen, as a finger does. */
    private static void tap(View root, String text) {
        TextView found = find(root, text);
        if (found == null) {
            throw new AssertionError("nothing shows " + text);
        }
        int[] at = new int[2];
        found.getLocationInWindow(at);
        float x = at[0] + found.getWidth() / 2f;
        float y = at[1] + found.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
        ModuleRun.idle();
    }

    private static TextView find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static void search(EditText field, String keyword) {
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ModuleRun.idle();
    }

    /**
     * An empty keyword sends no search; a keyword finds the people and devices whose name holds it;
     * with 设备 chosen, only devices are asked for and shown.
     */
    @Test
    public void keywordFindsPeopleAndDevicesAndTheDeviceCategoryOnlyDevices() {
        AddressListActivity book = run.open("/xmessage/address/list/activity", AddressListActivity.class, null);
        book.findViewById(com.selnedex.addresslist.R.id.tv_search).performClick();
        SearchMsgActivity search = run.next(book, SearchMsgActivity.class);
        View screen = search.getWindow().getDecorView();
        EditText keyword = search.findViewById(R.id.et_search);
        RecyclerView people = search.findViewById(R.id.rv_user);
        RecyclerView devices = search.findViewById(R.id.rv_device);
        asked();

        search(keyword, "  ");
        assertEquals(List.of(), asked());

        search(keyword, "Bob");
        ModuleRun.await(() -> rows(people) == 2 && rows(devices) == 1);
        assertEquals(List.of("1/20", "4040/20", "6/20", "8/20"), asked().stream().sorted().toList());
        assertTrue(people.isShown());

        // 取消 empties the field and the categories come back; 设备 is chosen by a tap on it
        tap(screen, "取消");
        tap(screen, "设备");
        assertEquals("设备", keyword.getHint().toString());
        search(keyword, "Bob");
        ModuleRun.await(() -> search.findViewById(R.id.tv_device_hint).isShown());
        // one search of the chosen category (searchMore: 50 a page), not the four of a plain search (20 a page)
        assertEquals(List.of("1/50"), asked());
        assertEquals(1, rows(devices));
        assertTrue(devices.isShown());
        assertFalse(people.isShown());
        assertFalse(search.findViewById(R.id.rv_camera).isShown());
        assertFalse(search.findViewById(R.id.rv_group).isShown());
        RecyclerView.ViewHolder first = devices.findViewHolderForAdapterPosition(0);
        assertEquals("Bob's Phone", ((TextView) first.itemView.findViewById(R.id.tv_content)).getText().toString());
    }
}
