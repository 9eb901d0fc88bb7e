package com.zaltevia.bubblecandy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.GameJavaHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameAdLinksTest {
    @Test
    public void events12To14OpenFacebookTwitterAndGooglePlus() {
        BubbleCandy activity = Robolectric.buildActivity(BubbleCandy.class).setup().get();
        int[] pages = {R.string.facebook, R.string.twitter, R.string.googlePlus};
        for (int i = 0; i < pages.length; i++) {
            // Ad events 12 to 14 map in array order: i = 0 sends 12, which opens the Facebook
            // page.
            GameJavaHelper.onAdEvent(12 + i);
            // Each call consumes one launch, so every pass checks only its own event's intent.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(activity.getString(pages[i]), intent.getDataString());
        }
    }
}
