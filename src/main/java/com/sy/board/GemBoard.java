/*
 * Holds a board of Cell objects indexed grid[row][col], where a type above zero marks a gem and
 * zero an empty cell, and decides whether two gems of one type can be linked. A board comes either
 * from loadLevel, which parses a binary level stream and then builds grid with createGrid, or from
 * createBoard, which fills an inner rectangle and deals typed pairs through shuffleGems.
 * findConnection marks gems as blocked cells, grows straight runs from both ends with findSegments
 * and joins them with isLineClear, so a link has at most three straight legs. canConnect,
 * findFirstMatch and hasMoves build on that search, while applyPattern and scrambleCells rearrange
 * the live grid in place.
 */
package com.sy.board;

import com.sy.android.Cell;
import com.sy.game.Screen;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.a.b;
import javax.microedition.b.k;
import javax.microedition.b.l;

public final class GemBoard extends Screen {

	/**
	 * One entry per image name in the level data, each the result of lmanager.b for that name.
	 */
	private k[] tileImages;
	/**
	 * Two bytes per cell per layer, high byte first, in row-major order; createGrid reads only the
	 * first layer.
	 */
	private byte[] cellData;
	/**
	 * One byte per cell per layer, read straight after cellData.
	 */
	private byte[] cellFlags;
	private byte layerCount;
	/**
	 * spriteIds, labels, widths, heights, originsX and originsY are parallel arrays with one slot
	 * per sprite record, filled in record order by loadLevel.
	 */
	private short[] spriteIds;
	private String[] labels;
	private short[] widths;
	private short[] heights;
	private short[] originsX;
	private short[] originsY;
	/**
	 * Board size from the level data; createGrid allocates rows by columns cells from these.
	 */
	private int columns;
	private int rows;
	/**
	 * The board scans for gems only inside the outer ring of cells, and full-board slides keep
	 * gems off that ring.
	 */
	private Cell[][] grid;
	/**
	 * After loadLevel, limits[0] is at least 1 and limits[1] at least 2.
	 */
	private int[] limits;
	/**
	 * Half the gem count at the last shuffleGems call, rounded down.
	 */
	int pairCount;

	public GemBoard() {
		limits = new int[2];
		pairCount = 0;
	}

	// Value of the map at (x, y), or -1 outside of it.
	private static int cellAt(int[][] map, int x, int y) {
		return map == null || x < 0 || x >= map[0].length || y < 0
				|| y >= map.length ? -1 : map[y][x];
	}

	/**
	 * Collects, as l(x, y) values, every cell inside the outer ring whose type equals that of
	 * cells[row][col]; the starting cell is included when it is itself inside the ring.
	 */
	private static Vector findSameType(int col, int row, Cell[][] cells) {
		Vector result = new Vector();

		for (int y = 1; y < cells.length - 1; y++) {
			for (int x = 1; x < cells[0].length - 1; x++) {
				if (cells[y][x].type == cells[row][col].type)
					result.addElement(new l(x, y));
			}
		}

		return result;
	}

	// Straight runs from p in each of the four directions up to the last free cell.
	private Vector findSegments(l p, int map[][]) {
		// In map, -1 marks a blocked cell and any other value a free one, and cellAt also answers
		// -1 beyond the edges. Each segment starts at p itself; direction 1 runs vertically and 0
		// horizontally.
		Vector vector = new Vector();
		int h = map.length;
		int w = map[0].length;
		// A run is added only if the cell next to p is free; i then grows until it meets a blocked
		// cell, or the -1 past the edge that p.b + 1 reaches, and the run stops one step short.
		// For p = (3, 2) with (3, 1) free and (3, 0) a gem, i = 2 ends the run at (3, 1).
		for (int i = 1; i < p.b + 2; i++) {
			if (cellAt(map, p.a, p.b - i) != -1 || cellAt(map, p.a, p.b - 1) == -1)
				continue;
			l p1 = new l(p.a, (p.b - i) + 1);
			vector.addElement(new PathSegment(this, 1, p, p1));
			break;
		}

		// The downward and rightward loops use the same rule; for a p inside the outer ring, i up
		// to h - 1 or w - 1 reaches past the far edge, so those runs end there at the latest.
		for (int i = 1; i < h; i++) {
			if (cellAt(map, p.a, p.b + i) != -1 || cellAt(map, p.a, p.b + 1) == -1)
				continue;
			l p2 = new l(p.a, (p.b + i) - 1);
			vector.addElement(new PathSegment(this, 1, p, p2));
			break;
		}
		for (int i = 1; i < p.a + 2; i++) {
			if (cellAt(map, p.a - i, p.b) != -1 || cellAt(map, p.a - 1, p.b) == -1)
				continue;
			l p3 = new l((p.a - i) + 1, p.b);
			vector.addElement(new PathSegment(this, 0, p, p3));
			break;
		}

		for (int i = 1; i < w; i++) {
			if (cellAt(map, p.a + i, p.b) != -1 || cellAt(map, p.a + 1, p.b) == -1)
				continue;
			l p4 = new l((p.a + i) - 1, p.b);
			vector.addElement(new PathSegment(this, 0, p, p4));
			break;
		}

		return vector;
	}

