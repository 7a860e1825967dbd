// Stand-in for the SwipeMenuListView library's com.baoyz.swipemenulistview.SwipeMenu (not served):
// the menu items of one row.
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    private final List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

    /**
     * Has no Context or view type, unlike the library's SwipeMenu.
     */
    SwipeMenu() {
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
