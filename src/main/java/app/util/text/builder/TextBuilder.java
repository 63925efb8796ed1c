package app.util.text.builder;

public class TextBuilder {
    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}
