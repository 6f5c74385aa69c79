/*
 * Checks that placify turns a run of spaces into %s and its length, leaving a lone inner space
 * alone but not a leading one. It also checks that spacify restores the text exactly, even when a
 * digit follows a run.
 */
package co.dradetor.editor.textedit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SpacerTest {

    @Test
    public void runsOfSpacesBecomeCountsAndBack() {
        assertEquals("a%s5b", Spacer.placify("a     b"));
        assertEquals("%s1x", Spacer.placify(" x"));
        assertEquals("a b", Spacer.placify("a b"));
        assertEquals("x            y", Spacer.spacify("x%s12y"));
        assertEquals("  a  b", Spacer.spacify(Spacer.placify("  a  b")));
        assertEquals("a  b                    c", Spacer.spacify(Spacer.placify("a  b                    c")));
        assertEquals("a  1", Spacer.spacify(Spacer.placify("a  1")));
    }
}
