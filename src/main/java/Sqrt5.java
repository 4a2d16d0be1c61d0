public class Sqrt5 {
	
	// searches for x = (p*S5 + r)/q with small integers p, r, q
	public static void main(String argv[]) {
		int lmt = 100;
		double sq5 = Math.sqrt(5);
		double x = 1.236067978;
		int p = 0, r = 0, q;
		// The labeled break leaves all three loops at the first match, so q is the smallest
		// denominator that fits.
		search:
		for (q=1; q <= lmt; q++) {
			for (p=-lmt; p <= lmt; p++) {
				for (r=-lmt; r <= lmt; r++) {
					if (Math.abs((p*sq5 + r)/q - x) < 1e-8) break search;
				}
			}
		}
		if (r < 0)
			System.out.println("x = (" + p + "S5 - " + (-r) + ")/" + q + " = " + x);
		else
			System.out.println("x = (" + p + "S5 + " + r + ")/" + q + " = " + x);
	}
}