	// True if p and p1 lie on one line with no blocked cell between them.
	private static boolean isLineClear(l p, l p1, int map[][]) {
		boolean flag = false;
		if ((p.a != p1.a) && (p.b != p1.b)) {
			return flag;
		}
		// Only cells from p up to but not including p1 are tested, so p1 itself may be anything;
		// two equal points pass with no cell tested.
		if (p.a < p1.a) {
			for (int i = 0; i < p1.a - p.a; i++) {
				if (cellAt(map, p.a + i, p.b) != -1) {
					continue;
				}
				return flag;
			}

		} else {
			for (int i = 0; i < p.a - p1.a; i++) {
				if (cellAt(map, p.a - i, p.b) != -1) {
					continue;
				}
				return flag;
			}

		}
		// For a horizontal pair this vertical loop runs zero times, and the horizontal one does
		// for a vertical pair, so only the line between the points is checked.
		if (p.b < p1.b) {
			for (int i = 0; i < p1.b - p.b; i++) {
				if (cellAt(map, p.a, p.b + i) != -1) {
					continue;
				}
				return flag;
			}

		} else {
			for (int i = 0; i < p.b - p1.b; i++) {
				if (cellAt(map, p.a, p.b - i) != -1) {
					continue;
				}
				return flag;
			}

		}
		flag = true;
		return flag;
	}

	// Pushes gems towards higher columns.
	private void slideRight(int firstRow, int firstCol, int endCol, int endRow) {
		// Columns go right to left so gems nearer the end settle first and later ones stop behind
		// them. A gem steps right while the next cell is empty; pos stops at endCol - 3, so no gem
		// enters column endCol - 1, which keeps the right border empty on a full-width call.
		for (int row = firstRow; row < endRow; row++) {
			for (int col = endCol - 1; col > firstCol - 1; col--) {
				if (grid[row][col].type > 0 && col < endCol - 1) {
					for (int pos = col; pos < endCol - 2; pos++)
						if (pos < endCol - 1 && grid[row][pos + 1].type == 0) {
							Cell tmp = grid[row][pos + 1];
							grid[row][pos + 1] = grid[row][pos];
							grid[row][pos] = tmp;
							grid[row][pos].type = 0;
						}

				}
			}

		}

	}

	// Pushes gems towards higher rows.
	private void slideDown(int firstRow, int endCol, int endRow) {
		// Every column from 0 is processed whatever firstRow is; rows go bottom to top, and a gem
		// drops while the cell below is empty, at most to row endRow - 2.
		for (int col = 0; col < endCol; col++) {
			for (int row = endRow - 1; row > firstRow - 1; row--) {
				if (grid[row][col].type > 0 && row < endRow - 1) {
					for (int pos = row; pos < endRow - 1; pos++)
						if (pos < endRow - 2 && grid[pos + 1][col].type == 0) {
							Cell tmp = grid[pos + 1][col];
							grid[pos + 1][col] = grid[pos][col];
							grid[pos][col] = tmp;
							grid[pos][col].type = 0;
						}

				}
			}

		}

	}

