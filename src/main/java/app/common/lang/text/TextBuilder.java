package app.common.lang.text;

public class TextBuilder {
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
