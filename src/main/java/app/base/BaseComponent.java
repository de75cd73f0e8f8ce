/*
 * Abstract Component subclass that requires each concrete subclass to implement start, stop and
 * release.
 */
package app.base;

import app.core.Component;

@SuppressWarnings("unused")
public abstract class BaseComponent extends Component {

    public abstract void start();
    public abstract void stop();
    public abstract void release();
}
