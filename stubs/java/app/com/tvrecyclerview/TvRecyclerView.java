package app.com.tvrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the TV list widget: a plain RecyclerView.
 */
public class TvRecyclerView extends RecyclerView {
    /**
     * Only the two-argument constructor exists, so the view can be made only from layout XML.
     */
    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