	// Pushes gems towards lower columns.
	private void slideLeft(int firstRow, int firstCol, int endCol, int endRow) {
		// Columns go left to right so gems nearer the start settle first. A gem moves left while
		// the cell before it is empty, but pos > 1 and pos >= firstCol make the lowest target
		// column max(1, firstCol - 1).
		for (int row = firstRow; row < endRow; row++) {
			for (int col = firstCol; col < endCol; col++) {
				if (grid[row][col].type > 0 && col > 1) {
					for (int pos = col; pos > firstCol - 1; pos--)
						if (pos > 1 && grid[row][pos - 1].type == 0) {
							Cell tmp = grid[row][pos - 1];
							grid[row][pos - 1] = grid[row][pos];
							grid[row][pos] = tmp;
							grid[row][pos].type = 0;
						}
				}
			}

		}
	}

	// Pushes gems towards lower rows.
	private void slideUp(int firstRow, int endCol, int endRow) {
		// Every column from 0 is processed; rows go top to bottom, and a gem rises while the cell
		// above is empty, at most to row max(1, firstRow), since pos stays above both firstRow and
		// 1.
		for (int col = 0; col < endCol; col++) {
			for (int row = firstRow; row < endRow; row++)
				if (grid[row][col].type > 0 && row > 1) {
					for (int pos = row; pos > firstRow; pos--)
						if (pos > 1 && grid[pos - 1][col].type == 0) {
							Cell tmp = grid[pos - 1][col];
							grid[pos - 1][col] = grid[pos][col];
							grid[pos][col] = tmp;
							grid[pos][col].type = 0;
						}
				}
		}

	}

	private boolean canConnect(l p, l p1) {
		// When p.a(p1) is true, no search is made and the answer is false; otherwise
		// findConnection returns either nothing or at least three entries, so size() > 1 means a
		// link exists.
		boolean flag = false;
		if (p.a(p1)) {
			flag = false;
		} else {
			flag = findConnection(p, p1).size() > 1;
		}
		return flag;
	}

	private Cell[][] createGrid() {
		// Each type is the absolute value of a signed 16-bit word from cellData at offset (col +
		// row * columns) * 2; offsets past the data fall back to 0, and the -1 and later ++
		// cancel. With no layers every cell gets 0. For bytes 0xFF and 0xFB the word is -5, so the
		// type is 5.
		Cell cells[][] = new Cell[rows][columns];
		for (int row = 0; row < cells.length; row++) {
			for (int col = 0; col < cells[0].length; col++) {
				int value = 0;
				if (layerCount > 0) {
					// The second term is 0 for any data length, so only layer 0 is read.
					int index = ((col + row * columns) * 2 + ((0 * cellData.length) / 2));
					if (index > cellData.length - 1)
						index = 0;
					int high = cellData[index++];
					int word = (high << 8) | (cellData[index] & 255);
					value = (short) word;
					value = Math.abs(value) - 1;
				} else {
					value = -1;
				}
				value++;
				cells[row][col] = new Cell(value);
			}

		}

		return cells;
	}

	public final Vector findConnection(l p1, l p2) {
		// Gems become -1 and every other cell, null ones included, stays 0.
		int map[][] = new int[grid.length][grid[0].length];
		for (int i = 0; i < map.length; i++) {
			for (int j = 0; j < map[i].length; j++)
				if (grid[i][j] != null && grid[i][j].type > 0)
					map[i][j] = -1;
		}

		// Freeing both endpoints lets a run from one reach the other and keeps neither from
		// blocking its own lines.
		map[p1.b][p1.a] = 0;
		map[p2.b][p2.a] = 0;
		Vector vector = findSegments(p1, map);
		Vector vector1 = findSegments(p2, map);
		Vector vector2 = new Vector();
		// Every point of every run from p1 is tried against every point of every run from p2, and
		// the first pair joined by a clear line ends the search. Since each run starts at its own
		// endpoint, m = 0 and n = 0 cover direct lines and one-corner links.
		for (int j = 0; j < vector.size(); j++) {
			PathSegment jsegment = (PathSegment) vector.elementAt(j);
			for (int k = 0; k < vector1.size(); k++) {
				PathSegment ksegment = (PathSegment) vector1.elementAt(k);
				for (int m = 0; m < jsegment.length(); m++) {
					for (int n = 0; n < ksegment.length(); n++) {
						l point1 = jsegment.pointAt(m);
						l point2 = ksegment.pointAt(n);
						if (!isLineClear(point1, point2, map))
							continue;
						// Entries go from p2's end to p1's: p2.a(), point2, point1 unless
						// point2.a(point1) holds, then p1.a(); with no link the vector is returned
						// empty.
						vector2.addElement(p2.a());
						if (point2.a(point1)) {
							vector2.addElement(point2);
						} else {
							vector2.addElement(point2);
							vector2.addElement(point1);
						}
						vector2.addElement(p1.a());
						return vector2;
					}

				}

			}

		}

		return vector2;
	}

