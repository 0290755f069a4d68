/*
 * Supplies a RecyclerView with one fixed-height ImageView per style drawable. It uses the zipper
 * list when categoryType equals "ZipperStyle" in any case, and the hook list for every other
 * value. Each bound view is tagged with its 1-based style number, and every created view gets a
 * DispatchClickListener built from 4 and this adapter.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syreza.glitter.zipper.lockscreen.R;

import app.ui.DispatchClickListener;

/**
 * One picture a style; style numbers start at 1 and index ZIPPERS or HOOKS from 0.
 */
public final class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.Holder> {
    public static final int[] ZIPPERS = {R.drawable.zipper_1, R.drawable.zipper_2, R.drawable.zipper_3};
    public static final int[] HOOKS = {R.drawable.hook_1, R.drawable.hook_2, R.drawable.hook_3};
    public final Context context;
    public final String categoryType;

    public StyleAdapter(Context context, String categoryType) {
        this.context = context;
        this.categoryType = categoryType;
    }

    public int[] styles() {
        // A null categoryType throws NullPointerException here.
        return categoryType.equalsIgnoreCase("ZipperStyle") ? ZIPPERS : HOOKS;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // 160 dp turned into pixels: at a density of 2.0 each row is 320 px tall, and the cast
        // drops any fraction.
        int height = (int) (160 * context.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        image.setPadding(16, 16, 16, 16);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(new DispatchClickListener(4, this));
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        image.setImageResource(styles()[position]);
        // Position 0 is tagged 1, the same 1-based numbering HomeScreen undoes when it subtracts 1
        // from a stored style before indexing ZIPPERS or HOOKS.
        image.setTag(Integer.valueOf(position + 1));
    }

    @Override
    public int getItemCount() {
        return styles().length;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
