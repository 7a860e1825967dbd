package belmevo.app.ui;

/**
 * Runnable that calls updateViews on the given pager when run.
 */
class LoadingPagerRetryTask implements Runnable
{
    LoadingPager pager;
    LoadingPagerRetryTask(LoadingPager pager)
    {
        this.pager = pager;
    }
    @Override
    public void run() {
        this.pager.updateViews();
    }
}
