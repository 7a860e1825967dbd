/*
 * Scrolls SelectCountryActivity's list to the first entry for the letter touched on the side bar.
 */
package belmevo.app.activities;

import belmevo.app.ui.SideBar;

class SelectCountrySideBarListener implements SideBar.OnTouchingLetterChangedListener {
    final SelectCountryActivity activity;

    SelectCountrySideBarListener(SelectCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Only the first character is used. When the adapter reports -1 for that letter, the list
        // does not move.
        char letter = s.charAt(0);
        int position = activity.adapter.findPositionOfLetter(letter);
        if (position != -1) {
            activity.listView.setSelection(position);
        }
    }
}
