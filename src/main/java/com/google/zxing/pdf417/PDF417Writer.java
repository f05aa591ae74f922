/*
 * Turns text into a PDF417 BitMatrix. encode reads hints into a PDF417 encoder, and
 * encodeWithDimensions generates the symbol. It then gives the module array a quarter turn when
 * the requested box has the other orientation and scales it by the largest whole factor that fits.
 * toBitMatrix copies the result into a BitMatrix with a margin on every side.
 */
package com.google.zxing.pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;
import java.util.Map;

public final class PDF417Writer implements Writer {
  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height)
      throws WriterException {
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format,
      int width, int height, Map hints) throws WriterException {
    if (format != BarcodeFormat.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }
    PDF417 encoder = new PDF417();
    // Defaults without hints: a 30-pixel margin on each side and error correction level 2.
    int margin = 30;
    int errorCorrectionLevel = 2;
    if (hints != null) {
      if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
        // Hint values are read through toString, so a typed value or its string form both work;
        // for the enum and integer hints an unparseable string throws from valueOf or parseInt.
        encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
        encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
        // This hint is cast, not parsed, so its value must be a Dimensions object.
        Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
        encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(), dimensions.getMinRows());
      }
      if (hints.containsKey(EncodeHintType.MARGIN)) {
        margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        encoder.setEncoding(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
      }
    }
    return encodeWithDimensions(encoder, contents, errorCorrectionLevel, width, height, margin);
  }

  private static BitMatrix encodeWithDimensions(PDF417 pdf417, String contents, int errorCorrectionLevel, int width, int height, int margin) throws WriterException {
    pdf417.generateBarcodeLogic(contents, errorCorrectionLevel);
    byte[][] matrixBytes = pdf417.getBarcodeMatrix().getScaledMatrix(1, 4);
    // Rotate when the requested orientation differs from the barcode's
    boolean rotated = false;
    // Rotates when the request is portrait but the array is landscape, or the reverse: width 200,
    // height 800 and an array 100 wide by 20 tall give true != false, so it becomes 20 wide by 100
    // tall.
    if (((height > width) != (matrixBytes[0].length < matrixBytes.length))) {
      matrixBytes = rotateMatrix(matrixBytes);
      rotated = true;
    }
    int scaleX = width / matrixBytes[0].length;
    int scaleY = height / matrixBytes.length;
    // With a 100×20 array in a 450×100 request, scaleX 4 and scaleY 5 give scale 4. The margin is
    // not counted, so the output exceeds the request by twice the margin.
    final int scale = scaleX < scaleY ? scaleX : scaleY;
    // At scale 0 or 1 the first array is used as is, even if larger than the request; a larger
    // factor regenerates the array, and that fresh copy is unrotated, so it is turned again.
    if (scale > 1) {
      byte[][] scaledMatrix = pdf417.getBarcodeMatrix().getScaledMatrix(scale, scale * 4);
      if (rotated) {
        scaledMatrix = rotateMatrix(scaledMatrix);
      }
      return toBitMatrix(scaledMatrix, margin);
    }
    return toBitMatrix(matrixBytes, margin);
  }

  private static BitMatrix toBitMatrix(byte[][] matrixBytes, int margin) {
    int matrixWidth = matrixBytes[0].length;
    int matrixHeight = matrixBytes.length;
    BitMatrix bitMatrix = new BitMatrix(matrixWidth + (margin << 1), matrixHeight + (margin << 1));
    bitMatrix.clear();
    // Rows are written bottom-up, so array row 0 lands on the lowest row inside the margin and the
    // image is flipped top to bottom; only bytes equal to 1 set bits.
    int y = bitMatrix.getHeight() - margin - 1;
    for (int i = 0; i < matrixHeight; ++i, y--) {
      byte[] row = matrixBytes[i];
      for (int x = 0; x < matrixWidth; ++x) {
        if (row[x] == 1) {
          bitMatrix.set(x + margin, y);
        }
      }
    }
    return bitMatrix;
  }

  private static byte[][] rotateMatrix(byte[][] input) {
    // Input row i, column j goes to output row j, column r−1−i, so an r×c array becomes c×r; a 2×3
    // input gives 3×2.
    byte[][] matrix = new byte[input[0].length][input.length];
    for (int i = 0; i < input.length; ++i) {
      int reversedIndex = input.length - i - 1;
      byte[] inputi = input[i];
      for (int j = 0; j < input[0].length; ++j) {
        matrix[j][reversedIndex] = inputi[j];
      }
    }
    return matrix;
  }
}
