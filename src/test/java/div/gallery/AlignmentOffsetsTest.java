/*
 * Checks the offset of a 40-wide item in a 100-wide space: 0 at START, (100 - 40) / 2 = 30 at
 * CENTER, and 100 - 40 = 60 at END.
 */
package div.gallery;

import static org.junit.Assert.assertEquals;

import model.Div;

import org.junit.Test;

public class AlignmentOffsetsTest {
    @Test
    public void offsetForEachAlignment() {
        assertEquals(0, DivGalleryLayout.AlignmentOffsets.calculate(100, 40, Div.Alignment.START));
        assertEquals(30, DivGalleryLayout.AlignmentOffsets.calculate(100, 40, Div.Alignment.CENTER));
        assertEquals(60, DivGalleryLayout.AlignmentOffsets.calculate(100, 40, Div.Alignment.END));
    }
}
