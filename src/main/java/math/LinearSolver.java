package math;

/**
 * LU factorisation with partial pivoting of a dense square system, and the solve that uses it.
 */
public final class LinearSolver {
    private LinearSolver() {
    }

    /**
     * Factors the top-left {@code n} x {@code n} block of {@code a} in place (L below the diagonal
     * with a unit diagonal, U on and above it); {@code permute[i]} records the row swapped into row
     * i. Returns false when the matrix is singular.
     */
    public static boolean luFactor(double[][] a, int n, int[] permute) {
        for (int k = 0; k < n; k++) {
            int pivot = k;
            double largest = Math.abs(a[k][k]);
            for (int i = k + 1; i < n; i++) {
                double v = Math.abs(a[i][k]);
                if (v > largest) {
                    largest = v;
                    pivot = i;
                }
            }
            if (largest == 0.0 || Double.isNaN(largest)) {
                return false;
            }
            permute[k] = pivot;
            if (pivot != k) {
                double[] row = a[k];
                a[k] = a[pivot];
                a[pivot] = row;
            }
            double diagonal = a[k][k];
            for (int i = k + 1; i < n; i++) {
                double factor = a[i][k] / diagonal;
                a[i][k] = factor;
                if (factor != 0.0) {
                    for (int j = k + 1; j < n; j++) {
                        a[i][j] -= factor * a[k][j];
                    }
                }
            }
        }
        return true;
    }

    /** Solves the factored system for the right side {@code b}, which receives the solution. */
    public static void luSolve(double[][] a, int n, int[] permute, double[] b) {
        for (int k = 0; k < n; k++) {
            int pivot = permute[k];
            if (pivot != k) {
                double t = b[k];
                b[k] = b[pivot];
                b[pivot] = t;
            }
        }
        for (int i = 1; i < n; i++) {
            double sum = b[i];
            double[] row = a[i];
            for (int j = 0; j < i; j++) {
                sum -= row[j] * b[j];
            }
            b[i] = sum;
        }
        for (int i = n - 1; i >= 0; i--) {
            double sum = b[i];
            double[] row = a[i];
            for (int j = i + 1; j < n; j++) {
                sum -= row[j] * b[j];
            }
            b[i] = sum / row[i];
        }
    }
}
