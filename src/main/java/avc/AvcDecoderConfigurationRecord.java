/*
 * Parses, holds and serialises an AVC decoder configuration record. The ByteBuffer constructor
 * reads the fields in stream order, write emits them in the same order, and getSize predicts how
 * many bytes write will produce. Reserved bits are kept as numbers, so a parsed record writes back
 * with the bits it was read with. The trailer of chroma format, bit depths and SPS extensions is
 * handled only when hasExts is true and the profile is 100, 110, 122 or 144 (the High profiles).
 * All three methods repeat that test, so they must change together.
 */
package avc;

import bytes.ByteBufferReaders;
import bytes.ByteBufferWriters;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import bits.BitReader;
import bits.BitWriter;

/**
 * The fields are public and mutable. List sizes must stay within the bit widths that write uses,
 * or the counts cannot be represented.
 */
public class AvcDecoderConfigurationRecord {
    public int configurationVersion;
    public int avcProfileIndication;
    public int profileCompatibility;
    public int avcLevelIndication;
    /**
     * The value sits in a 2-bit field, and the NAL length prefix size is this value plus one; for
     * example 3 means 4-byte lengths.
     */
    public int lengthSizeMinusOne;
    /**
     * write stores the SPS count in 5 bits, so at most 31 entries can be represented. Each entry's
     * length goes in 16 bits, which caps an entry at 65535 bytes.
     */
    public List<byte[]> sequenceParameterSets = new ArrayList<>();
    /**
     * The PPS count is written as one unsigned byte, so at most 255 entries can be represented.
     */
    public List<byte[]> pictureParameterSets = new ArrayList<>();
    /**
     * Defaults to true. The parsing constructor clears it when fewer than 4 bytes remain after the
     * PPS list.
     */
    public boolean hasExts = true;
    /**
     * These are defaults for a record built empty: chromaFormat 1 is 4:2:0, and bit depths minus 8
     * of 0 mean 8-bit samples.
     */
    public int chromaFormat = 1;
    public int bitDepthLumaMinus8 = 0;
    public int bitDepthChromaMinus8 = 0;
    public List<byte[]> sequenceParameterSetExts = new ArrayList<>();
    /**
     * Parsing stores whatever reserved bits the stream held, so write reproduces them. The default
     * 63 fills the 6-bit field with ones and 7 fills the 3-bit field with ones.
     */
    public int lengthSizeMinusOnePaddingBits = 63; // 6 bits
    public int numberOfSequenceParameterSetsPaddingBits = 7; // 3bit
    public int chromaFormatPaddingBits = 31; // 6bit
    /**
     * 31 fills each 5-bit reserved field with ones.
     */
    public int bitDepthLumaMinus8PaddingBits = 31; // 5bit
    public int bitDepthChromaMinus8PaddingBits = 31; // 5bit


    /**
     * Creates an empty record with the field defaults, including hasExts true. Callers fill in the
     * fields before calling write.
     */
    public AvcDecoderConfigurationRecord() {
    }

