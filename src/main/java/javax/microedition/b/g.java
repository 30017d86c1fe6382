package javax.microedition.b;

/**
 * 二维仿射变换矩阵，数值顺序为 m00, m10, m01, m11, m02, m12
 */
public final class g {
	private double a, b, c, d, e, f;

	/**
	 * 由六个数值建立矩阵
	 * @param m	m00, m10, m01, m11, m02, m12
	 */
	public g(float[] m) {
		this(m[0], m[1], m[2], m[3], m[4], m[5]);
	}

	private g(double m00, double m10, double m01, double m11, double m02, double m12) {
		a = m00;
		b = m10;
		c = m01;
		d = m11;
		e = m02;
		f = m12;
	}

	/**
	 * 取得逆矩阵
	 * @return	逆矩阵
	 * @throws IllegalStateException	矩阵不可逆时
	 */
	public final g a() {
		double det = a * d - c * b;
		if (det == 0 || Double.isNaN(det) || Double.isInfinite(det)) {
			throw new IllegalStateException("矩阵不可逆");
		}
		return new g(d / det, -b / det, -c / det, a / det,
				(c * f - d * e) / det, (b * e - a * f) / det);
	}

	/**
	 * 按 m00, m10, m01, m11, m02, m12 的顺序写出数值
	 * @param matrix	至少六个元素的数组
	 */
	public final void a(double[] matrix) {
		matrix[0] = a;
		matrix[1] = b;
		matrix[2] = c;
		matrix[3] = d;
		matrix[4] = e;
		matrix[5] = f;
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
		e += a * px + c * py;
		f += b * px + d * py;
		double m00 = a * cos + c * sin;
		double m10 = b * cos + d * sin;
		c = c * cos - a * sin;
		d = d * cos - b * sin;
		a = m00;
		b = m10;
		// 再移回
		e -= a * px + c * py;
		f -= b * px + d * py;
	}
}
