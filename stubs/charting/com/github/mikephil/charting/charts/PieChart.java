// Stand-in for MPAndroidChart's PieChart (MPAndroidChart is not served): a small view that draws
// its entries' slices in their colours as a ring, the centre text in the hole, and the no-data
// text while it has no data. Settings that only tune looks are kept and applied where the
// drawing uses them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChart extends View {

    /** Radius of the hole, as a share of the chart's radius. */
    private static final float HOLE_RADIUS = 0.5f;

    private PieData data;
    private CharSequence centerText;
    private String noDataText = "No data";
    private String description;
    private boolean drawCenterText = true;
    private boolean usePercentValues;
    private boolean touchEnabled = true;
    private float rotationAngle = 270f;
    private int transparentCircleAlpha = 100;
    private final Legend legend = new Legend();

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        slicePaint.setStyle(Paint.Style.STROKE);
        holePaint.setStyle(Paint.Style.FILL);
        holePaint.setColor(Color.WHITE);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setColor(Color.BLACK);
        centerTextPaint.setTextSize(dp(12f));
        noDataPaint.setTextAlign(Paint.Align.CENTER);
        noDataPaint.setColor(Color.BLACK);
        noDataPaint.setTextSize(dp(12f));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /** Drops the data, so the no-data text shows again. */
    public void clear() {
        data = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerTextPaint.setColor(color);
        invalidate();
    }

    /** The size is in dp. */
    public void setCenterTextSize(float size) {
        centerTextPaint.setTextSize(dp(size));
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setNoDataTextColor(int color) {
        noDataPaint.setColor(color);
        invalidate();
    }

    public void setHoleColor(int color) {
        holePaint.setColor(color);
        invalidate();
    }

    /** Degrees clockwise from the 3 o'clock position where the first slice starts. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    /**
     * Only stored. This stub draws no value labels, whereas MPAndroidChart shows values as
     * percentages of the total when this is enabled.
     */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    /**
     * The description is kept but never drawn here, while MPAndroidChart draws its description
     * text on the chart.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Only stored. This view handles no touches at all, while MPAndroidChart rotates and
     * highlights slices on touch when enabled.
     */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * Only stored. No transparent circle is drawn around the hole, unlike MPAndroidChart.
     */
    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * Draws no legend, entry labels or value labels, all of which MPAndroidChart draws by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - left - getPaddingRight();
        float height = getHeight() - top - getPaddingBottom();
        float cx = left + width / 2f;
        float cy = top + height / 2f;

        PieDataSet set = data == null ? null : data.getDataSet();
        float total = 0f;
        if (set != null) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                total += Math.abs(set.getEntryForIndex(i).getValue());
            }
        }

        if (total <= 0f) {
            if (noDataText != null && noDataText.length() > 0) {
                drawCentered(canvas, noDataText, cx, cy, noDataPaint);
            }
            return;
        }

        // Each slice is a stroked arc of the ring between the hole and the outer edge.
        float radius = Math.min(width, height) / 2f;
        float ringWidth = radius * (1f - HOLE_RADIUS);
        float middle = radius - ringWidth / 2f;
        oval.set(cx - middle, cy - middle, cx + middle, cy + middle);
        slicePaint.setStrokeWidth(ringWidth);

        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, false, slicePaint);
            angle += sweep;
        }

        canvas.drawCircle(cx, cy, radius * HOLE_RADIUS, holePaint);

        if (drawCenterText && centerText != null) {
            drawCentered(canvas, centerText.toString(), cx, cy, centerTextPaint);
        }
    }

    private void drawCentered(Canvas canvas, String text, float cx, float cy, Paint paint) {
        canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2f, paint);
    }
}
