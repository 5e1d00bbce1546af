package apm.dump

/**
 * When the heap monitor fires: heap use at or above threshold (percent of the maximum heap) on
 * limit checks in a row, checked every interval milliseconds.
 */
class DumpOptions(val threshold: Float, val limit: Int, val interval: Long)
