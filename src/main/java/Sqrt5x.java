/**
 * Lists each distinct nonnegative (a*sqrt5 + b)/q with a and b in -12..12 and q in 1..12, treating
 * values within 1e-10 as equal. The 25*25*12 = 7500 candidates fit the 10000 slots, and fr[0]
 * starts at 0, so zero is never stored again. A selection sort then orders the values ascending
 * for printing.
 */
public class Sqrt5x {
	
	public static void main(String argv[]) {
		int lmt = 12;
  		double[] fr = new double[10000];
		int nfr = 1, ii, jj;
		fr[1] = 1.;
		double sq5 = Math.sqrt(5);
		for (int a=-lmt; a <= lmt; a++) {
			for (int b=-lmt; b <= lmt; b++) {
				for (int q=1; q <= lmt; q++) {
					double frn = (a*sq5 + b)/q;
					if (frn < 0.) continue;
					for (ii=0; ii < nfr; ii++) {
						if (Math.abs(frn-fr[ii]) <= 1e-10) break; 
					}
					if (ii < nfr) continue;
					fr[nfr] = frn;	
					nfr++;   
					System.out.print("*");
				}
			}
		}
		System.out.println(nfr + "");
		for (ii=0; ii < nfr; ii++) {
			int iMin=ii;
			double tMin=fr[ii];
			for (jj=ii+1; jj < nfr; jj++) {
				if (fr[jj] < tMin) {
					tMin=fr[jj]; iMin=jj;
				}
			}
			if (iMin > ii) {
				fr[iMin] = fr[ii]; fr[ii] = tMin;
			}
		}
		for (ii=0; ii < nfr; ii++) 
			System.out.println(ii +" : " + fr[ii]);
	}
}
