package tablet.sp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import tablet.sp.databinding.WidgetSpinnerBinding;

/**
 * A Spinner in the widget_spinner frame with an error icon at its right end, shown by
 * setImageError(true) when the choice is missing. Selections are reported to an
 * OnItemChosenListener with this view as the first argument, so one listener can tell several
 * spinners apart by id.
 */
public class WidgetSpinner extends FrameLayout implements AdapterView.OnItemSelectedListener {

    public interface OnItemChosenListener {
        void onItemChosen(View labelledSpinner, AdapterView<?> adapterView, View itemView, int position, long id);

        void onNothingChosen(View labelledSpinner, AdapterView<?> adapterView);
    }

    private Spinner mSpinner;
    private ImageView mImageError;
    private OnItemChosenListener mOnItemChosenListener;

    public WidgetSpinner(Context context) {
        super(context);
        init(context);
    }

    public WidgetSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WidgetSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        FrameLayout frame = WidgetSpinnerBinding.inflate(LayoutInflater.from(context), this, true).getRoot();
        mSpinner = new AppCompatSpinner(context);
        frame.addView(mSpinner, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL));
        mImageError = new ImageView(context);
        mImageError.setImageResource(android.R.drawable.stat_notify_error);
        mImageError.setVisibility(View.GONE);
        frame.addView(mImageError, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
        mSpinner.setOnItemSelectedListener(this);
    }

    public Spinner getSpinner() {
        return mSpinner;
    }

    public void setAdapter(SpinnerAdapter adapter) {
        mSpinner.setAdapter(adapter);
    }

    public void setSelection(int position) {
        mSpinner.setSelection(position);
    }

    public void setImageError(boolean error) {
        mImageError.setVisibility(error ? View.VISIBLE : View.GONE);
    }

    public void setOnItemChosenListener(OnItemChosenListener listener) {
        mOnItemChosenListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mSpinner.setEnabled(enabled);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (mOnItemChosenListener != null) {
            mOnItemChosenListener.onItemChosen(this, parent, view, position, id);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        if (mOnItemChosenListener != null) {
            mOnItemChosenListener.onNothingChosen(this, parent);
        }
    }
}
