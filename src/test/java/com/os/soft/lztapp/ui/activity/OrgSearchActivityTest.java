package com.os.soft.lztapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import uni.UNI0A9200E.R;

/** Search people by one field from the search hub; an empty query finds nobody. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class OrgSearchActivityTest {
    private ContactWorld world;

    @Before
    public void setUp() throws Exception {
        world = new ContactWorld();
        world.login("u1");
    }

    @After
    public void tearDown() throws Exception {
        world.stop();
    }

    private OrgSearchActivity search(String field, String value) {
        Intent intent = new Intent().putExtra("searchName", field).putExtra("searchValue", value).putExtra("searchTitle", "职务");
        return Robolectric.buildActivity(OrgSearchActivity.class, intent.setClassName("com.os.soft.lztapp", OrgSearchActivity.class.getName())).setup().get();
    }

    @Test
    public void findsPeopleByJobAndOpensTheirProfile() {
        OrgSearchActivity activity = search("jobName", "主任");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        ContactWorld.await(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(ContactWorld.shows(activity, "李四"));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = ContactWorld.next(activity);
        assertEquals(PersonDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("u2", detail.getStringExtra("orgUuId"));
    }

    @Test
    public void emptyQueryShowsNothing() {
        OrgSearchActivity activity = search("personName", "");
        View noData = activity.findViewById(R.id.nodata);
        ContactWorld.await(() -> noData.getVisibility() == View.VISIBLE);
        assertFalse(ContactWorld.shows(activity, "李四"));
    }
}
