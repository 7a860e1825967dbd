package belmevo.app.activities;

import android.content.Context;
import android.view.View;

import belmevo.app.ui.LoadingPager;

/**
 * Forwards each LoadingPager state to the matching view factory on DetailActivity.
 */
class DetailLoadingPager extends LoadingPager {
    final DetailActivity detailActivity;

    DetailLoadingPager(DetailActivity detailActivity, Context context) {
        super(context);
        this.detailActivity = detailActivity;
    }

    @Override
    public View createLoadingView() {
        return detailActivity.createLoadingView();
    }

    @Override
    public View createUnknownView() {
        // The unknown state reuses DetailActivity's distinguish-error view.
        return detailActivity.createDistinguishErrorView();
    }

    @Override
    public View createMultiPostalView() {
        return detailActivity.createMultiView();
    }

    @Override
    public View createSucceedView() {
        return detailActivity.createSuccessView();
    }

    @Override
    public void setSucceedViewData() {
        // Fills the success view by refreshing it on the activity.
        detailActivity.refreshSuccessView();
    }
}
