package barcode.detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GridSampler;

import com.google.zxing.common.DetectorResult;

import com.google.zxing.common.detector.WhiteRectangleDetector;

/**
 * Finds a QR symbol's corners with a rectangle detector, counts modules by black/white transitions
 * along lines between corners, then samples the module grid.
 */
public final class QrCodeDetector {

  private final BitMatrix image;
  private final WhiteRectangleDetector rectangleDetector;

  /**
   * Building the rectangle detector can already throw NotFoundException, so a detector object may
   * never exist for an unusable image.
   */
  public QrCodeDetector(BitMatrix image) throws NotFoundException {
    this.image = image;
    rectangleDetector = new WhiteRectangleDetector(image);
  }

  // Moves the point one pixel further away from the given center.
  private static ResultPoint pushOutward(ResultPoint point, float centerX, float centerY) {
    float x = point.getX();
    float y = point.getY();
    // A coordinate exactly on the center moves +1, because the test is strict. Example: center
    // (10,10), point (4,10) becomes (3,11).
    x += x < centerX ? -1.0f : 1.0f;
    y += y < centerY ? -1.0f : 1.0f;
    return new ResultPoint(x, y);
  }

  // Steps from a towards b by 1 / (size + 1) of their distance.
  private static ResultPoint extrapolate(ResultPoint a, ResultPoint b, int size) {
    float deltaX = b.getX() - a.getX();
    float deltaY = (b.getY() - a.getY()) / (float) (size + 1);
    return new ResultPoint(a.getX() + deltaX / (float) (size + 1), a.getY() + deltaY);
  }

  private static BitMatrix sampleGrid(
      BitMatrix image,
      ResultPoint topLeft,
      ResultPoint bottomLeft,
      ResultPoint bottomRight,
      ResultPoint topRight,
      int dimensionX,
      int dimensionY)
      throws NotFoundException {
    GridSampler sampler = GridSampler.getInstance();
    // Module i spans i..i+1, so its center is i+0.5. For dimension 21 the far centers sit at 20.5.
    float dimXMax = (float) dimensionX - 0.5f;
    float dimYMax = (float) dimensionY - 0.5f;
    // Parameters are used in the order topLeft, topRight, bottomRight, bottomLeft, matched to
    // (0.5,0.5), (max,0.5), (max,max) and (0.5,max).
    return sampler.sampleGrid(
        image,
        dimensionX,
        dimensionY,
        0.5f,
        0.5f,
        dimXMax,
        0.5f,
        dimXMax,
        dimYMax,
        0.5f,
        dimYMax,
        topLeft.getX(),
        topLeft.getY(),
        topRight.getX(),
        topRight.getY(),
        bottomRight.getX(),
        bottomRight.getY(),
        bottomLeft.getX(),
        bottomLeft.getY());
  }

  private boolean isInImage(ResultPoint point) {
    // Only guessed corners go through this test before they are used. The width and height bounds
    // are exclusive.
    return point.getX() >= 0.0f
        && point.getX() < (float) image.getWidth()
        && point.getY() > 0.0f
        && point.getY() < (float) image.getHeight();
  }

  // Walks the line between both points and counts black/white changes.
  private int countTransitions(ResultPoint start, ResultPoint end) {
    // Coordinates are truncated to whole pixels. Both ends are expected inside the image, because
    // nothing here clamps them.
    int startX = (int) start.getX();
    int startY = (int) start.getY();
    int endX = (int) end.getX();
    int endY = (int) end.getY();
    // Steep lines swap their axes so the loop always steps along the longer axis, one pixel per
    // step.
    boolean steep = Math.abs(endY - startY) > Math.abs(endX - startX);
    if (steep) {
      int tmp = startX;
      startX = startY;
      startY = tmp;
      tmp = endX;
      endX = endY;
      endY = tmp;
    }
    int dx = Math.abs(endX - startX);
    int dy = Math.abs(endY - startY);
    // Starting at -dx/2 makes y step when the ideal line crosses a half pixel.
    int error = -dx / 2;
    int ystep = startY < endY ? 1 : -1;
    int xstep = startX < endX ? 1 : -1;
    int transitions = 0;
    // The reference colour is the start pixel itself, so the start pixel never adds a transition.
    boolean inBlack = image.get(steep ? startY : startX, steep ? startX : startY);
    // The end pixel is never read. Equal start and end points give 0.
    for (int x = startX, y = startY; x != endX; x += xstep) {
      boolean isBlack = image.get(steep ? y : x, steep ? x : y);
      if (isBlack != inBlack) {
        transitions++;
        inBlack = isBlack;
      }
      error += dy;
      if (error > 0) {
        if (y == endY) {
          break;
        }
        y += ystep;
        error -= dx;
      }
    }
    return transitions;
  }

