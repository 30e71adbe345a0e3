/*
 * Contract for a gallery laid out by a RecyclerView, covering child access, binding, measurement,
 * layout, selection and scrolling to a position with an offset. A nested helper computes where a
 * child sits along the parent's axis for a given alignment.
 */
package div.gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;

import errors.ValidationException;

import binding.BindingContext;
import holders.ItemViewHolder;
import model.Div;

public interface DivGalleryLayout {
    int DEFAULT_OFFSET = 0;

    void bindChild(int index, ItemCallback itemCallback);

    int getChildCount();

    BindingContext getBindingContext();

    Div getDiv();

    ItemViewHolder getItemViewHolder(int index);

    int getItemCount();

    int getLastVisiblePosition();

    RecyclerView.LayoutManager getLayoutManager();

    int getPaddingStart();

    int getPositionOf(android.view.View child);

    HashSet getVisibleViews();

    RecyclerView getView();

    void layoutChild(android.view.View currentView, int left, int top, int right, int bottom, boolean relayout);

    void measureChild(android.view.View currentView, int width, int widthSpec, int height, int heightSpec);

    void scrollToPositionWithOffset(int position, int offset, ItemCallback itemCallback);

    void setChildSelected(android.view.View currentView, boolean selected);

    int getFirstVisiblePosition();

    final class AlignmentOffsets {
        // offset of a child inside its parent for the given alignment
        public static final int calculate(int parentSize, int childSize, Div.Alignment alignment) {
            // Starts from the free space. For parent 100 and child 40: START gives 0, CENTER gives
            // 30 and END gives 60. A child larger than its parent yields a negative offset, for
            // example 40 inside 100 reversed gives -60 at END. Integer division truncates, so free
            // space 61 centres at 30.
            int offset = parentSize - childSize;
            switch (alignment) {
                case START:
                    offset = 0;
                    break;
                case CENTER:
                    offset /= 2;
                    break;
                case END:
                    break;
                default:
                    // Any alignment other than the three handled ones is rejected. A null
                    // alignment fails earlier, in the switch itself.
                    throw new ValidationException(2);
            }
            return offset;
        }
    }
}
