/*
 * Sizes an ImageView so that, when adjustViewBounds is on and exactly one side is fixed, the other
 * side follows the drawable's aspect ratio. setAdjustViewBounds records the flag because onMeasure
 * reads it. All other cases fall back to ImageView's own measurement.
 */
package belmevo.app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * 保持长或者宽中的一个边界与View的大小一致的ImageView
 */
public class AdjustableImageView extends ImageView {
    /**
     * Mirrors the last value passed to setAdjustViewBounds; false until that method is called.
     */
    boolean adjustViewBounds;
    public AdjustableImageView(Context context) {
        super(context);
    }

    public AdjustableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        this.adjustViewBounds = adjustViewBounds;
        super.setAdjustViewBounds(adjustViewBounds);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        if (adjustViewBounds) {
            int dWidth = drawable.getIntrinsicWidth();
            int dHeight = drawable.getIntrinsicHeight();
            int maxH = MeasureSpec.getSize(heightMeasureSpec);
            int maxW = MeasureSpec.getSize(widthMeasureSpec);
            int modeH = MeasureSpec.getMode(heightMeasureSpec);
            int modeW = MeasureSpec.getMode(widthMeasureSpec);

            // Height fixed: width = dWidth * height / dHeight in integer math, so a 200x100
            // drawable at height 300 gives width 600.
            if (modeH == MeasureSpec.EXACTLY && modeW != MeasureSpec.EXACTLY) {
                int height = maxH;
                int width = dWidth * height / dHeight;
                // When an ancestor delays child pressed state, the computed size is used as it is
                // and may exceed maxW; otherwise both sides are clamped to the spec sizes, so 600
                // with maxW 400 becomes 400x300 and the ratio is not kept.
                if (isParentDelayingPress()) {
                    setMeasuredDimension(width, height);
                }else{
                    setMeasuredDimension(Math.min(width, maxW), Math.min(height, maxH));
                }
            } else if (modeW == MeasureSpec.EXACTLY && modeH != MeasureSpec.EXACTLY) {
                int width = maxW;
                // Width fixed: height = dHeight * width / dWidth, so a 200x100 drawable at width
                // 300 gives height 150.
                int height = dHeight * width / dWidth;
                if(isParentDelayingPress()){
                    setMeasuredDimension(width, height);
                }else{
                    setMeasuredDimension(Math.min(width, maxW), Math.min(height, maxH));
                }
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
    /**
     * Walks up through ViewGroup ancestors and stops at the first parent that is not a ViewGroup,
     * such as the view root.
     */
    private boolean isParentDelayingPress(){
        ViewParent parent = getParent();
        while (parent!=null && parent instanceof ViewGroup){
            if(((ViewGroup)parent).shouldDelayChildPressedState()){
                return true;
            }
            parent=parent.getParent();
        }
        return false;
    }
}
