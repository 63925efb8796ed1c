/*
 * Pairs the data source with the application-level secondary objects in two final fields set once
 * by the constructor, so a presenter receives both together.
 */
package app.ui.base.core.dependency;

import app.ui.base.core.dependency.data.DataSource;
import app.ui.base.core.dependency.inject.SecondaryDependency;

/**
 * What a screen's presenter is made from.
 */
public class ActivityDependency {
    public final DataSource dataSource;
    public final SecondaryDependency secondaryDependency;

    public ActivityDependency(DataSource dataSource, SecondaryDependency secondaryDependency) {
        this.dataSource = dataSource;
        this.secondaryDependency = secondaryDependency;
    }
}
