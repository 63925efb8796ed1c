/*
 * A single-constant enum, used as a value where a provision takes no input.
 */
package app.ui.base.core.dependency.inject;

/**
 * Marks a provision that needs nothing.
 */
public enum NoDependency {
    INSTANCE
}
