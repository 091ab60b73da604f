package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.w_2;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Tries each parser in list order and returns the first definite answer. An exception from any
 * parser stops the search.
 */
public final class d_2 {

    @FunctionalInterface
    private interface g_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
    }

    @FunctionalInterface
    private interface f_2 {
        int a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Returns -1 for a null stream, and also when no parser produces a value.
     */
    public static int b(List<ImageHeaderParser> parsers,
                        final InputStream is, final k.b_2 byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }

        final InputStream markable;
        // Non-markable streams are wrapped so that every parser can start from the same position.
        if (!is.markSupported()) {
            markable = new w_2(is, byteArrayPool);
        } else {
            markable = is;
        }

        // Allow up to 5 MB to be read before reset()
        markable.mark(5242880);

        return c(parsers, new f_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.c(markable, byteArrayPool);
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
    public static int a(List<ImageHeaderParser> parsers,
                        final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder,
                        final k.b_2 byteArrayPool) throws IOException {
        return c(parsers,
                new f_2() {
                    @Override
                    public int a(ImageHeaderParser parser) throws IOException {
                        InputStream is = null;
                        try {
                            is = new w_2(new FileInputStream(
                                    parcelFileDescriptorRewinder.a().getFileDescriptor()), byteArrayPool);
                            return parser.c(is, byteArrayPool);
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
                            parcelFileDescriptorRewinder.a();
                        }
                    }
                });
    }

    /**
     * The first result other than -1 wins. An empty list gives -1.
     */
    private static int c(List<ImageHeaderParser> parsers, f_2 callback)
            throws IOException {
        //noinspection ForLoopReplaceableByForEach
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            final int result = callback.a(parser);
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    /**
     * Same as b() but for the image type. A null stream gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> parsers,
            final InputStream inputStream, final k.b_2 byteArrayPool)
            throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        final InputStream markable;
        if (!inputStream.markSupported()) {
            markable = new w_2(inputStream, byteArrayPool);
        } else {
            markable = inputStream;
        }

        // Allow up to 5 MB to be read before reset()
        markable.mark(5242880);

        return g(parsers, new g_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.b(markable);
                } finally {
                    markable.reset();
                }
            }
        });
    }

    public static ImageHeaderParser.ImageType d(List<ImageHeaderParser> parsers,
            final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder,
            final k.b_2 byteArrayPool) throws IOException {
        return g(parsers,
                new g_2() {
                    @Override
                    public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                        InputStream is = null;
                        try {
                            is = new w_2(
                                    new FileInputStream(parcelFileDescriptorRewinder.a().getFileDescriptor()),
                                    byteArrayPool);
                            return parser.b(is);
                        } finally {
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    // Ignored.
                                }
                            }
                            parcelFileDescriptorRewinder.a();
                        }
                    }
                });
    }

    /**
     * The same buffer goes to every parser, and nothing here restores its position between them.
     */
    public static ImageHeaderParser.ImageType f(List<ImageHeaderParser> parsers,
            final ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        return g(parsers, new g_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                return parser.a(buffer);
            }
        });
    }


    /**
     * The first type other than UNKNOWN wins. An empty list gives UNKNOWN.
     */
    private static ImageHeaderParser.ImageType g(List<ImageHeaderParser> parsers,
                                                g_2 callback) throws IOException {
        //noinspection ForLoopReplaceableByForEach
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType type = callback.a(parser);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
