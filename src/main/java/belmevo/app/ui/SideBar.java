/*
 * Draws a vertical strip of index letters and turns touches on it into letter selections. The
 * letters are AppHelper.getFirstCodes() sorted in natural String order. onDraw gives each letter
 * an equal slice of the height and highlights the selected one. dispatchTouchEvent maps the touch
 * y to a slice index; when that index changes it notifies the listener and shows the letter in an
 * optional overlay TextView. ACTION_UP clears the selection and hides the overlay.
 */
package belmevo.app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import belmevo.app.R;
import belmevo.app.tools.AppHelper;

public class SideBar extends View {
    private OnTouchingLetterChangedListener listener;

    /**
     * Sorts a copy of the codes, so the collection returned by AppHelper is not the one reordered.
     */
    private String[] getSortedFieldArray() {
        List<String> list = new ArrayList<String>(AppHelper.getFirstCodes());
        Collections.sort(list);
        return list.toArray(new String[]{});
    }

    public String[] letters = getSortedFieldArray();

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * -1 means no letter is selected; onDraw compares each index against it.
     */
    private int selectedIndex = -1;
    private Paint paint = new Paint();
    private TextView overlayTextView;

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView textView) {
        this.overlayTextView = textView;
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();

        int width = getWidth();

        // Integer slice height: a 520 px view with 26 letters gives 20 px each, and any remainder
        // is left empty at the bottom.
        int singleHeight = height / letters.length;

        for (int i = 0; i < letters.length; i++) {
            paint.setColor(Color.rgb(33, 65, 98));

            paint.setTypeface(Typeface.DEFAULT_BOLD);

            paint.setAntiAlias(true);

            paint.setTextSize(20);

            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#3399ff"));

                paint.setFakeBoldText(true);

            }

            // Centers each letter horizontally by subtracting half its measured width from the
            // middle.
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;

            // The baseline sits at the bottom of slice i, so letter 0 is drawn at y =
            // singleHeight.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            // The reset clears the highlight color and fake bold, so the next letter starts from
            // default paint settings.
            paint.reset();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelectedIndex = selectedIndex;
        final OnTouchingLetterChangedListener listener = SideBar.this.listener;
        // Example: y = 130 on a 520 px view with 26 letters gives 130 / 520 * 26 = 6.5, truncated
        // to 6. The cast truncates toward zero, so a y slightly above the top such as -5 gives
        // -0.25 and maps to 0.
        final int newSelectedIndex = (int) (y / getHeight() * letters.length);
        // Every action other than ACTION_UP, including DOWN, MOVE and CANCEL, takes the default
        // branch.
        switch (action) {
            case MotionEvent.ACTION_UP:
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                selectedIndex = -1;
                invalidate();
                if (overlayTextView != null) {
                    overlayTextView.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                setBackgroundResource(R.drawable.sidebar_background);
                // Only a change of index notifies, so moving within one slice fires the listener
                // once; an index outside 0..length-1 is ignored.
                if (oldSelectedIndex != newSelectedIndex) {
                    if (newSelectedIndex >= 0 && newSelectedIndex < letters.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(letters[newSelectedIndex]);
                        }

                        if (overlayTextView != null) {
                            overlayTextView.setText(letters[newSelectedIndex]);
                            overlayTextView.setVisibility(View.VISIBLE);
                        }

                        selectedIndex = newSelectedIndex;
                        invalidate();
                    }
                }
                break;
        }
        // Returning true consumes every event, so this view keeps receiving the rest of the
        // gesture.
        return true;
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

}
