/*
 * Covers naming a tracked parcel. The detail screen asks the name editor for a result, and the
 * name it gets back must show in the header and be stored on the history row. In the editor, the
 * save icon shows only while the text differs from the name it was opened with, the clear icon
 * empties the field and then hides, and the field takes no text past 500 characters.
 */
package belmevo.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import belmevo.app.AppTestCase;
import belmevo.app.R;
import belmevo.app.tools.AppHelper;
import belmevo.app.tools.HistoryManager;

public class EditNameTest extends AppTestCase {

    @Test
    public void newNameReachesTheDetailHeaderAndTheHistoryRow() {
        // Sets up the app's shared data directly, because these tests build their screens without
        // launching the main screen.
        AppHelper.init();
        Intent track = new Intent().putExtra("num", "RR123456785DE").putExtra("et", 0);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, track).setup().get();
        View done = detail.findViewById(R.id.iv_head_done);
        // The done icon appears only after the load finishes, so it is the signal to go on.
        waitFor(() -> done.getVisibility() == View.VISIBLE);
        done.performClick();
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(0, request.requestCode);
        // An unnamed parcel opens the editor with an empty name, under request code 0.
        assertEquals("", request.intent.getStringExtra("EditName"));

        EditOrderNameActivity edit = Robolectric.buildActivity(EditOrderNameActivity.class, request.intent).setup().get();
        // Surrounding spaces are trimmed on save, leaving "Birthday gift".
        edit.editText.setText("  Birthday gift ");
        edit.findViewById(R.id.iv_head_done).performClick();
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        shadowOf(detail).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());

        View root = detail.getWindow().getDecorView();
        assertEquals("Birthday gift", text(root, R.id.tv_remarks));
        assertEquals("RR123456785DE", text(root, R.id.tv_tracking_number));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_tracking_number).getVisibility());
        // The name is stored on the row found by this number and et 0.
        assertEquals("Birthday gift", HistoryManager.getInstance().findHistory("RR123456785DE", 0).get(0).getEditName());
    }

    @Test
    public void saveShowsOnlyForAChangeAndTheNameStopsAt500Characters() {
        AppHelper.init();
        Intent intent = new Intent().putExtra("EditName", "Gift");
        EditOrderNameActivity edit = Robolectric.buildActivity(EditOrderNameActivity.class, intent).setup().get();
        View done = edit.findViewById(R.id.iv_head_done);
        EditText editText = edit.editText;
        editText.setText("Gifts");
        assertEquals(View.VISIBLE, done.getVisibility());
        editText.setText("Gift");
        // Typing the original name back hides the save icon again.
        assertEquals(View.GONE, done.getVisibility());
        edit.findViewById(R.id.iv_icon_cancel).performClick();
        assertEquals("", editText.getText().toString());
        assertEquals(View.GONE, edit.findViewById(R.id.iv_icon_cancel).getVisibility());

        char[] name = new char[500];
        Arrays.fill(name, 'a');
        editText.setText(new String(name));
        // The cursor is at the end, so the append below tries to go past 500 characters; the text
        // stays exactly 500 a's.
        editText.setSelection(500);
        editText.getText().append("bcd");
        assertEquals(new String(name), editText.getText().toString());
    }
}