	public final Vector findFirstMatch(Cell cells[][]) {
		// Types come from the passed cells while canConnect tests paths on grid, so the answer is
		// only meaningful when cells matches grid. The result is the first linkable pair in
		// row-major order, as two entries, or empty; the label lets the inner break end both
		// loops.
		Vector vector = new Vector();
		
		label0:
		for (int row = 1; row < cells.length - 1; row++) {
			for (int col = 1; col < cells[0].length - 1; col++) {
				if (cells[row][col].type <= 0) {
					continue;
				}
				Vector vector1 = findSameType(col, row, cells);
				if (vector1.size() <= 0) {
					continue;
				} else {
				
				for (int i = 0; i < vector1.size(); i++) {
					l p = (l) vector1.elementAt(i);
					if (canConnect(new l(col, row), p)) {
						vector.addElement(new l(col, row));
						vector.addElement(p);
						break label0;
					}
				}}
			}

		}

		return vector;
	}
	
	public final void shuffleGems(int i) {
		
		// Keeps the set of gem positions and redeals them as pairs of types 1 to i. Gems are
		// counted over the whole grid, outer ring included, but only inner cells are refilled.
		pairCount = 0;
		
		Cell kinds[] = new Cell[i];
		for (int k = 0; k < kinds.length; k++)
			kinds[k] = new Cell(1 + k);

		int count = 0;
		for (int j = 0; j < grid.length; j++) {
			for (int col = 0; col < grid[0].length; col++)
				if (grid[j][col] != null && grid[j][col].type > 0) {
					count++;
					pairCount++;
				}
		}

		// Halved to count pairs; with an odd gem total one gem gets no pair and its cell becomes
		// empty below.
		pairCount /= 2;
		Cell pairs[] = new Cell[(count / 2) * 2];
		int next = 0;
		
		for (int p = 0; p < pairs.length; p += 2) {
			// Kinds are dealt round-robin, two cells each: for i = 3 and 8 gems the deck is
			// 1,1,2,2,3,3,1,1. i must be at least 1 whenever there is a pair, since next % i
			// divides by it.
			int kind = next % i;
			pairs[p] = new Cell(kinds[kind].type);
			pairs[p + 1] = new Cell(kinds[kind].type);
			next = kind + 1;
		}

		// Each slot is swapped with the slot randomInt(0, pairs.length) picks, mixing the deck
		// order.
		for (int p = 0; p < pairs.length; p++) {
			int other = randomInt(0, pairs.length);
			Cell tmp = pairs[p];
			pairs[p] = pairs[other];
			pairs[other] = tmp;
		}

		int used = 0;
		// Inner gem cells take deck cells in row-major order; once the deck runs out, and for
		// every empty inner cell, the existing cell's type is set to 0.
		for (int row = 1; row < grid.length - 1; row++) {
			for (int col = 1; col < grid[0].length - 1; col++)
				if (grid[row][col].type > 0 && used < pairs.length) {
					grid[row][col] = pairs[used];
					used++;
				} else {
					grid[row][col].type = 0;
				}

		}

	}
	
	public final void createBoard(int i, int j, int h) {
		// Builds j rows by h columns, with an empty outer ring and type-1 placeholders inside that
		// shuffleGems replaces with i kinds. For j = 6 and h = 8, 4 by 6 = 24 inner gems give 12
		// pairs.
		Cell cells[][] = new Cell[j][h];
		for (int k = 0; k < j; k++) {
			for (int col = 0; col < h; col++)
				cells[k][col] = new Cell(0);

		}

		for (int row = 1; row < j - 1; row++) {
			for (int col = 1; col < h - 1; col++)
				cells[row][col] = new Cell(1);

		}

		grid = cells;
		shuffleGems(i);
	}

