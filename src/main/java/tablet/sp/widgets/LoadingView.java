package tablet.sp.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

/**
 * A 70dp white ring holding three dots of 8, 10 and 12dp. The dots appear one at a time every
 * 350ms and then all hide, so one full cycle takes 1400ms.
 */
public class LoadingView extends LinearLayout {

    // Delay between each animation
    private static final long DELAY = 350;
    // Current State of animation
    private int mState = 0;

    // The runnable that will do the actual work.
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Refresh the circles
            refreshCircles();
            // Run the animation again
            mHandler.postDelayed(this, DELAY);
        }
    };

    // Used to post a delayed runnable
    private Handler mHandler = new Handler();

    public LoadingView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Set layout parameters
        int size = toPx(70);
        setLayoutParams(new LinearLayout.LayoutParams(size, size));
        // Set orientation
        setOrientation(LinearLayout.HORIZONTAL);
        // Set gravity
        setGravity(Gravity.CENTER);
        // Set background drawable
        GradientDrawable backgroundCircle = new GradientDrawable();
        backgroundCircle.setShape(GradientDrawable.OVAL);
        backgroundCircle.setStroke(toPx(2), ContextCompat.getColor(getContext(), android.R.color.white));
        setBackground(backgroundCircle);
        // Initialize circles
        for (int i = 0; i < 3; i++) {
            // Get circle size
            int circleSize = toPx(8 + 2 * i);
            // Initialize
            View view = new View(getContext());
            // Set layout parameters
            view.setLayoutParams(new LinearLayout.LayoutParams(circleSize, circleSize));
            // This works only because the params object set just above is the same one read back
            // here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.setMargins(toPx(5), 0, 0, 0);
            // Set cirle drawable
            ShapeDrawable circle = new ShapeDrawable(new OvalShape());
            circle.getPaint().setColor(ContextCompat.getColor(getContext(), android.R.color.white));
            view.setBackground(circle);
            // Set visibilty
            view.setVisibility(View.INVISIBLE);
            // Add to the view
            addView(view);
        }
    }

    private int toPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Refresh the circles
     */
    private void refreshCircles() {
        // Increase state and reset it if its greater than 3
        if (++mState == 4) {
            mState = 0;
        }
        // Show / Hide the circles
        for (int i = 0; i < getChildCount(); i++) {
            if (mState == 0) {
                // Hide all the circles
                getChildAt(i).setVisibility(View.INVISIBLE);
            } else if (i <= mState - 1) {
                // Show the circle
                getChildAt(i).setVisibility(View.VISIBLE);
            } else {
                // Hide the circle
                getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Start the animation when the view is attached to the window
        mHandler.postDelayed(mRunnable, DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Reset the state
        mState = 0;
        // Stop the animation when the view is detached from the window
        mHandler.removeCallbacks(mRunnable);
        super.onDetachedFromWindow();
    }
}
