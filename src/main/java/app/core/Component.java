package app.core;

/**
 * The root of the app's components; BaseComponent adds their lifecycle.
 */
public abstract class Component {
}
