package tablet.sp.widgets.flowingdrawer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The side-menu panel of a FlowingDrawer; it holds the menu fragment's container.
 */
public class FlowingMenuLayout extends FrameLayout {

    public FlowingMenuLayout(Context context) {
        super(context);
    }

    public FlowingMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowingMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
