// Stands in for net.soulwolf.widget.ratiolayout.RatioLayout of the RatioLayout library, which no
// registry serves: a view whose measuring goes through a RatioLayoutDelegate.
package net.soulwolf.widget.ratiolayout;

public interface RatioLayout {
    void setDelegateMeasuredDimension(int width, int height);
}
