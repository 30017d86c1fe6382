package javax.microedition.b;

/**
 * 二维仿射变换矩阵，数值顺序为 m00, m10, m01, m11, m02, m12
 */
public final class g {
	private double scaleX, shearY, shearX, scaleY, translateX, translateY;

	/**
	 * 由六个数值建立矩阵
	 * @param m	m00, m10, m01, m11, m02, m12
	 */
	public g(float[] m) {
		this(m[0], m[1], m[2], m[3], m[4], m[5]);
	}

	private g(double m00, double m10, double m01, double m11, double m02, double m12) {
		scaleX = m00;
		shearY = m10;
		shearX = m01;
		scaleY = m11;
		translateX = m02;
		translateY = m12;
	}

	/**
	 * 取得逆矩阵
	 * @return	逆矩阵
	 * @throws IllegalStateException	矩阵不可逆时
	 */
	public final g a() {
		// For example, x scale 2 with x translation 4 inverts to x scale 0.5 with x translation
		// -2.
		double det = scaleX * scaleY - shearX * shearY;
		// NaN and infinite determinants are refused as well, since dividing by them gives no
		// usable matrix.
		if (det == 0 || Double.isNaN(det) || Double.isInfinite(det)) {
			throw new IllegalStateException("矩阵不可逆");
		}
		return new g(scaleY / det, -shearY / det, -shearX / det, scaleX / det,
				(shearX * translateY - scaleY * translateX) / det,
				(shearY * translateX - scaleX * translateY) / det);
	}

	/**
	 * 按 m00, m10, m01, m11, m02, m12 的顺序写出数值
	 * @param matrix	至少六个元素的数组
	 */
	public final void a(double[] matrix) {
		matrix[0] = scaleX;
		matrix[1] = shearY;
		matrix[2] = shearX;
		matrix[3] = scaleY;
		matrix[4] = translateX;
		matrix[5] = translateY;
	}

	/**
	 * 绕点旋转（后乘）
	 * @param theta	弧度
	 * @param px	旋转中心x
	 * @param py	旋转中心y
	 */
	public final void a(double theta, float px, float py) {
		double cos = Math.cos(theta);
		double sin = Math.sin(theta);
		// 先移到旋转中心
		translateX += scaleX * px + shearX * py;
		translateY += shearY * px + scaleY * py;
		// New m00 and m10 go into temporaries because the m01 and m11 updates below still need the
		// old scaleX and shearY.
		double m00 = scaleX * cos + shearX * sin;
		double m10 = shearY * cos + scaleY * sin;
		shearX = shearX * cos - scaleX * sin;
		scaleY = scaleY * cos - shearY * sin;
		scaleX = m00;
		shearY = m10;
		// 再移回
		translateX -= scaleX * px + shearX * py;
		translateY -= shearY * px + scaleY * py;
	}
}
