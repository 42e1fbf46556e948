package tablet.sp.widgets.flowingdrawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * A drawer whose FlowingMenuLayout child slides in from the start edge over the content.
 */
public class FlowingDrawer extends DrawerLayout {
    public static final int TOUCH_MODE_NONE = 0;
    public static final int TOUCH_MODE_BEZEL = 1;
    public static final int TOUCH_MODE_FULLSCREEN = 2;

    public FlowingDrawer(@NonNull Context context) {
        super(context);
    }

    public FlowingDrawer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowingDrawer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof FlowingMenuLayout) {
                ((LayoutParams) child.getLayoutParams()).gravity = Gravity.START;
            }
        }
    }

    /**
     * TOUCH_MODE_NONE: the menu opens only from code; the other modes also let a swipe open it.
     */
    public void setTouchMode(int mode) {
        setDrawerLockMode(mode == TOUCH_MODE_NONE ? LOCK_MODE_LOCKED_CLOSED : LOCK_MODE_UNLOCKED, Gravity.START);
    }

    public void toggleMenu() {
        if (isDrawerOpen(Gravity.START)) {
            closeDrawer(Gravity.START);
        } else {
            openDrawer(Gravity.START);
        }
    }

    public void closeMenu(boolean animate) {
        closeDrawer(Gravity.START, animate);
    }
}
