/*
 * Declares an abstract RxJava Observer that reuses ApiRequestHandler's request state and error
 * handling.
 */
package app.net;

import io.reactivex.Observer;

public abstract class BaseApiObserver extends ApiRequestHandler implements Observer {
}
