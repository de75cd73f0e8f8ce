package app.content;

/**
 * Context helpers' shared lock; reading it initialises this class.
 */
public final class ContextSupport {

    /**
     * Every caller that synchronises on this object waits on the others; holding it for long
     * blocks all of them.
     */
    public static final Object LOCK = new Object();

    private ContextSupport() {
    }
}
