/*
 * Checks the first line Sqrt5 prints, and that Sqrt5x prints a count followed by that many lines
 * of the form "index : value", with indices counting from 0 and values strictly rising.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Sqrt5Test {

  @Test
  public void sqrt5FindsItsNumberAsAQuotient() {
    assertEquals("x = (1S5 - 1)/1 = 1.236067978", ProgramOutput.of(Sqrt5::main).split("\\R")[0]);
  }

  @Test
  public void sqrt5xListsItsValuesInAscendingOrder() {
    String[] lines = ProgramOutput.of(Sqrt5x::main).split("\\R");
    // Stars are stripped from the header before parsing, and the line total counts the header
    // itself.
    int nfr = Integer.parseInt(lines[0].replace("*", ""));
    assertEquals(nfr + 1, lines.length);
    assertEquals("0 : 0.0", lines[1]);
    // Starting below zero lets the first value, 0.0, pass the strict comparison.
    double prev = -1;
    for (int i = 1; i < lines.length; i++) {
      String[] part = lines[i].split(" : ");
      assertEquals(i - 1, Integer.parseInt(part[0]));
      double val = Double.parseDouble(part[1]);
      assertTrue(lines[i], val > prev);
      prev = val;
    }
  }
}
