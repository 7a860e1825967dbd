/*
 * Packages a pager refresh as a Runnable, so anything that runs tasks can call updateViews on the
 * given pager later.
 */
package belmevo.app.ui;

/**
 * Runnable that calls updateViews on the given pager when run.
 */
class LoadingPagerUpdateTask implements Runnable
{
    LoadingPager pager;
    LoadingPagerUpdateTask(LoadingPager pager)
    {
        this.pager = pager;
    }
    @Override
    public void run() {
        this.pager.updateViews();
    }
}
