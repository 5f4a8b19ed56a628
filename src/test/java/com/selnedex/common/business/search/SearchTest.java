package com.selnedex.common.business.search;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnedex.ModuleRun;
import com.selnedex.common.R;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** K13: the address book's search, opened by its route after the module's login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class SearchTest {
    private ModuleRun run;

    @Before
    public void setUp() throws Exception {
        run = new ModuleRun();
        run.user("alice", "Alice", "13800000001", null);
        run.user("bob", "Bob", "13800000002", null);
        run.user("bobby", "Bobby", "13800000003", null);
        run.user("carol", "Carol", "13800000004", null);
        run.login("alice");
    }

    @After
    public void tearDown() throws Exception {
        run.stop();
    }

    private static int rows(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** A keyword finds the people whose name holds it; an empty keyword sends no search. */
    @Test
    public void keywordFindsPeopleAndAnEmptyKeywordSearchesNothing() {
        SearchMsgActivity search = run.open("/xmessage/contact/search", SearchMsgActivity.class, null);
        EditText keyword = search.findViewById(R.id.et_search);
        RecyclerView people = search.findViewById(R.id.rv_user);

        keyword.setText("  ");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ModuleRun.idle();
        assertEquals(0, rows(people));

        keyword.setText("Bob");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ModuleRun.await(() -> rows(people) == 2);
        people.measure(0, 0);
        people.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = people.getAdapter().createViewHolder(people, people.getAdapter().getItemViewType(0));
        people.getAdapter().bindViewHolder(first, 0);
        assertEquals("Bob", ((TextView) first.itemView.findViewById(R.id.tv_content)).getText().toString());
    }
}
