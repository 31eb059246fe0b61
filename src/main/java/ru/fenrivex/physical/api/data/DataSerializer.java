package ru.fenrivex.physical.api.data;

import java.io.File;

/**
 * Writes a loaded value to a cache file and reads it back.
 */
public interface DataSerializer<R> {

    void write(R data, File outputFile) throws Exception;

    R read(File inputFile) throws Exception;
}
