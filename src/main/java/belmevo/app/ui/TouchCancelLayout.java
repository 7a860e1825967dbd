/*
 * Content root of DimDialog: each touch event that reaches its onTouchEvent cancels the dialog
 * while the dialog's canceledOnTouchOutside flag is set. The event then gets default FrameLayout
 * handling.
 */
package belmevo.app.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

class TouchCancelLayout extends FrameLayout
{
    DimDialog dialog;

    TouchCancelLayout(DimDialog dialog, Context context)
    {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(dialog.canceledOnTouchOutside) {
            dialog.cancel();
        }
        return super.onTouchEvent(event);
    }
}
