class Mat0 {            // Матрица 3x3 коэффициентов преобразования
  protected double aa;  // [aa ab ac]
  protected double ab;  // [ba bb bc]
  protected double ac;  // [ca cb cc]
  protected double ba;  // для преобразования декартовых координат X(x, y, z).
  protected double bb;
  protected double bc;
  protected double ca;
  protected double cb;
  protected double cc;

} // End_Of_Class
