/*
 * Restores the search box background to full opacity (alpha 255); showKeyboard posts this to the
 * UI thread.
 */
package belmevo.app.base;

class ResetBackgroundRunnable implements Runnable {
    final BaseSerachActivity activity;

    ResetBackgroundRunnable(BaseSerachActivity queryActivity) {
        activity = queryActivity;
    }

    @Override
    public void run() {
        activity.searchEdit.getBackground().setAlpha(255);
    }
}
