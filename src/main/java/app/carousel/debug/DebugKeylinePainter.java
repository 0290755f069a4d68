/*
 * Draws one debug line over a carousel RecyclerView for each entry in items, after the children
 * are drawn. On each pass it sets the paint width from a dimension resource and the paint colour
 * from a start-to-end blend. It then asks the CarouselLayoutManager whether it is horizontal and
 * takes the matching pair of edges from its orientationHelper. That gives either a vertical line
 * at x = 0 from top to bottom edge, or a horizontal line at y = 0 from left to right edge.
 */
package app.carousel.debug;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.syreza.glitter.zipper.lockscreen.R;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DebugKeylinePainter extends RecyclerView.ItemDecoration {
    public final Paint paint = new Paint();
    /**
     * Starts as an empty read-only list, so nothing is drawn until another list is assigned.
     */
    public List items = Collections.unmodifiableList(new ArrayList());

    public DebugKeylinePainter() {
        this.paint.setStrokeWidth(5.0f);
        this.paint.setColor(-65281);
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView) {
        Paint paint = this.paint;
        // Replaces the 5-pixel width set in the constructor on every draw.
        paint.setStrokeWidth(recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));
        for (Keyline keyline : (List<Keyline>) this.items) {
            keyline.getClass();
            ThreadLocal colorCache = colors.ColorMath.tempArrays;
            // Blend magenta towards blue with a fixed fraction of 0
            float remaining = 1.0f - 0.0f;
            float startAlpha = Color.alpha(-65281) * remaining;
            // With fraction 0 each channel is start * 1 + end * 0, e.g. alpha 255 * 1 + 255 * 0 =
            // 255, so the line keeps the start colour.
            float alpha = Color.alpha(-16776961) * 0.0f + startAlpha;
            float startRed = Color.red(-65281) * remaining;
            float red = Color.red(-16776961) * 0.0f + startRed;
            float startGreen = Color.green(-65281) * remaining;
            float green = Color.green(-16776961) * 0.0f + startGreen;
            float startBlue = Color.blue(-65281) * remaining;
            paint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) (Color.blue(-16776961) * 0.0f + startBlue)));
            boolean drawsVertical = ((CarouselLayoutManager) recyclerView.getLayoutManager()).isHorizontal();
            // Stays 0 in the horizontal-line branch, which sets only endY.
            float startY = 0.0f;
            keyline.getClass();
            CarouselLayoutManager layoutManager = (CarouselLayoutManager) recyclerView.getLayoutManager();
            float endY;
            float startX;
            float endX;
            if (drawsVertical) {
                startY = layoutManager.orientationHelper.getTopEdge();
                endY = layoutManager.orientationHelper.getBottomEdge();
                startX = 0.0f;
                endX = 0.0f;
            } else {
                startX = layoutManager.orientationHelper.getLeftEdge();
                endX = layoutManager.orientationHelper.getRightEdge();
                endY = 0.0f;
            }
            canvas.drawLine(startX, startY, endX, endY, paint);
        }
    }
}
