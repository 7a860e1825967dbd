/*
 * Timer task, scheduled by onResume, that calls showKeyboard on the timer's own thread when the
 * delay ends.
 */
package belmevo.app.base;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
    final BaseSerachActivity activity;

    ShowKeyboardTask(BaseSerachActivity querySearch) {
        activity = querySearch;
    }

    @Override
    public void run() {
        activity.showKeyboard();
    }
}
