/*
 * Wraps a byte array as a recyclable resource whose size is the array length. Recycling does
 * nothing.
 */
package app.fetch;

import androidx.annotation.NonNull;

import app.checks.Checks;

import app.resource.RecyclableResource;

/**
 * A simple {@link RecyclableResource} that wraps a byte array.
 */
public class ByteArrayResource implements RecyclableResource<byte[]> {
    /**
     * Held by reference, so writes made to the array after construction show through get.
     */
    public final byte[] byteArray;

    public ByteArrayResource(byte[] array) {
        byteArray = Checks.requireNonNull(array);
    }

    @NonNull
    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @NonNull
    @Override
    public byte[] get() {
        return byteArray;
    }

    @Override
    public int getSize() {
        // The size is the byte count; for example, a 2048-element array reports 2048.
        return byteArray.length;
    }

    /**
     * Nothing is pooled, so the array stays usable after recycle.
     */
    @Override
    public void recycle() {
        // Do nothing.
    }
}
