package com.obnero.witget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;

/**
 * The SDK's small images, drawn in code (it ships no resources): a grey round close button, the
 * blue "ad" logo and the orange ad mark; and images sent as base64 text.
 */
public final class AdIconBitmaps {
    public static Bitmap closeIcon = shape(48, 48, 0xCC555555, true);
    public static Bitmap adLogo = shape(48, 24, 0xFF3A96FF, false);
    public static Bitmap adIcon = shape(48, 24, 0xFFFF8402, false);

    private static Bitmap shape(int width, int height, int color, boolean round) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        Canvas canvas = new Canvas(bitmap);
        if (round) {
            canvas.drawCircle(width / 2f, height / 2f, width / 2f, paint);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(width / 10f);
            canvas.drawLine(width * 0.3f, height * 0.3f, width * 0.7f, height * 0.7f, paint);
            canvas.drawLine(width * 0.7f, height * 0.3f, width * 0.3f, height * 0.7f, paint);
        } else {
            canvas.drawRect(0, 0, width, height, paint);
        }
        return bitmap;
    }

    public static Bitmap decodeBase64(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap toBitmap(String base64) {
        return decodeBase64(base64);
    }
}
