class Vec0 {

	protected double x, y, z;
}
