/*
 * Robolectric tests walk the postal search flow. A package type is chosen, then origin and
 * destination countries are picked in the country picker, and the tracking number is checked
 * before the detail screen is started for a result. The country picker is also tested alone for
 * its current-country mark, letter lookup, search filter and Chinese sort order. A finished
 * picker's result reaches the postal screen only through answer(), so each pick must be followed
 * by answer() before the postal screen is read.
 */
package belmevo.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import belmevo.app.AppTestCase;
import belmevo.app.R;
import belmevo.app.bean.Country;
import belmevo.app.tools.AppConfigPrefs;
import belmevo.app.tools.AppHelper;
import belmevo.app.ui.SideBar;

public class PostalSearchTest extends AppTestCase {

    @Test
    public void picksTypeAndBothCountriesThenTracksTheNumber() {
        MainActivity main = launch();
        main.findViewById(R.id.ll_postal).performClick();
        SelectPostalActivity postal = next(main, SelectPostalActivity.class);
        ListView types = postal.findViewById(R.id.lv_package_type);
        assertTrue(shown(types), shown(types).contains("Registered mail"));
        // Position 1 is picked here and reaches the detail intent unchanged as pt 1.
        types.performItemClick(types.getChildAt(1), 1, 1);

        postal.findViewById(R.id.ll_origin_country).performClick();
        SelectCountryActivity origin = next(postal, SelectCountryActivity.class);
        TextView search = origin.findViewById(R.id.editText_search);
        // Setting the text filters the list at once; lower-case "germ" still leaves exactly one
        // row, the one later shown as Germany.
        search.setText("germ");
        ListView countries = origin.findViewById(R.id.lv_country);
        // Robolectric lays out no list rows by itself; populateItems creates the children that
        // getChildAt and performItemClick need.
        shadowOf(countries).populateItems();
        assertEquals(1, countries.getAdapter().getCount());
        countries.performItemClick(countries.getChildAt(0), 0, 0);
        origin.findViewById(R.id.iv_head_done).performClick();
        // The picker finishes on done, and answer() passes its result on; only then does the
        // postal screen show the origin.
        answer(postal, origin);
        assertEquals("Germany", text(postal.getWindow().getDecorView(), R.id.tv_origin_name));

        postal.findViewById(R.id.ll_destination_country).performClick();
        SelectCountryActivity destination = next(postal, SelectCountryActivity.class);
        ListView list = destination.findViewById(R.id.lv_country);
        // Pressing the side bar shows the letter in the dialog view and moves the list to the
        // first row under that letter.
        touchLetter(destination.findViewById(R.id.sidrbar), "F");
        assertEquals("F", text(destination.getWindow().getDecorView(), R.id.dialog));
        // The list position is read only after the main looper has run its pending work.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 5 is the first F row of the full list: the picker test finds C starting at 3
        // (Canada), with China at 4.
        assertEquals(5, list.getFirstVisiblePosition());
        // With position 5 first visible, child 0 is the row at position 5.
        list.performItemClick(list.getChildAt(0), 5, 5);
        destination.findViewById(R.id.iv_head_done).performClick();
        answer(postal, destination);
        assertEquals("France", text(postal.getWindow().getDecorView(), R.id.tv_destination_name));

        postal.searchEdit.setText("");
        postal.findViewById(R.id.btn_tracking).performClick();
        assertEquals("Please enter a tracking number.", ShadowToast.getTextOfLatestToast());
        // This 8-character number is rejected. A toast is shown, nothing is started, and the
        // cursor is left at the end of the text (selection end 8).
        postal.searchEdit.setText("straße-1");
        postal.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("The tracking number is not valid.", ShadowToast.getTextOfLatestToast());
        assertEquals(8, postal.searchEdit.getSelectionEnd());
        assertNull(shadowOf(postal).getNextStartedActivity());

        // Surrounding spaces are dropped and letters upper-cased, so " rr123456785de " arrives as
        // "RR123456785DE" in the num extra.
        postal.searchEdit.setText(" rr123456785de ");
        postal.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent detail = shadowOf(postal).getNextStartedActivityForResult().intent;
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("RR123456785DE", detail.getStringExtra("num"));
        // et is 0 for postal searches; the history tests show express rows with a carrier value
        // there instead.
        assertEquals(0, detail.getIntExtra("et", -1));
        assertEquals(1, detail.getIntExtra("pt", -1));
        // cm carries the picked origin's id (276, from Germany above) and cc the destination's
        // (250, from France).
        assertEquals(276, detail.getIntExtra("cm", -1));
        assertEquals(250, detail.getIntExtra("cc", -1));
    }