	public final void loadLevel(String filename, b lmanager) {
		// filename must be non-empty, since charAt(0) is read; a leading slash is dropped before
		// lmanager.c receives the name.
		if (filename.charAt(0) == '/') {
			filename = filename.substring(1);
		}	
		cellData = null;
		byte[] bs = lmanager.c(filename);

		// Stream order: a short, two strings and a boolean are skipped, then both limits, the
		// image names, columns, rows, two ignored ints, layerCount, cellData, cellFlags, a
		// discarded string, marker records of two shorts and a string, and sprite records of five
		// shorts and a label.
		try {
			DataInputStream stream = new DataInputStream(new ByteArrayInputStream(bs));
			stream.readShort();
			stream.readUTF();
			stream.readUTF();
			stream.readBoolean();
			
			limits[0] = stream.readShort();
			if (limits[0] <= 0) {
				limits[0] = 1;
			}
				
			limits[1] = stream.readShort();
			if (limits[1] < 2) {
				limits[1] = 2;
			}
				
			byte imageCount = stream.readByte();

			tileImages = new k[imageCount];
			for (int n = 0; n < imageCount; n++) {
				String imageName = stream.readUTF();
				tileImages[n] = lmanager.b(imageName);
			}

			columns = stream.readInt();
			rows = stream.readInt();
			stream.readInt();
			stream.readInt();
			layerCount = stream.readByte();

			// Both sizes come from the stream, so cellData holds one two-byte word per cell per
			// layer, matching the offsets createGrid reads.
			cellData = new byte[columns * rows * layerCount * 2];
			cellFlags = new byte[columns * rows * layerCount];

			stream.read(cellData);
			stream.read(cellFlags);

			stream.readUTF().length();
			short markerCount = stream.readShort();

			for (int n = 0; n < markerCount; n++) {
				stream.readShort();
				stream.readShort();
				stream.readUTF();
			}

			short spriteCount = stream.readShort();

			spriteIds = new short[spriteCount];
			widths = new short[spriteCount];
			heights = new short[spriteCount];
			originsX = new short[spriteCount];
			originsY = new short[spriteCount];
			labels = new String[spriteCount];
			
			for (int n = 0; n < spriteCount; n++) {
				spriteIds[n] = stream.readShort();
				widths[n] = stream.readShort();
				heights[n] = stream.readShort();
				originsX[n] = stream.readShort();
				originsY[n] = stream.readShort();
				labels[n] = stream.readUTF();
			}

			stream.close();
		} catch (Exception msg) {
			msg.printStackTrace();
		}

		grid = createGrid();
		System.gc();
	}

	public final Cell[][] getGrid() {
		// Returns the board's own array, so changes made through it act on this board.
		return grid;
	}
	
	public final int countGems() {
		// Counts non-null cells with type above zero across the whole grid, outer ring included.
		int i = 0;
		for (int j = 0; j < grid.length; j++) {
			for (int k = 0; k < grid[0].length; k++)
				if (grid[j][k] != null && grid[j][k].type > 0) {
					i++;
				}
		}

		return i;
	}

