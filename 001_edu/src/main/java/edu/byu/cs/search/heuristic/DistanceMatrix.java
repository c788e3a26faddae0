package edu.byu.cs.search.heuristic;

/**
 * Path lengths between the n nodes of a graph (instructions of a method, or methods of a call
 * graph). Integer.MAX_VALUE means unreachable; a node is at distance 0 from itself. Set the edge
 * weights with setValue, then close the matrix with one of the compute methods.
 */
public class DistanceMatrix {
	int[][] matrix;

	public DistanceMatrix(int size) {
		matrix = new int[size][size];
		for (int i = 0; i < size; i++) {
			for (int j = 0; j < size; j++) {
				matrix[i][j] = (i == j) ? 0 : Integer.MAX_VALUE;
			}
		}
	}

	public void setValue(int i, int j, int value) {
		matrix[i][j] = value;
	}

	public int getValue(int i, int j) {
		return matrix[i][j];
	}

	/**
	 * Shortest path lengths (Floyd-Warshall).
	 */
	public void computeShortestPathEstimates() {
		relax(false, Integer.MAX_VALUE - 1);
	}

	/**
	 * Longest path lengths, exact where no cycle is involved; through a cycle a length is bounded
	 * by the sum of all edge weights, so it stays finite. Reachability is that of the shortest
	 * paths.
	 */
	public void computeBoundedMaxPathEstimates() {
		long bound = 0;
		for (int i = 0; i < matrix.length; i++) {
			for (int j = 0; j < matrix.length; j++) {
				if (i != j && matrix[i][j] != Integer.MAX_VALUE) {
					bound += matrix[i][j];
				}
			}
		}
		relax(true, (int) Math.min(bound, Integer.MAX_VALUE - 1));
	}

	private void relax(boolean longest, int bound) {
		int n = matrix.length;
		for (int k = 0; k < n; k++) {
			for (int i = 0; i < n; i++) {
				if (i == k || matrix[i][k] == Integer.MAX_VALUE) {
					continue;
				}
				for (int j = 0; j < n; j++) {
					if (j == i || j == k || matrix[k][j] == Integer.MAX_VALUE) {
						continue;
					}
					int viaK = (int) Math.min((long) matrix[i][k] + matrix[k][j], bound);
					if (matrix[i][j] == Integer.MAX_VALUE || (longest ? viaK > matrix[i][j] : viaK < matrix[i][j])) {
						matrix[i][j] = viaK;
					}
				}
			}
		}
	}
}
