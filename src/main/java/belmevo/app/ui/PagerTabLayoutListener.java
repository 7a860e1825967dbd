/*
 * One-shot layout listener: after the first global layout it unregisters itself, copies the
 * pager's current item into the tab and reports it to any selection listener.
 */
package belmevo.app.ui;

import android.view.ViewTreeObserver;

class PagerTabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    PagerTab tab;
    PagerTabLayoutListener(PagerTab tab)
    {
        this.tab = tab;
    }
    @Override
    public void onGlobalLayout() {
        tab.getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);
        tab.currentPosition = tab.viewPager.getCurrentItem();
        if(tab.listener != null) tab.listener.onTabSelected(tab.currentPosition);
    }
}
