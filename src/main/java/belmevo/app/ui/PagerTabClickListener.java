/*
 * Click handler for one tab that moves the PagerTab's viewPager to that tab's fixed position.
 */
package belmevo.app.ui;

import android.view.View;

class PagerTabClickListener implements View.OnClickListener
{
    PagerTab tab;
    int position;
    PagerTabClickListener(PagerTab tab,int position)
    {
        this.tab = tab;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        tab.viewPager.setCurrentItem(position);
    }
}
