// Stands in for net.soulwolf.widget.ratiolayout.RatioDatumMode of the RatioLayout library, which no
// registry serves: which side of a view its aspect ratio is measured from.
package net.soulwolf.widget.ratiolayout;

public enum RatioDatumMode {
    DATUM_WIDTH,
    DATUM_HEIGHT
}