    /**
     * Reads sequentially from data's current position. If an entry is longer than the bytes that
     * remain, data.get throws BufferUnderflowException.
     */
    public AvcDecoderConfigurationRecord(ByteBuffer data) {
        configurationVersion = ByteBufferReaders.readUInt8(data);
        avcProfileIndication = ByteBufferReaders.readUInt8(data);
        profileCompatibility = ByteBufferReaders.readUInt8(data);
        avcLevelIndication = ByteBufferReaders.readUInt8(data);
        // The next two bytes split into 6 reserved plus 2 length bits, then 3 reserved plus 5
        // SPS-count bits. For example, 0xFF gives 63 and 3, and 0xE1 gives 7 and 1.
        BitReader bitReader = new BitReader(data);
        lengthSizeMinusOnePaddingBits = bitReader.readBits(6);
        lengthSizeMinusOne = bitReader.readBits(2);
        numberOfSequenceParameterSetsPaddingBits = bitReader.readBits(3);
        // This count is 5 bits wide, so it ranges from 0 to 31, and zero skips the loop.
        int numberOfSequenceParameterSets = bitReader.readBits(5);
        for (int i = 0; i < numberOfSequenceParameterSets; i++) {
            // Each SPS is a 16-bit length followed by that many bytes, copied into a new array.
            byte[] sequenceParameterSetNALUnit = new byte[ByteBufferReaders.readUInt16(data)];
            data.get(sequenceParameterSetNALUnit);
            sequenceParameterSets.add(sequenceParameterSetNALUnit);
        }
        // The PPS count is a whole byte, so it ranges from 0 to 255.
        long numberOfPictureParameterSets = ByteBufferReaders.readUInt8(data);
        for (int i = 0; i < numberOfPictureParameterSets; i++) {
            byte[] pictureParameterSetNALUnit = new byte[ByteBufferReaders.readUInt16(data)];
            data.get(pictureParameterSetNALUnit);
            pictureParameterSets.add(pictureParameterSetNALUnit);
        }
        // The trailer needs three bit-packed bytes plus one SPS-extension count byte. With fewer
        // than 4 bytes left it is treated as absent.
        if (data.remaining() < 4) {
            hasExts = false;
        }

        // For any other profile, or with no trailer, bytes left in data stay unread and the
        // extension fields become -1.
        if (hasExts && (avcProfileIndication == 100 || avcProfileIndication == 110 || avcProfileIndication == 122 || avcProfileIndication == 144)) {
            BitReader br = new BitReader(data);
            // Each trailer byte splits into reserved bits plus a value, as 6+2, 5+3 and 5+3. For
            // example, 0xFD gives 63 and chroma format 1, and 0xF8 gives 31 and 0.
            chromaFormatPaddingBits = br.readBits(6);
            chromaFormat = br.readBits(2);

            bitDepthLumaMinus8PaddingBits = br.readBits(5);
            bitDepthLumaMinus8 = br.readBits(3);

            bitDepthChromaMinus8PaddingBits = br.readBits(5);
            bitDepthChromaMinus8 = br.readBits(3);

            long numOfSequenceParameterSetExt = ByteBufferReaders.readUInt8(data);
            for (int i = 0; i < numOfSequenceParameterSetExt; i++) {
                byte[] sequenceParameterSetExt = new byte[ByteBufferReaders.readUInt16(data)];
                data.get(sequenceParameterSetExt);
                this.sequenceParameterSetExts.add(sequenceParameterSetExt);
            }
        } else {
            // No extension fields present: mark them as absent
            chromaFormat = -1;
            bitDepthLumaMinus8 = -1;
            bitDepthChromaMinus8 = -1;
        }

    }

