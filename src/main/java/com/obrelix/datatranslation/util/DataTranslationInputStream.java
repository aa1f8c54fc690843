/*
 * Wraps a byte array with big-endian readers for unsigned bytes, 16-bit words and 32-bit values,
 * plus NUL-terminated strings and '\r'-terminated lines. Reads past the end are not reported:
 * read() gives -1, which readByte masks to 255. The static string readers work on any InputStream
 * and stop at its available() count.
 */
package com.obrelix.datatranslation.util;

import java.io.ByteArrayInputStream;

public class DataTranslationInputStream extends ByteArrayInputStream
{
    public DataTranslationInputStream(byte[] buf)
    {
        super(buf);
    }

    public DataTranslationInputStream(byte[] buf, int offset, int length)
    {
        super(buf, offset, length);
    }

    public int readByte()
    {
        // Masking keeps the value in 0..255, so callers can shift it without sign extension.
        return read() & 0xFF;
    }

    public char readChar()
    {
        return (char) readByte();
    }

    public String readChars(int number)
    {
        byte[] data = new byte[number];
        for (int i = 0; i < number; i++)
        {
            // A -1 from read() past the end is stored as byte 0xFF; the String uses the platform
            // default charset.
            data[i] = (byte) read();
        }
        return new String(data);
    }

    public int readWord()
    {
        // High byte first: 0x12, 0x34 gives 0x1234 = 4660.
        return ((readByte() << 8) + readByte());
    }

    public long readU32()
    {
        // A long keeps results above Integer.MAX_VALUE positive; FF FF FF FF gives 4294967295.
        long value = readByte();
        value = (value << 8) + readByte();
        value = (value << 8) + readByte();
        value = (value << 8) + readByte();
        return value;
    }

    public String readString(int fieldSize)
    {
        try
        {
            // ByteArrayInputStream reads declare no IOException, so the empty-string fallback
            // covers only the signature.
            return readString(this, fieldSize);
        }
        catch (java.io.IOException ioe)
        {
            return "";
        }
    }

    public String readString()
    {
        try
        {
            return readString(this);
        }
        catch (java.io.IOException ioe)
        {
            return "";
        }
    }

    public static String readString(java.io.InputStream in, int fieldSize) throws java.io.IOException
    {
        StringBuilder sb = new StringBuilder();
        int maxLen = fieldSize;
        if (fieldSize > in.available())
        {
            maxLen = in.available();
        }
        int count = 0;
        boolean done = false;
        // Keeps reading after the NUL so exactly min(fieldSize, available) bytes are consumed;
        // "AB\0x" with size 4 returns "AB" and consumes 4.
        while (count++ < maxLen)
        {
            char ch = (char) in.read();
            if (!done)
            {
                if (ch == 0)
                {
                    done = true;
                }
                else
                {
                    sb.append(ch);
                }
            }
        }

        return sb.toString();
    }

    public static String readString(java.io.InputStream in) throws java.io.IOException
    {
        StringBuilder sb = new StringBuilder();

        int count = 0;
        boolean done = false;
        int maxLen = in.available();
        // Stops right after the NUL, which is consumed but not returned; with no NUL, all
        // remaining bytes are returned.
        while (count++ < maxLen && !done)
        {
            char ch = (char) in.read();
            if (!done)
            {
                if (ch == 0)
                {
                    done = true;
                }
                else
                {
                    sb.append(ch);
                }
            }
        }

        return sb.toString();
    }


    public static String readLine(java.io.InputStream in)
            throws java.io.IOException
    {
        StringBuilder sb = new StringBuilder();

        int count = 0;
        boolean done = false;
        int maxLen = in.available();
        while (count++ < maxLen && !done)
        {
            // EOL character should be the '\r' character
            char ch = (char) in.read();
            if (!done)
            {
                // The '\r' is consumed but dropped; a following '\n' stays in the stream and
                // begins the next line read.
                if (ch == '\r')
                {
                    done = true;
                }
                else
                {
                    sb.append(ch);
                }
            }
        }
        return sb.toString();
    }
}
