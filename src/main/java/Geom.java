// Класс Geom представляет набор геометрических функций общего применения.

public class Geom {
  protected static double eps = 1e-10;    // Значение машинный нуль, взято в первом приближении

  public Geom() {
  }


  public static int rndInt(int longest) {                                     // Случайное целое число
    // Returns 0..longest-1, since Math.random() is below 1.
    return (int) Math.floor(longest * Math.random());
  }


  public static int rndInt(int least, int longest) {                          // Случ. цел. из диапазона
    // Both ends are included, e.g. rndInt(1, 6) gives 1..6.
    return least + (int) Math.floor((longest - least + 1) * Math.random());
  }


  public static boolean isEqual(double a, double b) {    // Сравнить два значения а и b р-го типа
    if (Math.abs(a - b) < eps) return true;                   // на предмет их равенства. 
    return false;
  }


  // Введены функции deg для преобразование угла в градусной мере в угол радианной меры

  public static double deg(double gr) {  // Формат float, напр. deg(60.5);
    return gr * Math.PI / 180.0;
  }


  public static double deg(int gr) {   // Формат int, напр. deg(60)
    return gr * 1.0 * Math.PI / 180.0;
  }


  public static double deg(int gr, int min) {   // Формат gр:min, напр. deg(60, 25)
    // 10800 is the number of minutes in 180 degrees. deg(1, 30) is 90 minutes, which is PI/120.
    return 1.0 * (60 * gr + min) * Math.PI / 10800.0;
  }


  public static double deg(int gr, int min, int sec) {  // Формат gр:min:sec, напр. deg(60, 25, 5)
    // 648000 is the number of seconds in 180 degrees.
    return 1.0 * (3600 * gr + 60 * min + sec) * Math.PI / 648000.0;
  }


  /**
   * Halves round upward: 2.5 gives 3 and -2.5 gives -2.
   */
  public static int round(double a) { return (int) Math.floor(a + 0.5); }  // Округление

  public static void setEps(double atEps) {
    // Changes the tolerance of isEqual and isZero everywhere.
    eps = atEps;
  }

  public static double getEps() {
    return eps;
  }

  public static boolean isZero(double a) {    // Можно считать, что значение a р-го типа равно нулю;
    if (Math.abs(a) < eps) return true;  // вспомогательная функция для сравнения с нулем
    return false;
  }


} // End_Of_Class
