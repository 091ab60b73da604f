/*
 * Decodes PDF417 barcodes from a binary image. The detector finds each symbol's points, the
 * scanning decoder reads the symbol between them using estimated minimum and maximum codeword
 * widths, and each decode becomes a Result tagged with its error-correction level and any extra
 * metadata. The public decode methods request a single symbol and return the first result,
 * throwing NotFoundException when there is none.
 */
package pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Pdf417Reader implements Reader {
	private static final Result[] EMPTY_RESULTS = new Result[0];

	@Override
	public Result decode(BinaryBitmap image) throws NotFoundException, FormatException, ChecksumException {
		return decode(image, null);
	}

	@Override
	public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
			throws NotFoundException, FormatException, ChecksumException {
		Result[] results = decode(image, hints, false);
		// An empty result list means no symbol was decoded, so the caller gets the standard
		// not-found exception instead of an empty array.
		if (results.length == 0 || results[0] == null) {
			throw NotFoundException.getNotFoundInstance();
		}
		return results[0];
	}

	/**
	 * The class keeps no state between calls, so there is nothing to reset.
	 */
	@Override
	public void reset() {
	}

	private static Result[] decode(BinaryBitmap image, Map<DecodeHintType, ?> hints,
			boolean multiple) throws NotFoundException, FormatException, ChecksumException {
		List<Result> results = new ArrayList<>();
		com.google.zxing.pdf417.detector.PDF417DetectorResult detectorResult = com.google.zxing.pdf417.detector.Detector.detect(image, hints, multiple);
		// Each points array is indexed up to 7 and may contain nulls: indexes 4 to 7 go to the
		// scanning decoder, and all eight feed the width estimates.
		for (ResultPoint[] points : detectorResult.getPoints()) {
			com.google.zxing.common.DecoderResult decoderResult = PDF417ScanningDecoder.decode(detectorResult.getBits(),
					points[4], points[5], points[6], points[7], minWidth(points),
					maxWidth(points));
			Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(),
					points, BarcodeFormat.PDF_417);
			result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL,
					decoderResult.getECLevel());
			// Extra metadata is attached only when the decoder supplied a non-null value.
			Pdf417ResultMetadata metadata = (Pdf417ResultMetadata) decoderResult.getOther();
			if (metadata != null) {
				result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, metadata);
			}
			results.add(result);
		}
		// A zero-length array makes toArray allocate one of the right size, and sharing the static
		// instance avoids a new empty array on every call.
		return results.toArray(EMPTY_RESULTS);
	}

	/**
	 * Takes the horizontal spans of four point pairs, scaling two of them by 17/18, and returns
	 * the largest; a missing point gives 0. Example: spans 170 and 180 give max(170,
	 * 180*17/18=170)=170, and spans 160 and 162 give max(160, 153)=160, so the result is 170.
	 */
	private static int maxWidth(ResultPoint[] p) {
		return Math.max(
				Math.max(distance(p[0], p[4]), distance(p[6], p[2]) * 17 / 18),
				Math.max(distance(p[1], p[5]), distance(p[7], p[3]) * 17 / 18));
	}

	/**
	 * Mirrors maxWidth with min, but uses safeDistance, which maps a missing point to
	 * Integer.MAX_VALUE instead of 0. With the same spans, min(170, 170) and min(160, 153) give
	 * 153.
	 */
	private static int minWidth(ResultPoint[] p) {
		return Math.min(Math.min(safeDistance(p[0], p[4]), safeDistance(p[6], p[2]) * 17 / 18),
				Math.min(safeDistance(p[1], p[5]), safeDistance(p[7], p[3]) * 17 / 18));
	}

	/**
	 * Measures only the x difference, truncated toward zero to an int.
	 */
	private static int distance(ResultPoint a, ResultPoint b) {
		return a == null || b == null ? 0 : (int) Math.abs(a.getX() - b.getX());
	}

	private static int safeDistance(ResultPoint a, ResultPoint b) {
		return a == null || b == null ? Integer.MAX_VALUE : (int) Math.abs(a.getX() - b.getX());
	}
}
