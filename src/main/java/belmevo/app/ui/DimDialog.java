/*
 * Builds a title-less dialog with a transparent background that dims the activity behind it.
 * Caller views go into a FrameLayout sized to 90% of the screen width and the full screen height,
 * reached through getContentLayout. The constructor configures the window before it sets that
 * layout as content. Touches that reach the layout cancel the dialog while the
 * canceledOnTouchOutside field is true; the overridden setter keeps that field in step with
 * Dialog's own setting.
 */
package belmevo.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class DimDialog extends Dialog {
    private Activity activity;
    private FrameLayout contentLayout;
    /**
     * Starts false, but setupWindow calls the overridden setter with true during construction, so
     * a new dialog holds true.
     */
    boolean canceledOnTouchOutside = false;
    private Runnable dismissTask = new DismissTask(this);
    public DimDialog(Activity context) {
        super(context);
        activity = context;
        setupWindow();
        initContentView();
    }

    /**
     * Window.requestFeature only works before content is added, which is why the constructor calls
     * this before initContentView.
     */
    @SuppressLint("NewApi")
    private void setupWindow() {
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // API 14 and later set the 0.8 dim through setDimAmount; older releases write dimAmount
        // into the layout params and add the blur flag instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            window.setDimAmount(0.8f);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.8f;
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initContentView()
    {
        contentLayout =  new TouchCancelLayout(this, activity);
        contentLayout.setBackgroundColor(Color.TRANSPARENT);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Example: on a 1080x1920 display the layout is 972 px wide and 1920 px tall; the cast
        // drops any fractional pixel.
        setContentView(contentLayout, new ViewGroup.LayoutParams((int)(metrics.widthPixels*0.9f),  metrics.heightPixels));
    }

    public FrameLayout getContentLayout()
    {
        return contentLayout;
    }

    /**
     * TouchCancelLayout reads the copied field to decide whether a touch cancels the dialog.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside)
    {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }
}
