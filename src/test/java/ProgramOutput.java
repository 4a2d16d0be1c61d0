/*
 * Captures what a main method prints by swapping System.out for a buffer during the call, and
 * restores the real stream in finally even if main throws.
 */
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

// What a command-line program's main prints.

class ProgramOutput {

  interface Program {
    void main(String[] argv);
  }

  static String of(Program prog) {
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buf, true));
    try {
      prog.main(new String[0]);
    } finally {
      System.setOut(out);
    }
    return buf.toString();
  }
}
