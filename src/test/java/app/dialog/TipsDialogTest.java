/*
 * Checks that the tips dialog shows the title and tip text it was built with, hides the button
 * whose label is empty, passes a click to the listener and stays open after back is pressed.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.example.hz_ad_common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TipsDialogTest {

    @Test
    public void showsTitleAndTipsHidesTheButtonWithAnEmptyLabelAndReportsClicks() {
        // setup() takes the activity through create, start and resume, so the dialog has a live
        // window to attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        // The assertions below show that the empty fourth argument belongs to the left button and
        // the fifth to the right one.
        TipsDialog dialog = new TipsDialog(activity, "提示", "确定退出吗？", "", "确定");
        dialog.setClickListener(new TipsDialog.ClickListener() {
            public void clickRight() { clicks.add("right"); }
            public void clickLeft() { clicks.add("left"); }
        });
        dialog.show();
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("确定退出吗？", ((TextView) dialog.findViewById(R.id.tv_tips)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_left).getVisibility());
        TextView right = dialog.findViewById(R.id.btn_right);
        assertEquals("确定", right.getText().toString());
        right.performClick();
        // Only the right button was clicked, so the list must hold exactly one entry; a stray left
        // callback would break the equality.
        assertEquals(List.of("right"), clicks);
        // Back is expected to leave the dialog open rather than dismiss it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
