/**
 * Builds polyhedra as indexed vertex and face tables in static arrays, then hands them out face by
 * face as screen polygons. formPoly picks a generator. Each generator places a seed polygon in Fc
 * and calls formImagesOfFace, which applies every matrix of a symmetry table, snaps new vertices
 * through findVrtx and bePrecise, and drops repeated faces through canonizeFace and findFace.
 * faceCntrNorm then derives normals and centres, and dualize can replace the faces with the dual,
 * the union or the common part. For drawing, setArea sets the target square, setTransformation and
 * transform rotate the model, initProjection orders the visible faces, and getProjection is called
 * until a[0] is 0. All state is static and shared, and the matrix M serves both as symmetry
 * scratch and as the view rotation, so a build must finish before the projection calls use M.
 */
public class PolyMngr {

// **************************************************
// symmetry groups
final private static byte TETRA = 1;		// tetra  = 12 rotations
/**
 * Group codes choose which table formImagesOfFace walks: TETRA picks SYM_TETRA, OCTA picks
 * SYM_OCTA and ICOSA picks SYM_ICOSA.
 */
final private static byte OCTA  = 2;		// octa   = 24 rotations
final private static byte ICOSA = 3;		// icosa  = 60 rotations

// **************************************************
// which images of a face are formed
final private static byte OPR = 1;		 	// only proper rotations
/**
 * formImagesOfFace compares these with oprRot. OPR rejects a matrix with det < 0 and ORV rejects
 * one with det > 0, while ALL accepts every matrix. A matrix with det exactly 0 passes all three
 * filters.
 */
final private static byte ALL = 0;			// all images
final private static byte ORV = -1;			// only improper rotations

// **************************************************
final private static int[]	SYM_TETRA = {   24,

	236763527, 236756227, 193237843, 193185283, 198492403,
	198552263, 236757703, 236750403, 188986323, 188927923,
	194235043, 194300743, 150670083, 150664243, 194182627,
	194248327, 198494023, 198434163, 150662803, 150656963,
	188868227, 188926627, 193172323, 193119763 };

// **************************************************
final private static int[]	SYM_OCTA = {   48,

	236763527, 236757703, 194300743, 194248327, 198494023,
	198552263, 150670085, 150664261, 194182645, 194248165,
	198493861, 198434165, 236750405, 236757685, 194300725,
	194235205, 188928085, 188986325, 150656963, 150664243,
	194182627, 194235043, 188927923, 188868227, 236763525,
	236756245, 193237861, 193185445, 198492565, 198552261,
	150670083, 150662803, 193119763, 193185283, 198492403,
	198434163, 236750403, 236756227, 193237843, 193172323,
	188926627, 188986323, 150656961, 150662785, 193119745,
	193172161, 188926465, 188868225 };

/**
 * Each table holds its entry count in [0] (24, 48 or 120), followed by that many codes. decode
 * turns each code into a 3x3 matrix whose nine entries are picked from cnst.
 */
final private static int[]	SYM_ICOSA = {  120,

	236763527, 236750405, 352772407, 352450189, 381121687,
	381496393, 236763525, 236750403, 350652481, 350318599,
	378990097, 379376467, 150670085, 150656963, 8044021,
	8430391, 37101889, 36768007, 150670083, 150656961,
	5924095, 6298801, 34970299, 34648081, 194300743,
	194182645, 76119927, 76404237, 334447719, 334635801,
	194300725, 194182627, 57040593, 57219927, 315263409,
	315556467, 193237861, 193119763, 71864021, 72157079,
	330200561, 330379895, 193237843, 193119745, 52784687,
	52972769, 311016251, 311300561, 198494023, 198492565,
	297123047, 297558989, 300744711, 300314601, 198493861,
	198492403, 125409041, 124900199, 128085921, 128600595,
	188928085, 188926627, 258819893, 259334567, 262520289,
	262011447, 188927923, 188926465, 87105887, 86675777,
	89861499, 90297441, 381496147, 381121441, 334636499,
	334448417, 300315059, 300745169, 379376209, 378989839,
	330380601, 330201267, 297123489, 297559431, 352772017,
	352449799, 315557057, 315263999, 262011977, 262520819,
	350652079, 350318197, 311301159, 311016849, 258820407,
	259335081, 36768409, 37102291, 76119329, 76403639,
	128600081, 128085407, 34648471, 34970689, 71863431,
	72156489, 125408511, 124899669, 8044279, 8430649,
	57039887, 57219221, 90296999, 89861057, 5924341,
	6299047, 52783989, 52972071, 87105429, 86675319 };

// **************************************************
// Some usefull constants

final private static double sr2 = Math.sqrt(2);
final private static double sr3 = Math.sqrt(3);
final private static double sr5 = Math.sqrt(5);

/**
 * The nine possible matrix entries, indexed 0..8 by one base-9 digit of a symmetry code. For
 * example, digit 4 gives 0, digit 5 gives 1 and digit 2 gives -0.5.
 */
final private static double[] cnst = {
	(-sr5 - 1)/4, (-sr5 + 1)/4, -0.5,
	-1,                      0,   1,
	0.5,          (sr5 - 1)/4, (sr5 + 1)/4
	 };

/**
 * Valid vertices are vrtx[1..vrtxNum] and valid faces are face[1..faceNum]. mCol is the highest
 * colour value in fCol, and formPoly recomputes it after every build.
 */
private static int vrtxNum,faceNum, mCol;

// **************************************************

private static String name;

/**
 * Each array is sized max + 1 because index 0 is either unused or scratch. The limits are not
 * checked when vertices or faces are appended.
 */
final private static int vMax =	    511;	// max number of vertices
final private static int fMax =	   1023;	// max number of faces
final private static int sMax =	     11;	// max number of sides per face
/**
 * Size of coor and wght. bePrecise keeps appending to coor across all builds, so cNum has to stay
 * below this.
 */
final private static int cMax =	    256;	// max number of coordinates

/**
 * Row i is face i. Entry [0] holds the side count n, and entries [1..n] hold vertex indices into
 * vrtx. Row 0 is scratch space for canonizeFace, and dualize uses two rows beyond faceNum as
 * scratch.
 */
private static short[][] face = new short[fMax + 1][sMax + 1];	// [0] - sides

/**
 * Slot 0 is unused. findVrtx fills slots 1..vrtxNum in the order vertices are first met.
 */
private static Vector[] vrtx = new Vector[vMax + 1];	// verticies
/**
 * Unit normals that faceCntrNorm turns to point away from the origin.
 */
private static Vector[] fNrm = new Vector[fMax + 1];	// normals
/**
 * Holds the unit direction of each face centroid, not the centroid itself, so its z is a direction
 * component and not a true depth.
 */
private static Vector[] fCnt = new Vector[fMax + 1];	// face center

/**
 * Colour per face. Generators set it per part, dualize gives new faces 4, and the colouring
 * helpers overwrite it.
 */
private static byte[]fCol = new byte[fMax + 1];		// color

// **************************************************
private static Vector v0 = new Vector();
/**
 * v1..v4, together with v0 above, are scratch vectors shared by several methods. A method must not
 * rely on them keeping their values across a call to another method that also uses them.
 */
private static Vector v1 = new Vector();
private static Vector v2 = new Vector();
private static Vector v3 = new Vector();
private static Vector v4 = new Vector();
/**
 * Overwritten by decode during a build and by the transformation setters. transform multiplies the
 * geometry by whatever M holds at that moment.
 */
private static Matrix M = new Matrix();

/**
 * Seed polygon for formImagesOfFace, entries 1..sNum, in the order its sides connect.
 */
private static Vector Fc[] = new Vector[sMax + 1];	// source
/**
 * Images of Fc under the current symmetry matrix. They are snapped by findVrtx, which may change
 * them in place.
 */
private static Vector F1[] = new Vector[sMax + 1];	// moved
private static Vector F2[] = new Vector[sMax + 1];	// alter. moved

/**
 * Number of seed vertices that formImagesOfFace reads from Fc. Generators change it between parts.
 */
private static int sNum;		// number of sides per polygon
/**
 * Table of known coordinate magnitudes used for snapping. Entries 0..17 are preloaded by the
 * static block and later entries are appended by bePrecise. Nothing resets it, so it grows across
 * builds.
 */
private static double coor[] = new double[cMax];
private static double wght[] = new double[cMax];
/**
 * Index of the last filled entry of coor.
 */
private static int cNum;

// **************************************************

final private static int Q     = 10;	// quotient constant

/**
 * Highest polyhedron id. Valid ids run from 1 to PNUM, and formPoly picks a random id for anything
 * outside that range.
 */
final private static int PNUM  =  69;	// total # of POLY

/**
 * Ids accepted by formPoly. Its switch maps each one to a generator call.
 */
final private static int R33   =   1;
final private static int R34   =   2;
final private static int R43   =   3;
final private static int R35   =   4;
final private static int R53   =   5;
final private static int R3V   =   6;
final private static int RV3   =   7;
final private static int R5V   =   8;
final private static int RV5   =   9;
final private static int U3    =  10;
final private static int U4    =  11;
final private static int U5    =  12;
final private static int UV    =  13;
final private static int S663  =  14;
final private static int U663  =  15;
final private static int D663  =  16;
final private static int I663  =  17;
final private static int S4343 =  18;
final private static int U4343 =  19;
final private static int D4343 =  20;
final private static int I4343 =  21;
final private static int S4443 =  22;
final private static int U4443 =  23;
final private static int D4443 =  24;
final private static int I4443 =  25;
final private static int S664  =  26;
final private static int U664  =  27;
final private static int D664  =  28;
final private static int I664  =  29;
final private static int S43333=  30;
final private static int U43333=  31;
final private static int D43333=  32;
final private static int I43333=  33;
final private static int S883  =  34;
final private static int U883  =  35;
final private static int D883  =  36;
final private static int I883  =  37;
final private static int S864  =  38;
final private static int U864  =  39;
final private static int D864  =  40;
final private static int I864  =  41;
final private static int S5353 =  42;
final private static int U5353 =  43;
final private static int D5353 =  44;
final private static int I5353 =  45;
final private static int S5434 =  46;
final private static int U5434 =  47;
final private static int D5434 =  48;
final private static int I5434 =  49;
final private static int S665  =  50;
final private static int U665  =  51;
final private static int D665  =  52;
final private static int I665  =  53;
final private static int S53333=  54;
final private static int U53333=  55;
final private static int D53333=  56;
final private static int I53333=  57;
final private static int SAA3  =  58;
final private static int UAA3  =  59;
final private static int DAA3  =  60;
final private static int IAA3  =  61;
final private static int SA64  =  62;
final private static int UA64  =  63;
final private static int DA64  =  64;
final private static int IA64  =  65;
final private static int SV3V3 =  66;
final private static int SV5V5 =  67;
final private static int FVR43 =  68;
final private static int FVR34 =  69;

/**
 * Id actually built by the last formPoly call, which may be a random choice.
 */
private static int sPol;				// selected poly

// **************************************************
// for projection

private static double uCnt, vCnt, aRad, pRad;
/**
 * Axis used to build the rotation in M. formPoly resets it, and the parameterless
 * setTransformation tilts it.
 */
private static Vector ax = new Vector();	// main axis

/**
 * Scratch flags used by initProjection; they are all false once its ordering loop ends.
 */
private static boolean[] fMrk = new boolean[fMax + 1];
/**
 * Indices of visible faces in drawing order, filled in slots 1..pNum.
 */
private static short[] fOrd = new short[fMax + 1];

/**
 * pInd is the next slot of fOrd that getProjection returns, and it runs past pNum once every face
 * has been handed out.
 */
private static int pNum,pInd;				// total, current

// **************************************************
static{

	// Fills every slot with a Vector object so that later code can call let on them without
	// allocating.
	for(int i = 0; i <= vMax; i++)
		vrtx[i] = new Vector();

	for(int i = 0; i <= fMax; i++){
		fNrm[i] = new Vector();
		fCnt[i] = new Vector();
	}

	for(int i = 0; i <= sMax; i++){
		Fc[i] = new Vector();
		F1[i] = new Vector();
		F2[i] = new Vector();
	}

// coordinates used by the snub solids
	coor[ 0] = 0.0;
	// Entry 0 above holds zero. The fallback searches in bePrecise never return zero, because
	// their i starts at 1 and the root terms are irrational, so zeros snap only through this
	// entry.
	coor[ 1] = 0.29559774252208476;
	coor[ 2] = 0.5436890126920764;
	coor[ 3] = 0.13402659372916742;
	coor[ 4] = 0.22993086413734032;
	coor[ 5] = 0.26043394437699985;
	coor[ 6] = 0.39446053810616727;
	coor[ 7] = 0.44679044818750674;
	coor[ 8] = 0.5060625469660184;
	coor[ 9] = 0.5888955372870174;
	coor[10] = 0.7664964913430182;
	coor[11] = 0.8681814220136921;
	coor[12] = 0.9833560753931846;
	coor[13] = 1.0102865111132027;
	coor[14] = 1.14431310484237;
	coor[15] = 1.213286939530525;
	coor[16] = 1.3742439689797104;
	coor[17] = 1.4570769593007094;
	// Marks entries 0..17 as filled. Generators read fixed indices such as coor[2], which stay
	// stable because bePrecise only appends after cNum.
	cNum = 17;
}

// **************************************************
private static int findFace(int f){
     // Returns the index of an existing face equal to face row f, or faceNum + 1 if none matches.
     // Both faces must already be canonized, so that the same cycle compares equal entry by entry.
     int i;

     // The comparison uses the side count and the first three vertex indices. Because vertex
     // indices are shared, matching on these is taken as identity. Row f itself lies at faceNum +
     // 1 and is not scanned.
     for(i = 1; i <= faceNum; i++){
          if(
          (face[f][0]==face[i][0])
          &&(face[f][1]==face[i][1])
          &&(face[f][2]==face[i][2])
          &&(face[f][3]==face[i][3])
          )
          	break;
     }

     return i;
}

// **************************************************
private static void formR34(){

     // Builds an octahedron from one triangle whose corners lie on the three positive axes. The
     // octahedral group maps it to every face.
     name = "Platonic solid {3,4}: Octahedron";
     sNum = 3;
     vrtxNum = 0;
     faceNum = 0;

	Fc[1].let( 2,0,0);
	Fc[2].let(0, 2,0);
	Fc[3].let(0,0, 2);

	// Colour 0 is used for every face, and facesColourNull below clears any other value.
	formImagesOfFace(OCTA, ALL, 0);

     faceCntrNorm();
     facesColourNull();
}

// **************************************************
private static double inSqrt5(double d){
	// Looks for |i*sqrt5 + j| / k equal to |d| within Geom.isEqual, with i and k in 1..Q and j in
	// -Q..Q. It returns the first exact formula value found in loop order, or -1 if there is none.
	double dd = Math.abs(d);

	for(int i = 1; i <= Q; i++)
	for(int j = -Q; j <= Q; j++)
	for(int k = 1; k <= Q; k++){
		// For example, 0.809017 is matched by i = 1, j = 1, k = 4, or by an earlier triple of the
		// same value. The exact (sqrt5 + 1)/4 is then returned in place of the noisy input.
		double u = Math.abs(i * sr5 + j) / k;
		if( Geom.isEqual(dd,u) )
			return u;
	}

	return -1;
}

// **************************************************
private static void faceColorR43(){	// checks if faces are parallel or perpendicular

	// Groups faces whose normals are parallel or perpendicular to an uncoloured seed face and
	// gives each group a new colour. It expects every fCol to be 0 on entry, which holds when all
	// parts were added with colour 0.
	byte col = 0;
	int i;

	// Each pass takes the first face that still has colour 0 as its seed. The loop stops when no
	// such face is left.
	while(true){
		for(i=1; i <= faceNum; i++)
			if(fCol[i] == 0) break;

		if(i > faceNum)
			break;


		v0.let(fNrm[i]);
		col++;

		// The seed itself always joins its group, since |n.n| = 1. A face that matches a later
		// seed takes the later colour even if it was already coloured.
		for(int j=1; j <= faceNum; j++){
			v1.let(fNrm[j]);
			double a = Math.abs(v0.scl(v1));

			if(Geom.isEqual(a,1) || Geom.isEqual(a,0))
				fCol[j] = col;
		}
	}

	// Number of groups formed. formPoly recomputes mCol from fCol afterwards, which gives the same
	// value.
	mCol = col;
}

// **************************************************
// Regular star solid {3, 5/2}

private static void formR3V(){

     // Builds the shape from two seed triangles that share two corners. Both are mapped by the
     // full icosahedral group with colour 0, and faces common to the two parts are stored once.
     double a = (sr5 - 1)/2;			// 0.618034
     double b = (sr5 + 1)/2;
     double c = (sr5 + 3)/2;
     double d = (3*sr5 - 5)/10;
     double h = (3*sr5 + 5)/10;

     name = "Regular star solid {3, 5/2}";
     sNum = 3;
     vrtxNum = 0;
     faceNum = 0;

// first part
	Fc[1].let(0, d, h);
	Fc[2].let(a, 0, b);
	Fc[3].let(-a, 0, b);
	// The first part's faces are kept. The second call only appends faces that findFace has not
	// seen yet.
	formImagesOfFace(ICOSA, ALL, 0);

// second part
     Fc[1].let(0, d, h);
	Fc[2].let(a, 0, b);
	Fc[3].let(0, b, c);
     formImagesOfFace(ICOSA, ALL, 0);

     faceCntrNorm();
     facesColourNull();
}

// **************************************************
// Archimedian solid{3, 3, 3, 3, 4}: Snub cube

private static void formS43333(final int g){

     // Takes the coordinates from the preloaded coor table so that they are the same doubles
     // bePrecise snaps to. This keeps the seed vertices identical to table values.
     final double a = coor[2];
     final double b = coor[1];

     vrtxNum = 0;
     faceNum = 0;

// 1st part
	sNum = 4;

	Fc[1].let( a, b,1);
	Fc[2].let( b,-a,1);
	Fc[3].let(-a,-b,1);
	Fc[4].let(-b, a,1);

	// OPR keeps only matrices with det >= 0, so mirror images are not formed and the solid keeps
	// one handedness. The square gets colour 1 and both triangle parts get colour 2.
	formImagesOfFace(OCTA, OPR, 1);

// 2nd part
	sNum = 3;
	Fc[1].let( a, b,1);
	Fc[2].let( b,-a,1);
	Fc[3].let( 1,-b,a);

	formImagesOfFace(OCTA, OPR, 2);

// 3rd part
	sNum = 3;
	Fc[1].let( a,b,1);
	Fc[2].let( 1,a,b);
	Fc[3].let( b,1,a);

	formImagesOfFace(OCTA, OPR, 2);

     // Normals must exist before dualize runs, because dualize reads fNrm to place the dual
     // vertices.
     faceCntrNorm();

     // g selects the result: 0 keeps the solid, 1 the dual, 2 the union and 3 the common part. Any
     // other value keeps the solid but leaves name unchanged from the previous build.
     if(g == 0){
		name = "Archimedian solid (3, 3, 3, 3, 4): Snub cube";
     }
     if(g == 1){
		name = "The dual of (3, 3, 3, 3, 4): Pentagonal icositetrahedron";
          dualize(1);
     }
     if(g == 2){
		name = "The union of (3, 3, 3, 3, 4) and its dual";
          dualize(2);
     }
     if(g == 3){
		name = "The common part of (3, 3, 3, 3, 4) and its dual";
          dualize(3);
     }
}

// **************************************************
// Archimedian solid (3, 5, 3, 5): Icosidodecahedron

private static void formS5353(int g){

     // Builds the solid from a pentagon with colour 1 and a triangle with colour 2, both mapped by
     // the full icosahedral group. After that, g optionally runs dualize.
     vrtxNum = 0;
     faceNum = 0;

	final double a = (sr5 + 1)/2;		//1.618034
	final double b = (sr5 + 1)/4;		//0.809017	(1+sr5)/4
	final double c = (sr5 + 3)/4;		//1.309017  (3+sr5)/4

// 1st part
	sNum = 5;
	Fc[1].let( b,-0.5,c);
    	Fc[2].let( b, 0.5,c);
    	Fc[3].let( c,  b,0.5);
	Fc[4].let( a,  0,  0);
    	Fc[5].let( c, -b,0.5);
    	formImagesOfFace(ICOSA, ALL, 1);

// 2nd part
    	sNum = 3;
    	Fc[1].let( b,  0.5,c);
    	Fc[2].let( b, -0.5,c);
    	Fc[3].let( 0,  0,  a);
    	formImagesOfFace(ICOSA, ALL, 2);

     faceCntrNorm();

     if(g == 0){
		name = "Archimedian solid (3, 5, 3, 5): Icosidodecahedron";
     }
     if(g == 1){
     	name = "The dual of (3, 5, 3, 5): Rhombic triacontahedron";
          dualize(1);
     }
     if(g == 2){
     	name = "The union of (3, 5, 3, 5) and its dual";
          dualize(2);
     }
     if(g == 3){
     	name = "The common part of (3, 5, 3, 5) and its dual";
          dualize(3);
     }
}

// **************************************************
// for testing

public static void main(String[] arg){
     // Test driver that builds every id in turn and prints its counts. It then prints the coor
     // table as it has grown over all the builds.
     for(int i = 1; i <= PNUM; i++){
		formPoly(i);
		writeLn("POLY = " + i);
		writeLn("cNum = " + cNum);
		writeLn("vNum = " + vrtxNum);
		writeLn("fNum = " + faceNum);
		writeLn("mCol = " + mCol);
		writeLn("-----------------------------");
	}

	for(int i = 0; i <= cNum; i++)
		writeLn(i + " : " + coor[i]);
}

// **************************************************
// Five Octahedra

private static void formFVR34(){

     // Builds one seed triangle and lets the icosahedral group generate every face with colour 0.
     // No colouring helper runs afterwards, so every face keeps colour 0.
     final double a = sr5 - 1;
     final double b = -sr5 + 3;
     final double c = (sr5 + 5)/5;
     final double d = (-sr5 + 5)/5;

     name = "Five Octahedra";
     vrtxNum = 0;
     faceNum = 0;

	sNum = 3;
	Fc[1].let( 0, 0,2);
	Fc[2].let( d, 0,c);
	Fc[3].let( 0, b,a);

	formImagesOfFace(ICOSA, ALL, 0);

     faceCntrNorm();
}

// **************************************************

public static int getSelectedPoly(){
	// Returns the id actually built, which differs from the argument of formPoly when that
	// argument was out of range.
	return sPol;
}

private static void writeVertices(){
	// Debug output of the vertex table, one line per vertex in index order.
	for(int i=1; i <= vrtxNum; i++)
		writeLn(i+ ": " + vrtx[i].toString());
}

// **************************************************
// Dual pair: two Tetrahedra

private static void formU3(){

     // Two tetrahedra built from mirror-placed seed triangles with colours 1 and 2. Their faces
     // are mapped by every matrix of the tetrahedral table.
     name = "Dual pair: two Tetrahedra";
     vrtxNum = 0;
     faceNum = 0;

// first tet
	sNum = 3;
	Fc[1].let(1, 1, 1);
	Fc[2].let(0, 0, 1);
	Fc[3].let(1, 0, 0);
	formImagesOfFace(TETRA, ALL, 1);

// second tet
	sNum = 3;
	Fc[1].let(1,-1, 1);
	Fc[2].let(0, 0, 1);
	Fc[3].let(1, 0, 0);
	formImagesOfFace(TETRA, ALL, 2);

     faceCntrNorm();
}

// **************************************************
// Archimedian solid (3, 6, 6): Truncated tetrahedron

private static void formS663(int g){

	// Builds a hexagon with colour 1 and a triangle with colour 2 under the tetrahedral table.
	// Coordinates built from a = 1/3 snap through inRational as 1/3.
	final double a = 1.0/3;

    vrtxNum = 0;
    faceNum = 0;

    sNum = 6;
	Fc[1].let( 1, a, a);
	Fc[2].let( 1,-a,-a);
    	Fc[3].let( a,-a,-1);
    	Fc[4].let(-a, a,-1);
    	Fc[5].let(-a, 1,-a);
    	Fc[6].let( a, 1, a);
    	formImagesOfFace(TETRA, ALL, 1);

// 2nd part
    	sNum = 3;
    	Fc[1].let( a,  a,  1);
    	Fc[2].let( 1,  a,  a);
    	Fc[3].let( a,  1,  a);
    	formImagesOfFace(TETRA, ALL, 2);

     faceCntrNorm();

     if(g == 0){
     	name = "Archimedian solid (3, 6, 6): Truncated tetrahedron";
     }
     if(g == 1){
     	name = "The dual of (3, 6, 6): Triakis tetrahedron";
          dualize(1);
     }
     if(g == 2){
     	name = "The union of (3, 6, 6) and its dual";
          dualize(2);
     }
     if(g == 3){
     	name = "The common part of (3, 6, 6) and its dual";
          dualize(3);
     }
}

// **************************************************
// Regular star solid {5/2, 5}

private static void formRV5(){

	// Builds one seed triangle with colour 0, mapped by the full icosahedral group.
	double a = (sr5 - 1)/2;
     double b = (sr5 + 1)/2;
     double c = (sr5 + 3)/2;

     name = "Regular star solid {5/2, 5}";
     sNum = 3;
     vrtxNum = 0;
     faceNum = 0;

	Fc[1].let( 0,b,c);
   	Fc[2].let( a,0,b);
    	Fc[3].let(-a,0,b);

     formImagesOfFace(ICOSA, ALL, 0);

     faceCntrNorm();
     facesColourNull();
}

// **************************************************
private static void formR53(){

     // The dodecahedron is built from a single pentagon whose vertices are listed in cyclic order,
     // mapped by the icosahedral group.
     final double a = (sr5 - 1)/2;
     final double b = (sr5 + 1)/2;

     name = "Platonic solid {5,3}: Dodecahedron";
     sNum = 5;
     vrtxNum = 0;
     faceNum = 0;

	Fc[1].let( 0, b,a);
	Fc[2].let( 1, 1,1);
	Fc[3].let( a, 0,b);
	Fc[4].let(-a, 0,b);
     Fc[5].let(-1, 1,1);

     formImagesOfFace(ICOSA, ALL, 0);

     faceCntrNorm();
     facesColourNull();
}

// **************************************************

// Archimedian solid (3, 10, 10): Truncated dodecahedron

private static void formSAA3(int g){

	// Builds a ten-sided seed face with colour 1 and a triangle with colour 2. The triangle reuses
	// three of the decagon's vertex values, so the triangles share snapped vertices with the
	// decagons.
	final double a = (sr5 + 1)/2;
	final double b = (sr5 + 5)/5;
	final double c = (2*sr5)/5;
	final double d = (sr5 + 5)/10;
	final double e = (3*sr5 + 5)/10;
	final double f = (-sr5 + 5)/10;

    	vrtxNum = 0;
    	faceNum = 0;

    	sNum = 10;
	Fc[1].let( f, 0,  a);
    	Fc[2].let( d, f,  b);
    	Fc[3].let( c, d,  e);
    	Fc[4].let( d, e,  c);
    	Fc[5].let( f, b,  d);
    	Fc[6].let(-f, b,  d);
    	Fc[7].let(-d, e,  c);
    	Fc[8].let(-c, d,  e);
    	Fc[9].let(-d, f,  b);
	Fc[10].let(-f, 0,  a);
    	formImagesOfFace(ICOSA, ALL, 1);

// 2nd part
    	sNum = 3;
    	Fc[1].let( c, d,  e);
    	Fc[2].let( e, c,  d);
    	Fc[3].let( d, e,  c);
    	formImagesOfFace(ICOSA, ALL, 2);

    	faceCntrNorm();

     if(g == 0){
     	name = "Archimedian solid (3, 10, 10): Truncated dodecahedron";
     }
     if(g == 1){
     	name = "The dual of (3, 10, 10): Triakis icosahedron";
    	    	dualize(1);
     }
     if(g == 2){
     	name = "The union of (3, 10, 10) and its dual";
          dualize(2);
     }
     if(g == 3){
     	name = "The common part of (3, 10, 10) and its dual";
          dualize(3);
     }
}

// **************************************************
private static void faceCntrNorm(){
     // For each face, sums its vertices into a centroid. The normal is the cross product of the
     // vectors from the centroid to the first two vertices. Both results are then turned into unit
     // vectors.
     short s;
     int i, j;

     for(i=1; i <= faceNum; i++){
	 	s = face[i][0];
	       v0.let0();
     		for(j=1; j <= s; j++)
     			v0.add(vrtx[face[i][j]]);

			// Divides by the side count s, which must be at least 1. A face with s = 0 would
			// divide by zero.
			v0.div(s);

     		v1.let(vrtx[face[i][1]]);  v1.sub(v0);
     		v2.let(vrtx[face[i][2]]);  v2.sub(v0);
			v3.let(v1);
			v3.cross(v2);  v3.letUnit();
     		// The centroid is stored normalised, so fCnt holds a direction and not a position.
     		v0.letUnit();

          // Turns the normal away from the origin, which makes the result independent of the
          // vertex order canonizeFace chose. For example, with centre direction (0,0,1) a normal
          // (0,0,-1) is flipped to (0,0,1).
          if( v3.scl(v0) < 0)
          	v3.neg();

          fCnt[i].let(v0);
          fNrm[i].let(v3);
     }
}

// **************************************************

private static void writeLn(String s){
     // Console output used by main and the debug dumps.
     System.out.println(s);
}

// **************************************************
// Archimedian star solid (3, 5/2, 3, 5/2)

private static void formSV3V3(int g){

	// Builds five- and four-sided faces from three seed parts. The g parameter is accepted but not
	// used, so the result is always the star solid itself.
	name = "Archimedian star solid (3, 5/2, 3, 5/2)";

	final double a = (sr5 + 1)/4;		// 0.809
	final double b = (sr5 + 3)/4;		// 1.30
	final double c = (sr5 - 1)/4;	  	// 0.309
	final double d = (-sr5 + 3)/4;

	final double e = (-sr5 + 5)/4;

	final double f = sr5/2;			// 1.118
	final double h = (sr5 - 1)/2;	  	// 0.618
	final double k = (sr5 - 2)/2;
	final double l = (-sr5 + 3)/2;	  	// 0.382

	vrtxNum = 0;
    	faceNum = 0;

// 1st part
     sNum = 5;
 	Fc[1].let( h,     0,   h);
 	Fc[2].let( e,     d, 0.5);
 	Fc[3].let( a,     k,   c);
 	Fc[4].let( a,    -k,   c);
 	Fc[5].let( e,    -d, 0.5);
 	formImagesOfFace(ICOSA, ALL, 1);

// 2nd part
     sNum = 5;
 	Fc[1].let( a,  0.5, b);
 	Fc[2].let( h,  0 , 1);
 	Fc[3].let( h,  0,  h);
 	Fc[4].let( e,  d,  0.5);
 	Fc[5].let( a,  0.5, e);
     formImagesOfFace(ICOSA, ALL, 2);

// 3rd part
     sNum = 4;
 	Fc[1].let( a,  0.5, b);
 	Fc[2].let( h,  0,   1);
 	Fc[3].let( l,  0,   1);
 	Fc[4].let( c,  d,   f);
     // This part reuses colour 1, so its faces share a colour with the first part's faces.
     formImagesOfFace(ICOSA, ALL, 1);

    	faceCntrNorm();
}

// **************************************************

public static void formPoly(int p){

	// Stores the requested id, builds the matching polyhedron, and then prepares the rotation
	// state for drawing.
	sPol = p;
	// Out-of-range ids, including 0 and negative values, are replaced by a random id from
	// Geom.rndInt(1, PNUM).
	if( (sPol < 1) || (PNUM < sPol) )
		sPol = Geom.rndInt(1,PNUM);

	switch(sPol){
	case PolyMngr.R33 	: formR33(); 		break;			   // NROT = 12
	case PolyMngr.R34 	: formR34(); 		break;		 	   // NROT = 24
	case PolyMngr.R43 	: formR43(); 		break;		   	   // NROT = 24
	case PolyMngr.R35 	: formR35(); 		break;		   	   // NROT = 60
	case PolyMngr.R53 	: formR53(); 		break; 			   // NROT = 60

	case PolyMngr.R3V 	: formR3V(); 		break; 		   	   // NROT = 60
	case PolyMngr.RV3 	: formRV3(); 		break; 			   // NROT = 60
	case PolyMngr.R5V 	: formR5V(); 		break; 		   	   // NROT = 60
	case PolyMngr.RV5 	: formRV5(); 		break; 		   	   // NROT = 60

	case PolyMngr.U3 	: formU3(); 		break; 	   		   // Dual pair: two Tetrahedra
	case PolyMngr.U4 	: formU4(); 		break; 			   // Dual pair: Octahedron and Cube
	case PolyMngr.U5 	: formU5(); 		break; 			   // Dual pair: Icosahedron and Dodecahedron
	case PolyMngr.UV 	: formUV(); 		break; 			   // Dual pair: {3, 5/2} and {5/2, 3}

	case PolyMngr.S663 	: formS663(0); 		break;
	case PolyMngr.U663 	: formS663(2); 		break;
	case PolyMngr.D663 	: formS663(1); 		break;
	case PolyMngr.I663 	: formS663(3); 		break;

	case PolyMngr.S4343 : formS4343(0); 	break;
	case PolyMngr.U4343 : formS4343(2); 	break;
	case PolyMngr.D4343 : formS4343(1); 	break;
	case PolyMngr.I4343 : formS4343(3); 	break;

	case PolyMngr.S4443 	: formS4443(0); 		break;
	case PolyMngr.U4443 	: formS4443(2); 		break;
	case PolyMngr.D4443 	: formS4443(1); 		break;
	case PolyMngr.I4443 	: formS4443(3); 		break;

	case PolyMngr.S664 	: formS664(0); 		break;
	case PolyMngr.U664 	: formS664(2); 		break;
	case PolyMngr.D664 	: formS664(1); 		break;
	case PolyMngr.I664 	: formS664(3); 		break;

	case PolyMngr.S43333 : formS43333(0);	break;
	case PolyMngr.U43333 : formS43333(2);	break;
	case PolyMngr.D43333 : formS43333(1);	break;
	case PolyMngr.I43333 : formS43333(3);	break;

	case PolyMngr.S883 	: formS883(0); 		break;
	case PolyMngr.U883 	: formS883(2); 		break;
	case PolyMngr.D883 	: formS883(1); 		break;
	case PolyMngr.I883 	: formS883(3); 		break;

	case PolyMngr.S864 	: formS864(0); 		break;
	case PolyMngr.U864 	: formS864(2); 		break;
	case PolyMngr.D864 	: formS864(1); 		break;
	case PolyMngr.I864 	: formS864(3); 		break;

	case PolyMngr.S5353 	: formS5353(0); 		break;
	case PolyMngr.U5353 	: formS5353(2); 		break;
	case PolyMngr.D5353 	: formS5353(1); 		break;
	case PolyMngr.I5353 	: formS5353(3); 		break;

	case PolyMngr.S5434 	: formS5434(0); 		break;
	case PolyMngr.U5434 	: formS5434(2); 		break;
	case PolyMngr.D5434 	: formS5434(1); 		break;
	case PolyMngr.I5434 	: formS5434(3); 		break;

	case PolyMngr.S665 	: formS665(0); 		break;
	case PolyMngr.U665 	: formS665(2); 		break;
	case PolyMngr.D665 	: formS665(1); 		break;
	case PolyMngr.I665 	: formS665(3); 		break;

	case PolyMngr.S53333 : formS53333(0);	break;
	case PolyMngr.U53333 : formS53333(2);	break;
	case PolyMngr.D53333 : formS53333(1);	break;
	case PolyMngr.I53333 : formS53333(3);	break;

	case PolyMngr.SAA3 	: formSAA3(0); 		break;
	case PolyMngr.UAA3 	: formSAA3(2); 		break;
	case PolyMngr.DAA3 	: formSAA3(1); 		break;
	case PolyMngr.IAA3 	: formSAA3(3); 		break;

 	case PolyMngr.SA64 	: formSA64(0); 		break;
 	case PolyMngr.UA64 	: formSA64(2); 		break;
 	case PolyMngr.DA64 	: formSA64(1); 		break;
 	case PolyMngr.IA64 	: formSA64(3); 		break;

	case PolyMngr.SV3V3 	: formSV3V3(0); 		break;
	case PolyMngr.SV5V5 	: formSV5V5(0); 		break;

 	case PolyMngr.FVR43 	: formFVR43(); 					break; // Five Cubes
    	case PolyMngr.FVR34 	: formFVR34(); 					break; // Five Octahedras
    	// Every id from 1 to PNUM has a case, so default is reached only when a constant has no
    	// generator.
    	default:            break;
	}

     // Recomputes mCol as the largest colour present, whatever the generator set. For example,
     // faces coloured 1, 2 and 4 give mCol = 4.
     mCol = 0;
     for(int i = 1; i <= faceNum; i++)
          if(mCol < fCol[i]) mCol = fCol[i];

     // The largest vertex distance from the origin. getProjection divides by it so that the whole
     // model fits the drawing area.
     pRad = radiusOfPoly();
     // The build overwrote M with symmetry matrices, so the view rotation is rebuilt here from the
     // reset axis and Geom.deg(1).
     ax.letJ();
     M.letIso(ax,Geom.deg(1),true);
}

// **************************************************

public static int getNumberOfColour(){
	// Returns the highest colour value, which lets a caller size its colour palette as 0..mCol.
	return mCol;
}

// **************************************************

public static void initProjection(){

	// Collects the faces whose normals have positive z and orders them by the z of their centre
	// direction, smallest first, so that getProjection hands out farther faces before nearer ones.
	int i, k, n = 0;

	// Back faces, with normal z <= 0, are never marked and so are never drawn.
	for(i=1; i <= faceNum; i++)
		fMrk[i] = fNrm[i].z > 0;		// faces turned to the viewer

	// order the marked faces by the depth of their centers
	do{
		// fCnt holds unit vectors, so 1.1 starts above any z they can have and the first marked
		// face is always accepted.
		double z = 1.1;
		k = 0;

		// This is a selection pass that picks the smallest remaining z. For example, centres at z
		// = 0.2, -0.5 and 0.7 come out in the order -0.5, 0.2, 0.7. Each pass scans every face, so
		// the cost grows with the square of faceNum.
		for(i=1; i <= faceNum; i++){
			if(fMrk[i] && (fCnt[i].z < z)){
				k = i;
				z = fCnt[i].z;
			}
		}

		// A pass that finds nothing ends the loop. Every marked face has been unmarked by then.
		if(k > 0){
			n++;
			fOrd[n] = (short) k;
			fMrk[k] = false;
		}
	}while(k > 0);

	// Resets the cursor so that the next getProjection call returns the first face in the new
	// order.
	pNum = n;
	pInd = 1;
}

// **************************************************

public static void setArea(int left, int top, int right, int bottom){
	// Centres the drawing in the rectangle and uses half its shorter side as the radius. For
	// example, (0, 0, 400, 300) gives centre (200, 150) and aRad 150.
	uCnt = 0.5 * (left + right);
	vCnt = 0.5 * (top + bottom);
	aRad = 0.5 * Math.min(right - left, bottom - top);
}

// **************************************************

public static void setTransformation(){
	// Builds a random small rotation from a random direction and Geom.deg(3), and applies it to
	// ax. M is then rebuilt about the moved axis with Geom.deg(1), so the spin axis drifts a
	// little on each call.
	v0.letRndDir();
	M.letIso(v0,Geom.deg(3),true);
	ax.mul(M);
	M.letIso(ax,Geom.deg(1),true);
}

public static void setTransformation(int dx, int dy){

	// A drag with no motion sets M to the identity through let1, so the following transform leaves
	// the model unchanged.
	if((dx == 0) && (dy == 0)){
		M.let1();
		return;
	}

	// Converts the pixel drag into model units with the same pRad/aRad scale that getProjection
	// inverts. The y component is negated because screen v grows downward.
	v1.let(1.0 * dx * pRad / aRad, -1.0 * dy * pRad / aRad, 0);
	// Crossing the view-axis vector with the drag vector gives an axis that is perpendicular to
	// both, so the model turns along the drag direction.
	v0.let(0, 0, pRad);
	v0.cross(v1);
	v0.neg();
	// The angle is the drag length divided by pRad. For example, dx = 10 with aRad = 100 and pRad
	// = 2 gives v1 = (0.2, 0, 0) and an angle argument of 0.2 / 2 = 0.1.
	M.letIso(v0, v1.abs() / pRad, true);
}

// **************************************************
// Archimedian solid (3, 4, 3, 4): Cuboctahedron

private static void formS4343(int g){

     // Builds a square with colour 1 and a triangle with colour 2 under the full octahedral group.
     // After that, g optionally runs dualize.
     vrtxNum = 0;
     faceNum = 0;

// 1st part
 	sNum = 4;
 	Fc[1].let( 0,  1, 1);
 	Fc[2].let( 1,  0, 1);
 	Fc[3].let( 0, -1, 1);
 	Fc[4].let(-1,  0, 1);
 	formImagesOfFace(OCTA, ALL, 1);

// 2nd part
 	sNum = 3;
 	Fc[1].let( 1,  1, 0);
 	Fc[2].let( 1,  0, 1);
 	Fc[3].let( 0,  1, 1);
 	formImagesOfFace(OCTA, ALL, 2);

     faceCntrNorm();

     if(g == 0){
     	name = "Archimedian solid (3, 4, 3, 4): Cuboctahedron";
     }
     if(g == 1){
     	name = "The dual of (3, 4, 3, 4): Rhombic dodecahedron";
          dualize(1);
     }
     if(g == 2){
     	name = "The union of (3, 4, 3, 4) and its dual";
          dualize(2);
     }
     if(g == 3){
     	name = "The common part of (3, 4, 3, 4) and its dual";
          dualize(3);
     }
}

// **************************************************

private static void decode(int cod,Matrix M){

	// Reads cod as nine base-9 digits, least significant first. Each digit indexes cnst, and the
	// nine values are passed to M.let in the order a, b, ..., k.
	byte i;

	// For example, a digit of 5 picks cnst[5] = 1 and a digit of 0 picks cnst[0] = -(sqrt5 + 1)/4.
	// The division then shifts the next digit into place.
	i = ((byte) (cod % 9)); cod /= 9;
	double a = cnst[i];

	i = ((byte) (cod % 9)); cod /= 9;
	double b = cnst[i];

	i = ((byte) (cod % 9)); cod /= 9;
	double c = cnst[i];

	i = ((byte) (cod % 9)); cod /= 9;
	double d = cnst[i];

	i = ((byte) (cod % 9)); cod /= 9;
	double e = cnst[i];

	i = ((byte) (cod % 9)); cod /= 9;
	double f1 = cnst[i];

	i = ((byte) (cod % 9)); cod /= 9;
	double g = cnst[i];

	i = ((byte) (cod % 9)); cod /= 9;
	double h = cnst[i];

	// The ninth digit is the last one, so cod is not divided again.
	i = ((byte) (cod % 9));
	double k = cnst[i];

	M.let(a,b,c,d,e,f1,g,h,k);
}

/**
 * Returns the index of a stored vertex equal to v under Vector.isEqual, or appends v as a new
 * vertex. The new vertex's coordinates are snapped through bePrecise, and the caller's v is
 * overwritten with the snapped values.
 */
private static int findVrtx(Vector v){

	int i;

	// Linear search over all stored vertices, so building costs grow with the vertex count.
	for(i=1; i <= vrtxNum; i++)
		if(v.isEqual(vrtx[i])) break;

	// No match was found, so the loop left i = vrtxNum + 1, which is the next free slot.
	if(i > vrtxNum){
		// Snapping makes vertices that should coincide share identical doubles. Later matches and
		// face comparisons then depend less on rounding noise.
		v.let(bePrecise(v.getX()),bePrecise(v.getY()),bePrecise(v.getZ()));
		// Nothing checks i against vMax, so more vertices than vrtx can hold would overflow the
		// array.
		vrtxNum = i;

		vrtx[i].let(v);

		return i;
	}else
		return i;
}

// nominal - the value of coordinate is found
// treated - the fitting value is found

private static double bePrecise(double d){

	// Keeps the sign of d and replaces |d| with a matching entry of coor. If none matches, it
	// tries a small fraction, then a sqrt2 form, then a sqrt5 form, and finally keeps the raw
	// value. Any value not already in coor is appended so that later calls return the identical
	// double.
	int i;
	double ddd;
	double qq = (d < 0) ? -1 : 1;
	double dd = Math.abs(d);

	// The table is checked first, so an earlier choice wins even when a formula would also match.
	for(i=0; i <= cNum; i++)
		if(Geom.isEqual(dd,coor[i])) break;

	if(i <= cNum)
		ddd = coor[i];
	else{
		// The order of these tries decides which form is stored. For example, 0.5 matches
		// inRational as 1/2 before the root searches run, and is then returned as -0.5 if d was
		// negative.
		ddd = inRational(dd);
		if(ddd < 0)	ddd = inSqrt2(dd);
		if(ddd < 0)	ddd = inSqrt5(dd);
		// No formula fitted, so the raw magnitude itself becomes the table entry that later values
		// snap to.
		if(ddd < 0)	ddd = dd;
		{
			// This block runs for every value that was not found in the table, including raw
			// values. It grows cNum with no check against cMax.
			cNum++;
			coor[cNum] = ddd;
		}
	}

	return qq * ddd;
}

// **************************************************
private static void formS883(int g){

     // Builds an octagon with colour 1 and a triangle with colour 2 under the full octahedral
     // group. After that, g optionally runs dualize.
     vrtxNum = 0;
     faceNum = 0;

	// This value snaps through inSqrt2 as |1*sqrt2 - 1| / 1, or as an earlier triple of equal
	// value.
	final double a = sr2 - 1;

// 1st part
	sNum = 8;
 	Fc[1].let( a,  1,  1);
 	Fc[2].let(-a,  1,  1);
 	Fc[3].let(-1,  a,  1);
 	Fc[4].let(-1, -a,  1);
 	Fc[5].let(-a, -1,  1);
 	Fc[6].let( a, -1,  1);
 	Fc[7].let( 1, -a,  1);
 	Fc[8].let( 1,  a,  1);
 	formImagesOfFace(OCTA, ALL, 1);

// 2nd part
 	sNum = 3;
 	Fc[1].let( 1, 1,  a);
 	Fc[2].let( 1, a,  1);
 	Fc[3].let( a, 1,  1);
 	formImagesOfFace(OCTA, ALL, 2);

     faceCntrNorm();

     if(g == 0){
     	name = "Archimedian solid (3, 8, 8): Truncated cube";
     }
     if(g == 1){
     	name = "The dual of (3, 8, 8): Triakis octahedron";
          dualize(1);
     }
     if(g == 2){
     	name = "The union of (3, 8, 8) and its dual";
          dualize(2);
     }
     if(g == 3){
     	name = "The common part of (3, 8, 8) and its dual";
          dualize(3);
     }
}

// **************************************************
// Platonic solid {3,5}: Icosahedron

private static void formR35(){

     // Builds one seed triangle with colour 0 that the icosahedral group maps onto every face.
     final double a = (sr5 + 1)/2;

     name = "Platonic solid {3,5}: Icosahedron";
     sNum = 3;
     vrtxNum = 0;
     faceNum = 0;

	Fc[1].let( 0, 1, a);
	Fc[2].let( 0,-1, a);
	Fc[3].let( a, 0, 1);

	formImagesOfFace(ICOSA, ALL, 0);

     faceCntrNorm();
     facesColourNull();
}

// **************************************************
// the face starts from its smallest vertex, followed by the smaller neighbour

private static void canonizeFace(int f){

	// Rotates the vertex cycle of face f so that its smallest index comes first, followed by its
	// smaller neighbour. The cycle is reversed when that neighbour comes before it. This gives
	// equal faces the same row, whatever vertex and direction they started from.
	short uu, ii, prev, next, n = face[f][0];
	int i, cc, pp;

	// vMax + 1 lies above any valid vertex index, so the first vertex always replaces it.
	uu = vMax + 1;
	cc = 1;

	for(i=1; i <= n; i++){
		ii = face[f][i];
		if(ii < uu){
			cc = i;
          	uu = ii;
		}
	}

	// Neighbours wrap around the cycle, so for the first position the previous vertex is the last
	// one.
	pp = cc - 1; 	if(pp < 1) 		pp = n;
	prev = face[f][pp];

	pp = cc + 1; 	if(pp > n) 		pp = 1;
	next = face[f][pp];

	// For example, the cycle (7, 3, 9, 5) has its smallest index 3 at position 2, with prev = 7
	// and next = 9. Since 7 < 9, the walk goes backward and writes (3, 7, 5, 9).
	if(prev < next){
		for(i=1;i <= n; i++){

			// Row 0 of face is the scratch buffer. It is free because real faces start at row 1.
			face[0][i] = face[f][cc--];

			if(cc < 1)	cc = n;
		}
	}

	// The two branches together assume prev and next differ, which needs at least three distinct
	// vertices. Reversing the order is harmless because faceCntrNorm sets normal directions from
	// position.
	if(next < prev){
		for(i=1;i <= n; i++){

			face[0][i] = face[f][cc++];

			if(cc > n ) cc = 1;
		}
	}

	// Copies the reordered cycle back over the face. The side count in [0] is left unchanged.
	for(i = 1; i <= n; i++){
		face[f][i] =  face[0][i];
	}
}

// **************************************************

private static void facesColourNull(){
	// Gives every face colour 0, so formPoly then reports mCol = 0.
	for(int i=1; i <= faceNum; i++) fCol[i] = 0;
}

// **************************************************
// Dual pair: Octahedron and Cube

private static void formU4(){

     // Two triangle seeds with colours 1 and 2 under the octahedral group form the two members of
     // the pair.
     name = "Dual pair: Octahedron and Cube";
     vrtxNum = 0;
     faceNum = 0;

// octa
	sNum = 3;
	Fc[1].let( 1, 1, 1);
	Fc[2].let( 1, 0, 1);
	Fc[3].let( 0, 1, 1);
	formImagesOfFace(OCTA, ALL, 1);

// cube
	sNum = 3;
	Fc[1].let( 0, 0, 2);
	Fc[2].let( 1, 0, 1);
	Fc[3].let( 0, 1, 1);
	formImagesOfFace(OCTA, ALL, 2);

     faceCntrNorm();
}

// **************************************************
// Dual pair: {3, 5/2} and {5/2, 3}

private static void formUV(){

     // A pentagon with colour 1 and a triangle with colour 2 are both mapped by the icosahedral
     // group. The triangle shares two seed vertices with the pentagon.
     name = "Dual pair: {3, 5/2} and {5/2, 3}";

     double a = sr5 + 2;
     double b = (sr5 + 1)/4;
   	double c = (sr5 - 1)/4;
     double d = (sr5 + 1)/2;
     double e = (sr5 - 1)/2;
     double f = (sr5 + 2)/2;
     double g = (sr5 + 3)/2;

     vrtxNum = 0;
     faceNum = 0;

// dodec
	sNum = 5;
	Fc[1].let( d, 0,a);
   	Fc[2].let( c, b,f);
   	Fc[3].let( 0, e,d);
    	Fc[4].let( 0,-e,d);
    	Fc[5].let( c,-b,f);

	formImagesOfFace(ICOSA, ALL, 1);

// ico
	sNum = 3;
 	Fc[1].let( 0, d,g);
   	Fc[2].let( c, b,f);
   	Fc[3].let( 0, e,d);

     formImagesOfFace(ICOSA, ALL, 2);

     faceCntrNorm();
}

// **************************************************
// Archimedian solid (5, 6, 6): Truncated icosahedron

private static void formS665(int g){

     // Builds a hexagon with colour 1 and a pentagon with colour 2 under the full icosahedral
     // group. After that, g optionally runs dualize.
     final double b = 2.0/3;
     final double c = (sr5 + 5)/6;
     final double e = (sr5 + 2)/3;
     final double d = (sr5 + 1)/6;
     final double f = (sr5 + 1)/3;
     final double h = (sr5 + 1)/2;
     final double a = 1.0/3;

     vrtxNum = 0;
     faceNum = 0;

// PART #1 - HEX SIDES => ALL
 	sNum = 6;
 	Fc[1].let( 0, a, h);
 	Fc[2].let( d, b, e);
 	Fc[3].let( f, a, c);
 	Fc[4].let( f,-a, c);
 	Fc[5].let( d,-b, e);
	Fc[6].let( 0,-a, h);

	formImagesOfFace(ICOSA, ALL, 1);

// PART #2 - PENT SIDES => ALL
 	sNum = 5;
 	Fc[1].let( h,  0, a);
 	Fc[2].let( e,  d, b);
 	Fc[3].let( f,  a, c);
 	Fc[4].let( f, -a, c);
 	Fc[5].let( e, -d, b);
	formImagesOfFace(ICOSA, ALL, 2);

    faceCntrNorm();

    if(g == 0){
    	name = "Archimedian solid (5, 6, 6): Truncated icosahedron";
     }
     if(g == 1){
    	name = "The dual of (5, 6, 6): Pentakis dodecahedron";
	    dualize(1);
    }
     if(g == 2){
    	name = "The union of (5, 6, 6) and its dual";
		dualize(2);
    }
     if(g == 3){
    	name = "The common part of (5, 6, 6) and its dual";
		dualize(3);
     }
}

// **************************************************

public static String getName(){
     // Returns the name set by the last build. Generators that leave name unset keep the previous
     // value.
     return name;
}

/**
 * Looks for i/k equal to |d| within Geom.isEqual, with i and k in 1..Q, and returns the first
 * exact fraction in loop order. It returns -1 when there is none, and it never returns 0 because i
 * starts at 1.
 */
private static double inRational(double d){

	double dd = Math.abs(d);

	for(int i = 1; i <= Q; i++)
	for(int k = 1; k <= Q; k++){

		double u = 1.0 * i / k;

		if( Geom.isEqual(dd,u) )
			return u;
	}

	return -1;
}
// **************************************************
// Platonic solid {4,3}: Cube (Hexahedron)

private static void formR43(){

     // A single square seed with colour 0 is mapped onto all the faces by the octahedral group.
     name = "Platonic solid {4,3}: Cube (Hexahedron)";
     sNum = 4;
     vrtxNum = 0;
     faceNum = 0;

     Fc[1].let( 1, 1,1);
     Fc[2].let(-1, 1,1);
     Fc[3].let(-1,-1,1);
     Fc[4].let( 1,-1,1);

     formImagesOfFace(OCTA, ALL, 0);

     faceCntrNorm();
     facesColourNull();
}

// **************************************************
private static void scale(double d){

	// Multiplies vertex positions only. Normals and centre directions are left unchanged, and
	// radiusOfPoly would have to run again for projection scaling to follow.
	for(int i=1; i <= vrtxNum; i++)
		vrtx[i].mul(d);
}

// **************************************************
private static void facesColourPgon(){	// checks sides

	// Colours each face by its side count minus 2, so a triangle gets 1, a square 2 and a pentagon
	// 3. It also updates mCol to the largest of these.
	mCol = 0;
	for(int i = 1; i <= faceNum; i++){

		// The byte cast limits this to side counts well within a byte, which holds because sMax is
		// 11.
		byte b = (byte) (face[i][0] - 2);

		fCol[i] = b;

		if(mCol < b)
			mCol = b;
	}
}

// **************************************************
// S53333 - SNUB DODECAHEDRON

private static void formS53333(int g){

	// Every seed coordinate comes from coor entries 3..17, so the snub vertices match the
	// preloaded table exactly.
	vrtxNum = 0;
    	faceNum = 0;

// PART #1 	PENT <P> => OPR
	sNum = 5;
	Fc[1].let(-coor[ 4],coor[ 5],coor[17]);
	Fc[2].let( coor[ 7],coor[ 6],coor[16]);
	Fc[3].let( coor[ 8],coor[12],coor[13]);
     	Fc[4].let(-coor[ 3],coor[15],coor[11]);
	Fc[5].let(-coor[ 9],coor[10],coor[14]);

	// OPR keeps only matrices with det >= 0. The pentagon gets colour 1 and both triangle parts
	// get colour 2.
	formImagesOfFace(ICOSA,OPR,1);

// PART #2	TRI <N> => OPR
	sNum = 3;
	Fc[1].let(-coor[ 4],coor[ 5],coor[17]);
	Fc[2].let( coor[ 7],coor[ 6],coor[16]);
	Fc[3].let( coor[ 4],-coor[ 5],coor[17]);

	formImagesOfFace(ICOSA,OPR,2);

// PART #3 	TRI <N> => OPR
	sNum = 3;
	Fc[1].let( coor[ 7],coor[ 6],coor[16]);
	Fc[2].let( coor[ 4],-coor[ 5],coor[17]);
	Fc[3].let( coor[11],-coor[ 3],coor[15]);

	formImagesOfFace(ICOSA,OPR,2);

     faceCntrNorm();

     if(g == 0){
     	name = "Archimedian solid (3, 3, 3, 3, 5): Snub dodecahedron";
     }
     if(g == 1){
     	name = "The dual of (3, 3, 3, 3, 5): Pentagonal hexacontahedron";
          dualize(1);
     }
     if(g == 2){
     	name = "The union of (3, 3, 3, 3, 5) and its dual";
          dualize(2);
     }
     if(g == 3){
     	name = "The common part of (3, 3, 3, 3, 5) and its dual";
          dualize(3);
     }
}

// **************************************************
// Dual pair: Icosahedron and Dodecahedron

private static void formU5(){

     // Two triangle seeds with colours 1 and 2 share two vertices and are both mapped by the full
     // icosahedral group.
     vrtxNum = 0;
     faceNum = 0;

     name = "Dual pair: Icosahedron and Dodecahedron";

     double a = (sr5 - 1)/2;
     double b = (sr5 + 1)/2;
     double c = (sr5 + 1)/4;
     double d = (sr5 + 3)/4;

// 1st part
 	sNum = 3;
 	Fc[1].let( a, 0,b);
   	Fc[2].let( c, 0.5,d);
   	Fc[3].let( c,-0.5,d);
   	formImagesOfFace(ICOSA, ALL, 1);

// 2nd part
    	sNum = 3;
    	Fc[1].let( b, 0,1);
    	Fc[2].let( c, 0.5,d);
    	Fc[3].let( c,-0.5,d);
    	formImagesOfFace(ICOSA, ALL, 2);

     faceCntrNorm();
}

// **************************************************
private static void facesColourPll(){	// parallel normals

	// Gives one colour to each set of faces whose normals are parallel, as decided by
	// Vector.isParallel. It resets every colour first, so it does not depend on earlier values.
	byte col = 0;

	int i;

	for(i=1; i <= faceNum; i++)	fCol[i] = 0;

	while(true){
		// The seed is the first face with colour 0 or below. Each pass colours at least that face,
		// so the loop ends.
		for(i=1; i <= faceNum; i++)
			if(fCol[i] <= 0) break;

		if(i > faceNum)
			break;

		col++;

		v0.let(fNrm[i]);

		for(int j=1; j <= faceNum; j++)
			if(fNrm[j].isParallel(v0))
				fCol[j] = col;
	}

	mCol = col;
}

// **************************************************

public static void transform(){

	// Applies the current M to every vertex, normal and centre direction. It should be followed by
	// initProjection, since visibility and order depend on the new z values.
	for(int i=1; i <= vrtxNum; i++){
		vrtx[i].mul(M);
	}

	for(int i=1; i <= faceNum; i++){
		fNrm[i].mul(M);
		fCnt[i].mul(M);
	}
}

// **************************************************
// Archimedian solid (4, 6, 6): Truncated octahedron

private static void formS664(int d){

     // Builds a hexagon with colour 1 and a square with colour 2 under the octahedral group. The
     // parameter d plays the role g plays in the other generators.
     double a = 2.0/3;
     double b = 4.0/3;
     	vrtxNum = 0;
     faceNum = 0;

// 1st part
 	sNum = 6;	//THIS IS OCTA
 	Fc[1].let( a,0,b);
 	Fc[2].let( b,0,a);
 	Fc[3].let( b,a,0);
 	Fc[4].let( a,b,0);
 	Fc[5].let( 0,b,a);
 	Fc[6].let( 0,a,b);
 	formImagesOfFace(OCTA, ALL, 1);

// 2nd part
    	sNum = 4;
    	Fc[1].let( a,0,b);
    	Fc[2].let( 0,a,b);
    	Fc[3].let(-a,0,b);	//THIS IS CUBE
    	Fc[4].let( 0,-a,b);
    	formImagesOfFace(OCTA, ALL, 2);

     faceCntrNorm();

     if(d == 0){
     	name = "Archimedian solid (4, 6, 6): Truncated octahedron";
     }
     if(d == 1){
     	name = "The dual of (4, 6, 6): Tetrakis hexahedron";
	    dualize(1);
     }
     if(d == 2){
     	name = "The union of (4, 6, 6) and its dual";
		dualize(2);
     }
     if(d == 3){
     	name = "The common part of (4, 6, 6) and its dual";
		dualize(3);
     }
}

// **************************************************
private static void formS5434(int g){

     // Builds a pentagon, a square and a triangle with colours 1, 2 and 3, each mapped by the full
     // icosahedral group. After that, g optionally runs dualize.
     double a = 1.0/3;
     double b = (sr5 + 1)/3;
     double c = (sr5 + 2)/3;
     double e = (sr5 + 1)/6;
     double f = (sr5 + 3)/6;
     double h = (sr5 + 5)/6;

     vrtxNum = 0;
     faceNum = 0;

	sNum = 5;
	Fc[1].let( a, a, c);
	Fc[2].let( e, f, b);
	Fc[3].let( 0, h, f);
	Fc[4].let(-e, f, b);
	Fc[5].let(-a, a, c);

	formImagesOfFace(ICOSA, ALL, 1);

// 2nd part
	sNum = 4;
	Fc[1].let( a, a, c);
	Fc[2].let(-a, a, c);
	Fc[3].let(-a,-a, c);
	Fc[4].let( a,-a, c);
	formImagesOfFace(ICOSA, ALL, 2);

// 3rd part
    	sNum = 3;
    	Fc[1].let( e, f, b);
    	Fc[2].let( b, e, f);
    	Fc[3].let( f, b, e);
    	formImagesOfFace(ICOSA, ALL, 3);

     faceCntrNorm();

     if(g == 0){
     	name = "Archimedian solid (3, 4, 5, 4): Rhombicosidodecahedron";
     }
     if(g == 1){
     	name = "The dual of (3, 4, 5, 4): Trapezoidal hexacontahedron";
          dualize(1);
     }
     if(g == 2){
     	name = "The union of (3, 4, 5, 4) and its dual";
          dualize(2);
     }
     if(g == 3){
     	name = "The common part of (3, 4, 5, 4) and its dual";
          dualize(3);
     }
}

// **************************************************
private static void formS4443(int g){

     // Both square parts get colour 1, so squares of both kinds look the same and only the
     // triangles get colour 2.
     double a;
 	vrtxNum = 0;
     faceNum = 0;

// part #1
     a = sr2 - 1;

     sNum = 4;
     Fc[1].let( a, a,1);
     Fc[2].let( a,-a,1);
     Fc[3].let(-a,-a,1);
     Fc[4].let(-a, a,1);
     formImagesOfFace(OCTA, ALL, 1);

// part #2
     sNum = 4;
     Fc[1].let(  a, a, 1);
     Fc[2].let(  a,-a, 1);
     Fc[3].let(  1,-a, a);
     Fc[4].let(  1, a, a);
     formImagesOfFace(OCTA, ALL, 1);

// part #3
     sNum = 3;
     Fc[1].let( 1,a,a);
     Fc[2].let( a,1,a);
     Fc[3].let( a,a,1);
     formImagesOfFace(OCTA, ALL, 2);

     faceCntrNorm();

     if(g == 0){
     	name = "Archimedian solid (3, 4, 4, 4): Rhombicuboctahedron";
     }
     if(g == 1){
     	name = "The dual of (3, 4, 4, 4): Trapezoidal icositetrahedron";
          dualize(1);
     }
     if(g == 2){
     	name = "The union of (3, 4, 4, 4) and its dual";
          dualize(2);
     }
     if(g == 3){
     	name = "The common part of (3, 4, 4, 4) and its dual";
          dualize(3);
     }
}

// **************************************************
// Regular star solid {5/2, 3}

private static void formRV3(){

	// One seed triangle with colour 0 and the icosahedral group produce every face.
	double a = (sr5 + 1)/2;
     double b = sr5 + 2;

     name = "Regular star solid {5/2, 3}";
     sNum = 3;
     vrtxNum = 0;
     faceNum = 0;

	Fc[1].let( 0,1,a);
   	Fc[2].let( 0,-1,a);
   	Fc[3].let( a,0,b);

     formImagesOfFace(ICOSA, ALL, 0);

     faceCntrNorm();
     facesColourNull();
}

// **************************************************

private static double radiusOfPoly(){

     // Returns the largest distance of any stored vertex from the origin, or 0 when there are no
     // vertices. dualize does not remove the original vertices, so they are still counted here.
     double d = 0, b;

     for(int i=1; i <= vrtxNum; i++){
     	b = vrtx[i].abs();
		if( b > d )
          	d = b;
     }

     return d;
}

// **************************************************
// Five Cubes
// a = sr5 - 2         d = (-sr5 + 3)/2;
// b = (sr5 + 1)/2     e = (3*sr5 - 5)/2;
// c = (sr5 - 1)/2

private static void formFVR43(){

     // Four triangle seeds, all with colour 0, are mapped by the icosahedral group. faceColorR43
     // then recolours them by normal direction.
     name = "Five Cubes";

	final double a = sr5 - 2;
	final double b = (sr5 + 1)/2;
	final double c = (sr5 - 1)/2;

	final double e = (3*sr5 - 5)/2;
	final double d = (-sr5 + 3)/2;

	vrtxNum = 0;
     faceNum = 0;

// part #1
 	sNum = 3;
 	Fc[1].let( 1, 0,  c);
 	Fc[2].let( 1, a, 1);
 	Fc[3].let( 1, -a,1);
 	// Colour 0 here is required, because faceColorR43 only seeds groups from faces whose colour is
 	// still 0.
 	formImagesOfFace(ICOSA, ALL, 0);

// part #2
    sNum = 3;
 	Fc[1].let( e, 0,1);
 	Fc[2].let( 1, a,1);
 	Fc[3].let( 1,-a,1);
 	formImagesOfFace(ICOSA, ALL, 0);

// part #3
 	sNum = 3;
 	Fc[1].let( e, 0, 1);
 	Fc[2].let( c, 0, b);
 	Fc[3].let( 1, a, 1);
 	formImagesOfFace(ICOSA, ALL, 0);

// part #4
 	sNum = 3;
 	Fc[1].let( c, d, 1);
 	Fc[2].let( c, 0, b);
 	Fc[3].let( 1, a, 1);
 	formImagesOfFace(ICOSA, ALL, 0);

// done
     faceCntrNorm();
     // Must run after faceCntrNorm, because it groups faces by fNrm.
     faceColorR43();
}// FiveCubes

// **************************************************
// Regular star solid {5, 5/2}

private static void formR5V(){

	// One seed triangle with colour 0 is mapped by the icosahedral group.
	final double a = (sr5 + 1)/2;
	final double b = (3 - sr5)/2;

     name = "Regular star solid {5, 5/2}";
     sNum = 3;
     vrtxNum = 0;
     faceNum = 0;

	Fc[1].let(0, 1, a);
   	Fc[2].let(0,-1, a);
   	Fc[3].let(b, 0, 1);

     formImagesOfFace(ICOSA, ALL, 0);

     faceCntrNorm();
     facesColourNull();
}

// **************************************************
// g = 1 - DUAL
// g = 2 - UNION of the original and its dual
// g = 3 - INTERSECTION of the original and its dual

private static void dualize(int g){

	// For each original vertex, finds its ring of neighbours and the faces between them, then adds
	// faces for the chosen mode. At the end the original rows are deleted. It needs valid fNrm and
	// expects each vertex to be surrounded by a closed fan of faces that share edges.
	int fOld = faceNum;
	int vOld = vrtxNum;
	int i, k, f, p;
	int cA, cB;
	int pA, pB;
	short prev, first, curr, before, after;
	boolean closed;

// ADD DUAL FACES
	for(i = 1; i <= vOld; i++){	// running the vertices

		// Scratch rows placed 15 and 16 rows past faceNum. They stay clear as long as fewer than
		// 15 faces are appended for one vertex, which is 2k faces in the union mode.
		cA = faceNum + 15;		// neighbour vertices of the pole
		cB = faceNum + 16;		// faces around the pole

		// Finds the first face that contains vertex i and the position of i in it. The search does
		// not stop at faceNum, so every vertex must appear in some face.
		f = 1; p = 1;		// start from the first pair

		while(face[f][p] != i){
			p++;
			if( p > face[f][0] ){
				p = 1; f++;
			}
		}
		//now we are in face[f][p] the "pole" vertex

		face[cB][1] = (short) f;

		// The neighbour before i starts the ring and is remembered as first so that the walk knows
		// when it has closed.
		pB = p - 1; 	if(pB < 1)	  pB = face[f][0];
		face[cA][1] = face[f][pB];
		first = prev = face[f][pB];

		pB = p + 1;
		if(pB > face[f][0])	pB = 1;

		// cA now holds (first, curr), and cB[1] is the face that holds both of the edges from i to
		// them.
		curr = face[cA][2] = face[f][pB];
		k=2;

		closed = false;
		// Each step scans all faces from the start for another face that holds i with curr as a
		// neighbour. It then moves to that face's other neighbour of i.
		while(!closed){
			pA = 1; pB = 0;

			while(true){
				pB++;
				if(pB > face[pA][0]){
					pB = 1; pA++;
				}

				if(face[pA][pB] != i) continue;

				p = pB - 1; 	if(p < 1)	  p = face[pA][0];
				before = face[pA][p];

				p = pB + 1;
				if(p > face[pA][0])	p = 1;
				after = face[pA][p];

				// Swaps the two neighbours so that before is the one equal to curr. This makes the
				// step independent of each face's vertex direction.
				if( before != curr){
					short t = before;
					before = after;
					after = t;
				}

				// The test after != prev rejects the face just used, since in that face the other
				// neighbour of curr around i is prev.
				if((before == curr) && (after != prev)){
					k++;
					face[cA][k] = after;
					face[cB][k-1] = (short) pA;
					prev = before;
					curr = after;

					// The ring closes when the walk returns to the starting neighbour.
					if(curr == first)
						closed = true;

					break;	// the next face is searched from the start
				}
			}
		}

		// The last ring entry repeats first, so it is dropped. cA[1..k] then holds the ordered
		// neighbours, and cB[s] is the face between cA[s] and cA[s+1], wrapping at k.
		k--;

		face[cA][0] = (short) k;
		face[cB][0] = (short) k;

// PART A  : THE DUAL
		if(g == 1){
			// One dual face per original vertex, with one vertex for each face around that vertex.
			faceNum++;
			for(int s = 1; s <= k; s++){
				v0.let(vrtx[i]);
				v1.let(vrtx[face[cA][s]]);

				v0.add(v1);
				v0.div(2);
				v1.let(fNrm[face[cB][s]]);
				// Scales the face normal n by |m|² / (m.n), where m is the edge midpoint. The
				// point lands on the plane through m that is perpendicular to m. For example, n =
				// (0,0,1) and m = (0.5,0,1) give (0,0,1.25).
				v1.mul( v0.sqr() / v0.scl(v1) );

				face[faceNum][s] = (short) findVrtx(v1);
			}

			face[faceNum][0] = (short) k;

			canonizeFace(faceNum);
			// Dual faces get colour 4, which sets them apart from generator colours 1..3.
			fCol[faceNum] = 4;
		}

// PART B : ALL FACES BETWEEN DUAL AND ORIGINAL
		if(g == 2){
			// For each sector s, v1 and v2 are the midpoints of the two edges from i, and v3 is
			// the dual vertex of face cB[s].
			for(int s = 1; s <= k; s++){
				v0.let(vrtx[i]);
				v1.let(vrtx[face[cA][s]]);
				v1.add(v0);
				v1.div(2);

				p = s + 1;
				if( p > k) p = 1;

				v2.let(vrtx[face[cA][p]]);
				v2.add(v0);
				v2.div(2);

				v3.let(fNrm[face[cB][s]]);
				v3.mul( v1.sqr() / v1.scl(v3) );

				// first face
				faceNum++;
				face[faceNum][0] = 3;
				// The triangle at the original vertex takes the colour of the original face it
				// lies in. That row is still present because the deletion happens after the loop.
				fCol[faceNum]    = fCol[face[cB][s]];

				face[faceNum][1] = (short) findVrtx(v0);
				face[faceNum][2] = (short) findVrtx(v1);
				face[faceNum][3] = (short) findVrtx(v2);
				canonizeFace(faceNum);

				// second face
				faceNum++;
				face[faceNum][0] = 3;
				// The triangle at the dual vertex gets the dual colour 4.
				fCol[faceNum]    = 4;

				face[faceNum][1] = (short) findVrtx(v3);
				face[faceNum][2] = (short) findVrtx(v1);
				face[faceNum][3] = (short) findVrtx(v2);
				canonizeFace(faceNum);

			}
		}

// PART C : INTERSECTION OF ORIGINAL AND DUAL
		if(g == 3){
			// Cuts off vertex i with the polygon through the midpoints of its edges, using colour
			// 4.
			faceNum++;
			for(int s = 1; s <= k; s++){
				v0.let(vrtx[i]);
				v1.let(vrtx[face[cA][s]]);
				v1.add(v0);
				v1.div(2);

				face[faceNum][s] = (short) findVrtx(v1);
			}

			face[faceNum][0] = (short) k;

			canonizeFace(faceNum);
			fCol[faceNum] = 4;
		}

		// done sides and coloring

	}// a pole is found and processed

// PART C : original faces cut at the edge midpoints
	if(g == 3){
		// Each original face is replaced by the polygon through its own edge midpoints, keeping
		// its colour. This step runs once, after all vertices are done.
		for(f = 1; f <= fOld; f++){
			faceNum++;
			face[faceNum][0] = face[f][0];
			fCol[faceNum]    = fCol[f];

			// Midpoints are shared between neighbouring faces through findVrtx, so the pieces join
			// at common vertices.
			for(int s = 1; s <= face[f][0]; s++){
				p = s + 1;
				if( p > face[f][0]) p = 1;

				v0.let(vrtx[face[f][s]]);
				v0.add(vrtx[face[f][p]]);
				v0.div(2);

				face[faceNum][s] = (short) findVrtx(v0);
			}
		}
	}

// removing original faces
	k = 0;
	// Moves the new faces down over the originals, which must happen after the loop because the
	// ring search reads the original rows. Vertices are not removed, so vrtxNum still includes the
	// original vertices.
	for(f = fOld + 1; f <= faceNum; f++){
		k++;
		for(p=0; p <= face[f][0]; p++)
			face[k][p] = face[f][p];
		fCol[k] = fCol[f];
	}
	faceNum = k;

	// Recomputes centres and normals for the new faces. Rows copied down still hold the old faces'
	// values until this runs.
	faceCntrNorm();
}

// **************************************************
// Archimedian star solid (5, 5/2, 5, 5/2)

private static void formSV5V5(int g){

	// Builds a pentagon, a triangle and a square seed. The first two share colour 1 and the
	// squares get colour 2. g is not used.
	name = "Archimedian star solid (5, 5/2, 5, 5/2)";

	final double a = (sr5 + 1)/4;
	final double b = (sr5 + 3)/4;
	final double c = (sr5 - 1)/4;
	final double d = (-sr5 + 3)/4;

    	final double f = sr5/2;
     	final double h = (sr5 + 1)/2;
     	final double l = (-sr5 + 3)/2;

     	vrtxNum = 0;
     	faceNum = 0;

// 1st part
	sNum = 5;
	Fc[1].let(   1, 0,   1);
 	Fc[2].let(   f, c,   a);
 	Fc[3].let(   b, d, 0.5);
 	Fc[4].let(   b,-d, 0.5);
 	Fc[5].let(   f,-c,   a);
 	formImagesOfFace(ICOSA, ALL, 1);

// 2nd part
 	sNum = 3;
 	Fc[1].let(   b,  d, 0.5);
 	Fc[2].let(   h,  0,   0);
 	Fc[3].let(   b, -d, 0.5);
 	formImagesOfFace(ICOSA, ALL, 1);

// 3rd part
     	sNum = 4;
 	Fc[1].let( l, 0, 1);
 	Fc[2].let( d, 0.5, b);
 	Fc[3].let( 0, 0, h);
 	Fc[4].let( d,-0.5, b);
     	formImagesOfFace(ICOSA, ALL, 2);

    	faceCntrNorm();
}

// **************************************************
private static double inSqrt2(double d){

	// Same search as inSqrt5 but with sqrt2. It returns the first |i*sqrt2 + j| / k in loop order
	// that matches |d|, or -1.
	double dd = Math.abs(d);

	for(int i = 1; i <= Q; i++)
	for(int j = -Q; j <= Q; j++)
	for(int k = 1; k <= Q; k++){
		double u = Math.abs(i * sr2 + j) / k;
		if( Geom.isEqual(dd,u) )
			return u;
	}

	return -1;
}

// **************************************************
public static int getNumberOfPoly(){
     // Upper end of the valid id range for formPoly.
     return PNUM;
}

// **************************************************
// Platonic solid {3,3}: Tetrahedron

private static void formR33(){

     // Three corners of alternate cube vertices form the seed triangle. The tetrahedral table maps
     // it to every face.
     name = "Platonic solid {3,3}: Tetrahedron";
     sNum = 3;
     vrtxNum = 0;
     faceNum = 0;

     Fc[1].let(-1,-1,1);
     Fc[2].let(-1, 1,-1);
     Fc[3].let( 1,-1,-1);

     formImagesOfFace(TETRA, ALL, 0);

     faceCntrNorm();
     facesColourNull();
}

// **************************************************

public static void getProjection(int[] x, int[] y, int[] a){

	/* a[0] - number of sides, if 0 - polygon has finished
	 * a[1] - color
	 * a[2] - shade, a[3] scaled by the normal
	 */

	if(pInd > pNum){ a[0] = 0; return;}

	// Writes the next face in fOrd into x and y as n screen points. It sets a[0] to the side
	// count, a[1] to the colour and a[2] to the caller's a[3] scaled by the normal's z. After the
	// last face it sets a[0] = 0, and x and y need room for sMax points.
	int i, n;
	// Advances the cursor, so each face is returned once per initProjection.
	short f = fOrd[pInd++];
	// Scales the farthest vertex to 95% of the area radius. For example, aRad = 200 and pRad = 2
	// give k = 95.
	double k = 0.95 * aRad / pRad;

	n = face[f][0];

	for(i=1; i <= n; i++){
		v0.let(vrtx[face[f][i]]);
		// The model y is subtracted because screen v grows downward. With centre (300, 200) and k
		// = 95, the point (1, 0.5) maps to u = 395 and v = 152.5 before rounding.
		x[i-1] = Geom.round(uCnt + k * v0.x);
		y[i-1] = Geom.round(vCnt - k * v0.y);
	}

	a[0] = n;
	a[1] = fCol[f];
	// Only visible faces are returned, with normal z > 0, so a[2] scales a[3] by a factor between
	// 0 and 1. For example, a[3] = 200 with z = 0.5 gives 100.
	a[2] = Geom.round( a[3] * fNrm[f].z );
}

// **************************************************
// Archimedian solid (4, 6, 8): Truncated cuboctahedron

private static void formS864(int g){

     // Builds an octagon, a hexagon and a square with colours 1, 2 and 3 under the octahedral
     // group. After that, g optionally runs dualize.
     double a = (sr2 + 3)/7;
     double b = (2*sr2 - 1)/7;
     vrtxNum = 0;
     faceNum = 0;

// 1st part
 	sNum = 8;
 	Fc[1].let( b, a, 1);
 	Fc[2].let(-b, a, 1);
 	Fc[3].let(-a, b, 1);
 	Fc[4].let(-a,-b, 1);
 	Fc[5].let(-b,-a, 1);
 	Fc[6].let( b,-a, 1);
 	Fc[7].let( a,-b, 1);
 	Fc[8].let( a, b, 1);
 	formImagesOfFace(OCTA, ALL, 1);

// 2nd part
 	sNum = 6;
 	Fc[1].let( b, a,1);
 	Fc[2].let( a, b,1);
 	Fc[3].let( 1, b,a);
 	Fc[4].let( 1, a,b);
 	Fc[5].let( a, 1,b);
 	Fc[6].let( b, 1, a);
 	formImagesOfFace(OCTA, ALL, 2);

// 3rd part
 	sNum = 4;
 	Fc[1].let( a, -b,1);
 	Fc[2].let( a,  b,1);
 	Fc[3].let( 1,  b, a);
 	Fc[4].let( 1, -b, a);
 	formImagesOfFace(OCTA, ALL, 3);

     faceCntrNorm();

     if(g == 0){
          name = "Archimedian solid (4, 6, 8): Truncated cuboctahedron";
     }
     if(g == 1){
          name = "The dual of (4, 6, 8): Hexakis octahedron";
          dualize(1);
     }
     if(g == 2){
          name = "The union of (4, 6, 8) and its dual";
          dualize(2);
     }
     if(g == 3){
          name = "The common part of (4, 6, 8) and its dual";
          dualize(3);
     }
}

// **************************************************
private static void writeFaces(){
	// Debug dump of each face as its index, its colour in parentheses and its vertex indices.
	for(int i = 1; i <= faceNum; i++){
		write("" + i + " (" + fCol[i] + ")");
		for(int j=1; j <= face[i][0]; j++)
			write(" : " + face[i][j]);
		writeLn("");
	}
}

// **************************************************
private static void formImagesOfFace(
				final byte general,
				final byte oprRot,
				final int col){
// oprRot = OPR when we put face images ONLY for images with det >= 0
// oprRot = ALL when we put face images ALWAYS
// oprRot = ORV when we put face images ONLY for images with det <= 0

	short formImage;
	// Applies each matrix of the chosen table to the seed polygon Fc. It registers the image
	// vertices through findVrtx and appends the image face with colour col only if no equal face
	// exists yet.
	int i, j, k, nf, cod = 0, tot = 0;
	double det;

	// tot stays 0 for an unknown group code, in which case nothing is formed.
	if(general == TETRA)
		tot = SYM_TETRA[0];

	if(general == OCTA)
		tot = SYM_OCTA[0];

	if(general == ICOSA)
		tot = SYM_ICOSA[0];

	for(i=1; i <= tot; i++){

		if( general == TETRA )
			cod = SYM_TETRA[i];

		if( general == OCTA  )
			cod = SYM_OCTA[i];

     		if( general == ICOSA )
     			cod = SYM_ICOSA[i];

     		// Writes into the shared M, which is why formPoly rebuilds the view rotation after
     		// every build.
     		decode(cod,M);

		det = M.det();

		formImage = 1;

		// Matrices with det exactly 0 pass both filters.
		if( (oprRot == OPR)&&(det < 0) )	formImage = 0;
     		if( (oprRot == ORV)&&(det > 0) )	formImage = 0;


	  	if(formImage == 1){
        		for(k=1; k <= sNum; k++){
          		F1[k].let(Fc[k]);
          		F1[k].mul(M);
          	}

			// The candidate is written into the first free row so that it can be canonized in
			// place. If it is a repeat, faceNum does not move and the row is overwritten by the
			// next candidate.
			nf = faceNum + 1;		// candidate face, kept only if new
     		face[nf][0] = (short)sNum;
     		fCol[nf] = (byte) col;

          	// Vertices are registered even when the face turns out to be a repeat. Seeds mapped
          	// onto themselves therefore add no new vertices, since their vertices match stored
          	// ones.
          	for(j=1; j <= sNum; j++)
				face[nf][j] = (short) findVrtx(F1[j]);

          	canonizeFace(nf);

			k = findFace(nf);

			// Keeping the face just means counting its row. findFace returned faceNum + 1 only
			// when no stored face matched.
			if(k > faceNum)
				faceNum = k;
     	}
	}
}

// **************************************************
// Archimedian solid (4, 6, 10): Truncated icosidodecahedron

private static void formSA64(int d){

	// Builds a decagon, a hexagon and a square with colours 1, 2 and 3 under the icosahedral
	// group. d plays the role of g elsewhere.
	final double p = 0.2;
	final double q = 0.4;
	final double a = (sr5 + 1)/5;
     final double b = (sr5 + 2)/5;
     final double c = (sr5 + 3)/5;
     final double e = (sr5 + 4)/5;
     final double f = (2*sr5 + 3)/5;
     final double g = (sr5 + 5)/10;
     final double h = (sr5 + 3)/10;
     final double k = (3*sr5 + 3)/10;
     final double l = (3*sr5 + 5)/10;
     final double m = (3*sr5 + 7)/10;

     vrtxNum = 0;
     faceNum = 0;

// Decagons
     	sNum = 10;
 	Fc[1].let(-p, p, f);
    	Fc[2].let( p, p, f);
    	Fc[3].let( h, q, m);
    	Fc[4].let( a, g, l);
    	Fc[5].let( h, c, k);
    	Fc[6].let( p, e, b);
    	Fc[7].let(-p, e, b);
    	Fc[8].let(-h, c, k);
    	Fc[9].let(-a, g, l);
    	Fc[10].let(-h, q, m);

	formImagesOfFace(ICOSA, ALL, 1);

// Hexagon
    	sNum = 6;
    	Fc[1].let( a, g, l);
    	Fc[2].let( h, c, k);
    	Fc[3].let( g, l, a);
    	Fc[4].let( c, k, h);
    	Fc[5].let( l, a, g);
    	Fc[6].let( k, h, c);
    	formImagesOfFace(ICOSA, ALL, 2);

// Square
    	sNum = 4;
    	Fc[1].let(-p, p, f);
    	Fc[2].let( p, p, f);
    	Fc[3].let( p,-p, f);
    	Fc[4].let(-p,-p, f);

     	formImagesOfFace(ICOSA, ALL, 3);

     faceCntrNorm();

     if(d == 0){
          name = "Archimedian solid (4, 6, 10): Truncated icosidodecahedron";
     }
     if(d == 1){
          name = "The dual of (4, 6, 10): Hexakis icosahedron";
          dualize(1);
     }
     if(d == 2){
          name = "The union of (4, 6, 10) and its dual";
          dualize(2);
     }
     if(d == 3){
          name = "The common part of (4, 6, 10) and its dual";
          dualize(3);
     }
}

// **************************************************
private static void write(String s){
     // Prints without a line break. writeFaces uses it to build each face line piece by piece.
     System.out.print(s);
}

// **************************************************

}// PolyMngr
