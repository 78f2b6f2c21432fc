package com.tellalin.steel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tellalin.steel.config.JGApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends AppTestBase {

    /** J01: the launcher opens its four pages and, with a stored token, loads the user. */
    @Test
    public void startsWithFourPagesAndRestoresTheSession() {
        login("13800000002");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> JGApplication.getUserTypeBean() != null);
        assertEquals("2", JGApplication.getUserTypeBean().getData().getUserId());
        assertEquals(4, activity.mVpFragment.getAdapter().getCount());
        List<String> texts = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), texts);
        assertTrue(texts.contains("最新报价"));
    }
}
