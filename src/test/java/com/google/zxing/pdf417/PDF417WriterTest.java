/*
 * Checks PDF417Writer: its output decodes to the input text, and its quiet zone is 30 modules on
 * each side unless the MARGIN hint sets another. A taller than wide area gives a code that is
 * taller than wide, and any format but PDF_417 is refused.
 */
package com.google.zxing.pdf417;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Decoding;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

import org.junit.Test;

public class PDF417WriterTest {

  @Test
  public void contentsDecodeBack() throws Exception {
    BitMatrix matrix = new PDF417Writer().encode("receipt 42", BarcodeFormat.PDF_417, 400, 200);

    assertEquals("receipt 42", Decoding.decode(matrix, BarcodeFormat.PDF_417).getText());
  }

  @Test
  public void marginIsThirtyModulesUnlessHinted() throws Exception {
    PDF417Writer writer = new PDF417Writer();
    // A 0 by 0 area asks for no size, so the margin can be measured in bare matrix cells.
    assertMargin(30, writer.encode("receipt", BarcodeFormat.PDF_417, 0, 0));

    Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
    // The margin is given as a String here, and the writer must turn it into 5.
    hints.put(EncodeHintType.MARGIN, "5");
    assertMargin(5, writer.encode("receipt", BarcodeFormat.PDF_417, 0, 0, hints));
  }

  private static void assertMargin(int margin, BitMatrix matrix) {
    // getEnclosingRectangle returns left, top, width and height of the set bits, so each margin is
    // a gap from that box to an edge; e.g. matrix width 100 with ink from 30, 40 wide leaves 100 -
    // 30 - 40 = 30 on the right.
    int[] ink = matrix.getEnclosingRectangle();
    assertEquals(margin, ink[0]);
    assertEquals(margin, ink[1]);
    assertEquals(margin, matrix.getWidth() - ink[0] - ink[2]);
    assertEquals(margin, matrix.getHeight() - ink[1] - ink[3]);
  }

  @Test
  public void tallAreaGivesRotatedCode() throws Exception {
    PDF417Writer writer = new PDF417Writer();
    BitMatrix wide = writer.encode("receipt 42", BarcodeFormat.PDF_417, 400, 200);
    BitMatrix tall = writer.encode("receipt 42", BarcodeFormat.PDF_417, 200, 400);

    // The same text in a 400 by 200 and a 200 by 400 area must come out in opposite orientations.
    assertTrue(wide.getWidth() > wide.getHeight());
    assertTrue(tall.getHeight() > tall.getWidth());
  }

  @Test
  public void otherFormatIsRefused() {
    assertThrows(IllegalArgumentException.class,
        () -> new PDF417Writer().encode("receipt", BarcodeFormat.QR_CODE, 100, 100));
  }
}