  public DetectorResult detect() throws NotFoundException {
    ResultPoint[] cornerPoints = rectangleDetector.detect();
    cornerPoints = orderCorners(cornerPoints);
    cornerPoints = orientCorners(cornerPoints);
    // Slot 3 is replaced by an estimated corner. The detector's own fourth point is not used.
    cornerPoints[3] = findFourthCorner(cornerPoints);
    if (cornerPoints[3] == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    cornerPoints = estimateModuleCorners(cornerPoints);
    ResultPoint topLeft = cornerPoints[0];
    ResultPoint topRight = cornerPoints[1];
    ResultPoint bottomLeft = cornerPoints[2];
    ResultPoint bottomRight = cornerPoints[3];
    // Transitions plus one approximates the module count along that line.
    int dimensionTop = countTransitions(topLeft, bottomRight) + 1;
    int dimensionRight = countTransitions(bottomLeft, bottomRight) + 1;
    // Odd counts are bumped to even. Example: 20 transitions gives 21, which becomes 22.
    dimensionTop = (dimensionTop & 0x01) == 1 ? dimensionTop + 1 : dimensionTop;
    dimensionRight = (dimensionRight & 0x01) == 1 ? dimensionRight + 1 : dimensionRight;
    // Nearly square symbols are sampled as square.
    if (dimensionTop * 4 < dimensionRight * 7 && dimensionRight * 4 < dimensionTop * 7) {
      int max = Math.max(dimensionTop, dimensionRight);
      dimensionTop = max;
      dimensionRight = max;
    }
    BitMatrix bits =
        sampleGrid(
            image, topLeft, topRight, bottomLeft, bottomRight, dimensionTop, dimensionRight);
    return new DetectorResult(bits, new ResultPoint[] {topLeft, topRight, bottomLeft, bottomRight});
  }

  // Rotates the corners so that the edge with the fewest transitions lies between [1] and [2].
  private ResultPoint[] orderCorners(ResultPoint[] cornerPoints) {
    ResultPoint topLeft = cornerPoints[0];
    ResultPoint topRight = cornerPoints[1];
    ResultPoint bottomRight = cornerPoints[3];
    ResultPoint bottomLeft = cornerPoints[2];
    ResultPoint[] orderedPoints = new ResultPoint[] {bottomLeft, topLeft, topRight, bottomRight};
    int topEdge = countTransitions(topLeft, topRight);
    int rightEdge = countTransitions(topRight, bottomRight);
    int bottomEdge = countTransitions(bottomRight, bottomLeft);
    int leftEdge = countTransitions(bottomLeft, topLeft);
    int borderEdge = topEdge;
    if (borderEdge > rightEdge) {
      orderedPoints[0] = topLeft;
      orderedPoints[1] = topRight;
      orderedPoints[2] = bottomRight;
      orderedPoints[3] = bottomLeft;
      borderEdge = rightEdge;
    }
    if (borderEdge > bottomEdge) {
      orderedPoints[0] = topRight;
      orderedPoints[1] = bottomRight;
      orderedPoints[2] = bottomLeft;
      orderedPoints[3] = topLeft;
      borderEdge = bottomEdge;
    }
    if (borderEdge > leftEdge) {
      orderedPoints[0] = bottomRight;
      orderedPoints[1] = bottomLeft;
      orderedPoints[2] = topLeft;
      orderedPoints[3] = topRight;
    }
    return orderedPoints;
  }

  /**
   * Rewrites and returns the same array it was given.
   */
  private ResultPoint[] orientCorners(ResultPoint[] cornerPoints) {
    ResultPoint topLeft = cornerPoints[0];
    ResultPoint topRight = cornerPoints[1];
    ResultPoint bottomRight = cornerPoints[2];
    ResultPoint bottomLeft = cornerPoints[3];
    int maxModuleSize = countTransitions(topLeft, bottomLeft);
    // Four times (transitions+1). Example: 10 transitions gives 44, so extrapolate moves 1/45 of
    // an edge.
    maxModuleSize = (maxModuleSize + 1) << 2;
    ResultPoint extrapoledTop = extrapolate(topRight, bottomRight, maxModuleSize);
    ResultPoint extrapoledRight = extrapolate(bottomRight, topRight, maxModuleSize);
    int topDistanceSq = countTransitions(extrapoledTop, topLeft);
    int rightDistanceSq = countTransitions(extrapoledRight, bottomLeft);
    // On equal counts the rotated order in the else branch wins.
    if (topDistanceSq < rightDistanceSq) {
      cornerPoints[0] = topLeft;
      cornerPoints[1] = topRight;
      cornerPoints[2] = bottomRight;
      cornerPoints[3] = bottomLeft;
    } else {
      cornerPoints[0] = topRight;
      cornerPoints[1] = bottomRight;
      cornerPoints[2] = bottomLeft;
      cornerPoints[3] = topLeft;
    }
    return cornerPoints;
  }

  // Guesses the missing corner from both adjacent edges; null when neither guess lies in the image.
  private ResultPoint findFourthCorner(ResultPoint[] cornerPoints) {
    ResultPoint point1 = cornerPoints[0];
    ResultPoint point2 = cornerPoints[1];
    ResultPoint point3 = cornerPoints[2];
    ResultPoint point4 = cornerPoints[3];
    int dimTop2 = countTransitions(point1, point4);
    int dimRight2 = countTransitions(point2, point4);
    dimTop2 += 1;
    // Both counts become (transitions+1)*4, which keeps the extrapolation step below a module.
    dimTop2 <<= 2;
    dimRight2 += 1;
    dimRight2 <<= 2;
    ResultPoint extrapolated1 = extrapolate(point1, point2, dimRight2);
    ResultPoint extrapolated2 = extrapolate(point3, point2, dimTop2);
    int dimTop = countTransitions(extrapolated1, point4);
    int dimRight = countTransitions(extrapolated2, point4);

    // One module step along the point2 to point3 edge, applied from point4. dimTop+1 is at least
    // 1, so the division is never by zero.
    float slopeX = (point3.getX() - point2.getX()) / (float) (dimTop + 1);
    float slopeY = (point3.getY() - point2.getY()) / (float) (dimTop + 1);
    ResultPoint guessPoint1 = new ResultPoint(point4.getX() + slopeX, point4.getY() + slopeY);

    slopeX = (point1.getX() - point2.getX()) / (float) (dimRight + 1);
    slopeY = (point1.getY() - point2.getY()) / (float) (dimRight + 1);
    ResultPoint guessPoint2 = new ResultPoint(point4.getX() + slopeX, point4.getY() + slopeY);

    // A guess outside the image is dropped. When both are outside, detect turns the null into
    // NotFoundException.
    if (!isInImage(guessPoint1)) {
      if (isInImage(guessPoint2)) {
        return guessPoint2;
      }
      return null;
    }

    if (!isInImage(guessPoint2)) {
      return guessPoint1;
    }

    int modSize1 = countTransitions(extrapolated1, guessPoint1) + countTransitions(extrapolated2, guessPoint1);
    int modSize2 = countTransitions(extrapolated1, guessPoint2) + countTransitions(extrapolated2, guessPoint2);

    // The guess crossing more transitions wins. Ties return guessPoint2.
    if (modSize1 > modSize2) {
      return guessPoint1;
    } else {
      return guessPoint2;
    }
  }

  // Moves each corner from the symbol's edge to the center of its corner module.
  private ResultPoint[] estimateModuleCorners(ResultPoint[] cornerPoints) {
    ResultPoint point1 = cornerPoints[0];
    ResultPoint point2 = cornerPoints[1];
    ResultPoint point3 = cornerPoints[2];
    ResultPoint point4 = cornerPoints[3];
    int dimTop = countTransitions(point1, point4) + 1;
    int dimRight = countTransitions(point3, point4) + 1;
    ResultPoint extrapolated1 = extrapolate(point1, point2, dimRight << 2);
    ResultPoint extrapolated2 = extrapolate(point3, point2, dimTop << 2);
    dimRight = countTransitions(extrapolated1, point4) + 1;
    dimTop = countTransitions(extrapolated2, point4) + 1;
    // Odd counts are bumped to even, the same as in detect.
    dimRight = (dimRight & 0x01) == 1 ? dimRight + 1 : dimRight;
    dimTop = (dimTop & 0x01) == 1 ? dimTop + 1 : dimTop;
    float centerX = (point1.getX() + point2.getX() + point3.getX() + point4.getX()) / 4.0f;
    float centerY = (point1.getY() + point2.getY() + point3.getY() + point4.getY()) / 4.0f;
    point1 = pushOutward(point1, centerX, centerY);
    point2 = pushOutward(point2, centerX, centerY);
    point3 = pushOutward(point3, centerX, centerY);
    point4 = pushOutward(point4, centerX, centerY);
    // Example: a 100 px edge with dim 10 moves 100/41, about 2.4 px, toward the neighbour.
    ResultPoint extrapolated = extrapolate(point3, point4, dimTop << 2);
    ResultPoint extrapolated3 = extrapolate(extrapolated, point2, dimRight << 2);
    ResultPoint extrapolated4 = extrapolate(point1, point2, dimTop << 2);
    extrapolated = extrapolate(extrapolated4, point4, dimRight << 2);
    ResultPoint extrapolated5 = extrapolate(point2, point1, dimTop << 2);
    extrapolated5 = extrapolate(extrapolated5, point3, dimRight << 2);
    ResultPoint extrapolated6 = extrapolate(point4, point3, dimTop << 2);
    extrapolated6 = extrapolate(extrapolated6, point1, dimRight << 2);
    // The returned order is [0] top-left, [1] top-right, [2] bottom-left, [3] bottom-right, which
    // is the order detect reads.
    return new ResultPoint[] {extrapolated, extrapolated5, extrapolated3, extrapolated6};
  }
}
