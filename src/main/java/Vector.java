/**
 * Holds a mutable 3D vector whose methods change it in place or return scalars and flags.
 * mul(Matrix) treats it as a row vector times the matrix, reading Matrix fields directly. isEqual,
 * isParallel, isSameDir, isOppDir and isZero compare the length of a difference or cross product
 * with Geom.eps, the direction tests also checking the dot product's sign. letUnit, angle and
 * isOrthogonal divide by lengths, so a zero vector gives NaN, and angle clamps the cosine to [-1,
 * 1] against rounding. letRndDir draws z uniform in [-1, 1] with a uniform angle around the axis,
 * giving directions uniform on the unit sphere.
 */
public class Vector {

	protected double x, y, z;

	public void letI() {
		x = 1.; y = 0.; z = 0.;
	}
	
	public double getX() {
		return x;
	} 
	
	public void letUnit() {
		double len = Math.sqrt(x*x + y*y + z*z);
		x = x / len;
		y = y / len;
		z = z / len;
	}
	
	public boolean isParallel(Vector b) {
		double xP = y*b.z - z*b.y;
		double yP = z*b.x - x*b.z;
		double zP = x*b.y - y*b.x;
		return (Math.sqrt(xP*xP + yP*yP + zP*zP) < Geom.eps);
	}
	
	public void add(Vector a) {
		x += a.x; y += a.y; z += a.z;
	}
	
	public double sqr() {
		return (x*x + y*y + z*z);
	}
	
	public double angle(Vector a) {
		double ln1 = Math.sqrt(x*x + y*y + z*z);
		double ln2 = Math.sqrt(a.x*a.x + a.y*a.y + a.z*a.z);
		double cosN = (x*a.x + y*a.y + z*a.z) / ln1 / ln2;
		return Math.acos(Math.max(-1., Math.min(1., cosN)));
	}
	
	public boolean isOrthogonal(Vector b) {
		double ln1 = Math.sqrt(x*x + y*y + z*z);
		double ln2 = Math.sqrt(b.x*b.x + b.y*b.y + b.z*b.z);
		double cosN = (x*b.x + y*b.y + z*b.z) / ln1 / ln2;
		return (Math.abs(cosN) < Geom.eps);
	}
	
	public double scl(Vector b) {
		return (x*b.x + y*b.y + z*b.z);
	}
	
	public void letRndDir() {
		double tht = 2*Math.PI*Math.random() - Math.PI;
		double phi = Math.asin(2*Math.random() - 1);
		x = Math.cos(phi)*Math.cos(tht);
		y = Math.cos(phi)*Math.sin(tht);
		z = Math.sin(phi);
	}
	
	public void div(double b) {
		x /= b; y /= b; z /= b;
	}
	
	public void div(int b) {
		x /= b; y /= b; z /= b;
	}
	
	public double getZ() {
		return z;
	} 
	
	public void letJ() {
		x = 0.; y = 1.; z = 0.;
	}
	
	public boolean isEqual(Vector b) {
		double A = x - b.x, B = y - b.y, C = z - b.z;
		return (Math.sqrt(A*A + B*B + C*C) < Geom.eps);
	}
	
	public void neg() {
		x = -x; y = -y; z = -z;
	}
	
	public void let(double a, double b, double c) {
		x = a; y = b; z = c;
	}
	
	public void let(int a, int b, int c) {
		x = a; y = b; z = c;
	}
	
	public void let(Vector b) {
		x = b.x; y = b.y; z = b.z;
	}
	
	public String toString() {
		return "x = " + x + ";  y = " + y + ";  z = " + z;
	}
	
	public void letDir(double alf, double phi) {
		x = Math.cos(phi)*Math.cos(alf);
		y = Math.cos(phi)*Math.sin(alf);
		z = Math.sin(phi);
	}
	
	public boolean isSameDir(Vector b) {
		double xP = y*b.z - z*b.y;
		double yP = z*b.x - x*b.z;
		double zP = x*b.y - y*b.x;
		return (Math.sqrt(xP*xP + yP*yP + zP*zP) < Geom.eps)
			&& (x*b.x + y*b.y + z*b.z > 0.);
	}
	
	public boolean isOppDir(Vector b) {
		double xP = y*b.z - z*b.y;
		double yP = z*b.x - x*b.z;
		double zP = x*b.y - y*b.x;
		return (Math.sqrt(xP*xP + yP*yP + zP*zP) < Geom.eps)
			&& (x*b.x + y*b.y + z*b.z < 0.);
	}
	
	public void letK() {
		x = 0.; y = 0.; z = 1.;
	}
	
	public void sub(Vector a) {
		x -= a.x; y -= a.y; z -= a.z;
	}
	
	public double getY() {
		return y;
	} 
	
	public double abs() {
		return Math.sqrt(x*x + y*y + z*z);
	}
	
	public void mul(double b) {
		x *= b; y *= b; z *= b;
	}
	
	public void mul(int b) {
		x *= b; y *= b; z *= b;
	}
	
	public void let0() {
		x = 0.; y = 0.; z = 0.;
	}
	
	public void mul(Matrix b) {
		double xN = x*b.aa + y*b.ba + z*b.ca;
		double yN = x*b.ab + y*b.bb + z*b.cb;
		double zN = x*b.ac + y*b.bc + z*b.cc;
		x = xN; y = yN; z = zN;
	}
	
	public boolean isZero() {
		return (Math.sqrt(x*x + y*y + z*z) < Geom.eps);
	}   
	
	public void cross(Vector a) {
		double xN = y*a.z - z*a.y;
		double yN = z*a.x - x*a.z;
		double zN = x*a.y - y*a.x;
		x = xN; y = yN; z = zN;
	}
	
	public double distance(Vector a) {
		double ln1 = x - a.x;
		double ln2 = y - a.y;
		double ln3 = z - a.z;
		return Math.sqrt(ln1 * ln1 + ln2 * ln2 + ln3 * ln3);
	}
}
