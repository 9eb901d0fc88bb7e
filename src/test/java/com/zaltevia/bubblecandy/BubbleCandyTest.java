package com.zaltevia.bubblecandy;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BubbleCandyTest {
    @Test
    public void startsWithHiddenQuitDialogThatBackShows() {
        // setup() runs create, start and resume, so the content views exist before they are read.
        BubbleCandy activity = Robolectric.buildActivity(BubbleCandy.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount()); // no ad config: the quit dialog alone
        View quit = content.getChildAt(0);
        assertEquals(View.GONE, quit.getVisibility());
        activity.onBackPressed();
        // Runs whatever the back press posted to the main looper before the visibility is checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, quit.getVisibility());
    }
}
