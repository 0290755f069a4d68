// Stand-in for the list library's item decoration that draws over the list through b().
package androidx.recyclerview.widget;

import android.graphics.Canvas;

public abstract class l0_2 extends RecyclerView.ItemDecoration {
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        b(canvas, parent);
    }

    public abstract void b(Canvas canvas, RecyclerView parent);
}
