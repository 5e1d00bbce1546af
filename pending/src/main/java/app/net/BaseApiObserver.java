package app.net;

import g9.s_2;

/**
 * Adds no members; all request handling comes from ApiRequestHandler.
 */
public abstract class BaseApiObserver extends ApiRequestHandler implements s_2 {
}
