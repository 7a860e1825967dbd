package belmevo.app.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import belmevo.app.R;
import belmevo.app.tools.AppHelper;

public class ToastUtil {
    private static String omsg;
    protected static Toast toast = null;
    private static long previousTime = 0;
    private static long currentTime = 0;

    // Reuses one toast; a repeated message is shown again without replacing its text.
    public static void show(Context context, String s, int position) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), s, Toast.LENGTH_SHORT);
            if (position != 0)
                toast.setGravity(Gravity.TOP, 0, position);
            toast.show();
            previousTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();
            // For a reused toast, position 0 means bottom, offset by the title height.
            if (position != 0)
                toast.setGravity(Gravity.TOP, 0, position);
            else
                toast.setGravity(Gravity.BOTTOM, 0, AppHelper.getDimensionPixelSize(R.dimen.title_height));
            // omsg is set only in the else branch, never when the toast is created, so the first
            // repeat of the initial message replaces the text.
            if (s.equals(omsg)) {
                if (currentTime - previousTime > 0) {
                    toast.show();
                }
            } else {
                omsg = s;
                toast.setText(s);
                toast.show();
            }
        }
        // Runs on both paths, so the first call sets previousTime to currentTime, which starts at 0. A
        // same-text call is therefore skipped only when it falls in the same millisecond as the
        // previous one.
        previousTime = currentTime;
    }
}
