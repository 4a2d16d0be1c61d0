public class Geo0 {
  protected static double eps = 1e-10;    // Значение машинный нуль, взято в первом приближении

} // End_Of_Class
