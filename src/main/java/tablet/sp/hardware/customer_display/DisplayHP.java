package tablet.sp.hardware.customer_display;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaRouter;
import android.view.Display;
import android.view.WindowManager;

import java.util.List;

import tablet.sp.Activity_Frame;
import tablet.sp.bean.BeanVtaTicket;
import tablet.sp.bean.Constants;

/**
 * Shows a SamplePresentation on the display of the selected live-video media route and forwards
 * ticket updates to it.
 */
public class DisplayHP {
    private final MediaRouter mMediaRouter;
    private final Activity_Frame context;
    public SamplePresentation mPresentation;

    public DisplayHP(Activity_Frame context) {
        this.context = context;
        mMediaRouter = (MediaRouter) context.getSystemService(Context.MEDIA_ROUTER_SERVICE);
    }

    public void onResume() {
        // Listen for changes to media routes.
        mMediaRouter.addCallback(MediaRouter.ROUTE_TYPE_LIVE_VIDEO, mMediaRouterCallback);

        // Update the presentation based on the currently selected route.
        updatePresentation();

        // With no presentation and no Bluetooth customer display, the activity is asked to check
        // for one.
        if (mPresentation == null && context.customerDisplay == null) {
            context.setCheckCustomerDisplay();
        }
    }

    public void onPause() {
        // Stop listening for changes to media routes.
        mMediaRouter.removeCallback(mMediaRouterCallback);
    }

    public void onStop() {
        // Dismiss the presentation when the activity is not visible.
        if (mPresentation != null) {
            Constants.DISPLAY_HABILITADO = true;
            mPresentation.dismiss();
            mPresentation = null;
        }
    }

    /**
     * Listens for when presentations are dismissed.
     */
    private final DialogInterface.OnDismissListener mOnDismissListener =
            new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The field is cleared only when the dismissed dialog is the current one, so a
                    // late dismiss of a replaced presentation cannot drop the new one.
                    if (dialog == mPresentation) {
                        mPresentation = null;
                    }
                }
            };

    /**
     * Listens for changes to media routes to update the presentation
     * when a second screen is made available or removed.
     */
    private final MediaRouter.SimpleCallback mMediaRouterCallback =
            new MediaRouter.SimpleCallback() {
                @Override
                public void onRouteSelected(MediaRouter router, int type, MediaRouter.RouteInfo info) {
                    updatePresentation();
                }

                @Override
                public void onRouteUnselected(MediaRouter router, int type, MediaRouter.RouteInfo info) {
                    updatePresentation();
                }

                @Override
                public void onRoutePresentationDisplayChanged(MediaRouter router, MediaRouter.RouteInfo info) {
                    updatePresentation();
                }
            };

    private void updatePresentation() {
        // Get the current route and its presentation display.
        MediaRouter.RouteInfo route = mMediaRouter.getSelectedRoute(
                MediaRouter.ROUTE_TYPE_LIVE_VIDEO);
        // A missing route or a route without a presentation display means there is no second
        // screen, so the current presentation is dismissed below.
        Display presentationDisplay = route != null ? route.getPresentationDisplay() : null;

        // Dismiss the current presentation if the display has changed.
        if (mPresentation != null && mPresentation.getDisplay() != presentationDisplay) {
            mPresentation.dismiss();
            mPresentation = null;
        }

        // Show a new presentation if needed.
        if (mPresentation == null && presentationDisplay != null) {
            mPresentation = new SamplePresentation(context, presentationDisplay);
            mPresentation.setOnDismissListener(mOnDismissListener);
            try {
                mPresentation.show();
                // A new presentation always starts in action 1 with no products.
                setUpdateDisplay(1,null,0,0);
            } catch (WindowManager.InvalidDisplayException ex) {
                // Couldn't show presentation for some reason.
                mPresentation = null;
            }
        }
    }

    /**
     * Does nothing when no presentation is showing. It reads app.vta.id_tpoPed, so app.vta must be
     * non-null when a presentation exists.
     */
    public void setUpdateDisplay(int accion, List<BeanVtaTicket> prods, double cantidad, double total) {
        if (mPresentation != null) {
            mPresentation.setUpdateDisplay(accion, prods, cantidad, total,context.app.df,context.app.df2,context.app.df5,context.app.SIGNO,context.app.vta.id_tpoPed);
        }
    }
}
