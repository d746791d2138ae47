/*
 * Draws a spinner that never stops. Each frame grows or shrinks an arc, turns the canvas a little
 * further and requests another draw. The arc is painted into an offscreen bitmap, and clearing its
 * inner disc leaves a thin ring over a fixed track circle. Colours arrive through
 * setBackgroundColor, which turns them into the arc colour and keeps the real background
 * transparent.
 */
package com.caldalor.bpm.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.caldalor.bpm.R;
import com.caldalor.library.utils.DisplayUtils;

public class ProgressBar extends CustomView {

    // custom attributes
    int color = Color.parseColor("#1E88E5");
    //扫描角度
    int sweepAngle = 1;
    //开始角度
    int startAngle = 0;
    //画布的旋转角度
    float rotation = 0;
    /**
     * Angle where the current grow-and-shrink cycle began; drawProgress measures startAngle
     * against it.
     */
    int baseAngle = 0;


    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(attrs);
    }

    protected void setAttributes(AttributeSet attrs) {
        setMinimumHeight(DisplayUtils.dpToPx(32, getResources()));
        setMinimumWidth(DisplayUtils.dpToPx(32, getResources()));

        // background
        int backgroundColor = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", -1);
        if (backgroundColor != -1) {
            setBackgroundColor(getResources().getColor(backgroundColor));
        } else {
            backgroundColor = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "background", -1);
            if (backgroundColor != -1)
                setBackgroundColor(backgroundColor);
            else
                setBackgroundColor(Color.parseColor("#1E88E5"));
        }

        // Replaces the 32dp minimum height set above, so the final minimums are 3dp high and 32dp
        // wide.
        setMinimumHeight(DisplayUtils.dpToPx(3, getResources()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawProgress(canvas);
        // Requesting a redraw from onDraw keeps the animation moving one step per frame for as
        // long as the view is drawn.
        invalidate();
    }

    private void drawProgress(Canvas canvas) {

        // From the start, sweep grows by 6 from 1 to 295 over 49 frames. Then start advances 6 and
        // sweep shrinks 6 per frame, until start is 294 past baseAngle with sweep back at 1. At
        // that point the third block re-anchors baseAngle and the cycle repeats.
        if(startAngle == baseAngle){
            sweepAngle = sweepAngle +6;
        }
        if(sweepAngle >= 290 || startAngle - baseAngle>0){
            startAngle = startAngle+6;
            sweepAngle = sweepAngle - 6;
        }
        if(startAngle - baseAngle>290){
            baseAngle = startAngle;
            startAngle = baseAngle;
            sweepAngle = 1;
        }
        // Adds 4 degrees of spin per frame around the centre, on top of the arc's own motion.
        rotation +=4;
        canvas.rotate(rotation, getWidth() / 2, getHeight() / 2);

        // draw the arc into an offscreen bitmap so its inner part can be cleared
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth() , canvas.getHeight() , Bitmap.Config.ARGB_8888);
        Canvas bufferCanvas = new Canvas(bitmap);

        Paint paint1 = new Paint();
        paint1.setAntiAlias(true);
        paint1.setColor(this.color);
        paint1.setStrokeWidth(12.0F);
        // useCenter true draws a filled wedge from the centre, which the clear below trims to its
        // outer 4dp.
        bufferCanvas.drawArc(new RectF(0, 0, getWidth(), getHeight()),
                startAngle, sweepAngle, true, paint1);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(android.R.color.transparent));
        // CLEAR zeroes every pixel it covers whatever the paint colour, which opens the ring's
        // hole.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        bufferCanvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth()
                / 2 - DisplayUtils.dpToPx(4, getResources()), paint);

        Paint paint3 = new Paint();
        paint3.setStrokeWidth(12.0F);
        paint3.setStyle(Paint.Style.STROKE);
        paint3.setColor(getResources().getColor(R.color.dialog_guidao));
        paint3.setAntiAlias(true);
        // The track is drawn straight on the canvas, so the cleared hole in the bitmap does not
        // erase it.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth()
                / 2 - DisplayUtils.dpToPx(2, getResources()), paint3);

        canvas.drawBitmap(bitmap, 0, 0, new Paint());

    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(getResources()
                .getColor(android.R.color.transparent));
        // While enabled, enabledColor takes the given arc colour.
        if (isEnabled()) {
            // While disabled, a new colour changes only the arc, so a later setEnabled(true)
            // restores the colour last set while enabled.
            enabledColor = color;
        }

        this.color = color;
    }
}
