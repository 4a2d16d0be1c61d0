import java.awt.Color;

// Класс ColorMngr задействован для управления цветом:
//   - позволяет формировать цвета из заданного набора;
//   - определяет функции затемнения;
//   - и т.п.

public class ColorMngr {

  // Параметры для затемнения
  private static double la =  1.025;
  private static double mu =  0.975;
  private static double nu =  0.30;
  private static double om = 256.00;

  /**
   * Must equal the number of rows in COL.
   */
  private final static int CMAX = 16;         // Размер палитры (палитра стандартизована на 16)
  private final static int[][] COL = {        // Цвета (палитра)
    { 0,   0,   0 },  
    { 127, 127, 127 }, 
    { 191, 191, 191 },  
    { 255, 255, 255 }, 
    { 255, 0,   0 },  
    { 0,   255, 0 },  
    { 0,   0,   255 }, 
    { 0,   255, 255 }, 
    { 255, 0,   255 }, 
    { 255, 255, 0 },  
    { 255, 127, 0 },  
    { 0,   255, 127 }, 
    { 127, 0,   255 }, 
    { 255, 0,   127 }, 
    { 127, 255, 0 },  
    { 0,   127, 255 }  
  };

  private final static int PMAX = 12;             // Длина палитры индексов
  /**
   * Each entry indexes COL. setPal, incPal and decPal keep it within 0..CMAX-1, which lets getPal
   * read COL without a check.
   */
  private static int[] pal = { 0, 15, 13, 15, 11, 7, 9, 2, 4, 6, 5, 10 };  // Палитра индексов по умолчанию


  // Установить заданное значение index (из COL) в позицию pnum в palette
  // Недопустимые индексы игнорируются
  public static void setPal(int pnum, int index) {
    if (pnum >= 0 && pnum < PMAX && index >= 0 && index < CMAX) {
      pal[pnum] = index;
    }
  } 


  // Получить цвет заданной позиции из palette
  public static Color getPal(int pnum) {
    // An out-of-range position gives black instead of throwing.
    if (pnum < 0 || pnum >= PMAX) {
      return new Color(0, 0, 0);
    } else {
      return new Color(COL[pal[pnum]][0], COL[pal[pnum]][1], COL[pal[pnum]][2]);
    }
  }


  // Затемнение заданного цвета при заданной степени affect: 0.0 <= affect <= 1.0
  public static Color getPal(int pnum, double affect) {
    if (pnum < 0 || pnum >= PMAX) {
      return new Color(0, 0, 0);
    } else {
      return new Color(
        comp(COL[pal[pnum]][0], affect),
        comp(COL[pal[pnum]][1], affect),
        comp(COL[pal[pnum]][2], affect)
      );
    }
  }


  // Получить индекс заданной позиции из palette
  public static int getInd(int pnum) {
    if (pnum < 0 || pnum >= PMAX) {
      return 0;
    } else {
      return pal[pnum];
    }
  }


  /**
   * Shades one 0..255 component. Both branches return c at affect == mu. Below mu the value falls
   * linearly to c*nu/(mu+nu); above it, it rises toward om. For example, c = 200 gives 47 at
   * affect 0 and 228 at affect 1.0. The result is clamped to 0..255.
   */
  private static int comp(int c, double affect) {          // Управление затемнением одной компоненты цвета
    double cc;
    if (affect <= mu)
      cc = (affect * c + nu * c) / (mu + nu);
    else
      cc = ((om - c) * affect + (la * c - mu * om)) / (la - mu);
    int ccc = (int) Math.floor(cc);
    if (ccc > 255)
      ccc = 255;
    if (ccc < 0)
      ccc = 0;
    return ccc;
  }


  public static int lenCol() {    // Узнать длину цветовой палитры
    return CMAX;
  }


  public static int lenPal() {    // Узнать длину имеющейся в ColorMngr палитры индексов
    return PMAX;
  }


  /**
   * Every later comp call uses these values. The divisors mu + nu and la - mu must stay nonzero.
   */
  public static void setParam(double la0, double mu0, double nu0)
  {
    la = la0;
    mu = mu0;
    nu = nu0;
  }


  public static void incPal(int pnum) {  // Подстать индекс следующего цвета для pnum;
    if (pnum >= 0 && pnum < PMAX) {      // недопустимые индексы игнорируются
      int ind = pal[pnum] + 1;
      // Wraps from the last colour back to 0.
      if (ind == CMAX)
        ind = 0;
      pal[pnum] = ind;
    }
  }


  public static void decPal(int pnum) {  // Подстать индекс предыдущего цвет для pnum;
    if (pnum >= 0 && pnum < PMAX) {      // недопустимые индексы игнорируются
      int ind = pal[pnum] - 1;
      // Wraps from 0 to the last colour, CMAX - 1.
      if (ind < 0)
        ind = CMAX - 1;
      pal[pnum] = ind;
    }
  }


  // Определить наиболее контрастный к цвету позиции цвет (чёрный или белый)
  public static Color getPalInv(int pnum) {  
    if (pnum < 0 || pnum >= PMAX) {
      return new Color(0, 0, 0);
    } else {
      // Green counts double, so the sum runs 0..1020. Pure red gives 255 and gets white text;
      // yellow gives 765 and gets black.
      double val = COL[pal[pnum]][0] * 1.0 + COL[pal[pnum]][1] * 2.0 + COL[pal[pnum]][2] * 1.0;
      if (val > 445.0)
        return new Color(0, 0, 0);
      else
        return new Color(255, 255, 255);
    }
  } 


} // End_Of_Class
