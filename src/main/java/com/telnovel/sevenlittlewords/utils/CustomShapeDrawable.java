package com.telnovel.sevenlittlewords.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

/**
 * A shape filled with one colour and, when borderWidth is above 0, outlined in another. The
 * border goes all round, or only on the sides whose flag (left, top, right, bottom) is 1.
 */
public class CustomShapeDrawable extends ShapeDrawable {

    private final Paint fillPaint;
    private final Paint borderPaint;
    private final int borderWidth;
    private final int[] sides;

    public CustomShapeDrawable(Shape s, int fillColor, int borderColor, int borderWidth) {
        this(s, fillColor, borderColor, borderWidth, null);
    }

    public CustomShapeDrawable(Shape s, int fillColor, int borderColor, int borderWidth, int left, int top, int right, int bottom) {
        this(s, fillColor, borderColor, borderWidth, new int[] {left, top, right, bottom});
    }

    private CustomShapeDrawable(Shape s, int fillColor, int borderColor, int borderWidth, int[] sides) {
        super(s);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(fillColor);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(borderColor);
        this.borderWidth = borderWidth;
        this.sides = sides;
    }

    @Override
    protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
        shape.draw(canvas, fillPaint);

        if (borderWidth <= 0)
            return;

        if (sides == null) {
            // The stroke is centred on the outline, so twice the width leaves borderWidth inside.
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth * 2);
            shape.draw(canvas, borderPaint);
            return;
        }

        // The canvas is already moved to the bounds, so the shape spans 0..width, 0..height.
        float w = shape.getWidth();
        float h = shape.getHeight();
        if (sides[0] == 1) canvas.drawRect(0, 0, borderWidth, h, borderPaint);
        if (sides[1] == 1) canvas.drawRect(0, 0, w, borderWidth, borderPaint);
        if (sides[2] == 1) canvas.drawRect(w - borderWidth, 0, w, h, borderPaint);
        if (sides[3] == 1) canvas.drawRect(0, h - borderWidth, w, h, borderPaint);
    }
}
