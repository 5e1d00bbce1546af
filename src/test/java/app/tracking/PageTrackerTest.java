/*
 * Checks the page-view events PageTracker sends through EventDispatcher, with no server involved.
 * A reporter installed before each test keeps the data of events with id 5, which is what
 * reportPageExit produces here. The tracker is a shared instance, so each test uses its own page
 * keys and clears the paused flag first.
 */
package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageTrackerTest {
    /**
     * Raw HashMaps as the reporter hands them over; the asserts cast each value by its key.
     */
    private final List<HashMap> pageViews = new ArrayList<>();
    private final PageTracker tracker = PageTracker.getInstance();

    @Before
    public void listen() {
        EventDispatcher.getInstance().setReporter((eventID, data) -> {
            // Only id 5 is kept, so any other events the tracker sends do not change the counts.
            if (eventID == 5) {
                pageViews.add(data);
            }
        });
        tracker.setPaused(false);
    }

    @Test
    public void leavingAPageReportsItsViewWithThePageItCameFrom() {
        tracker.addPage("home-1", "Home");
        tracker.setModuleName("home-1", "tab");
        tracker.recordPageEnter("home-1");
        tracker.addPage("course-1", "Course");
        // Entering course-1 after home-1 makes home-1, with its module name "tab", the page it
        // came from.
        tracker.recordPageEnter("course-1");

        tracker.reportPageExit("course-1");

        assertEquals(1, pageViews.size());
        HashMap view = pageViews.get(0);
        assertEquals("Course", view.get("c_page"));
        assertEquals("Home", view.get("f_page"));
        assertEquals("tab", view.get("f_module"));
        assertTrue((Long) view.get("duration") >= 0);
        assertTrue(((String) view.get("in_time")).length() > 0);
    }

    @Test
    public void pausedExitsAndAPageLeftTwiceAtOnceAreNotReported() {
        tracker.addPage("set-1", "Settings");
        tracker.recordPageEnter("set-1");
        tracker.setPaused(true);
        // An exit while paused is dropped, not queued: after unpausing, only the next exit is
        // counted.
        tracker.reportPageExit("set-1");
        assertEquals(0, pageViews.size());

        tracker.setPaused(false);
        tracker.reportPageExit("set-1");
        assertEquals(1, pageViews.size());
        // A second enter and exit straight after the reported exit add no view, and neither does
        // an exit for a key that was never entered.
        tracker.recordPageEnter("set-1");
        tracker.reportPageExit("set-1");
        assertEquals(1, pageViews.size());
        tracker.reportPageExit("never-entered");
        assertEquals(1, pageViews.size());
    }
}
