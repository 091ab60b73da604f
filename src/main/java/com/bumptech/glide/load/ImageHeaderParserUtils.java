/*
 * Finds an image's type or orientation by trying an ordered list of ImageHeaderParser instances
 * against one source. Each public overload wraps its source (a stream, a descriptor rewinder or a
 * ByteBuffer) in a TypeReader or OrientationReader that reads once and then rewinds. The two
 * internal loops walk the parsers until one gives an answer other than UNKNOWN or -1. Each parser
 * expects the header at the start, so without the rewind a later parser would begin past the bytes
 * an earlier one consumed.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Tries each parser in list order and returns the first definite answer. An exception from any
 * parser stops the search.
 */
public final class ImageHeaderParserUtils {

    /**
     * Pairs one read with its rewind, so getTypeInternal works the same for every source kind.
     */
    @FunctionalInterface
    private interface TypeReader {
        ImageHeaderParser.ImageType getTypeAndRewind(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Same pairing for orientation, used by getOrientationInternal.
     */
    @FunctionalInterface
    private interface OrientationReader {
        int getOrientationAndRewind(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Returns -1 for a null stream, and also when no parser produces a value.
     */
    public static int getOrientation(List<ImageHeaderParser> parsers,
                        final InputStream is, final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }

        final InputStream markable;
        // Non-markable streams are wrapped so that every parser can start from the same position.
        if (!is.markSupported()) {
            // The wrapper takes its buffer from byteArrayPool and supports mark and reset over
            // what it has buffered.
            markable = new RecyclableBufferedInputStream(is, byteArrayPool);
        } else {
            markable = is;
        }

        // Allow up to 5 MB to be read before reset()
        markable.mark(5242880);

        // The reader captures markable, so all parsers share one stream and one mark.
        return getOrientationInternal(parsers, new OrientationReader() {
            @Override
            public int getOrientationAndRewind(ImageHeaderParser parser) throws IOException {
                try {
                    // The mark stays valid only while a parser reads no more than the limit set
                    // above. reset also runs if the parser throws, and the exception then
                    // propagates.
                    return parser.getOrientation(markable, byteArrayPool);
                } finally {
                    // Rewinding runs in finally, after every parser, so the next parser sees the
                    // header from its start.
                    markable.reset();
                }
            }
        });
    }

    /**
     * Each parser gets a fresh stream over the descriptor instead of a shared marked stream.
     */
    public static int getOrientation(List<ImageHeaderParser> parsers,
                        final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder,
                        final ArrayPool byteArrayPool) throws IOException {
        // Each parser gets a new FileInputStream on the freshly rewound descriptor, so no buffered
        // bytes carry over between parsers.
        return getOrientationInternal(parsers,
                new OrientationReader() {
                    @Override
                    public int getOrientationAndRewind(ImageHeaderParser parser) throws IOException {
                        // Starts null so the finally block can tell whether the stream was ever
                        // opened.
                        InputStream is = null;
                        try {
                            is = new RecyclableBufferedInputStream(new FileInputStream(
                                    parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                            return parser.getOrientation(is, byteArrayPool);
                        } finally {
                            if (is != null) {
                                try {
                                    // A close failure is swallowed so it cannot replace the
                                    // parser's result or exception.
                                    is.close();
                                } catch (IOException e) {
                                    // Ignored.
                                }
                            }
                            // Rewound again after closing, so the descriptor sits at its start for
                            // the next parser or the caller; the returned value is not needed
                            // here.
                            parcelFileDescriptorRewinder.rewindAndGet();
                        }
                    }
                });
    }

    /**
     * The first result other than -1 wins. An empty list gives -1.
     */
    private static int getOrientationInternal(List<ImageHeaderParser> parsers, OrientationReader callback)
            throws IOException {
        //noinspection ForLoopReplaceableByForEach
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            final int result = callback.getOrientationAndRewind(parser);
            // Example: for parsers [A, B, C], where A gives -1 and B gives 6, the result is 6 and
            // C is never asked.
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    /**
     * Same as getOrientation() but for the image type. A null stream gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers,
            final InputStream inputStream, final ArrayPool byteArrayPool)
            throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        final InputStream markable;
        if (!inputStream.markSupported()) {
            markable = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        } else {
            markable = inputStream;
        }

        // Allow up to 5 MB to be read before reset()
        markable.mark(5242880);

        return getTypeInternal(parsers, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getTypeAndRewind(ImageHeaderParser parser) throws IOException {
                try {
                    // Unlike the orientation read, the type read takes only the stream, not the
                    // pool.
                    return parser.getType(markable);
                } finally {
                    markable.reset();
                }
            }
        });
    }

    /**
     * Descriptor form of getType, which opens one stream per parser as the descriptor form of
     * getOrientation does.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers,
            final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder,
            final ArrayPool byteArrayPool) throws IOException {
        return getTypeInternal(parsers,
                new TypeReader() {
                    @Override
                    public ImageHeaderParser.ImageType getTypeAndRewind(ImageHeaderParser parser) throws IOException {
                        InputStream is = null;
                        try {
                            is = new RecyclableBufferedInputStream(
                                    new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()),
                                    byteArrayPool);
                            return parser.getType(is);
                        } finally {
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    // Ignored.
                                }
                            }
                            // Rewinds after closing, leaving the descriptor at its start.
                            parcelFileDescriptorRewinder.rewindAndGet();
                        }
                    }
                });
    }

    /**
     * The same buffer goes to every parser, and its position is restored between them.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers,
            final ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        // Only the position is saved and restored. A parser that reads 12 bytes from position 0
        // leaves it at 12, and the finally block sets it back to 0.
        final int startPosition = buffer.position();
        return getTypeInternal(parsers, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getTypeAndRewind(ImageHeaderParser parser) throws IOException {
                try {
                    // Newer Java class libraries declare ByteBuffer.position(int) returning
                    // ByteBuffer, a method older runtimes do not have. The cast in the finally
                    // block keeps the call on Buffer's own position(int).
                    return parser.getType(buffer);
                } finally {
                    ((Buffer) buffer).position(startPosition);
                }
            }
        });
    }


    /**
     * The first type other than UNKNOWN wins. An empty list gives UNKNOWN.
     */
    private static ImageHeaderParser.ImageType getTypeInternal(List<ImageHeaderParser> parsers,
                                                TypeReader callback) throws IOException {
        //noinspection ForLoopReplaceableByForEach
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType type = callback.getTypeAndRewind(parser);
            // Example: if the first parser gives UNKNOWN and the second gives JPEG, the result is
            // JPEG.
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        // Also reached with an empty list, which never calls the reader.
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
