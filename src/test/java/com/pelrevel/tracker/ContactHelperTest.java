/*
 * Checks ContactHelper.getRandomIndexes on both sides of its ten-index limit. The helper is built
 * with a null context because index picking never uses it.
 */
package com.pelrevel.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Set;

public class ContactHelperTest {
    private final ContactHelper helper = new ContactHelper(null);

    @Test
    public void randomIndexesAreTenDistinctIndexesBelowSize() {
        // Fifty rounds are run because a single draw could miss a repeated or out-of-range pick by
        // chance.
        for (int round = 0; round < 50; round++) {
            Set<String> indexes = helper.getRandomIndexes(12);
            assertEquals(10, indexes.size());
            for (String index : indexes) {
                int value = Integer.parseInt(index);
                assertTrue(value >= 0 && value < 12);
            }
        }
    }

    @Test
    public void randomIndexesAreEveryIndexUpToTen() {
        assertTrue(helper.getRandomIndexes(0).isEmpty());
        assertEquals(Set.of("0", "1", "2"), helper.getRandomIndexes(3));
        // Ten is the boundary: it takes the every-index branch, not the random loop.
        assertEquals(Set.of("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"), helper.getRandomIndexes(10));
    }
}
