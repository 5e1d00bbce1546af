package app.home;

/**
 * Called by the main screen when its pager leaves the home tab. The home page starts no playback
 * and holds nothing that has to be let go while another tab shows, so leaving it does nothing.
 */
public final class HomePageHelper {

    private HomePageHelper() {
    }

    public static void onLeaveHomePage() {
    }
}
