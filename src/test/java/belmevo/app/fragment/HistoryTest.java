/*
 * Robolectric tests of the tracking history. Rows saved through HistoryManager appear on the
 * history tab and in the edit screens. They can be deleted by swipe, by icon or in bulk, and they
 * open DetailActivity with the same extras a new search uses. History rows are told apart by
 * tracking number and carrier, so one number can have separate postal and express rows. One test
 * builds a version-1 database file by hand to check that a failing upgrade leaves it untouched.
 */
package belmevo.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import belmevo.app.AppTestCase;
import belmevo.app.R;
import belmevo.app.activities.DetailActivity;
import belmevo.app.activities.EditSearchHistoryActivity;
import belmevo.app.activities.MainActivity;
import belmevo.app.activities.SelectAllSearchHistoryActivity;
import belmevo.app.activities.SelectExpressActivity;
import belmevo.app.activities.SelectPostalActivity;
import belmevo.app.application.ApplicationController;
import belmevo.app.bean.TrackRecord;
import belmevo.app.tools.AppHelper;
import belmevo.app.tools.FragmentFactory;
import belmevo.app.tools.HistoryManager;

public class HistoryTest extends AppTestCase {

    @Test
    public void historyTabListsRowsAndOpensTheirDetail() {
        // Two rows are saved before launch, so the tab starts with them: one postal row with a
        // name and one express row without.
        save("RR123456785DE", 0, 1, "Gift", "Delivered, front door", "2024-03-09 16:40");
        save("EX100200300", 100001, null, "", "Colis pris en charge", "2024-05-11 08:45");
        MainActivity main = launch();
        View root = historyTab(main);
        ListView list = root.findViewById(R.id.search_list_view);
        assertEquals(View.GONE, root.findViewById(R.id.ll_empty).getVisibility());
        shadowOf(list).populateItems();
        String rows = shown(list);
        // A named row leads with its name and adds the number and package type; an unnamed express
        // row leads with its number and shows the carrier name.
        for (String text : new String[]{"EX100200300 | 2024-05-11 08:45 | DHL | Colis pris en charge",
                "Gift | 2024-03-09 16:40 | RR123456785DE | Registered mail | Delivered, front door"}) {
            assertTrue(rows, rows.contains(text));
        }
        // The newer express row is listed first, so the older postal row is child 2; child 0 holds
        // no saved row.
        list.performItemClick(list.getChildAt(2), 2, 0);
        Intent postal = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), postal.getComponent().getClassName());
        assertEquals("RR123456785DE", postal.getStringExtra("num"));
        assertEquals(0, postal.getIntExtra("et", -1));
        assertEquals(1, postal.getIntExtra("pt", -1));
        // cm and cc echo the origin and destination that save() stored, 276 and 840.
        assertEquals(276, postal.getIntExtra("cm", -1));
        assertEquals(840, postal.getIntExtra("cc", -1));
        assertEquals("Gift", postal.getStringExtra("EditName"));
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent express = shadowOf(main).getNextStartedActivity();
        assertEquals(100001, express.getIntExtra("et", -1));
        // The express row was saved with a null package type, so its intent has no pt extra.
        assertFalse(express.hasExtra("pt"));
    }

    @Test
    public void failedUpgradeKeepsTheVersionOneTable() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The DAO's database is closed before the file is deleted and recreated by hand.
        ApplicationController.getDaoMaster().getDatabase().close();
        app.deleteDatabase("17Track.db");
        // The cached daoMaster and trackDao are cleared so that the next getDaoMaster call opens
        // the hand-made file.
        clear("belmevo.app.application.ApplicationController", "daoMaster", "trackDao");
        SQLiteDatabase old = app.openOrCreateDatabase("17Track.db", 0, null);
        old.execSQL("CREATE TABLE a (_id INTEGER PRIMARY KEY, n TEXT, e INTEGER, d TEXT, t INTEGER)");
        old.execSQL("INSERT INTO a (n, e, d, t) VALUES (?, ?, ?, ?)", new Object[]{null, 100001, "Colis pris en charge", 0});
        // Setting version 1 makes opening through the DAO an upgrade.
        old.setVersion(1);
        old.close();
        assertThrows(SQLiteConstraintException.class, ApplicationController::getDaoMaster);
        SQLiteDatabase db = app.openOrCreateDatabase("17Track.db", 0, null);
        // The file still reports version 1 and keeps its row, so the failed upgrade left nothing
        // half-done.
        assertEquals(1, db.getVersion());
        Cursor rows = db.rawQuery("SELECT d FROM a", null);
        assertTrue(rows.moveToFirst());
        assertEquals("Colis pris en charge", rows.getString(0));
    }

    @Test
    public void carrierFoundFromThePostalScreenIsListedUnderItsName() {
        MainActivity main = launch();
        main.findViewById(R.id.ll_postal).performClick();
        SelectPostalActivity postal = next(main, SelectPostalActivity.class);
        // The number is searched from the postal screen, yet the history row later shows a carrier
        // name rather than a package type.
        postal.searchEdit.setText("EX100200300");
        postal.findViewById(R.id.btn_tracking).performClick();
        Intent track = shadowOf(postal).getNextStartedActivityForResult().intent;
        // Building DetailActivity runs the search, and the history row is written in the
        // background, hence the wait for one row.
        Robolectric.buildActivity(DetailActivity.class, track).setup();
        waitFor(() -> HistoryManager.getInstance().getAllHistory().size() == 1);
        // A fresh launch is used so the history tab loads the new row.
        ListView list = historyTab(launch()).findViewById(R.id.search_list_view);
        shadowOf(list).populateItems();
        assertTrue(shown(list), shown(list).contains("EX100200300 | 2024-05-12 18:20 | DHL |"));
    }

    @Test
    public void emptyHistoryOffersPostalAndExpress() {
        MainActivity main = launch();
        View root = historyTab(main);
        // With no rows, the empty view replaces the list and the edit button is hidden.
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.search_list_view).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.iv_head_done).getVisibility());
        assertEquals("No tracking history yet.", text(root, R.id.tv_empty_view_tips));
        root.findViewById(R.id.btn_postal_title_main).performClick();
        assertEquals(SelectPostalActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.btn_express_title_main).performClick();
        assertEquals(SelectExpressActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editorDeletesRowsBySwipeAndByTheirIcon() {
        save("RR123456785DE", 0, 1, "", "Delivered, front door", "2024-03-09 16:40");
        save("EX100200300", 100001, null, "", "Colis pris en charge", "2024-05-11 08:45");
        MainActivity main = launch();
        historyTab(main).findViewById(R.id.iv_head_done).performClick();
        EditSearchHistoryActivity editor = next(main, EditSearchHistoryActivity.class);
        ListView list = editor.findViewById(R.id.smlv_edit_search);
        // Idling lets the swipe list lay out its rows before their positions are read.
        shadowOf(Looper.getMainLooper()).idle();

        // Child 1 is the newer express row.
        Rect row = globalRect(list.getChildAt(1));
        // A drag from near the right edge to 190 pixels left of it, released there, opens the
        // row's menu.
        touch(editor, MotionEvent.ACTION_DOWN, row.right - 10, row.centerY());
        touch(editor, MotionEvent.ACTION_MOVE, row.right - 200, row.centerY());
        touch(editor, MotionEvent.ACTION_UP, row.right - 200, row.centerY());
        deleteButton(list.getChildAt(1)).performClick();
        assertEquals(1, HistoryManager.getInstance().getAllHistory().size());
        assertEquals("RR123456785DE", HistoryManager.getInstance().getAllHistory().get(0).getTrackingNumber());
        // The adapter count includes two entries that are not saved rows, hence the minus 2.
        assertEquals(1, list.getAdapter().getCount() - 2);
        // Rows remain, so the editor stays open.
        assertFalse(editor.isFinishing());

        // Idling again lets the list refresh after the delete before child 1 is read.
        shadowOf(Looper.getMainLooper()).idle();
        Rect icon = globalRect(list.getChildAt(1).findViewById(R.id.tv_first_icon));
        // A press on the row's first icon opens its menu without a swipe.
        touch(editor, MotionEvent.ACTION_DOWN, icon.centerX(), icon.centerY());
        deleteButton(list.getChildAt(1)).performClick();
        assertEquals(0, HistoryManager.getInstance().getAllHistory().size());
        // Deleting the last row closes the editor.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void selectAllDeletesEveryRowAndClosesTheEditor() {
        save("RR123456785DE", 0, 1, "", "Delivered, front door", "2024-03-09 16:40");
        save("EX100200300", 100001, null, "", "Colis pris en charge", "2024-05-11 08:45");
        EditSearchHistoryActivity editor = openEditor();
        // The editor's head back button opens the select-all screen.
        editor.findViewById(R.id.tv_head_back).performClick();
        SelectAllSearchHistoryActivity selectAll = next(editor, SelectAllSearchHistoryActivity.class);
        assertEquals("Delete", text(selectAll.getWindow().getDecorView(), R.id.btn_delete));
        // Delete, with no row touched, removes every row and closes both screens.
        selectAll.findViewById(R.id.btn_delete).performClick();
        assertEquals(0, HistoryManager.getInstance().getAllHistory().size());
        assertTrue(selectAll.isFinishing());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void selectAllDeletesOnlyMarkedRowsAndTheEditorReloads() {
        save("RR123456785DE", 0, 1, "", "Delivered, front door", "2024-03-09 16:40");
        save("EX100200300", 100001, null, "", "Colis pris en charge", "2024-05-11 08:45");
        EditSearchHistoryActivity editor = openEditor();
        editor.findViewById(R.id.tv_head_back).performClick();
        // The request is peeked, not taken, so it stays queued for next() while the test keeps its
        // intent to hand the result back later.
        Intent request = shadowOf(editor).peekNextStartedActivityForResult().intent;
        SelectAllSearchHistoryActivity selectAll = next(editor, SelectAllSearchHistoryActivity.class);
        ListView list = selectAll.findViewById(R.id.lv_select_all_edit_search);
        shadowOf(list).populateItems();
        // Clicking child 2 changes one row's mark; after Delete only the postal row remains.
        list.performItemClick(list.getChildAt(2), 2, 0);
        selectAll.findViewById(R.id.btn_delete).performClick();
        List<TrackRecord> left = HistoryManager.getInstance().getAllHistory();
        assertEquals(1, left.size());
        assertEquals("RR123456785DE", left.get(0).getTrackingNumber());
        // Select-all reports RESULT_OK, and with rows left the editor stays open.
        assertEquals(Activity.RESULT_OK, shadowOf(selectAll).getResultCode());
        assertFalse(editor.isFinishing());
        // Handing the result back makes the editor reload its list, now down to one row.
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, shadowOf(selectAll).getResultIntent());
        ListView rows = editor.findViewById(R.id.smlv_edit_search);
        assertEquals(1, rows.getAdapter().getCount() - 2);
    }

    @Test
    public void findHistoryMatchesNumberAndCarrierAndTrackingUpdatesThatRow() {
        // The same number is saved under carrier 0 and under an express carrier, plus a second
        // postal number.
        save("RR123456785DE", 0, 1, "Gift", "Posted", "2024-03-01 10:05");
        save("RR123456785DE", 100001, null, "Other", "Picked up", "2024-03-02 10:05");
        save("LX555666777CN", 0, 1, "", "Posted", "2024-06-01 09:30");
        // findHistory matches both number and carrier: one row each, told apart by their names.
        List<TrackRecord> postal = HistoryManager.getInstance().findHistory("RR123456785DE", 0);
        assertEquals(1, postal.size());
        assertEquals("Gift", postal.get(0).getEditName());
        assertEquals("Other", HistoryManager.getInstance().findHistory("RR123456785DE", 100001).get(0).getEditName());

        AppHelper.init();
        Intent track = new Intent().putExtra("num", "RR123456785DE").putExtra("et", 0);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, track).setup().get();
        // The head done button turning visible signals that the search has finished.
        waitFor(() -> detail.findViewById(R.id.iv_head_done).getVisibility() == View.VISIBLE);
        assertEquals("Gift", text(detail.getWindow().getDecorView(), R.id.tv_remarks));
        // There are still three rows, because the search updated the matching row instead of
        // adding one.
        assertEquals(3, HistoryManager.getInstance().getAllHistory().size());
        TrackRecord updated = HistoryManager.getInstance().findHistory("RR123456785DE", 0).get(0);
        // The postal row keeps its id and gets a new latest event, while the express row of the
        // same number keeps its old event.
        assertEquals(postal.get(0).getId(), updated.getId());
        assertEquals("Delivered, front door", updated.getLatestEvent());
        assertEquals("Picked up", HistoryManager.getInstance().findHistory("RR123456785DE", 100001).get(0).getLatestEvent());
    }

    /**
     * Carrier 0 rows get origin 276 and other carriers 250; every row gets destination 840, which
     * the detail intent echoes as cc.
     */
    private static void save(String number, int carrier, Integer packageType, String name, String event, String time) {
        HistoryManager.getInstance().insertHistory(new TrackRecord(null, number, carrier, packageType,
                carrier == 0 ? 276 : 250, 840, 40, name, event, AppHelper.parseDate(time), 1));
    }

    private static View historyTab(MainActivity main) {
        // Fragment 1 of the factory is the history tab opened by this click.
        main.findViewById(R.id.rb_history).performClick();
        return FragmentFactory.getInstance().getFragment(1).getView();
    }

    private static EditSearchHistoryActivity openEditor() {
        AppHelper.init();
        return Robolectric.buildActivity(EditSearchHistoryActivity.class).setup().get();
    }

    private static Rect globalRect(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect;
    }

    /** A touch at window coordinates, delivered as the window delivers it. */
    private static void touch(Activity activity, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // Sent to the decor view, the event travels down the view tree as a real touch would and
        // reaches whichever view lies under x and y.
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
    }

    /** The single button of the row's swipe menu, once the menu is open. */
    private static View deleteButton(View row) {
        // Child 1 of a swipe row is its menu, and it must be visible, that is, open.
        View menu = ((ViewGroup) row).getChildAt(1);
        assertEquals(View.VISIBLE, menu.getVisibility());
        return ((ViewGroup) menu).getChildAt(0);
    }
}
