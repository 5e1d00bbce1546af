package view;

/**
 * The casting screen as its controller sees it: onPlaying makes it report again whether a device
 * is connected.
 */
public interface ProjectionView {

    void onPlaying();
}
