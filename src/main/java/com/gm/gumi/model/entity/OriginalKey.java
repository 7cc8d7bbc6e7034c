/*
 * A cache key built from a string id and a second key that acts as a signature. Equality, hashing
 * and the disk-cache digest all combine both parts, so changing either the id or the signature
 * gives a different cache entry.
 */
package com.gm.gumi.model.entity;

import com.bumptech.glide.load.Key;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * The type Original key.
 */

public class OriginalKey implements Key {
    private final String id;
    private final Key signature;

    /**
     * Instantiates a new Original key.
     *
     * @param id        the id
     * @param signature the signature
     */
    public OriginalKey(String id, Key signature) {
        this.id = id;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OriginalKey that = (OriginalKey) o;

        // Both fields are dereferenced here, so instances need a non-null id and a non-null
        // signature.
        return id.equals(that.id) && signature.equals(that.signature);
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        // Combines the two field hashes with the usual multiplier of 31, matching the two fields
        // that equals compares.
        result = 31 * result + signature.hashCode();
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest md) {
        try {
            // The id's UTF-8 bytes go into the digest first and the signature adds its own bytes
            // after them, so the order of these two updates is part of the key.
            md.update(id.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        signature.updateDiskCacheKey(md);
    }
}
