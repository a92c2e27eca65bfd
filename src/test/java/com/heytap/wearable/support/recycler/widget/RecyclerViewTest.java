/*
 * Builds this package's RecyclerView with a LinearLayoutManager, a decoration adding 5 px below
 * each row, and an adapter of three 40 px TextView rows. Attaching it to an activity and idling
 * the main looper lays it out. The checks confirm that all three rows were created and bound in
 * order, and that each row's top is the sum of the heights and offsets above it. A last check
 * shows that the context-taking LinearLayoutManager constructor defaults to vertical.
 */
package com.heytap.wearable.support.recycler.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecyclerViewTest {
    /**
     * ViewHolder is abstract, so a bare subclass is needed to wrap each row view.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    @Test
    public void listLaysOutRowsWithDecorationsTopToBottom() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity, Robolectric.buildAttributeSet().build());
        list.setLayoutManager(new LinearLayoutManager());
        list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, androidx.recyclerview.widget.RecyclerView parent, RecyclerView.State state) {
                // Only the bottom is set; left, top and right stay 0, so rows stack with a 5 px
                // gap between them.
                outRect.bottom = 5;
            }
        });
        list.setAdapter(new RecyclerView.Adapter<Holder>() {
            @Override
            public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // A fixed 40 px height keeps the expected row tops exact.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new Holder(row);
            }

            @Override
            public void onBindViewHolder(Holder holder, int position) {
                ((TextView) holder.itemView).setText("Row " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(list);
        // Layout passes run on the main looper, so it must be idled before any child exists to
        // check.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, list.getChildCount());
        assertEquals("Row 2", ((TextView) list.getChildAt(2)).getText().toString());
        // Row 1 starts at 40 + 5 = 45 and row 2 at 2 × 45 = 90.
        assertEquals(45, list.getChildAt(1).getTop());
        assertEquals(90, list.getChildAt(2).getTop());
        assertEquals(androidx.recyclerview.widget.RecyclerView.VERTICAL, new LinearLayoutManager(activity).getOrientation());
    }
}
