/**
 * Holds a mutable 3x3 matrix of doubles in nine fields, row by row, and every arithmetic method
 * overwrites this object and returns nothing, so callers copy with let(Matrix) first when they
 * still need the old value. Products and inverses compute all nine new entries into locals before
 * storing any, because each new entry reads old ones. Vector.mul treats the fields as row vector
 * times matrix, so after A.mul(B) the matrix applies A first and then B. Comparisons check each
 * entry against Geom.eps as an absolute tolerance.
 */
public class Matrix {            // Матрица 3x3 коэффициентов преобразования
  protected double aa;  // [aa ab ac]
  protected double ab;  // [ba bb bc]
  protected double ac;  // [ca cb cc]
  protected double ba;  // для преобразования декартовых координат X(x, y, z).
  protected double bb;
  protected double bc;
  protected double ca;
  protected double cb;
  protected double cc;

	public double getBB() {
		return bb;
	}
	
	public double getCA() {
		return ca;
	}
	
	public boolean isIdentity() {
		return ( equals(aa,1.) && equals(ab,0.) && equals(ac,0.) && 
				 equals(ba,0.) && equals(bb,1.) && equals(bc,0.) &&
				 equals(ca,0.) && equals(cb,0.) && equals(cc,1.)   );
	}
	
	/**
	 * Rule-of-Sarrus expansion; it is 0 when the rows are linearly dependent and 1 for the
	 * identity.
	 */
	public double det() {
		return ( aa*bb*cc + ab*bc*ca + ac*ba*cb 
			   - aa*bc*cb - ac*bb*ca - ab*ba*cc );
	}
	
	public double getAA() {
		return aa;
	}
	
	public void add(Matrix b) {
		aa += b.aa; ab += b.ab; ac += b.ac;
		ba += b.ba; bb += b.bb; bc += b.bc;
		ca += b.ca; cb += b.cb; cc += b.cc;
	}
	
	public void trn() {
		double buf;
		buf = ab; ab = ba; ba = buf;
		buf = ac; ac = ca; ca = buf;
		buf = bc; bc = cb; cb = buf;
	}
	
	/**
	 * Each xyN is the cofactor of entry xy, and the stores put them transposed (ab takes baN),
	 * giving the adjugate; storing any entry early would corrupt the cofactors still to be
	 * computed.
	 */
	public void adj() {
		double aaN = bb*cc - bc*cb;
		double abN = bc*ca - ba*cc;
		double acN = ba*cb - bb*ca;
		double baN = cb*ac - cc*ab;
		double bbN = cc*aa - ca*ac;
		double bcN = ca*ab - cb*aa;
		double caN = ab*bc - ac*bb;
		double cbN = ac*ba - aa*bc;
		double ccN = aa*bb - ab*ba;
		aa = aaN; ab = baN; ac = caN;
		ba = abN; bb = bbN; bc = cbN;
		ca = acN; cb = bcN; cc = ccN;
	}
	
	public double getBA() {
		return ba;
	}
	
	private static boolean equals(double a, double b) {
		return (Math.abs(a-b) < Geom.eps);
	}
	
	// rotation by angle alf about the axis n
	public void letIso(Vector n, double alf, boolean turnRight) {
		double fct = 1 - Math.cos(alf);
		double shn;
		if (turnRight) shn = Math.sin(alf);
		else shn = -Math.sin(alf);
		double len = Math.sqrt(n.x*n.x + n.y*n.y + n.z*n.z);
		double n_x = n.x / len;
		double n_y = n.y / len;
		double n_z = n.z / len; 
		double n_xn_x = n_x * n_x;
		double n_yn_y = n_y * n_y;
		double n_zn_z = n_z * n_z;
		double n_xn_y = n_x * n_y;
		double n_xn_z = n_x * n_z;
		double n_yn_z = n_y * n_z;
		aa = 1. - fct*(n_yn_y + n_zn_z);
		ab = fct*n_xn_y - shn*n_z;
		ac = fct*n_xn_z + shn*n_y;
		ba = fct*n_xn_y + shn*n_z;
		bb = 1. - fct*(n_xn_x + n_zn_z);
		bc = fct*n_yn_z - shn*n_x;
		ca = fct*n_xn_z - shn*n_y;
		cb = fct*n_yn_z + shn*n_x;
		cc = 1. - fct*(n_xn_x + n_yn_y);
	}
	
	/**
	 * Adjugate divided by det(); with det exactly 0 the entries become infinite or NaN instead of
	 * throwing, and a nearly singular matrix gives huge entries.
	 */
	public void inv() {
		double dt = det();
		double aaN = (bb*cc - bc*cb) / dt;
		double abN = (bc*ca - ba*cc) / dt;
		double acN = (ba*cb - bb*ca) / dt;
		double baN = (cb*ac - cc*ab) / dt;
		double bbN = (cc*aa - ca*ac) / dt;
		double bcN = (ca*ab - cb*aa) / dt;
		double caN = (ab*bc - ac*bb) / dt;
		double cbN = (ac*ba - aa*bc) / dt;
		double ccN = (aa*bb - ab*ba) / dt;
		aa = aaN; ab = baN; ac = caN;
		ba = abN; bb = bbN; bc = cbN;
		ca = acN; cb = bcN; cc = ccN;
	}
	
