/*
 * Renders a string as a PDF417 barcode BitMatrix. Hints configure the zxing PDF417 encoder and set
 * the margin and error-correction level. encodeLowLevel then builds the encoder's module matrix,
 * chooses an orientation and an integer scale to fit the requested size, and buildBitMatrix copies
 * the dark modules into a margin-padded BitMatrix. Rows are drawn four times taller than a module
 * is wide.
 */
package pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.util.Map;

import com.google.zxing.pdf417.encoder.PDF417;

public final class Pdf417Writer implements Writer {
	@Override
	public BitMatrix encode(String contents, BarcodeFormat format, int width, int height)
			throws WriterException {
		return encode(contents, format, width, height, null);
	}

	@Override
	public BitMatrix encode(String contents, BarcodeFormat format,
							int width, int height, Map<EncodeHintType, ?> hints)
			throws WriterException {
		if (format != BarcodeFormat.PDF_417) {
			throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
		}
		PDF417 encoder = new PDF417();
		// Defaults used unless a hint overrides them: a margin of 30 output pixels on every side
		// and error-correction level 2.
		int margin = 30;
		int errorCorrection = 2;

		if (hints != null) {
			if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
				// Hint values are read through toString(), so a Boolean or the text "true" both
				// work; Boolean.valueOf returns false for any other text.
				encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
			}
			if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
				// Compaction.valueOf throws IllegalArgumentException when the text does not name a
				// constant.
				encoder.setCompaction(com.google.zxing.pdf417.encoder.Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
			}
			if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
				// This hint's value must be an com.google.zxing.pdf417.encoder.Dimensions, or the cast throws ClassCastException.
				com.google.zxing.pdf417.encoder.Dimensions dimensions = (com.google.zxing.pdf417.encoder.Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
				encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(), dimensions.getMinRows());
			}
			if (hints.containsKey(EncodeHintType.MARGIN)) {
				// parseInt throws NumberFormatException for non-numeric text, as it also does on
				// the error-correction hint below.
				margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
			}
			if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
				errorCorrection = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
			}
			if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
				// Charset.forName throws when the charset name is unknown or unsupported.
				encoder.setEncoding(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
			}
		}
		return encodeLowLevel(encoder, contents, errorCorrection, width, height, margin);
	}

	private static BitMatrix encodeLowLevel(PDF417 encoder, String contents, int errorCorrectionLevel,
											int width, int height, int margin) throws WriterException {
		encoder.generateBarcodeLogic(contents, errorCorrectionLevel);

		// The smallest rendering, one pixel wide and four high per module, is used to measure the
		// aspect ratio and as the fallback output.
		byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
		boolean rotated = false;
		// Rotates when the requested and natural orientations disagree. Example: width 100 and
		// height 400 (portrait) against a matrix 200 wide and 40 tall (landscape) gives true !=
		// false, so it becomes 40 wide and 200 tall.
		if ((height > width) != (originalScale[0].length < originalScale.length)) {
			originalScale = rotate90(originalScale);
			rotated = true;
		}
		// Integer division with the smaller factor keeps the whole barcode within both bounds.
		// Continuing the example, 100/40=2 and 400/200=2, so the scale is 2.
		int scaleX = width / originalScale[0].length;
		int scaleY = height / originalScale.length;
		int scale;
		if (scaleX < scaleY) {
			scale = scaleX;
		} else {
			scale = scaleY;
		}

		// A scale of 0 or 1 uses the unscaled matrix, so a requested size smaller than the barcode
		// produces output larger than asked.
		if (scale > 1) {
			// The matrix is regenerated from the encoder at the new scale, because originalScale
			// may already be rotated; the result is then rotated the same way.
			byte[][] scaledMatrix =encoder.getBarcodeMatrix().getScaledMatrix(scale, scale * 4);
			if (rotated) {
				scaledMatrix = rotate90(scaledMatrix);
			}
			return buildBitMatrix(scaledMatrix, margin);
		}
		return buildBitMatrix(originalScale, margin);
	}

	/**
	 * Quarter-turn: input row y becomes output column length-1-y, and input column x becomes
	 * output row x. Example: with 2 rows of 3, input[0][2] lands at output[2][1].
	 */
	private static byte[][] rotate90(byte[][] input) {
		byte[][] output = (byte[][]) Array.newInstance(byte.class, input[0].length, input.length);
		for (int y = 0; y < input.length; y++) {
			int outputX = input.length - y - 1;
			for (int x = 0; x < input[0].length; x++) {
				output[x][outputX] = input[y][x];
			}
		}
		return output;
	}

	/**
	 * Rows are written bottom-up, so the image is flipped vertically, and only bytes equal to 1
	 * set a bit. Example: a 3-row input with margin 30 gives height 63, so row 0 lands at y 32 and
	 * row 2 at y 30.
	 */
	private static BitMatrix buildBitMatrix(byte[][] input, int margin) {
		BitMatrix output = new BitMatrix(input[0].length + 2 * margin,
				input.length + 2 * margin);
		output.clear();
		for (int y = 0, yOutput = output.getHeight() - margin - 1; y < input.length; y++, yOutput--) {
			byte[] inputY = input[y];
			for (int x = 0; x < input[0].length; x++) {
				if (inputY[x] == 1) {
					output.set(x + margin, yOutput);
				}
			}
		}
		return output;
	}
}