    @Test
    public void packageTypeRowsKeepOneMarkAndTypeZeroHidesTheCountries() {
        SelectPostalActivity postal = openPostal();
        ListView types = postal.findViewById(R.id.lv_package_type);
        View countries = postal.findViewById(R.id.ll_select_country);
        assertEquals(View.GONE, countries.getVisibility());
        // Picking type 2 shows the country block and moves the tick from row 0 to row 2.
        types.performItemClick(types.getChildAt(2), 2, 2);
        assertEquals(View.VISIBLE, countries.getVisibility());
        assertEquals(View.GONE, chosen(types, 0));
        assertEquals(View.VISIBLE, chosen(types, 2));
        // Type 0 hides the block again, and the tick follows the click back to row 0.
        types.performItemClick(types.getChildAt(0), 0, 0);
        assertEquals(View.GONE, countries.getVisibility());
        assertEquals(View.GONE, chosen(types, 2));
        assertEquals(View.VISIBLE, chosen(types, 0));
    }

    @Test
    public void typesPickedInTurnWithTheCountriesShownKeepOneTick() {
        SelectPostalActivity postal = openPostal();
        ListView types = postal.findViewById(R.id.lv_package_type);
        for (int type : new int[]{2, 3, 2, 3}) {
            types.performItemClick(types.getChildAt(type), type, type);
            // Idling after each click lets posted list updates finish before the next click.
            shadowOf(Looper.getMainLooper()).idle();
        }
        StringBuilder ticks = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            // A ticked row writes its index and any other row a dash, so only row 3 ticked reads
            // "---3".
            ticks.append(chosen(types, i) == View.VISIBLE ? i : "-");
        }
        assertEquals("---3", ticks.toString());
        Rect destination = new Rect();
        assertTrue(postal.findViewById(R.id.ll_destination_country).getGlobalVisibleRect(destination));
        // getGlobalVisibleRect is false when none of the view is on screen; a visible height equal
        // to the origin row's height means the destination row is not cut off.
        assertEquals(postal.findViewById(R.id.ll_origin_country).getHeight(), destination.height());
    }

    @Test
    public void countryPickerMarksTheCurrentCountryAndFindsLetters() {
        SelectPostalActivity postal = openPostal();
        postal.findViewById(R.id.ll_origin_country).performClick();
        // Nothing has been picked yet, so the origin row opens the picker with countryId 0.
        Intent request = shadowOf(postal).getNextStartedActivity();
        assertEquals(0, request.getIntExtra("countryId", -1));
        request.putExtra("countryId", 840);
        ((Country) AppHelper.getCountries().get(124)).setFirstCode("c");
        // The picker is built from the request edited to id 840, after one source country's first
        // code was set to lower-case "c"; the 'C' lookups below run against that data.
        SelectCountryActivity picker = Robolectric.buildActivity(SelectCountryActivity.class, request).setup().get();
        ListView list = picker.findViewById(R.id.lv_country);
        shadowOf(list).populateItems();
        // selectedPosition is the row of id 840, the last of the 13 rows.
        assertEquals(12, picker.selectedPosition);
        assertEquals(-1, picker.adapter.findPositionOfLetter('Z'));
        // findPositionOfLetter gives the first row of the letter's group, and -1 when no row has
        // that letter.
        assertEquals(3, picker.adapter.findPositionOfLetter('C'));
        View canada = picker.adapter.getView(3, null, list);
        View china = picker.adapter.getView(4, null, list);
        assertEquals("Canada", text(canada, R.id.title));
        // Only the first row of a letter group shows the catalog header: Canada at 3 opens the C
        // group, and China at 4 does not.
        assertEquals(View.VISIBLE, canada.findViewById(R.id.catalog).getVisibility());
        assertEquals(View.GONE, china.findViewById(R.id.catalog).getVisibility());
        assertEquals(View.VISIBLE, picker.adapter.getView(12, null, list).findViewById(R.id.tv_choose).getVisibility());
        picker.searchEdit.setText("us");
        assertEquals(View.VISIBLE, picker.findViewById(R.id.iv_icon_cancel).getVisibility());
        // Filtered rows keep list order. United States matches although "us" appears nowhere in
        // its name, so the match is not a plain substring of the shown name.
        assertEquals("Australia|Russia|United States|", names(picker));
        picker.findViewById(R.id.iv_icon_cancel).performClick();
        assertEquals(13, picker.adapter.getCount());
    }

    @Test
    public void numberPastFiftyCharactersLosesWhatWasJustTyped() {
        SelectPostalActivity postal = openPostal();
        // Ten letters five times make exactly 50 characters, the length limit.
        String fifty = "ABCDEFGHIJ".repeat(5);
        postal.searchEdit.setText(fifty);
        postal.searchEdit.getText().delete(9, 10);
        postal.searchEdit.setSelection(0);
        // Removing one character left 49. Inserting two would give 51, so the whole insert is
        // dropped even though one character would still fit; the text stays at 49 and the cursor
        // at 0.
        postal.searchEdit.getText().insert(0, "XY");
        assertEquals(fifty.substring(0, 9) + fifty.substring(10), postal.searchEdit.getText().toString());
        assertEquals(0, postal.searchEdit.getSelectionEnd());
    }

    @Test
    public void chineseCountriesAreSortedByFirstCodeThenName() {
        AppConfigPrefs.putString(RuntimeEnvironment.getApplication(), "language", "zh-CN");
        SelectPostalActivity postal = openPostal();
        postal.findViewById(R.id.ll_origin_country).performClick();
        SelectCountryActivity picker = next(postal, SelectCountryActivity.class);
        StringBuilder codes = new StringBuilder();
        // Joining each row's first code shows the sort: # comes first, then letters ascend, with
        // the two Y rows together.
        for (int i = 0; i < picker.adapter.getCount(); i++) {
            codes.append(((Country) picker.adapter.getItem(i)).getFirstCode());
        }
        assertEquals("#ABDEFJMRXYYZ", codes.toString());
        // Row 10 is the first of the two Y rows, so within one code the name decides the order.
        assertEquals("意大利", ((Country) picker.adapter.getItem(10)).getName());
        SideBar sideBar = picker.findViewById(R.id.sidrbar);
        // The side bar lists each code once, giving 12 letters for 13 rows.
        assertEquals("#,A,B,D,E,F,J,M,R,X,Y,Z", String.join(",", sideBar.letters));
    }

    private static SelectPostalActivity openPostal() {
        AppHelper.init();
        return Robolectric.buildActivity(SelectPostalActivity.class).setup().get();
    }

    private static String names(SelectCountryActivity picker) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < picker.adapter.getCount(); i++) {
            builder.append(((Country) picker.adapter.getItem(i)).getName()).append('|');
        }
        return builder.toString();
    }

    private static int chosen(ListView list, int position) {
        // Child index equals list position only while the list is not scrolled, which holds for
        // the short package-type list.
        return list.getChildAt(position).findViewById(R.id.tv_choose).getVisibility();
    }

    /** Presses the side bar on the band of the given letter. */
    private static void touchLetter(SideBar sideBar, String letter) {
        int index = java.util.Arrays.asList(sideBar.letters).indexOf(letter);
        // Each letter owns an equal band of the bar's height, and y is the middle of its band. For
        // example, index 5 of 12 letters on a 600-pixel bar gives 5.5 × 50 = 275. A letter missing
        // from the bar gives index -1 and a y above the bar.
        float y = (index + 0.5f) * sideBar.getHeight() / sideBar.letters.length;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0);
        sideBar.dispatchTouchEvent(down);
    }

    /** Hands the result the callee set back to the caller that started it. */
    private static void answer(Activity caller, Activity callee) {
        assertTrue(callee.isFinishing());
        // receiveResult finds the caller's pending request by the intent that started the callee,
        // then delivers the callee's result code and data to onActivityResult.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }
}
