/*
 * Shows a non-cancelable, untitled dialog on a transparent window, with a LoadingView animation
 * centered above an optional line of white text. The view tree is built in code inside onCreate.
 * setText works before or after creation: before, the text waits in mText; after, the TextView
 * updates at once.
 */
package tablet.sp.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class LoadingDialog extends Dialog {

    /**
     * Holds text set before onCreate builds mTvText, so setText may be called before show().
     */
    private String mText;
    private TextView mTvText;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back presses and outside touches do not dismiss it, so the caller must call dismiss.
        setCancelable(false);

        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(new LoadingView(getContext()));

        mTvText = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Side margins are 24dp and the top margin is 12dp, converted through toPx.
        params.setMargins(toPx(24), toPx(12), toPx(24), 0);
        mTvText.setLayoutParams(params);
        mTvText.setGravity(Gravity.CENTER_HORIZONTAL);
        mTvText.setText(mText);
        mTvText.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        mTvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        // The font is loaded from the app assets; a missing file makes createFromAsset throw.
        mTvText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf"));
        layout.addView(mTvText);

        if (mText != null) {
            mTvText.setText(mText);
        }

        setContentView(layout);
    }

    /**
     * Stores the text and, once onCreate has run, shows it immediately.
     */
    public void setText(String text) {
        mText = text;
        if (mTvText != null) {
            mTvText.setText(text);
        }
    }

    /**
     * Converts dp to pixels with the display density and truncates the result; at density 2.0,
     * 24dp becomes 48 px.
     */
    private int toPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }
}