    /**
     * Writes at data's current position in the order the constructor reads. data needs at least
     * getSize() bytes remaining. The counts come from the list sizes, not from any stored count.
     */
    public void write(ByteBuffer data) {
        ByteBufferWriters.writeUInt8(data, configurationVersion);
        ByteBufferWriters.writeUInt8(data, avcProfileIndication);
        ByteBufferWriters.writeUInt8(data, profileCompatibility);
        ByteBufferWriters.writeUInt8(data, avcLevelIndication);
        // Packs two bytes. For example, padding 63 with lengthSizeMinusOne 3 gives 0xFF, and
        // padding 7 with one SPS gives 0xE1.
        BitWriter bw = new BitWriter(data);
        bw.writeBits(lengthSizeMinusOnePaddingBits, 6);
        bw.writeBits(lengthSizeMinusOne, 2);
        bw.writeBits(numberOfSequenceParameterSetsPaddingBits, 3);
        bw.writeBits(sequenceParameterSets.size(), 5);

        for (byte[] sequenceParameterSetNALUnit : sequenceParameterSets) {
            ByteBufferWriters.writeUInt16(data, sequenceParameterSetNALUnit.length);
            data.put(sequenceParameterSetNALUnit);
        }
        ByteBufferWriters.writeUInt8(data, pictureParameterSets.size());
        for (byte[] pictureParameterSetNALUnit : pictureParameterSets) {
            ByteBufferWriters.writeUInt16(data, pictureParameterSetNALUnit.length);
            data.put(pictureParameterSetNALUnit);
        }

        // This test must match the constructor and getSize, or the size that getSize predicts will
        // differ from the bytes actually written.
        if (hasExts && (avcProfileIndication == 100 || avcProfileIndication == 110 || avcProfileIndication == 122 || avcProfileIndication == 144)) {
            BitWriter bwe = new BitWriter(data);
            bwe.writeBits(chromaFormatPaddingBits, 6);
            bwe.writeBits(chromaFormat, 2);
            bwe.writeBits(bitDepthLumaMinus8PaddingBits, 5);
            bwe.writeBits(bitDepthLumaMinus8, 3);
            bwe.writeBits(bitDepthChromaMinus8PaddingBits, 5);
            bwe.writeBits(bitDepthChromaMinus8, 3);
            ByteBufferWriters.writeUInt8(data, sequenceParameterSetExts.size());
            for (byte[] sequenceParameterSetExt : sequenceParameterSetExts) {
                ByteBufferWriters.writeUInt16(data, sequenceParameterSetExt.length);
                data.put(sequenceParameterSetExt);
            }
        }
    }

    /**
     * Counts the bytes that write produces. For example, one 10-byte SPS and one 4-byte PPS at
     * profile 66 give 6 + 12 + 1 + 6 = 25. At profile 100 with hasExts set and no SPS extensions,
     * the same record gives 29.
     */
    public long getSize() {
        // The starting 6 covers the four single-byte fields plus the two bit-packed bytes.
        long size = 6;
        for (byte[] sequenceParameterSetNALUnit : sequenceParameterSets) {
            size += 2 + sequenceParameterSetNALUnit.length;
        }
        // This adds the one-byte PPS count.
        size += 1;
        for (byte[] pictureParameterSetNALUnit : pictureParameterSets) {
            size += 2 + pictureParameterSetNALUnit.length;
        }
        if (hasExts && (avcProfileIndication == 100 || avcProfileIndication == 110 || avcProfileIndication == 122 || avcProfileIndication == 144)) {
            // This adds three bit-packed bytes plus the one-byte SPS-extension count.
            size += 4;
            for (byte[] sequenceParameterSetExt : sequenceParameterSetExts) {
                size += 2 + sequenceParameterSetExt.length;
            }
        }
        return size;
    }

    @Override
    public String toString() {
        // The parameter-set lists are left out; only the scalar fields appear.
        return "AvcDecoderConfigurationRecord{" +
                "configurationVersion=" + configurationVersion +
                ", avcProfileIndication=" + avcProfileIndication +
                ", profileCompatibility=" + profileCompatibility +
                ", avcLevelIndication=" + avcLevelIndication +
                ", lengthSizeMinusOne=" + lengthSizeMinusOne +
                ", hasExts=" + hasExts +
                ", chromaFormat=" + chromaFormat +
                ", bitDepthLumaMinus8=" + bitDepthLumaMinus8 +
                ", bitDepthChromaMinus8=" + bitDepthChromaMinus8 +
                ", lengthSizeMinusOnePaddingBits=" + lengthSizeMinusOnePaddingBits +
                ", numberOfSequenceParameterSetsPaddingBits=" + numberOfSequenceParameterSetsPaddingBits +
                ", chromaFormatPaddingBits=" + chromaFormatPaddingBits +
                ", bitDepthLumaMinus8PaddingBits=" + bitDepthLumaMinus8PaddingBits +
                ", bitDepthChromaMinus8PaddingBits=" + bitDepthChromaMinus8PaddingBits +
                '}';
    }
}
