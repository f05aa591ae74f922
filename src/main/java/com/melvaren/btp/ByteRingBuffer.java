/*
 * Stores bytes in a fixed-size array used circularly: writes advance writeIndex, reads advance
 * readIndex, and each index wraps to 0 after the last slot. read, write and clear hold the private
 * lock around readByte, writeByte and reset, which do not take it.
 */
package com.melvaren.btp;


public class ByteRingBuffer
{

    private final Object lock = new Object();

    byte[] buffer;

    int writeIndex = 0;

    int readIndex = 0;

    int capacity;

    public ByteRingBuffer(int capacity)
    {
        this.capacity = capacity;

        this.buffer = new byte[this.capacity];
    }


    public byte read()
    {
        synchronized (lock)
        {
            return readByte();
        }
    }


    public byte readByte()
    {
        byte b = buffer[readIndex++];

        // With capacity 4, reading slot 3 makes readIndex 4, which wraps to 0.
        if (readIndex > capacity - 1)
            readIndex = 0;

        return b;
    }


    public void write(byte b)
    {
        synchronized (lock)
        {
            writeByte(b);
        }
    }


    public void writeByte(byte b)
    {
        buffer[writeIndex++] = b;

        if (writeIndex > capacity - 1)
            writeIndex = 0;
    }


    public void clear()
    {
        synchronized (lock)
        {
            reset();
        }
    }


    public void reset()
    {
        readIndex = 0;
        writeIndex = 0;
    }


    public boolean isEmpty()
    {
        return readIndex == writeIndex;
    }

}
