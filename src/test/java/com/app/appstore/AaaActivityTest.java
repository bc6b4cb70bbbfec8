/*
 * Runs AaaActivity through create, start and resume, checks that its first card is on screen, and
 * checks that a click on the back view finishes it.
 */
package com.app.appstore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AaaActivityTest {

    @Test
    public void opensAndBackClosesIt() {
        ActivityController<AaaActivity> controller = Robolectric.buildActivity(AaaActivity.class).setup();
        AaaActivity activity = controller.get();
        assertTrue(activity.binding.cardOne.isShown());
        assertFalse(activity.isFinishing());
        // The activity is not finishing before this click, so the finish comes from the back view.
        activity.binding.back.performClick();
        assertTrue(activity.isFinishing());
    }
}
