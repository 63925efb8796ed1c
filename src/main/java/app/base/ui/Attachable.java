package app.base.ui;

// the type param can only be a subclass of MessageView
public interface Attachable<T extends MessageView> {
}
