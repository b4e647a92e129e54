/*
 * Clips the image to a rounded rectangle before the normal image drawing runs.
 */
package com.obnero.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * An image with rounded corners (the app icons of the download list).
 */
final class RoundImageView extends ImageView {
    private Path path = new Path();

    RoundImageView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The corner radius is a fifth of the width: 100 px wide gives 20 px corners.
        float radius = getWidth() / 5f;
        // The path is reused across draws, so it is reset before the current bounds are added.
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
