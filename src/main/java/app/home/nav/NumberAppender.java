package app.home.nav;

public final class NumberAppender {

    /**
     * Always writes the double form: 5 with ';' gives "5.0;".
     */
    public static void appendNumber(Number number, StringBuilder builder, char c) {
        builder.append(number.doubleValue());
        builder.append(c);
        // Appends the double value of the number, followed by the given character.
    }
}
