/*
 * Checks QRCodeWriter: the matrix has exactly the requested size and decodes back to the input.
 * The MARGIN and ERROR_CORRECTION hints change the quiet zone and the level the reader reports.
 * Empty contents, a format other than QR_CODE and a negative size each throw
 * IllegalArgumentException.
 */
package com.google.zxing.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Decoding;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

import org.junit.Test;

public class QRCodeWriterTest {

  @Test
  public void contentsDecodeFromMatrixOfRequestedSize() throws Exception {
    BitMatrix matrix = new QRCodeWriter().encode("receipt 42", BarcodeFormat.QR_CODE, 200, 160);

    // A non-square request proves that width and height are kept apart instead of one being used
    // for both.
    assertEquals(200, matrix.getWidth());
    assertEquals(160, matrix.getHeight());
    assertEquals("receipt 42", Decoding.decode(matrix, BarcodeFormat.QR_CODE).getText());
  }

  @Test
  public void marginAndErrorCorrectionHintsTakeEffect() throws Exception {
    QRCodeWriter writer = new QRCodeWriter();
    // At size 0 the matrix is the 21-module code plus its quiet zone, 4 modules by default.
    assertEquals(29, writer.encode("receipt", BarcodeFormat.QR_CODE, 0, 0).getWidth());

    Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
    hints.put(EncodeHintType.MARGIN, 1);
    hints.put(EncodeHintType.ERROR_CORRECTION, "H");
    BitMatrix matrix = writer.encode("receipt", BarcodeFormat.QR_CODE, 0, 0, hints);
    // With MARGIN 1 the quiet zone shrinks to one module on each side: 21 + 2 = 23.
    assertEquals(23, matrix.getWidth());

    // This area is 200 by 200 instead of 0 by 0, giving the reader several pixels per module; the
    // same hints are reused.
    Result result = Decoding.decode(writer.encode("receipt", BarcodeFormat.QR_CODE, 200, 200, hints),
        BarcodeFormat.QR_CODE);
    // The reader reports the level it found as metadata, which shows that the ERROR_CORRECTION
    // hint reached the encoded symbol.
    assertEquals("H", result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
  }

  @Test
  public void emptyContentsOtherFormatAndNegativeSizeAreRefused() {
    QRCodeWriter writer = new QRCodeWriter();
    assertThrows(IllegalArgumentException.class,
        () -> writer.encode("", BarcodeFormat.QR_CODE, 100, 100));
    assertThrows(IllegalArgumentException.class,
        () -> writer.encode("receipt", BarcodeFormat.AZTEC, 100, 100));
    // Only the width is negative, so the width alone must be enough for the call to throw.
    assertThrows(IllegalArgumentException.class,
        () -> writer.encode("receipt", BarcodeFormat.QR_CODE, -1, 100));
  }
}
