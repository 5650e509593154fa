// Small working replacement for the equalizer-bars view library (not served here): three bars
// that move after animateBars() and stand still after stopBars().
package eu.gsottbauer.equalizerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class EqualizerView extends View {
    private final Paint paint = new Paint();
    private final Random random = new Random();
    private final float[] heights = {0.4f, 0.7f, 0.5f};
    private boolean animating;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < heights.length; i++) {
                heights[i] = 0.2f + random.nextFloat() * 0.8f;
            }
            invalidate();
            postDelayed(this, 120);
        }
    };

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#fa4280"));
    }

    public void animateBars() {
        if (!animating) {
            animating = true;
            post(step);
        }
    }

    public void stopBars() {
        animating = false;
        removeCallbacks(step);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barWidth = getWidth() / (heights.length * 2f - 1);
        for (int i = 0; i < heights.length; i++) {
            float left = i * 2 * barWidth;
            canvas.drawRect(left, getHeight() * (1 - heights[i]), left + barWidth, getHeight(), paint);
        }
    }
}