	public final void applyPattern(int i) {
		int width = grid[0].length;
		int height = grid.length;
		// Only i % 21 matters, and 0 or a negative remainder leaves the board unchanged. Split
		// points such as 4, 5, 6 and 7 are fixed indices whatever the board size, and full-width
		// or full-height slides stop one cell short of each edge.
		switch (i % 21) {
		case 1:
			slideLeft(0, 0, width, height);
			break;
		case 2:
			slideRight(0, 0, width, height);
			break;
		case 3:
			slideUp(0, width, height);
			break;
		case 4:
			slideDown(0, width, height);
			break;
		// Columns 0 to 5 pack left and columns 6 onward pack right.
		case 5:
			slideLeft(0, 0, 6, height);
			slideRight(0, 6, width, height);
			break;
		// Rows 0 to 3 pack left and rows 4 onward pack right.
		case 6:
			slideLeft(0, 0, width, 4);
			slideRight(4, 0, width, height);
			break;
		// Rows 0 to 3 pack up and rows 4 onward pack down.
		case 7:
			slideUp(0, width, 4);
			slideDown(4, width, height);
			break;
		case 8:
			// Even rows slide left, odd rows slide right.
			for (int row = 0; row < height; row++)
				if (row % 2 == 0) {
					// As in slideLeft and slideRight, targets stay within columns 1 to width - 2.
					for (int col = 0; col < width; col++)
						if (grid[row][col].type > 0 && col > 1) {
							for (int pos = col; pos > 0; pos--)
								if (pos > 1 && grid[row][pos - 1].type == 0) {
									Cell tmp = grid[row][pos - 1];
									grid[row][pos - 1] = grid[row][pos];
									grid[row][pos] = tmp;
									grid[row][pos].type = 0;
								}
						}
				} else {
					for (int col = width - 1; col >= 0; col--)
						if (grid[row][col].type > 0 && col < width - 1) {
							for (int pos = col; pos < width - 2; pos++)
								if (pos < width - 1 && grid[row][pos + 1].type == 0) {
									Cell tmp = grid[row][pos + 1];
									grid[row][pos + 1] = grid[row][pos];
									grid[row][pos] = tmp;
									grid[row][pos].type = 0;
								}
						}
				}

			break;
		case 9:
			// Even columns slide up, odd columns slide down.
			for (int col = 0; col < width; col++)
				if (col % 2 == 0) {
					for (int row = 0; row < height; row++)
						if (grid[row][col].type > 0 && row > 1) {
							for (int pos = row; pos > 1; pos--)
								if (pos > 1 && grid[pos - 1][col].type == 0) {
									Cell tmp = grid[pos - 1][col];
									grid[pos - 1][col] = grid[pos][col];
									grid[pos][col] = tmp;
									grid[pos][col].type = 0;
								}
						}
				} else {
					for (int row = height - 1; row >= 0; row--)
						if (grid[row][col].type > 0 && row < height - 1) {
							for (int pos = row; pos < height - 1; pos++)
								if (pos < height - 2 && grid[pos + 1][col].type == 0) {
									Cell tmp = grid[pos + 1][col];
									grid[pos + 1][col] = grid[pos][col];
									grid[pos][col] = tmp;
									grid[pos][col].type = 0;
								}
						}
				}

			break;
		// Columns from 6 pack left and columns 0 to 6 pack right, both toward column 5; the two
		// ranges overlap, so the pair of passes is repeated width times to let gems moved by one
		// pass be moved again by the other.
		case 10:
			for (int n = 0; n < width; n++) {
				slideLeft(0, 6, width, height);
				slideRight(0, 0, 7, height);
			}

			break;
		// Rows 0 to 3 pack right and rows 4 onward pack left.
		case 11:
			slideRight(0, 0, width, 4);
			slideLeft(4, 0, width, height);
			break;
		// Rows 0 to 4 pack down toward row 3 and rows from 4 pack up toward row 4, repeated height
		// times for the same overlap reason as case 10.
		case 12:
			for (int n = 0; n < height; n++) {
				slideDown(0, width, 5);
				slideUp(4, width, height);
			}

			break;
		// Case 5 followed by case 7.
		case 13:
			slideLeft(0, 0, 6, height);
			slideRight(0, 6, width, height);
			slideUp(0, width, 4);
			slideDown(4, width, height);
			break;
		// Case 10 followed by case 12.
		case 14:
			for (int n = 0; n < width; n++) {
				slideLeft(0, 6, width, height);
				slideRight(0, 0, 7, height);
			}

			for (int n = 0; n < height; n++) {
				slideDown(0, width, 5);
				slideUp(4, width, height);
			}

			break;
		// Cases 15 to 18 chain two full-board slides, packing gems toward one corner: bottom-left
		// here, then bottom-right, top-left and top-right.
		case 15:
			slideDown(0, width, height);
			slideLeft(0, 0, width, height);
			break;
		case 16:
			slideDown(0, width, height);
			slideRight(0, 0, width, height);
			break;
		case 17:
			slideLeft(0, 0, width, height);
			slideUp(0, width, height);
			break;
		case 18:
			slideRight(0, 0, width, height);
			slideUp(0, width, height);
			break;
		case 19:
			// Rows alternate direction in pairs.
			for (int row = 0; row < height; row++)
				if (row / 2 % 2 == 0) {
					// row / 2 % 2 is 0 for rows 0, 1, 4, 5, which move left, and 1 for rows 2, 3,
					// 6, 7, which move right.
					for (int col = 0; col < width; col++)
						if (grid[row][col].type > 0 && col > 1) {
							for (int pos = col; pos > 0; pos--)
								if (pos > 1 && grid[row][pos - 1].type == 0) {
									Cell tmp = grid[row][pos - 1];
									grid[row][pos - 1] = grid[row][pos];
									grid[row][pos] = tmp;
									grid[row][pos].type = 0;
								}
						}
				} else {
					for (int col = width - 1; col >= 0; col--)
						if (grid[row][col].type > 0 && col < width - 1) {
							for (int pos = col; pos < width - 2; pos++)
								if (pos < width - 1 && grid[row][pos + 1].type == 0) {
									Cell tmp = grid[row][pos + 1];
									grid[row][pos + 1] = grid[row][pos];
									grid[row][pos] = tmp;
									grid[row][pos].type = 0;
								}
						}
				}

			break;
		case 20:
			// Columns alternate direction in pairs.
			for (int col = 0; col < width; col++)
				if (col / 2 % 2 == 0) {
					// col / 2 % 2 is 0 for columns 0, 1, 4, 5, which move up, and 1 for columns 2,
					// 3, 6, 7, which move down.
					for (int row = 0; row < height; row++)
						if (grid[row][col].type > 0 && row > 1) {
							for (int pos = row; pos > 1; pos--)
								if (pos > 1 && grid[pos - 1][col].type == 0) {
									Cell tmp = grid[pos - 1][col];
									grid[pos - 1][col] = grid[pos][col];
									grid[pos][col] = tmp;
									grid[pos][col].type = 0;
								}
						}
				} else {
					for (int row = height - 1; row >= 0; row--)
						if (grid[row][col].type > 0 && row < height - 1) {
							for (int pos = row; pos < height - 1; pos++)
								if (pos < height - 2 && grid[pos + 1][col].type == 0) {
									Cell tmp = grid[pos + 1][col];
									grid[pos + 1][col] = grid[pos][col];
									grid[pos][col] = tmp;
									grid[pos][col].type = 0;
								}
						}
				}

			break;
		}
	}	

