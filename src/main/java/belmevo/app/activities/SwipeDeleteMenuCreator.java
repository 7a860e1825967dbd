/*
 * Builds the swipe menu for each row of the edit-history list: a single delete item 90 dp wide
 * with a red background and a delete icon. HistoryMenuItemClickListener handles taps on it.
 */
package belmevo.app.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

import belmevo.app.R;
import belmevo.app.tools.AppHelper;

class SwipeDeleteMenuCreator implements SwipeMenuCreator {
    final EditSearchHistoryActivity activity;

    SwipeDeleteMenuCreator(EditSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
        // set item background
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
        // set item width
        deleteItem.setWidth(AppHelper.dpToPx(90));
        // set a icon
        deleteItem.setIcon(R.drawable.ic_delete);
        // add to menu
        menu.addMenuItem(deleteItem);
    }
}
