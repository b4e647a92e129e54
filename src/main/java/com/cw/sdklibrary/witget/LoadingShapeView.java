/*
 * Draws one of three shapes filling its bounds, each in its own color, and redraws when
 * exchangeShape moves to the next shape. The current shape is the only state, and onDraw reads it
 * on every redraw.
 */
package com.cw.sdklibrary.witget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The bouncing shape of LoadingView: a circle, a square or a triangle, changed by exchangeShape.
 */
public class LoadingShapeView extends View {

    public enum Shape {
        Circle, Square, Triangle
    }

    private Shape currentShape = Shape.Circle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LoadingShapeView(Context context) {
        this(context, null);
    }

    public LoadingShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Shape getCurrentShape() {
        return currentShape;
    }

    /**
     * Circle, then square, then triangle, then circle again.
     */
    public void exchangeShape() {
        // The modulo 3 matches the three Shape constants: Triangle, ordinal 2, gives (2 + 1) % 3 =
        // 0, which is Circle. Adding a constant would need this count changed.
        currentShape = Shape.values()[(currentShape.ordinal() + 1) % 3];
        // invalidate schedules onDraw so the new shape appears.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        switch (currentShape) {
            case Circle:
                paint.setColor(Color.parseColor("#FF9B3A"));
                // The radius is half the shorter side, so in a 40 x 60 view the circle is 40 px
                // across and centred.
                canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, paint);
                break;
            case Square:
                paint.setColor(Color.parseColor("#00CC00"));
                canvas.drawRect(0, 0, w, h, paint);
                break;
            case Triangle:
                paint.setColor(Color.parseColor("#3A7BFF"));
                // The path is reused across draws, so it is cleared before the three points are
                // added: apex at top centre, base along the bottom edge.
                path.reset();
                path.moveTo(w / 2f, 0);
                path.lineTo(0, h);
                path.lineTo(w, h);
                path.close();
                canvas.drawPath(path, paint);
                break;
        }
    }
}
