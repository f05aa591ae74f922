/*
 * Checks that a ByteRingBuffer of capacity 4 returns bytes first in, first out, also when writes
 * wrap past the end of its storage. It also checks that isEmpty follows writes, reads and clear.
 */
package com.melvaren.btp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ByteRingBufferTest
{
    @Test
    public void bytesComeOutInWrittenOrderAcrossTheWrapAndClearEmptiesIt()
    {
        ByteRingBuffer buffer = new ByteRingBuffer(4);

        // The second batch runs over the end of the ring, at index 3, 0 and 1.
        for (int batch = 0; batch < 2; batch++)
        {
            for (int i = 1; i <= 3; i++)
            {
                buffer.write((byte) (batch * 3 + i));
            }

            for (int i = 1; i <= 3; i++)
            {
                // The values 1 to 6 are written as bytes and compared here as ints, which holds
                // while they stay below 128.
                assertEquals(batch * 3 + i, buffer.read());
            }

            assertTrue(buffer.isEmpty());
        }

        // A byte is left unread so that clear has something to empty.
        buffer.write((byte) 7);
        assertFalse(buffer.isEmpty());

        buffer.clear();
        assertTrue(buffer.isEmpty());
    }
}
