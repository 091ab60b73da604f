/*
 * Renders text as a Data Matrix symbol inside a bitmap of the requested size. encode checks its
 * arguments and reads the optional shape and size hints. It then runs the library's high-level
 * encoder, symbol lookup, ECC200 error correction and module placement. encodeMatrix surrounds
 * each placed data region with its border modules, and scaleToBitMatrix enlarges the result by a
 * whole-number factor and centres it. Nothing is stored between calls, so one instance can encode
 * repeatedly.
 */
package barcode.datamatrix;

import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

import com.google.zxing.qrcode.encoder.ByteMatrix;

public final class DataMatrixWriter implements Writer {

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents,
                         BarcodeFormat format,
                         int width,
                         int height,
                         Map<EncodeHintType,?> hints) {

    // Empty text, a non-DATA_MATRIX format or a negative size all throw IllegalArgumentException
    // before any encoding is done.
    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (format != BarcodeFormat.DATA_MATRIX) {
      throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
    }

    if (width < 0 || height < 0) {
      throw new IllegalArgumentException("Requested dimensions can't be negative: " + width + 'x' + height);
    }

    // Try to get force shape & min / max size
    SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
    Dimension minSize = null;
    Dimension maxSize = null;
    if (hints != null) {
      SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
      if (requestedShape != null) {
        shape = requestedShape;
      }
      minSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
      if (minSize == null) {
        minSize = null;
      }
      maxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
      if (maxSize == null) {
        maxSize = null;
      }
    }

    // Symbol lookup is given the encoded codeword count, so the smallest symbol that fits within
    // the shape and size hints is chosen; the trailing true makes lookup throw instead of
    // returning null when none fits.
    String encoded = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize);

    SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(),
                                                      shape,
                                                      minSize,
                                                      maxSize,
                                                      true);
    String codewords = ErrorCorrection.encodeECC200(encoded, symbolInfo);
    DefaultPlacement placement = new DefaultPlacement(codewords, symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
    placement.place();
    return encodeMatrix(placement, symbolInfo, width, height);
  }

  private static BitMatrix encodeMatrix(DefaultPlacement placement, SymbolInfo symbolInfo, int width, int height) {
    // Lay out the placed data regions together with their alignment patterns

    int symbolRows = symbolInfo.getSymbolDataWidth();
    int symbolCols = symbolInfo.getSymbolDataHeight();
    ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());

    // Walks the data area row by row and inserts border modules as it goes. yOffset and xOffset
    // track the position in the full symbol, which is larger than the data area by the border rows
    // and columns.
    for (int i = 0, yOffset = 0; i < symbolCols; i++) {
      // At the top of each region, a full-width row alternates dark and light modules, starting
      // dark at column 0.
      if (i % symbolInfo.matrixHeight == 0) {
        for (int j = 0, xOffset = 0; j < symbolInfo.getSymbolWidth(); j++) {
          matrix.set(xOffset, yOffset, j % 2 == 0);
          xOffset++;
        }
        yOffset++;
      }

      // Each region's columns begin with a solid dark module and end with one that alternates by
      // data row: dark on even rows, light on odd ones.
      for (int j = 0, xOffset = 0; j < symbolRows; j++) {
        if (j % symbolInfo.matrixWidth == 0) {
          matrix.set(xOffset, yOffset, true);
          xOffset++;
        }

        matrix.set(xOffset, yOffset, placement.getBit(j, i));
        xOffset++;

        if (j % symbolInfo.matrixWidth == symbolInfo.matrixWidth - 1) {
          matrix.set(xOffset, yOffset, i % 2 == 0);
          xOffset++;
        }
      }
      yOffset++;

      // After a region's last data row, a full-width row of dark modules closes it.
      if (i % symbolInfo.matrixHeight == symbolInfo.matrixHeight - 1) {
        for (int j = 0, xOffset = 0; j < symbolInfo.getSymbolWidth(); j++) {
          matrix.set(xOffset, yOffset, true);
          xOffset++;
        }
        yOffset++;
      }
    }

    return scaleToBitMatrix(matrix, width, height);
  }

  private static BitMatrix scaleToBitMatrix(ByteMatrix matrix, int width, int height){
    int matHeight = matrix.getHeight();
    int matWidth = matrix.getWidth();
    // Worked example: a 10x10 symbol requested at 25x30 gives scale min(25/10, 30/10) = 2, xOffset
    // (25-20)/2 = 2 and yOffset (30-20)/2 = 5.
    int outputWidth = Math.max(width, matWidth);
    int outputHeight = Math.max(height, matHeight);
    int minScale = Math.min(outputWidth / matWidth, outputHeight / matHeight);

    int xOffset = (outputWidth - matWidth * minScale) / 2;
    int yOffset = (outputHeight - matHeight * minScale) / 2;
    BitMatrix bitMatrix;
    // If either requested dimension is smaller than the symbol, the output falls back to the
    // symbol's own size with no offset; the scale is then 1.
    if((height >= matHeight) && (width >= matWidth)) {
      bitMatrix = new BitMatrix(width, height);
    }else {
      bitMatrix = new BitMatrix(matWidth, matHeight);
      xOffset = 0;
      yOffset = 0;
    }

    bitMatrix.clear();
    // Each dark module becomes a filled minScale-by-minScale square; light modules stay cleared.
    for (int i = 0, yMatrixPos = yOffset; i < matHeight; i++, yMatrixPos += minScale) {
      for (int j = 0, xMatrixPos = xOffset; j < matWidth; j++, xMatrixPos += minScale) {
        if(matrix.get(j, i) == 1){
          bitMatrix.setRegion(xMatrixPos, yMatrixPos, minScale, minScale);
        }
      }
    }
    return bitMatrix;
  }
}
