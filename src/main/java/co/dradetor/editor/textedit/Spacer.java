package co.dradetor.editor.textedit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Spacer
 * <p>
 * Takes in all line contents and will then parse them into parsable content
 */
public final class Spacer {

    private Spacer() {
    } //No instantiating

    private final static Pattern pattern = Pattern.compile("%s[0-9]+");


    /**
     * Takes in a formatted string and reduces its size for saving
     *
     * @param line The line to reduce
     */
    public static String placify(String line) {
        int maxSpaceNumber = line.length();

        // Runs are replaced longest first, so five spaces become %s5 instead of several %s2
        // pieces; "a     b" becomes "a%s5b".
        for (int i = maxSpaceNumber; i >= 2; i--) { //Look through all of string for any number of consecutive spaces


            StringBuilder spaceBuilder = new StringBuilder();
            for (int x = 0; x < i; x++) {
                spaceBuilder.append(" ");
            }

            String spaces = spaceBuilder.toString(); //Creates spaces in decreasing count


            if (line.contains(spaces)) {
                line = placify(line, i);
            }
        }

        if (line.startsWith(" ")) { //If the first char is a space, the numbering convention will not notice it, so manually put it in
            // Single spaces are never replaced by the loop, which stops at 2, so a lone leading
            // space needs its own %s1.
            line = line.replaceFirst("\\s", "%s1");
        }
        return line;
    }

    /**
     * Changes string by replacing white space with %s[SpaceCount]
     *
     * @param line        The line to test
     * @param spaceAmount Amount of consecutive white spaces to search for
     */
    private static String placify(String line, int spaceAmount) { //Replace white space w/ info in place

        StringBuilder regexBuilder = new StringBuilder();
        for (int i = 0; i < spaceAmount; i++) {
            regexBuilder.append(" ");
        }

        //Replace regex match with amount of spaces in white space; before a digit, one space stays
        //plain so that the digit is not read as part of the count
        line = line.replaceAll(regexBuilder + "(?=[0-9])", "%s" + (spaceAmount - 1) + " ");
        line = line.replaceAll(regexBuilder.toString(), "%s" + spaceAmount);

        return line;
    }

    public static String spacify(String input) {
        Matcher matcher = pattern.matcher(input);
        while (matcher.find()) {
            String group = matcher.group();
            StringBuilder spaces = new StringBuilder("");
            // substring(2) strips "%s", and the greedy [0-9]+ takes the whole number, so "%s12"
            // gives 12 spaces.
            for (int i = 0; i < Integer.parseInt(group.substring(2)); i++) {
                spaces.append(" ");
            }
            // Matches come in order and those before are spaces now, so the first token equal to
            // this one is this one, and not the start of a longer one such as "%s20" for "%s2".
            input = input.replaceFirst(group, spaces.toString());
        }
        return input;
    }
}