	public double getCC() {
		return cc;
	}
	
	public void let1() {
		aa = 1.; ab = 0.; ac = 0.;
		ba = 0.; bb = 1.; bc = 0.;
		ca = 0.; cb = 0.; cc = 1.;
	}
	
	public double getAC() {
		return ac;
	}
	
	public void neg() {
		aa = -aa; ab = -ab; ac = -ac;
		ba = -ba; bb = -bb; bc = -bc;
		ca = -ca; cb = -cb; cc = -cc;
	}
	
	public void let(double p00, double p01, double p02,
			double p10, double p11, double p12,
			double p20, double p21, double p22     ) {
		aa = p00; ab = p01; ac = p02;
		ba = p10; bb = p11; bc = p12;
		ca = p20; cb = p21; cc = p22;
	}
	
	public void let(int p00, int p01, int p02,
					int p10, int p11, int p12,
					int p20, int p21, int p22     ) {
		aa = p00; ab = p01; ac = p02;
		ba = p10; bb = p11; bc = p12;
		ca = p20; cb = p21; cc = p22;
	}
	
	public void let(Matrix m) {
		aa = m.aa; ab = m.ab; ac = m.ac;
		ba = m.ba; bb = m.bb; bc = m.bc;
		ca = m.ca; cb = m.cb; cc = m.cc;
	}
	
	/**
	 * Scalar matrix a times the identity, so let(1) matches let1().
	 */
	public void let(double a) {
		aa = a; ab = 0.; ac = 0.;
		ba = 0.; bb = a; bc = 0.;
		ca = 0.; cb = 0.; cc = a;
	}
	
	public void let(int a) {
		aa = a; ab = 0.; ac = 0.;
		ba = 0.; bb = a; bc = 0.;
		ca = 0.; cb = 0.; cc = a;
	}
	
	/**
	 * The vectors become the rows, so with Vector.mul the row vector (1,0,0) maps onto a.
	 */
	public void let(Vector a, Vector b, Vector c) {
		aa = a.x; ab = a.y; ac = a.z;
		ba = b.x; bb = b.y; bc = b.z;
		ca = c.x; cb = c.y; cc = c.z;
	}
	
	public boolean isEqual(Matrix m) {
		return (equals(aa,m.aa) && equals(ab,m.ab) && equals(ac,m.ac) &&
				equals(ba,m.ba) && equals(bb,m.bb) && equals(bc,m.bc) &&
				equals(ca,m.ca) && equals(cb,m.cb) && equals(cc,m.cc)    );
	}
	
	public String toString() {
		return ( "aa = " + aa + ";  ab = " + ab + ";  ac = " + ac + "\n" +
				 "ba = " + ba + ";  bb = " + bb + ";  bc = " + bc + "\n" +
				 "ca = " + ca + ";  cb = " + cb + ";  cc = " + cc           );
	}
	
	public double getBC() {
		return bc;
	}
	
	public void sub(Matrix b) {
		aa -= b.aa; ab -= b.ab; ac -= b.ac;
		ba -= b.ba; bb -= b.bb; bc -= b.bc;
		ca -= b.ca; cb -= b.cb; cc -= b.cc;
	}
	
	public double getCB() {
		return cb;
	}
	
	public double getAB() {
		return ab;
	}
	
	public void mul(double b) {
		aa *= b; ab *= b; ac *= b;
		ba *= b; bb *= b; bc *= b;
		ca *= b; cb *= b; cc *= b;
	}
	
	public void mul(int b) {
		aa *= b; ab *= b; ac *= b;
		ba *= b; bb *= b; bc *= b;
		ca *= b; cb *= b; cc *= b;
	}
	
	public void let0() {
		aa = 0.; ab = 0.; ac = 0.;
		ba = 0.; bb = 0.; bc = 0.;
		ca = 0.; cb = 0.; cc = 0.;
	}
	
	/**
	 * This becomes this times b: entry xy is row x of this dotted with column y of b.
	 */
	public void mul(Matrix b) {
		double aaN = aa*b.aa + ab*b.ba + ac*b.ca;
		double abN = aa*b.ab + ab*b.bb + ac*b.cb;
		double acN = aa*b.ac + ab*b.bc + ac*b.cc;
		double baN = ba*b.aa + bb*b.ba + bc*b.ca;
		double bbN = ba*b.ab + bb*b.bb + bc*b.cb;
		double bcN = ba*b.ac + bb*b.bc + bc*b.cc;
		double caN = ca*b.aa + cb*b.ba + cc*b.ca;
		double cbN = ca*b.ab + cb*b.bb + cc*b.cb;
		double ccN = ca*b.ac + cb*b.bc + cc*b.cc;
		aa = aaN; ab = abN; ac = acN;
		ba = baN; bb = bbN; bc = bcN;
		ca = caN; cb = cbN; cc = ccN;
	}
	
	public boolean isZero() {
		return (equals(aa,0.) && equals(ab,0.) && equals(ac,0.) &&
				equals(ba,0.) && equals(bb,0.) && equals(bc,0.) &&
				equals(ca,0.) && equals(cb,0.) && equals(cc,0.)    );
	}
	
}
