/*
 * Turns a BitMatrix into pixels and reads it back with MultiFormatReader, so tests can compare a
 * writer's output to its input text. Set bits become opaque black and clear bits opaque white, row
 * by row. The hints limit the reader to the one expected format and ask it to try harder.
 */
package com.google.zxing;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Reads a written matrix back with core's readers, so the writers' tests can check the content.
 */
public final class Decoding {

  private Decoding() {
  }

  public static Result decode(BitMatrix matrix, BarcodeFormat format) throws NotFoundException {
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    int[] pixels = new int[width * height];
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
      }
    }
    Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(format));
    hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    // Throws NotFoundException when no code of that format is found, which fails the calling test.
    return new MultiFormatReader().decode(
        new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
  }
}