	public final void scrambleCells() {
		int height = grid.length;
		int width = grid[0].length;
		// Each inner gem swaps with a gem in the same row at a column chosen by randomInt(1, width
		// - 2); a swap needs both cells non-empty, so the layout of gems and gaps is kept.
		for (int row = 1; row < height - 1; row++) {
			for (int col = 1; col < width - 1; col++) {
				int other = randomInt(1, width - 2);
				if (grid[row][col].type != 0 && grid[row][other].type != 0 && grid[row][col] != grid[row][other]) {
					Cell tmp = grid[row][col];
					grid[row][col] = grid[row][other];
					grid[row][other] = tmp;
				}
			}

		}

		// On rows 1, 3, 5 and so on, each gem swaps with a gem to its right, carrying the first
		// gem of a run to the run's end, so A B C becomes B C A.
		for (int row = 1; row < height - 1; row += 2) {
			for (int col = 1; col < width - 1; col++)
				if (grid[row][col].type != 0 && grid[row][col + 1].type != 0 && grid[row][col] != grid[row][col + 1]) {
					Cell tmp = grid[row][col];
					grid[row][col] = grid[row][col + 1];
					grid[row][col + 1] = tmp;
				}
		}
	}

	public final boolean hasMoves() {
		// Same scan as findFirstMatch but on grid, stopping at the first pair canConnect accepts;
		// false means no inner gem can be linked to another of its type.
		boolean flag = true;
		for (int i = 1; i < grid.length - 1; i++) {
			for (int j = 1; j < grid[0].length - 1; j++) {
				if (grid[i][j].type <= 0) {
					continue;
				}
				Vector vector = findSameType(j, i, grid);
				if (vector.size() <= 0) {
					continue;
				}
				for (int k = 0; k < vector.size(); k++) {
					l point1 = (l) vector.elementAt(k);
					if (canConnect(new l(j, i), point1)) {
						return flag;
					}
				}

			}

		}

		return false;
	}

}
