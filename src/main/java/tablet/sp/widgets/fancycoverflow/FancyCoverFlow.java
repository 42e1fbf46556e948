package tablet.sp.widgets.fancycoverflow;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A horizontal cover flow: the centred item is drawn as is; the others are turned, faded,
 * desaturated and shrunk by how far their centre lies from the middle, up to the full effect at
 * the action distance (Integer.MAX_VALUE = half this view's width).
 */
@SuppressWarnings("deprecation")
public class FancyCoverFlow extends Gallery {

    private int maxRotation = 75;
    private float unselectedAlpha = 0.3f;
    private float unselectedSaturation = 0.0f;
    private float unselectedScale = 0.75f;
    private int actionDistance = Integer.MAX_VALUE;
    private final Camera transformationCamera = new Camera();
    private final Map<View, Float> childSaturation = new WeakHashMap<>();

    public FancyCoverFlow(Context context) {
        super(context);
        setStaticTransformationsEnabled(true);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStaticTransformationsEnabled(true);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setStaticTransformationsEnabled(true);
    }

    public void setAdapter(FancyCoverFlowAdapter adapter) {
        super.setAdapter(adapter);
    }

    public void setMaxRotation(int maxRotation) {
        this.maxRotation = maxRotation;
    }

    public void setUnselectedAlpha(float unselectedAlpha) {
        super.setUnselectedAlpha(unselectedAlpha);
        this.unselectedAlpha = unselectedAlpha;
    }

    public void setUnselectedSaturation(float saturation) {
        this.unselectedSaturation = saturation;
    }

    public void setUnselectedScale(float unselectedScale) {
        this.unselectedScale = unselectedScale;
    }

    public void setActionDistance(int actionDistance) {
        this.actionDistance = actionDistance;
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        int distance = actionDistance == Integer.MAX_VALUE ? Math.max(1, getWidth() / 2) : Math.max(1, actionDistance);
        float childCenter = child.getLeft() + child.getWidth() / 2f;
        float offset = (childCenter - getWidth() / 2f) / distance;
        float effect = Math.min(1f, Math.abs(offset));

        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);
        t.setAlpha(1f - (1f - unselectedAlpha) * effect);

        // Rounded so that a layer is set again only when the visible saturation changes; setting
        // it redraws the child.
        float saturation = Math.round((1f - (1f - unselectedSaturation) * effect) * 20f) / 20f;
        Float last = childSaturation.get(child);
        if (last == null || last != saturation) {
            childSaturation.put(child, saturation);
            if (saturation < 1f) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(saturation);
                Paint paint = new Paint();
                paint.setColorFilter(new ColorMatrixColorFilter(cm));
                child.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
            } else {
                child.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }

        Matrix matrix = t.getMatrix();
        float halfW = child.getWidth() / 2f;
        float halfH = child.getHeight() / 2f;
        float rotation = -Math.signum(offset) * maxRotation * effect;
        if (rotation != 0) {
            transformationCamera.save();
            transformationCamera.rotateY(rotation);
            transformationCamera.getMatrix(matrix);
            transformationCamera.restore();
        }
        float scale = 1f - (1f - unselectedScale) * effect;
        matrix.preTranslate(-halfW, -halfH);
        matrix.postScale(scale, scale);
        matrix.postTranslate(halfW, halfH);
        return true;
    }
}
