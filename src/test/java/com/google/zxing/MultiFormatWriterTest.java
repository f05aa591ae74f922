/*
 * Checks that MultiFormatWriter hands each listed format to a writer whose output Decoding reads
 * back as that format and the expected text. It also checks that a format without a writer throws
 * IllegalArgumentException.
 */
package com.google.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class MultiFormatWriterTest {

  @Test
  public void encodesEachFormatThroughItsOwnWriter() throws Exception {
    // format, contents, the text read back (check digits added where the format has one)
    Object[][] cases = {
        {BarcodeFormat.EAN_8, "1234567", "12345670"},
        {BarcodeFormat.UPC_E, "0123456", "01234565"},
        {BarcodeFormat.EAN_13, "123456789012", "1234567890128"},
        {BarcodeFormat.UPC_A, "12345678901", "123456789012"},
        {BarcodeFormat.QR_CODE, "receipt 42", "receipt 42"},
        {BarcodeFormat.CODE_39, "RECEIPT42", "RECEIPT42"},
        {BarcodeFormat.CODE_93, "RECEIPT42", "RECEIPT42"},
        {BarcodeFormat.CODE_128, "receipt 42", "receipt 42"},
        {BarcodeFormat.ITF, "123456", "123456"},
        {BarcodeFormat.PDF_417, "receipt 42", "receipt 42"},
        {BarcodeFormat.CODABAR, "A123456B", "123456"},
        {BarcodeFormat.DATA_MATRIX, "receipt 42", "receipt 42"},
        {BarcodeFormat.AZTEC, "receipt 42", "receipt 42"},
    };
    // Every case asks for a 400 by 200 area. The CODABAR case expects its A and B start and stop
    // characters to be absent from the text read back.
    for (Object[] c : cases) {
      BarcodeFormat format = (BarcodeFormat) c[0];
      Result result = Decoding.decode(
          new MultiFormatWriter().encode((String) c[1], format, 400, 200), format);
      assertEquals(format, result.getBarcodeFormat());
      // The format's name is the assertion message, so a failure names its own case.
      assertEquals(format.toString(), c[2], result.getText());
    }
  }

  @Test
  public void formatWithoutCaseIsRefused() {
    // MAXICODE stands for a format that has no case in the writer, so encode must throw rather
    // than return a matrix.
    assertThrows(IllegalArgumentException.class,
        () -> new MultiFormatWriter().encode("receipt", BarcodeFormat.MAXICODE, 100, 100));
  }
}
