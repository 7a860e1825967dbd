/*
 * Exercises the carrier screens. The home entry opens a picker with an international grid and a
 * Chinese grid. Choosing a carrier opens its page, which has a site link and a search field, and a
 * search starts tracking with that carrier's id. The detail screen also opens the picker for a
 * result: only one mark may be set across both grids, done returns the marked id, and back returns
 * nothing and clears the selected flag in AppHelper's carrier list.
 */
package belmevo.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


import belmevo.app.AppTestCase;
import belmevo.app.R;
import belmevo.app.tools.AppHelper;
import belmevo.app.tools.HistoryManager;

public class ExpressTest extends AppTestCase {

    @Test
    public void carrierGridOpensTheCarrierPageWithItsSearchAndSite() {
        MainActivity main = launch();
        main.findViewById(R.id.ll_express).performClick();
        SelectExpressActivity express = next(main, SelectExpressActivity.class);
        ViewGroup international = express.findViewById(R.id.twgv_iec);
        // Names in grid order, each followed by a bar.
        assertEquals("DHL|FedEx|TNT|UPS|", names(international));
        assertEquals("SF Express|YunExpress|4PX|ZTO Express|", names(express.findViewById(R.id.twgv_ecc)));
        international.getChildAt(0).performClick();
        ExpressDetailActivity page = next(express, ExpressDetailActivity.class);
        View root = page.getWindow().getDecorView();
        assertEquals("DHL", text(root, R.id.tv_express_name));
        assertEquals("Worldwide express and parcel carrier.", text(root, R.id.tv_express_detail));

        page.findViewById(R.id.tv_express_url).performClick();
        Intent site = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.dhl.com", site.getDataString());

        // The search field has focus as soon as the page opens.
        assertTrue(page.searchEdit.isFocused());
        View layout = page.findViewById(R.id.rl_express);
        long now = SystemClock.uptimeMillis();
        Rect box = new Rect();
        page.searchEdit.getGlobalVisibleRect(box);
        // A touch at the field's centre goes to the layout's touch listener and leaves focus where
        // it is.
        MotionEvent inside = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, box.centerX(), box.centerY(), 0);
        shadowOf(layout).getOnTouchListener().onTouch(layout, inside);
        assertTrue(page.searchEdit.isFocused());
        // A touch near the bottom-left corner, outside the field, drops focus and hides the
        // cursor.
        MotionEvent outside = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, layout.getBottom() - 1, 0);
        shadowOf(layout).getOnTouchListener().onTouch(layout, outside);
        assertFalse(page.searchEdit.isFocused());
        assertFalse(page.searchEdit.isCursorVisible());

        // An empty field shows a toast and starts nothing.
        page.findViewById(R.id.btn_tracking).performClick();
        assertEquals("Please enter a tracking number.", ShadowToast.getTextOfLatestToast());
        page.searchEdit.setText("ex-1  ");
        page.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("The tracking number is not valid.", ShadowToast.getTextOfLatestToast());
        // 6 is the length of "ex-1  ", so after a rejected number the cursor sits at the end of
        // the text as typed.
        assertEquals(6, page.searchEdit.getSelectionEnd());
        assertNull(shadowOf(page).getNextStartedActivity());
        page.searchEdit.setText("ex100200300");
        // Lower-case input is accepted and sent upper case, together with the id of the carrier
        // whose page this is.
        page.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowActivity.IntentForResult detail = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(DetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("EX100200300", detail.intent.getStringExtra("num"));
        assertEquals(100001, detail.intent.getIntExtra("et", 0));
    }

    @Test
    public void pickerReturnsTheChosenCarrierToTheDetailScreen() {
        AppHelper.init();
        Intent track = new Intent().putExtra("num", "MX987654321").putExtra("et", 100002);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, track).setup().get();
        waitFor(() -> detail.findViewById(R.id.iv_head_done).getVisibility() == View.VISIBLE);
        assertEquals("FedEx", text(detail.getWindow().getDecorView(), R.id.tv_package_type_name));
        detail.findViewById(R.id.ll_re_choose_et).performClick();
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(4, request.requestCode);
        // The default of 1 makes a missing extra fail; the detail screen passes 0.
        assertEquals(0, request.intent.getIntExtra("ScrollDirection", 1));
        SelectExpressActivity picker = Robolectric.buildActivity(SelectExpressActivity.class, request.intent).setup().get();
        View done = picker.findViewById(R.id.btn_done);
        ViewGroup international = picker.findViewById(R.id.twgv_iec);
        // Marking the third international carrier also shows the done button.
        international.getChildAt(2).performClick();
        assertEquals(View.VISIBLE, done.getVisibility());
        assertEquals(View.VISIBLE, international.getChildAt(2).findViewById(R.id.tv_icon_choose).getVisibility());
        done.performClick();
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Done returns the marked carrier's id as et; when detail receives it, detail reloads,
        // names TNT and stores the row under the new id.
        assertEquals(100003, result.getIntExtra("et", 0));

        shadowOf(detail).receiveResult(picker.getIntent(), Activity.RESULT_OK, result);
        waitFor(() -> detail.findViewById(R.id.iv_head_done).getVisibility() == View.VISIBLE);
        assertEquals("TNT", text(detail.getWindow().getDecorView(), R.id.tv_package_type_name));
        assertEquals(1, HistoryManager.getInstance().findHistory("MX987654321", 100003).size());
    }

    @Test
    public void pickerKeepsOneMarkAcrossBothGridsAndBackReturnsNothing() {
        AppHelper.init();
        Intent intent = new Intent().putExtra("ScrollDirection", 0).putExtra("num", "MX987654321");
        SelectExpressActivity picker = Robolectric.buildActivity(SelectExpressActivity.class, intent).setup().get();
        View done = picker.findViewById(R.id.btn_done);
        // Done with nothing marked leaves the picker open.
        done.performClick();
        assertFalse(picker.isFinishing());
        ViewGroup international = picker.findViewById(R.id.twgv_iec);
        ViewGroup china = picker.findViewById(R.id.twgv_ecc);
        international.getChildAt(2).performClick();
        // Marking in the Chinese grid clears the mark in the international grid, so only one id is
        // held.
        china.getChildAt(0).performClick();
        assertEquals(View.GONE, international.getChildAt(2).findViewById(R.id.tv_icon_choose).getVisibility());
        assertEquals(View.VISIBLE, china.getChildAt(0).findViewById(R.id.tv_icon_choose).getVisibility());
        assertEquals(190001, picker.selectedExpressId);
        picker.findViewById(R.id.iv_head_back).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        // Back also clears the selected flag in AppHelper's shared carrier list.
        assertFalse(AppHelper.getCarriers().get(190001).isSelected());
    }

    /**
     * Joins each child's carrier name with a trailing bar, so the order and count of a grid fit
     * one string.
     */
    private static String names(ViewGroup grid) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            builder.append(text(grid.getChildAt(i), R.id.tv_express_name)).append('|');
        }
        return builder.toString();
    }
}
