package presenter;

import view.ProjectionView;

/**
 * What the casting screen (projection.ProjectionFragment) tells its host: the view it is attached
 * to (null once detached), whether it is casting, device connect/disconnect and the full-screen
 * button.
 */
public interface ProjectionController {

    void setView(ProjectionView view);

    void setProjecting(boolean projecting);

    void onDeviceConnected();

    void onDeviceDisconnected();

    void onFullscreenClick();
}
